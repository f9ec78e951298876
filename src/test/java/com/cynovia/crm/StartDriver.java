package com.cynovia.crm;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.StandInServer;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command (the host's part, not a test: its name keeps it out of `mvn test`).
 * Starts the app from the manifest's launcher activity with the stand-in server, then runs the steps
 * of -Dsteps ("tap:idName;press:text;type:idName=text;pick:idName=position;sms:idName=mobile;back;wait:ms"), and after the start and each step prints
 * the texts on screen and writes target/screens/NN.png. "locate:lat,lng": the user allows location and the device is there from
 * the current screen on.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartDriver extends FlowTest {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The user allows notifications when asked (the host shows no system permission dialog).
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(launch);
        show(0, "start");
        String[] steps = System.getProperty("steps", "").split(";");
        for (int i = 0; i < steps.length; i++) {
            String step = steps[i].trim();
            if (step.isEmpty()) continue;
            if (step.startsWith("tap:")) {
                step(step.substring(4));
            } else if (step.startsWith("press:")) {
                tapText(step.substring(6));
            } else if (step.startsWith("type:")) {
                String[] idText = step.substring(5).split("=", 2);
                ((TextView) view(idText[0])).setText(idText[1]);
            } else if (step.startsWith("sms:")) {
                // Reads the stand-in's SMS inbox: the last OTP sent to that mobile number.
                String[] idMobile = step.substring(4).split("=", 2);
                ((TextView) view(idMobile[0])).setText(StandInServer.lastOtp(idMobile[1]));
            } else if (step.startsWith("pick:")) {
                String[] idPosition = step.substring(5).split("=", 2);
                pick(idPosition[0], Integer.parseInt(idPosition[1]));
            } else if (step.startsWith("locate:")) {
                String[] latLng = step.substring(7).split(",", 2);
                here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
                here.setLatitude(Double.parseDouble(latLng[0]));
                here.setLongitude(Double.parseDouble(latLng[1]));
                shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                locate();
            } else if (step.startsWith("link:")) {
                // A tapped push notification's link, as the app's push handler opens it.
                com.telverix.hydra.pushbase.PushNotificationHandler.openDeepLink(at, step.substring(5));
            } else if (step.equals("back")) {
                Dialog dialog = dialog();
                if (dialog != null) dialog.onBackPressed();
                else ((ComponentActivity) at).getOnBackPressedDispatcher().onBackPressed();
            } else if (step.startsWith("wait:")) {
                for (long end = System.currentTimeMillis() + Long.parseLong(step.substring(5)); System.currentTimeMillis() < end; ) {
                    idle();
                    Thread.sleep(50);
                }
            } else {
                throw new IllegalArgumentException("unknown step " + step);
            }
            settle();
            show(i + 1, step);
        }
    }

    /** Where the device is (a locate: step), else null. */
    private android.location.Location here;

    /** The current screen's location manager has the device where it is. */
    private void locate() {
        if (here == null) return;
        here.setTime(System.currentTimeMillis());
        shadowOf((android.location.LocationManager) at.getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(here);
    }

    @Override
    protected void open(Intent intent) throws Exception {
        System.out.println("-> " + intent.getComponent().getShortClassName());
        super.open(intent);
        locate();
    }

    private void show(int n, String step) throws Exception {
        View root = top();
        System.out.println("== " + n + " " + step + " : " + at.getLocalClassName());
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        if (root != at.getWindow().getDecorView()) at.getWindow().getDecorView().draw(new Canvas(bitmap));
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", String.format("%02d.png", n));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   " + file.getAbsolutePath());
    }

    private void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof androidx.compose.ui.platform.ViewRootForTest) {
            for (String text : composeTexts(view, new java.util.ArrayList<>())) System.out.println("   compose: " + text);
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String name = "";
            try {
                if (view.getId() != View.NO_ID) name = view.getResources().getResourceEntryName(view.getId()) + ": ";
            } catch (RuntimeException unnamed) {
                // an id made at run time has no name
            }
            System.out.println("   " + name + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }
}
