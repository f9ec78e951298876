package com.cynovia.crm.common.views.activities.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynovia.crm.FlowTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubs.RedeemRoutes;
import stubs.StandInServer;

/**
 * CAT-DETAIL, CAT-REDEEM, REDEEM-POINTS: a catalogue tile of the Rewards tab opens the reward; the
 * stepper checks the total against the balance; swiping redeems it at the stand-in and the success
 * panel shows the points spent and left; a redemption the stand-in refuses (the points went
 * meanwhile) comes back as "Redemption failed".
 */
@Config(qualifiers = "w360dp-h640dp")
public class NewCatalogueDetailActivityTest extends FlowTest {

    static final String BUDI = "6281234567890";

    /** The texts a user sees under a view: shown text views and Compose texts, in order. */
    static List<String> texts(View v, List<String> into) {
        if (v instanceof TextView && v.isShown()) into.add(((TextView) v).getText().toString());
        if (v instanceof androidx.compose.ui.platform.ViewRootForTest) {
            // Lists compose their rows on the next frame; lay them out now.
            ((androidx.compose.ui.platform.ViewRootForTest) v).measureAndLayoutForTest();
            composeTexts(((androidx.compose.ui.platform.ViewRootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), into);
            return into;
        }
        if (v instanceof ViewGroup && v.isShown()) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), into);
        }
        return into;
    }

    private static void composeTexts(androidx.compose.ui.semantics.SemanticsNode n, List<String> into) {
        androidx.compose.ui.semantics.SemanticsConfiguration c = n.getConfig();
        if (c.contains(androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getText())) {
            for (Object t : c.get(androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getText())) into.add(t.toString());
        }
        for (androidx.compose.ui.semantics.SemanticsNode child : n.getChildren()) composeTexts(child, into);
    }

    /** Waits until the screen (or its showing dialog) shows all of these texts; fails with what it shows. */
    public static void shows(java.util.function.Supplier<View> root, String... want) {
        try {
            await(() -> texts(root.get(), new ArrayList<>()).containsAll(List.of(want)));
        } catch (AssertionError e) {
            throw new AssertionError(texts(root.get(), new ArrayList<>()).toString());
        }
    }

    /** The screens the app created, in order (a screen that finished at once is still here). */
    static List<Activity> created() {
        List<Activity> all = new ArrayList<>();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new android.app.Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, android.os.Bundle b) { all.add(a); }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, android.os.Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { }
        });
        return all;
    }

    @Test
    public void aSwipeRedeemsTheRewardAndARefusalReturnsToIt() throws Exception {
        List<Activity> screens = created();
        openReward(BUDI, "Free coffee");
        NewCatalogueDetailActivity detail = (NewCatalogueDetailActivity) at;
        shows(this::top, "Free coffee", "300 points", "One regular coffee at the station shop", "Available balance: 800 pts", "1", "Total: 300 points", "Redeem now");

        // Three coffees cost more than the balance: the redeem button is off until the minus takes one away.
        step("btnPlus");
        step("btnPlus");
        shows(this::top, "3", "Total: 900 points", "Not enough points");
        assertFalse(view("btnRedeemCD").isEnabled());
        step("btnMinus");
        step("btnMinus");
        shows(this::top, "1", "Total: 300 points", "Redeem now");
        assertTrue(view("btnRedeemCD").isEnabled());

        step("btnRedeemCD");
        shows(this::top, "Confirm redemption", "You are redeeming 300 points", "Swipe to redeem");
        swipe(view("btn_redeem"), "right");
        settle();
        assertEquals(CatalogueRedeemActivity.class, at.getClass());
        Activity redeem = at;
        // Indonesia's config has BonusLink: the screen leaves out the remaining points.
        shows(() -> redeem.getWindow().getDecorView(), "Redemption successful", "Purchased items", "1 x Free coffee", "-300 points");
        assertEquals(500, StandInServer.customer(BUDI).get("loyalty_points").getAsInt());
        List<com.google.gson.JsonObject> done = RedeemRoutes.redemptions(BUDI);
        assertEquals(1, done.size());
        assertEquals("1x coffee-300", done.get(0).get("notes").getAsString());
        assertEquals(7001, done.get(0).getAsJsonArray("rewards").get(0).getAsJsonObject().get("rewardId").getAsInt());

        // The rating sheet is closed, then back returns to the reward.
        step("tvTitle");
        redeem.onBackPressed();
        settle();
        assertTrue(at == detail);

        // The member spends points at a till meanwhile: the stand-in refuses the next coffee.
        RedeemRoutes.spend(BUDI, 300);
        step("btnRedeemCD");
        swipe(view("btn_redeem"), "right");
        settle();
        Activity refused = screens.get(screens.size() - 1);
        assertEquals(CatalogueRedeemActivity.class, refused.getClass());
        assertTrue(refused.isFinishing());
        assertEquals(400, shadowOf(refused).getResultCode());
        assertTrue(at == detail);
        // Back on the reward (its failure snackbar has gone by now): the stand-in took nothing more.
        assertEquals(200, StandInServer.customer(BUDI).get("loyalty_points").getAsInt());
        assertEquals(1, RedeemRoutes.redemptions(BUDI).size());
    }
}
