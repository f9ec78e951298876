package com.cynovia.crm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import stubs.StandInServer;

/** Drives the app from its launcher as a finger would, following each screen it starts. */
public abstract class FlowTest extends AppTest {

    protected Activity at;
    protected final List<String> visited = new ArrayList<>();
    /** The links the app handed to other apps (an intent with data, for no screen of its own), in order. */
    protected final List<Intent> handedOut = new ArrayList<>();
    private final Deque<Activity> below = new ArrayDeque<>();
    private final java.util.Map<Activity, org.robolectric.android.controller.ActivityController<? extends Activity>> lives = new java.util.HashMap<>();

    /** Launcher -> Indonesia -> welcome action -> number -> OTP from the stand-in -> confirmed. */
    protected void throughOtp(String welcomeAction, String typedNumber, String mobile) throws Exception {
        throughOtp("Indonesia", welcomeAction, typedNumber, mobile);
    }

    /** The same from the country of that name in the country list. */
    protected void throughOtp(String country, String welcomeAction, String typedNumber, String mobile) throws Exception {
        pickCountry(country);
        step("btnContinue");
        step(welcomeAction);
        if (view("cb1") != null) {
            // The country asks for the terms first: every box ticked, then accept.
            for (String box : new String[] {"cb1", "cb2", "cb3"}) view(box).performClick();
            step("btnContinue");
        }
        otp(typedNumber, mobile);
    }

    /** Signed in, the Rewards tab's catalogue tile of that title opens its detail. */
    protected void openReward(String mobile, String title) throws Exception {
        signIn(mobile);
        step("viewRewards");
        tapText("Catalogue");
        com.cynovia.crm.common.views.activities.catalogue.NewCatalogueDetailActivityTest.shows(this::top, title);
        tapText(title);
        org.junit.Assert.assertEquals(com.cynovia.crm.common.views.activities.catalogue.NewCatalogueDetailActivity.class, at.getClass());
    }

    /** On the BonusLink screen: "Link my card", the partner's page links a card of that number for the member and completes. */
    protected void linkBonusLinkCard(String mobile, String cardNumber) throws Exception {
        step("btnLinkCard");
        stubs.AccountRoutes.linkBonusLinkCard(mobile, cardNumber);
        android.webkit.WebView web = (android.webkit.WebView) view("web_view");
        ((com.cynovia.crm.common.views.activities.hwebview.JavaScriptBridge) shadowOf(web).getJavascriptInterface("shellBonusLinkCallbackHandler")).CompleteAction("done");
        settle();
    }

    /**
     * On the fleet card gateway's add page, loaded: the page takes the token the app hands it, its form posts that fleet card
     * (holder, card number, MM/YY), and the answer's script hands its result to the app's bridge. Returns the answer's heading.
     */
    protected String fleetCardOnGateway(String holder, String cardNumber, String expiry) throws Exception {
        android.webkit.WebView web = (android.webkit.WebView) view("web_view");
        String page = StandInServer.baseUrl() + "/gateway/cfgw/add-card";
        shadowOf(web).getWebViewClient().onPageFinished(web, page);
        String handed = shadowOf(web).getLastLoadedUrl();
        String token = com.google.gson.JsonParser.parseString(handed.substring(handed.indexOf("('") + 2, handed.lastIndexOf("')")))
                .getAsJsonObject().get("authroization").getAsString();
        String answer = postForm(page, "authroization=" + URLEncoder.encode(token, StandardCharsets.UTF_8) + "&holder=" + URLEncoder.encode(holder, StandardCharsets.UTF_8)
                + "&cardNumber=" + URLEncoder.encode(cardNumber, StandardCharsets.UTF_8) + "&expiry=" + URLEncoder.encode(expiry, StandardCharsets.UTF_8));
        java.util.regex.Matcher script = java.util.regex.Pattern.compile("<script>addCardAckCallbackHandler.CompleteAction\\('([^']*)'\\)").matcher(answer);
        org.junit.Assert.assertTrue(answer, script.find());
        ((com.cynovia.crm.common.views.activities.hwebview.JavaScriptBridge) shadowOf(web).getJavascriptInterface("addCardAckCallbackHandler")).CompleteAction(script.group(1));
        settle();
        return answer.substring(answer.indexOf("<h1>") + 4, answer.indexOf("</h1>"));
    }

