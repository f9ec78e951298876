package com.cynovia.crm.compose.ui.screens.mycard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import com.cynovia.crm.FlowTest;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import stubs.PromoRoutes;

/** MYCARD-VIEW: the My card tab of a signed-in member. */
public class MyCardFragmentTest extends FlowTest {

    @Test
    public void aMemberWithoutRewardsSeesTheEmptyRow() throws Exception {
        signIn("6281355555555");
        step("viewMyCard");
        List<String> texts = composeTexts(top(), new ArrayList<>());
        assertTrue(texts.toString(), texts.contains("No rewards yet"));
    }

    /** MYCARD-VIEW, MYCARD-EXPIRY: the rewards the sign-in loaded, each with its expiry line. */
    @Test
    public void theMembersRewardsShowWithTheirExpiry() throws Exception {
        signIn("6281234567890");
        step("viewMyCard");
        String texts = composeTexts(top(), new ArrayList<>()).toString();
        assertTrue(texts, texts.contains("Rp 20.000 off your next fill-up, Expires 01/01/2100"));
        assertTrue(texts, texts.contains("Free car wash, Expires today"));
        assertTrue(texts, texts.contains("1 selected"));
    }

    /** MYCARD-REWARD-TOGGLE: ticking a reward activates it at the CRM and counts it as selected. */
    @Test
    public void tickingARewardActivatesIt() throws Exception {
        signIn("6281234567890");
        step("viewMyCard");
        tick(top(), "Rp 20.000 off your next fill-up");
        settle();
        assertEquals("ACTIVE", PromoRoutes.promotion("6281234567890", "9101").get("promotionStatus").getAsString());
        List<String> texts = composeTexts(top(), new ArrayList<>());
        assertTrue(texts.toString(), texts.contains("2 selected"));
    }

    /** MYCARD-REWARD-OPEN: tapping a reward opens its offer detail. */
    @Test
    public void tappingARewardOpensItsDetail() throws Exception {
        signIn("6281234567890");
        step("viewMyCard");
        tapText("Free car wash");
        assertTrue(visited.toString(), visited.contains("com.cynovia.crm.common.views.activities.offers.NewOfferDetailActivity"));
    }

    /** Taps the checkbox in the card that shows that name. */
    private static boolean tick(View v, String name) {
        if (v instanceof ViewRootForTest) return tick(((ViewRootForTest) v).getSemanticsOwner().getRootSemanticsNode(), name, false);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (tick(((ViewGroup) v).getChildAt(i), name)) return true;
        }
        return false;
    }

    private static boolean tick(SemanticsNode node, String name, boolean inCard) {
        SemanticsConfiguration c = node.getConfig();
        inCard |= c.contains(SemanticsProperties.INSTANCE.getText()) && c.get(SemanticsProperties.INSTANCE.getText()).toString().contains(name);
        if (inCard && c.contains(SemanticsProperties.INSTANCE.getToggleableState())) {
            return c.get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        }
        for (SemanticsNode child : node.getChildren()) if (tick(child, name, inCard)) return true;
        return false;
    }
}
