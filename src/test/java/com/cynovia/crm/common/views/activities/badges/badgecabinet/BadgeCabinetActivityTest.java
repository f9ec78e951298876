package com.cynovia.crm.common.views.activities.badges.badgecabinet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import com.cynovia.crm.FlowTest;
import com.cynovia.crm.common.views.activities.badges.badgedetails.BadgeDetailsActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** BADGE-DETAILS (a badge to earn, an earned one), BADGE-CABINET with its Active / Expired tabs (BADGE-CABINET-TABS), BADGE-OPEN. */
@Config(qualifiers = "w360dp-h640dp")
public class BadgeCabinetActivityTest extends FlowTest {

    /** The texts of the shown text views under a view, in order. */
    private static List<String> texts(View v, List<String> into) {
        if (!v.isShown()) return into;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) into.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), into);
        return into;
    }

    /** The texts of the Compose screen, list rows included (laid out now: they compose on the next frame). */
    private static List<String> composed(View v, List<String> into) {
        if (v instanceof ViewRootForTest) {
            ((ViewRootForTest) v).measureAndLayoutForTest();
            collect(((ViewRootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), into);
        } else if (v instanceof ViewGroup && v.isShown()) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) composed(((ViewGroup) v).getChildAt(i), into);
        }
        return into;
    }

    private static void collect(SemanticsNode n, List<String> into) {
        if (n.getConfig().contains(SemanticsProperties.INSTANCE.getText())) for (Object t : n.getConfig().get(SemanticsProperties.INSTANCE.getText())) into.add(t.toString());
        for (SemanticsNode c : n.getChildren()) collect(c, into);
    }

    /** Waits until the screen shows all of these texts; fails with what it shows. */
    private List<String> shows(String... want) {
        try {
            await(() -> texts(top(), new ArrayList<>()).containsAll(List.of(want)));
        } catch (AssertionError e) {
            throw new AssertionError(texts(top(), new ArrayList<>()).toString());
        }
        return texts(top(), new ArrayList<>());
    }

    /*
     * One test: the Compose Rewards tab recomposes only in the first test a JVM runs (see
     * MyRewardsFragmentTest).
     */
    @Test
    public void aBadgeToEarnAndTheCabinetsEarnedBadgesShowTheirDetails() throws Exception {
        signIn("6281234567890");
        step("viewRewards");
        tapText("Badges");
        await(() -> composed(top(), new ArrayList<>()).contains("First fill-up"));
        android.app.Activity dashboard = at;
        // A badge still to earn: its progress towards the target, the date to earn it by, the reward locked.
        tapText("First fill-up");
        assertEquals(BadgeDetailsActivity.class, at.getClass());
        List<String> details = shows("First fill-up", "Fill up once at any station", "1/4", "Earn by 01/01/2030", "Rewards to unlock", "100 bonus points");
        assertFalse(details.toString(), details.contains("Earned"));
        at.onBackPressed();
        settle();
        assertEquals(dashboard, at);

        tapText("Badge cabinet");
        assertEquals(BadgeCabinetActivity.class, at.getClass());
        TabLayout tabs = (TabLayout) view("tabLayout");
        assertEquals("Active", tabs.getTabAt(0).getText().toString());
        assertEquals("Expired", tabs.getTabAt(1).getText().toString());
        // The live earned badge with its validity; the expired one only on the Expired tab.
        List<String> active = shows("Weekend warrior", "Valid till 01 Jan, 2030");
        assertFalse(active.toString(), active.contains("Night owl"));
        tabs.getTabAt(1).view.performClick();
        settle();
        List<String> expired = shows("Night owl");
        assertFalse(expired.toString(), expired.contains("Weekend warrior"));
        tabs.getTabAt(0).view.performClick();
        settle();

        // An earned badge: marked earned, its reward unlocked, its terms.
        step("tvBadgeName#0");
        assertEquals(BadgeDetailsActivity.class, at.getClass());
        shows("Weekend warrior", "Fill up on two weekends in a row", "Earned", "Unlocked rewards", "50 bonus points");
        assertTrue(visited.toString(), visited.contains(BadgeCabinetActivity.class.getName()));
    }

    /** A promotions reply without a body still starts the badge's details load, so the screen leaves loading. */
    @Test
    public void aBadgeLoadsEvenWhenThePromotionsReplyIsEmpty() {
        com.cynovia.crm.common.views.activities.badges.BadgesViewModel vm = new com.cynovia.crm.common.views.activities.badges.BadgesViewModel();
        vm.getDetailsState().setValue(api.Loading.INSTANCE);
        new com.cynovia.crm.common.views.activities.badges.PromotionCallback(true, vm, "1", true)
                .onSuccess(new com.cynovia.crm.common.model.ApiResponse(200, null));
        idle();
        org.junit.Assert.assertNotEquals(api.Loading.INSTANCE, vm.getDetailsState().getValue());
    }
}
