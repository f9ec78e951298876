package com.cynovia.crm;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.StandInServer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The README's start command (the host's part, not a test: its name keeps it out of `mvn test`).
 * Starts the app from the manifest's launcher activity with the stand-in server, then runs the steps
 * of -Dsteps ("tap:idName;type:idName=text;pick:idName=position;sms:idName=mobile;back;wait:ms"), and after the start and each step prints
 * the texts on screen and writes target/screens/NN.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartDriver {

    private Activity current;
    private final Deque<Activity> below = new ArrayDeque<>();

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
                find(step.substring(4)).performClick();
            } else if (step.startsWith("type:")) {
                String[] idText = step.substring(5).split("=", 2);
                ((TextView) find(idText[0])).setText(idText[1]);
            } else if (step.startsWith("sms:")) {
                // Reads the stand-in's SMS inbox: the last OTP sent to that mobile number.
                String[] idMobile = step.substring(4).split("=", 2);
                ((TextView) find(idMobile[0])).setText(StandInServer.lastOtp(idMobile[1]));
            } else if (step.startsWith("pick:")) {
                String[] idPosition = step.substring(5).split("=", 2);
                AutoCompleteTextView field = (AutoCompleteTextView) find(idPosition[0]);
                int row = Integer.parseInt(idPosition[1]);
                // What a tap on the dropdown's row does: its text goes into the field, then the
                // field's item listener runs, if it has one.
                field.setText(field.getAdapter().getItem(row).toString(), false);
                if (field.getOnItemClickListener() != null) field.getOnItemClickListener().onItemClick(null, field, row, row);
            } else if (step.equals("back")) {
                Dialog dialog = dialog();
                if (dialog != null) dialog.onBackPressed();
                else ((ComponentActivity) current).getOnBackPressedDispatcher().onBackPressed();
            } else if (step.startsWith("wait:")) {
                settle(Long.parseLong(step.substring(5)));
            } else {
                throw new IllegalArgumentException("unknown step " + step);
            }
            settle(1500);
            show(i + 1, step);
        }
    }

    /** Builds the activity an intent names and lets it settle. */
    private void open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (current != null && !current.isFinishing()) below.push(current);
        current = Robolectric.buildActivity(type, intent).setup().get();
        settle(3000);
    }

    /** Runs the main looper while the app's background calls answer; follows started activities. */
    private void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // A finished activity uncovers the one below it.
            while (current.isFinishing() && !below.isEmpty()) {
                current = below.pop();
                System.out.println("<- " + current.getLocalClassName());
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) next = shadowOf(current).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                System.out.println("-> " + next.getComponent().getShortClassName());
                open(next);
                return;
            }
            Thread.sleep(50);
        }
    }

    /** The current activity's showing dialog, else null. */
    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return null;
        Context owner = dialog.getContext();
        while (owner instanceof ContextWrapper && owner != current) owner = ((ContextWrapper) owner).getBaseContext();
        return owner == current ? dialog : null;
    }

    private View top() {
        Dialog dialog = dialog();
        return dialog != null ? dialog.getWindow().getDecorView() : current.getWindow().getDecorView();
    }

    private View find(String idName) {
        if (idName.contains("#")) {
            // idName#n: the n-th shown view with that id (rows of a list share their ids).
            List<View> all = new ArrayList<>();
            collect(top(), current.getResources().getIdentifier(idName.split("#")[0], "id", current.getPackageName()), all);
            return all.get(Integer.parseInt(idName.split("#")[1]));
        }
        int id = current.getResources().getIdentifier(idName, "id", current.getPackageName());
        View view = id == 0 ? null : top().findViewById(id);
        if (view == null) view = current.findViewById(id);
        if (view == null) throw new IllegalArgumentException("no view " + idName + " on " + current.getLocalClassName());
        return view;
    }

    private static void collect(View view, int id, List<View> into) {
        if (!view.isShown()) return;
        if (view.getId() == id) into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, into);
        }
    }

    private void show(int n, String step) throws Exception {
        View root = top();
        System.out.println("== " + n + " " + step + " : " + current.getLocalClassName());
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        if (root != current.getWindow().getDecorView()) current.getWindow().getDecorView().draw(new Canvas(bitmap));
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