    /** A web page's form posted with those fields: the page it answers. */
    protected static String postForm(String url, String fields) throws Exception {
        HttpURLConnection form = (HttpURLConnection) new URL(url).openConnection();
        form.setRequestMethod("POST");
        form.setDoOutput(true);
        form.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = form.getOutputStream()) {
            out.write(fields.getBytes(StandardCharsets.UTF_8));
        }
        return new String(form.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The seeded member of that mobile number (62... Indonesia, 65... Singapore, 91... India) signed in to the dashboard. */
    protected void signIn(String mobile) throws Exception {
        // The member allows notifications when asked (the host shows no system permission dialog).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        throughOtp(mobile.startsWith("65") ? "Singapore" : mobile.startsWith("91") ? "India" : "Indonesia", "btnSignIn", "+" + mobile.substring(0, 2) + " " + mobile.substring(2), mobile);
    }

    /** Launcher -> the country of that name picked from the splash's dropdown, as a finger does. */
    protected void pickCountry(String country) throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        open(launch);
        AutoCompleteTextView field = (AutoCompleteTextView) view("edCountry");
        int row = 0;
        while (!country.equals(((com.cynovia.crm.common.model.response.country.info.CountryInformation) field.getAdapter().getItem(row)).getCountryname())) row++;
        pick("edCountry", row);
        settle();
    }

    /** A tap on that row of a dropdown: the field's list opens and the row is tapped (its text goes into the field, then the item listener runs with the list). */
    protected void pick(String id, int row) {
        AutoCompleteTextView field = (AutoCompleteTextView) view(id);
        field.showDropDown();
        idle();
        android.widget.ListView list = ((android.widget.ListPopupWindow) org.robolectric.util.ReflectionHelpers.getField(field, "mPopup")).getListView();
        list.performItemClick(list.getChildAt(row - list.getFirstVisiblePosition()), row, list.getItemIdAtPosition(row));
    }

    /** On the login screen: the number typed, the code sent, the stand-in's SMS code typed, confirmed. */
    protected void otp(String typedNumber, String mobile) throws Exception {
        sendCode(typedNumber);
        enterCode(StandInServer.lastOtp(mobile));
    }

    /** On the login screen: the number typed and the code asked for. */
    protected void sendCode(String typedNumber) throws Exception {
        ((TextView) view("edPhoneNumber")).setText(typedNumber);
        step("generate_otp_btn");
    }

    /** On the OTP screen: the code typed and confirmed. */
    protected void enterCode(String code) throws Exception {
        ((TextView) view("customOtpView")).setText(code);
        step("btnNextOTP");
    }

    /** Launcher -> country -> create account -> OTP -> the form filled in (the rows after the e-mail from more) -> no offers: a new member. */
    protected void register(String country, String typedNumber, String mobile, String... more) throws Exception {
        throughOtp(country, "btnSignUp", typedNumber, mobile);
        com.cynovia.crm.common.views.activities.register.RegistrationActivity form =
                (com.cynovia.crm.common.views.activities.register.RegistrationActivity) at;
        List<EditText> rows = rows(form.binding.regRsvView, new ArrayList<>());
        rows.get(0).setText("Sari");
        rows.get(1).setText("Wijaya");
        rows.get(2).setText("m" + mobile + "@example.com");
        for (int i = 0; i < more.length; i++) rows.get(3 + i).setText(more[i]);
        // A country that asks for consent (India) shows its box: ticked.
        if (form.binding.ageCheckBox.isShown()) form.binding.ageCheckBox.performClick();
        form.binding.nextBtn.performClick();
        settle();
        form.binding.subscriptionLayout.noBtn.performClick();
        await(() -> StandInServer.customer(mobile) != null);
        settle();
    }

