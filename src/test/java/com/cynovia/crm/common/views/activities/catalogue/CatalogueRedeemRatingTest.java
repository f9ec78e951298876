package com.cynovia.crm.common.views.activities.catalogue;

import static com.cynovia.crm.common.views.activities.catalogue.NewCatalogueDetailActivityTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynovia.crm.FlowTest;
import com.cynovia.crm.common.views.activities.EmailActivity;
import com.cynovia.crm.common.views.activities.SubmitFeedbackActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubs.FeedbackRoutes;
import stubs.StandInServer;

/**
 * APP-RATING, FEEDBACK, FEEDBACK-CLICKS/WATCH/RESULT: the rating sheet a redemption brings up; four
 * or five stars lead to the store prompt, fewer to the feedback form with the rating, which needs a
 * subject and a message and a verified e-mail (the e-mail screen hands its result back), and is sent
 * to the stand-in.
 */
@Config(qualifiers = "w360dp-h640dp")
public class CatalogueRedeemRatingTest extends FlowTest {

    private String text(String id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** From the reward's detail, one redeemed by swiping: the success screen with the rating sheet. */
    private void redeem() throws Exception {
        step("btnRedeemCD");
        swipe(view("btn_redeem"), "right");
        settle();
        assertEquals(CatalogueRedeemActivity.class, at.getClass());
        await(() -> view("rating_bar") != null);
        assertEquals("Enjoying the app?", text("tvHeader"));
        assertFalse(view("btnClose").isEnabled());
    }

    /** Signed in, the Rewards tab's catalogue opens the free coffee, which is redeemed. */
    private void redeemCoffee(String mobile) throws Exception {
        signIn(mobile);
        step("viewRewards");
        tapText("Catalogue");
        shows(this::top, "Free coffee");
        tapText("Free coffee");
        redeem();
    }

    /** A finger taps the star bar at that many stars, then submits. */
    private void rate(int stars) throws Exception {
        View bar = view("rating_bar");
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * (stars - 0.3f) / 5f;
        float y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(view("btnClose").isEnabled());
        step("btnClose");
    }

    /** The texts of the snackbars the screen shows from now on, as they come up. */
    private static List<String> snackbars(Activity screen) {
        List<String> said = new ArrayList<>();
        ((ViewGroup) screen.findViewById(android.R.id.content)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override public void onChildViewAdded(View parent, View child) {
                TextView text = child.findViewById(com.google.android.material.R.id.snackbar_text);
                if (text != null) said.add(text.getText().toString());
            }
            @Override public void onChildViewRemoved(View parent, View child) { }
        });
        return said;
    }

    @Test
    public void aLowRatingIsSentAsFeedbackWithItsSubjectAndMessage() throws Exception {
        redeemCoffee("6281366666666");
        Object redeemed = at;
        rate(2);
        assertEquals(SubmitFeedbackActivity.class, at.getClass());
        assertEquals("2.0", at.getIntent().getStringExtra("app_rating"));
        assertEquals("Tell us more", text("title"));
        assertEquals("Cancel", text("cancel"));
        assertEquals("Submit", text("btnSubmit"));
        // A subject without a message is not sent.
        ((TextView) view("subject_edit_text")).setText("Pump 3");
        assertFalse(view("btnSubmit").isEnabled());
        ((TextView) view("message_edit_text")).setText("The card reader\nwas slow");
        assertTrue(view("btnSubmit").isEnabled());
        view("btnSubmit").performClick();
        await(() -> FeedbackRoutes.feedback("6281366666666").size() == 1);
        JsonObject mail = FeedbackRoutes.feedback("6281366666666").get(0);
        assertEquals("Pump 3", mail.get("subject").getAsString());
        assertEquals("agus.pratama@example.com", mail.get("from").getAsString());
        String body = mail.get("body").getAsString();
        assertTrue(body, body.contains("<br />App rating: 2.0 of 5 stars<br />Message: The card reader<br />was slow<br />App version: 1.3.2<br />"));
        shows(this::top, "Thank you! Your feedback is sent");
        await(() -> at.isFinishing());
        settle();
        assertTrue(at == redeemed);
    }

    @Test
    public void aHighRatingOffersTheStoreAndFeedbackAsksForAVerifiedEmail() throws Exception {
        redeemCoffee("6281234567890");
        rate(5);
        assertEquals(CatalogueRedeemActivity.class, at.getClass());
        assertEquals("Glad you like it! Would you rate us on the Play Store?", text("header_text"));
        assertEquals("Rate now", text("yes"));
        step("no");
        assertNull(dialog());

        // The next redemption asks again; two stars open the feedback form.
        at.onBackPressed();
        settle();
        assertEquals(NewCatalogueDetailActivity.class, at.getClass());
        redeem();
        rate(2);
        assertEquals(SubmitFeedbackActivity.class, at.getClass());
        Activity feedback = at;
        ((TextView) view("subject_edit_text")).setText("Pump 3");
        ((TextView) view("message_edit_text")).setText("The card reader was slow");
        view("btnSubmit").performClick();
        // Budi's e-mail is not verified: nothing is sent, the snackbar leads to the e-mail screen.
        shows(this::top, "Verify your e-mail so that we can answer your feedback", "Verify e-mail");
        step("snackbar_action");
        assertEquals(EmailActivity.class, at.getClass());
        // Indonesia's payments are on: the address is typed, not filled in.
        assertEquals("", text("edEmail"));
        ((TextView) view("edEmail")).setText("budi.santoso@example.com");
        assertTrue(FeedbackRoutes.feedback("6281234567890").isEmpty());
        // Verified through the code sent to it, the form says so (a short snackbar) and sends the feedback.
        List<String> said = snackbars(feedback);
        step("btnConfirm");
        ((TextView) view("customOtpView")).setText(StandInServer.lastEmailOtp("budi.santoso@example.com"));
        settle();
        assertTrue(at == feedback);
        assertEquals(List.of("Your e-mail is updated"), said);
        view("btnSubmit").performClick();
        await(() -> FeedbackRoutes.feedback("6281234567890").size() == 1);
        assertEquals("Pump 3", FeedbackRoutes.feedback("6281234567890").get(0).get("subject").getAsString());
    }
}
