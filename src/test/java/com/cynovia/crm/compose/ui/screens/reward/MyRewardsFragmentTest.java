package com.cynovia.crm.compose.ui.screens.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import com.cynovia.crm.FlowTest;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubs.RewardRoutes;

/** REWARDS-SCREEN: the dashboard's Offers tab with its segment tabs, gift catalogue and badges. */
@Config(qualifiers = "w360dp-h640dp")
public class MyRewardsFragmentTest extends FlowTest {

    /** Every text the Compose screen shows, list rows included (the unmerged semantics tree). */
    static List<String> texts(View v, List<String> into) {
        // The lists are laid out (and their rows composed) on the next frame; lay them out now.
        if (v instanceof ViewRootForTest) ((ViewRootForTest) v).measureAndLayoutForTest();
        if (v instanceof ViewRootForTest) collect(((ViewRootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), into);
        else if (v instanceof ViewGroup && v.isShown()) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), into);
        return into;
    }

    private static void collect(SemanticsNode n, List<String> into) {
        if (n.getConfig().contains(SemanticsProperties.INSTANCE.getText())) for (Object t : n.getConfig().get(SemanticsProperties.INSTANCE.getText())) into.add(t.toString());
        for (SemanticsNode c : n.getChildren()) collect(c, into);
    }

    private List<String> texts() {
        return texts(top(), new ArrayList<>());
    }

    /** Waits until the screen shows all of these texts; fails with what it shows. */
    private List<String> shows(String... want) {
        try {
            await(() -> texts().containsAll(List.of(want)));
        } catch (AssertionError e) {
            throw new AssertionError(texts().toString());
        }
        return texts();
    }

    private static View composeView(View v) {
        if (v instanceof ViewRootForTest) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = composeView(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Whether the app's image loader holds the picture of this path of the stand-in server. */
    private boolean pictureShown(String path) {
        return coil.Coil.imageLoader(top().getContext()).getMemoryCache().getKeys().stream().anyMatch(k -> k.getKey().endsWith(path));
    }

    /** The user drags the list down from its middle and lets go. */
    private void pullDown() throws Exception {
        View list = composeView(top());
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f, y = list.getHeight() * 0.7f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y + i * 30, 0));
            idle();
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 420, MotionEvent.ACTION_UP, x, y + 600, 0));
        settle();
    }

    /*
     * One test: the Compose screens of this class recompose only in the first test a JVM runs
     * (the UI dispatcher keeps the first test's frame clock), and surefire forks a JVM per class.
     */
    @Test
    public void theTabsShowTheCatalogueAndTheBadgesAndReloadWhenPulled() throws Exception {
        signIn("6281234567890");
        step("viewRewards");
        // The partner coupon the sign-in stored shows on the Offers tab.
        shows("Offers", "Catalogue", "Badges", "PARTNER OFFERS", "10% off at Kopi Kita");
        await(() -> pictureShown("/static/img/partner-kopi.png"));
        tapText("Catalogue");
        // The balance is the member's points; rewards without points are left out.
        List<String> shown = shows("800 pts", "Food on site", "Gift cards", "Free coffee", "300", "Shopping voucher 50k", "1200");
        assertFalse(shown.toString(), shown.contains("Sample without points"));
        await(() -> pictureShown("/static/img/reward-coffee.png"));
        // One row of tabs.
        assertEquals(shown.toString(), 1, java.util.Collections.frequency(shown, "Badges"));
        RewardRoutes.addGiftReward(7010, "Car wash", "giftcards", 500, "Indonesia");
        pullDown();
        shows("Car wash", "Free coffee");
        // A chip keeps only the rewards of its type.
        tapText("Gift cards");
        await(() -> !texts().contains("Free coffee"));
        shows("Car wash", "Shopping voucher 50k");

        tapText("Badges");
        shows("First fill-up", "Fill up once at any station", "Earn by 01/01/2030", "1/4");
        RewardRoutes.clearBadges("2001");
        pullDown();
        shows("Looking forward to your first badge!");
    }
}