    /** Builds the activity an intent names, over the current one (which pauses), and lets it settle. */
    protected void open(Intent intent) throws Exception {
        visited.add(intent.getComponent().getClassName());
        if (at != null && !at.isFinishing() && lives.containsKey(at)) lives.get(at).pause();
        if (at != null && !at.isFinishing()) below.push(at);
        // A new task (FLAG_ACTIVITY_CLEAR_TASK) closes every screen of the old one.
        List<Activity> cleared = new ArrayList<>();
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            cleared.addAll(below);
            below.clear();
        }
        org.robolectric.android.controller.ActivityController<? extends Activity> life = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        at = life.get();
        lives.put(at, life);
        for (Activity old : cleared) {
            old.finish();
            if (lives.containsKey(old)) lives.remove(old).close();
        }
        settle();
    }

    /** The app goes to the background (the screen stops, the process with it) and the member comes back to it. */
    protected void background() throws Exception {
        androidx.lifecycle.LifecycleRegistry process = (androidx.lifecycle.LifecycleRegistry) androidx.lifecycle.ProcessLifecycleOwner.get().getLifecycle();
        lives.get(at).pause().stop();
        process.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP);
        idle();
        process.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_START);
        lives.get(at).restart().resume();
        settle();
    }

    /**
     * A finger's tap on the view: scrolled into sight, touched at its middle and lifted. The view takes the touch, or, where it
     * takes none, the nearest one around it (a list row); a disabled view takes it and does nothing.
     */
    protected void touch(View v) throws Exception {
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        idle();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        while (!v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0)) && v.getParent() instanceof View) {
            x += v.getLeft() - ((View) v.getParent()).getScrollX();
            y += v.getTop() - ((View) v.getParent()).getScrollY();
            v = (View) v.getParent();
        }
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** A finger put down on the view at (x0, y0), drawn to (x1, y1) (fractions of its size) and lifted, as the window hands it on. */
    protected void drag(View v, float x0, float y0, float x1, float y1) throws Exception {
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        float ax = xy[0] + v.getWidth() * x0, ay = xy[1] + v.getHeight() * y0;
        float bx = xy[0] + v.getWidth() * x1, by = xy[1] + v.getHeight() * y1;
        View root = v.getRootView();
        long t = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, ax, ay, 0));
        for (int i = 1; i <= (ax == bx && ay == by ? 0 : 12); i++) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 16L * i, android.view.MotionEvent.ACTION_MOVE, ax + (bx - ax) * i / 12, ay + (by - ay) * i / 12, 0));
            idle();
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 16L * 13, android.view.MotionEvent.ACTION_UP, bx, by, 0));
        settle();
    }

    /** A finger's swipe across the view: "right" from its left end past its right (swipe to redeem), "left" the other way (a row swiped away), "down" from its top (pull to refresh). */
    protected void swipe(View v, String way) throws Exception {
        idle();
        if (way.equals("left")) drag(v, 0.95f, 0.5f, -1f, 0.5f);
        else if (way.equals("down")) drag(v, 0.5f, 0.1f, 0.5f, 0.9f);
        else drag(v, 0.03f, 0.5f, 1.2f, 0.5f);
    }

    /** Scrolls the screen, half a screen at a time as a finger does, until the view of that id name ("name#n") or that text is laid out and in sight; whether it is. */
    protected boolean scrollTo(String name) throws Exception {
        for (int i = 0; i < 20; i++) {
            try {
                View v = at.getResources().getIdentifier(name.split("#")[0], "id", at.getPackageName()) != 0 ? view(name) : labelled(top(), name);
                if (v != null && v.getGlobalVisibleRect(new android.graphics.Rect())) return true;
            } catch (IndexOutOfBoundsException notYet) {
                // that row is not laid out yet
            }
            View list = scroller(top());
            if (list == null) return false;
            list.scrollBy(0, list.getHeight() / 2);
            settle();
        }
        return false;
    }

    /** The first shown view under that one that can scroll further down, else null. */
    private static View scroller(View v) {
        if (!v.isShown()) return null;
        if (v.canScrollVertically(1)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = scroller(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** A tap on the view: it lands on the view, or on the nearest one around it that takes taps (a list row). */
    protected void step(String id) throws Exception {
        View v = view(id);
        if (v == null) throw new AssertionError("no view " + id + " on " + at.getClass().getName() + " after " + visited);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Runs the looper while the stand-in answers; follows the activity the app starts, and from a
     * finished one (destroyed) to the one below it, which gets its result and resumes. Ends early once the stand-in has had no request for 600 ms
     * and the looper holds no task.
     */
    protected void settle() throws Exception {
        long start = System.currentTimeMillis();
        long end = start + 2500;
        while (System.currentTimeMillis() < end) {
            if (System.currentTimeMillis() - Math.max(start, StandInServer.lastRequestMillis()) > 600
                    && shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero()) return;
            idle();
            noted();
            while (at.isFinishing() && !below.isEmpty()) {
                Activity finished = at;
                at = below.pop();
                resultTo(at, finished);
                if (lives.containsKey(finished)) lives.remove(finished).close();
                if (lives.containsKey(at) && !at.isFinishing()) lives.get(at).resume();
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) next = shadowOf(at).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                open(next);
                return;
            }
            if (next != null && next.getData() != null) handedOut.add(next);
            Thread.sleep(50);
        }
    }

    /** Called as the looper runs in settle(): what a watcher of the screen notes (short messages). */
    protected void noted() {
    }

    /** The finished screen's result goes back to the screen below it, where that one started it for a result. */
    private static void resultTo(Activity below, Activity finished) {
        try {
            shadowOf(below).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        } catch (RuntimeException notForResult) {
            // started with startActivity: no result to hand back
        }
    }

    /** The view of that id name on the showing dialog, else on the screen; "name#n" is the n-th shown one (list rows share ids), "name#-1" the last. */
    protected View view(String name) {
        String[] idN = name.split("#");
        int id = at.getResources().getIdentifier(idN[0], "id", at.getPackageName());
        if (idN.length > 1) {
            List<View> all = new ArrayList<>();
            collect(top(), id, all);
            return all.get(Integer.parseInt(idN[1]) < 0 ? all.size() + Integer.parseInt(idN[1]) : Integer.parseInt(idN[1]));
        }
        View v = dialog() != null ? dialog().findViewById(id) : null;
        return v != null ? v : at.findViewById(id);
    }

    private static void collect(View view, int id, List<View> into) {
        if (!view.isShown()) return;
        if (view.getId() == id) into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, into);
        }
    }

    /** The text of that view, once it shows, else null. */
    protected String showing(String id) {
        View v = view(id);
        return v instanceof TextView && v.isShown() ? ((TextView) v).getText().toString().trim() : null;
    }

    /** The current activity's showing dialog, else null. */
    protected Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return null;
        Context owner = dialog.getContext();
        while (owner instanceof ContextWrapper && owner != at) owner = ((ContextWrapper) owner).getBaseContext();
        return owner == at ? dialog : null;
    }

    /** What the user sees: the showing dialog's window, else the screen's. */
    protected View top() {
        return dialog() != null ? dialog().getWindow().getDecorView() : at.getWindow().getDecorView();
    }

    /** The text rows under a view, in order. */
    protected static List<EditText> rows(View v, List<EditText> into) {
        if (v instanceof EditText) into.add((EditText) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) rows(((ViewGroup) v).getChildAt(i), into);
        }
        return into;
    }

    /** Whether the stand-in still accepts the auth token on its gateway. */
    protected static boolean tokenWorks(String token) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                    StandInServer.baseUrl() + "/mobile/v2/api/fraudstatus").openConnection();
            c.setRequestProperty("cap_authorization", token);
            return !new String(c.getInputStream().readAllBytes()).contains("expired");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The value of a custom or extended field of the stand-in's stored customer, or null. */
    protected static String field(String mobile, String kind, String name) {
        for (com.google.gson.JsonElement f : StandInServer.customer(mobile).getAsJsonObject(kind).getAsJsonArray("field")) {
            if (name.equals(f.getAsJsonObject().get("name").getAsString())) return f.getAsJsonObject().get("value").getAsString();
        }
        return null;
    }

    /** The texts that the Compose screens under a view show, in order (a merged node's texts once). */
    protected static List<String> composeTexts(View v, List<String> into) {
        if (v instanceof androidx.compose.ui.platform.ViewRootForTest) {
            nodes(((androidx.compose.ui.platform.ViewRootForTest) v).getSemanticsOwner().getRootSemanticsNode(), null, into, new ArrayList<>());
        } else if (v instanceof ViewGroup && v.isShown()) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) composeTexts(((ViewGroup) v).getChildAt(i), into);
        }
        return into;
    }

    /**
     * A tap on the Compose element that takes taps and shows that text or has that description (a button, a card, a row, an
     * icon); else a finger's tap on the view that shows that text or has that description (a tab, a chip, a dialog's button).
     */
    protected void tapText(String text) throws Exception {
        List<androidx.compose.ui.semantics.SemanticsNode> hit = new ArrayList<>();
        findRoots(top(), text, hit);
        if (hit.isEmpty() && labelled(top(), text) != null) {
            touch(labelled(top(), text));
            return;
        }
        if (hit.isEmpty()) throw new AssertionError("no tappable \"" + text + "\" in " + composeTexts(top(), new ArrayList<>()));
        hit.get(0).getConfig().get(androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        settle();
    }

    /** The first shown view under that one that shows that text or has that description, else null. */
    private static View labelled(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())
                || v.getContentDescription() != null && text.contentEquals(v.getContentDescription())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = labelled(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static void findRoots(View v, String text, List<androidx.compose.ui.semantics.SemanticsNode> hit) {
        if (v instanceof androidx.compose.ui.platform.ViewRootForTest) {
            nodes(((androidx.compose.ui.platform.ViewRootForTest) v).getSemanticsOwner().getRootSemanticsNode(), text, new ArrayList<>(), hit);
        } else if (v instanceof ViewGroup && v.isShown()) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) findRoots(((ViewGroup) v).getChildAt(i), text, hit);
        }
    }

    private static void nodes(androidx.compose.ui.semantics.SemanticsNode node, String text, List<String> texts,
                              List<androidx.compose.ui.semantics.SemanticsNode> hit) {
        androidx.compose.ui.semantics.SemanticsConfiguration c = node.getConfig();
        List<String> own = new ArrayList<>();
        if (c.contains(androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getText())) {
            for (Object t : c.get(androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getText())) own.add(t.toString());
        }
        texts.addAll(own);
        if (c.contains(androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getContentDescription())) {
            for (Object d : c.get(androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getContentDescription())) own.add(d.toString());
        }
        if (text != null && own.contains(text) && c.contains(androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getOnClick())) hit.add(node);
        for (androidx.compose.ui.semantics.SemanticsNode child : node.getChildren()) nodes(child, text, texts, hit);
    }

    /** Scrolls the screen's Compose list down, a little at a time as a finger does, until that text shows. */
    protected void scrollToText(String text) throws Exception {
        for (int i = 0; i < 20 && !composeTexts(top(), new ArrayList<>()).contains(text); i++) {
            Deque<Object> todo = new ArrayDeque<>(List.of(top()));
            while (!todo.isEmpty()) {
                Object o = todo.pop();
                if (o instanceof androidx.compose.ui.platform.ViewRootForTest) {
                    todo.push(((androidx.compose.ui.platform.ViewRootForTest) o).getSemanticsOwner().getRootSemanticsNode());
                } else if (o instanceof ViewGroup && ((View) o).isShown()) {
                    for (int c = 0; c < ((ViewGroup) o).getChildCount(); c++) todo.push(((ViewGroup) o).getChildAt(c));
                } else if (o instanceof androidx.compose.ui.semantics.SemanticsNode) {
                    androidx.compose.ui.semantics.SemanticsNode n = (androidx.compose.ui.semantics.SemanticsNode) o;
                    if (n.getConfig().contains(androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getScrollBy())) {
                        n.getConfig().get(androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getScrollBy()).getAction().invoke(0f, 300f);
                        break;
                    }
                    todo.addAll(n.getChildren());
                }
            }
            settle();
        }
    }

    /**
     * A data message of Indonesia's Hydra account for that member (cuid: the mobile), with a call to action opening that
     * link, handed to the app's messaging service on a worker thread, as FCM does.
     */
    protected void push(String cuid, String scope, String title, String message, String link) throws Exception {
        com.google.firebase.messaging.RemoteMessage remote = new com.google.firebase.messaging.RemoteMessage.Builder("standin@fcm.googleapis.com")
                .addData("accountId", "standin-id")
                .addData("messageId", "message-" + scope)
                .addData("gateway", "fcm")
                .addData("cuid", cuid)
                .addData("scope", scope)
                .addData("body", "{\"title\":\"" + title + "\",\"message\":\"" + message
                        + "\",\"cta\":{\"actionText\":\"Open\",\"type\":\"DEEPLINK\",\"action\":\"" + link + "\"}}")
                .build();
        fcm(service -> service.onMessageReceived(remote));
    }

    private int links;

    /** A push to the signed-in member of that mobile (the app's CUID) with that link, and a tap on its notification. */
    protected void openByPush(String mobile, String link) throws Exception {
        push(mobile, "link-" + ++links, "Open", "Open the app", link);
        shown().get(shown().size() - 1).contentIntent.send();
        settle();
    }

    /** What FCM hands the app's messaging service, on a worker thread. */
    protected static void fcm(java.util.function.Consumer<app.push.FcmMessagingService> delivery) throws Exception {
        app.push.FcmMessagingService service = Robolectric.buildService(app.push.FcmMessagingService.class).create().get();
        Thread worker = new Thread(() -> delivery.accept(service));
        worker.start();
        worker.join();
        idle();
    }

    /** The notifications the device shows. */
    protected static List<android.app.Notification> shown() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager.class)).getAllNotifications();
    }

    /** The device is at that place, as the current screen's location manager reports it. */
    protected void locateAt(double latitude, double longitude) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) at.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
    }

    /** The member allows the location permissions the screen asked for last. */
    protected void allowLocation() {
        String[] asked = shadowOf(at).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        at.onRequestPermissionsResult(101, asked, new int[] {0, 0});
    }
}
