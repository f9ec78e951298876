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

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.util.PreferenceHolder;
import stubs.StandInServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command (the host's part, not a test: its name keeps it out of `mvn test`).
 * Starts the app from the manifest's launcher activity with the stand-in server, then runs the steps
 * of -Dsteps ("tap:idName;press:text;type:idName=text;pick:idName=position;sms:idName=mobile;back;wait:ms"), and after the start and each step prints
 * the texts on screen (and the toasts and snackbars shown meanwhile) and writes target/screens/NN.png. "locate:lat,lng": the user
 * allows location and the device is there from the current screen on. "mail:idName=address" types the code last mailed there,
 * "swipe:idName=right|left|down" drags a finger across the view, "scroll:idName|text" scrolls until it shows, "background" leaves
 * the app and comes back, "marker:title" taps the map's marker of that title, "link:url" delivers a push with that link and taps it,
 * "fingerprint:enrolled|ok|fail" gives the device a fingerprint or answers its prompt.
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
                View v = view(step.substring(4));
                if (v == null) throw new AssertionError("no view " + step.substring(4) + " on " + at.getClass().getName());
                touch(v);
            } else if (step.startsWith("press:")) {
                tapText(step.substring(6));
            } else if (step.startsWith("type:")) {
                String[] idText = step.substring(5).split("=", 2);
                ((TextView) view(idText[0])).setText(idText[1]);
            } else if (step.startsWith("sms:")) {
                // Reads the stand-in's SMS inbox: the last OTP sent to that mobile number.
                String[] idMobile = step.substring(4).split("=", 2);
                ((TextView) view(idMobile[0])).setText(StandInServer.lastOtp(idMobile[1]));
            } else if (step.startsWith("mail:")) {
                // Reads the stand-in's mail: the last code sent to that address.
                String[] idMail = step.substring(5).split("=", 2);
                ((TextView) view(idMail[0])).setText(StandInServer.lastEmailOtp(idMail[1]));
            } else if (step.startsWith("swipe:")) {
                String[] idWay = step.substring(6).split("=", 2);
                swipe(view(idWay[0]), idWay.length > 1 ? idWay[1] : "right");
            } else if (step.startsWith("scroll:")) {
                // Views (by id name or text), else a Compose list (by text).
                if (!scrollTo(step.substring(7)) && !composeTexts(top(), new ArrayList<>()).isEmpty()) scrollToText(step.substring(7));
            } else if (step.startsWith("fingerprint:")) {
                // "enrolled": the device has a fingerprint from now on; "ok" / "fail": the system prompt showing matches it or gives up.
                String answer = step.substring(12);
                if (answer.equals("enrolled")) {
                    org.robolectric.shadows.ShadowBiometricManager device = org.robolectric.shadow.api.Shadow.extract(app.getSystemService(android.hardware.biometrics.BiometricManager.class));
                    device.setCanAuthenticate(true);
                    device.setAuthenticatorType(android.hardware.biometrics.BiometricManager.Authenticators.BIOMETRIC_STRONG);
                } else if (answer.equals("ok")) {
                    org.robolectric.shadows.ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
                } else {
                    org.robolectric.shadows.ShadowBiometricPrompt.authenticateCurrentSessionWithError(android.hardware.biometrics.BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT, "Too many attempts");
                }
            } else if (step.equals("background")) {
                background();
            } else if (step.startsWith("marker:")) {
                marker(step.substring(7));
            } else if (step.startsWith("pick:")) {
                String[] idPosition = step.substring(5).split("=", 2);
                pick(idPosition[0], Integer.parseInt(idPosition[1]));
            } else if (step.startsWith("locate:")) {
                String[] latLng = step.substring(7).split(",", 2);
                here = new double[] {Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1])};
                shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                locate();
            } else if (step.startsWith("link:")) {
                // The backend's push with that link, to the signed-in member (the app's CUID), and a tap on its notification.
                openByPush(PreferenceHolder.userPreferences.getString("CUID", ""), step.substring(5));
            } else if (step.startsWith("bonuslink:")) {
                // On the BonusLink screen: "Link my card", and the partner's page links a card for that mobile number.
                String[] mobileCard = step.substring(10).split("=", 2);
                linkBonusLinkCard(mobileCard[0], mobileCard[1]);
            } else if (step.startsWith("fleetcard:")) {
                // On the fleet card gateway's add page: its form posts that card (holder=card number=MM/YY).
                String[] card = step.substring(10).split("=", 3);
                notes.add("page: " + fleetCardOnGateway(card[0], card[1], card[2]));
            } else if (step.equals("back")) {
                Dialog dialog = dialog();
                if (dialog != null) dialog.onBackPressed();
                else at.onBackPressed(); // as the back key does: the screen's own override, then its dispatcher
            } else if (step.startsWith("wait:")) {
                for (long end = System.currentTimeMillis() + Long.parseLong(step.substring(5)); System.currentTimeMillis() < end; ) {
                    idle();
                    noted();
                    Thread.sleep(50);
                }
            } else {
                throw new IllegalArgumentException("unknown step " + step);
            }
            settle();
            show(i + 1, step);
        }
    }

    /** Where the device is (latitude, longitude of a locate: step), else null. */
    private double[] here;

    /** The current screen's location manager has the device where it is. */
    private void locate() {
        if (here != null) locateAt(here[0], here[1]);
    }

    /** A tap on the marker of that title on the current screen's map (the Maps stand-in's map holds them and the app's listener). */
    private void marker(String title) {
        for (androidx.fragment.app.Fragment f : fragments(((androidx.fragment.app.FragmentActivity) at).getSupportFragmentManager(), new ArrayList<>())) {
            if (!(f instanceof com.google.android.gms.maps.SupportMapFragment)) continue;
            com.google.android.gms.maps.GoogleMap map = org.robolectric.util.ReflectionHelpers.getField(f, "map");
            for (com.google.android.gms.maps.model.Marker m : map.markers()) {
                if (title.equals(m.getTitle())) {
                    map.tap(m);
                    return;
                }
            }
        }
        throw new AssertionError("no marker " + title);
    }

    private static List<androidx.fragment.app.Fragment> fragments(androidx.fragment.app.FragmentManager manager, List<androidx.fragment.app.Fragment> into) {
        for (androidx.fragment.app.Fragment f : manager.getFragments()) {
            into.add(f);
            if (f.isAdded()) fragments(f.getChildFragmentManager(), into);
        }
        return into;
    }

    /** The toasts and snackbars shown since the screen was last printed. */
    private final List<String> notes = new ArrayList<>();
    private int toasts;
    private String snackbar = "";

    @Override
    protected void noted() {
        if (org.robolectric.shadows.ShadowToast.shownToastCount() > toasts) {
            toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
            notes.add("toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        View bar = at == null ? null : view("snackbar_text");
        String text = bar != null && bar.isShown() ? ((TextView) bar).getText().toString() : "";
        if (!text.isEmpty() && !text.equals(snackbar)) notes.add("snackbar: " + text);
        snackbar = text;
    }

    @Override
    protected void open(Intent intent) throws Exception {
        System.out.println("-> " + intent.getComponent().getShortClassName());
        super.open(intent);
        locate();
    }

    private void show(int n, String step) throws Exception {
        View root = top();
        System.out.println("== " + n + " " + step + " : " + at.getLocalClassName() + (at.isFinishing() ? " (finished: no screen left)" : ""));
        print(root);
        for (String note : notes) System.out.println("   " + note);
        notes.clear();
        for (Intent out : handedOut) System.out.println("   to another app: " + out.getAction() + " " + out.getData() + (out.getType() == null ? "" : " " + out.getType()));
        handedOut.clear();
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
