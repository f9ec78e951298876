package com.cynovia.crm.compose.ui.screens.mycard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import com.cynovia.crm.FlowTest;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import stubs.PromoRoutes;

/** MYCARD-VIEW: the My card tab of a signed-in member. */
// A phone's screen, as the start command's: on the host's smaller default, the My card header (with Indonesia's BonusLink rows)
// leaves its list no room, and the header and list take turns without end.
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
public class MyCardFragmentTest extends FlowTest {

    @Test
    public void aMemberWithoutRewardsSeesTheEmptyRow() throws Exception {
        signIn("6281355555555");
        step("viewMyCard");
        scrollToText("No rewards yet");
        List<String> texts = composeTexts(top(), new ArrayList<>());
        assertTrue(texts.toString(), texts.contains("No rewards yet"));
    }

    /** MYCARD-VIEW, MYCARD-EXPIRY: the rewards the sign-in loaded, each with its expiry line. */
    @Test
    public void theMembersRewardsShowWithTheirExpiry() throws Exception {
        signIn("6281234567890");
        step("viewMyCard");
        scrollToText("Free car wash");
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
        scrollToText("Rp 20.000 off your next fill-up");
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
        scrollToText("Free car wash");
        tapText("Free car wash");
        assertTrue(visited.toString(), visited.contains("com.cynovia.crm.common.views.activities.offers.NewOfferDetailActivity"));
    }

    /** MYCARD-OFFERS: an offer of the slider without a link opens its offer detail. */
    @Test
    public void tappingAnOfferOfTheSliderOpensIt() throws Exception {
        signIn("6281234567890");
        step("viewMyCard");
        scrollToText("Coffee: buy one, get one free");
        tapText("Coffee: buy one, get one free");
        assertEquals(visited.toString(), com.cynovia.crm.common.views.activities.offers.NewOfferDetailActivity.class, at.getClass());
        assertEquals("9201", ((com.cynovia.crm.common.model.response.promo.Promotion) at.getIntent().getParcelableExtra("offer")).getPromotionId());
    }

    /** MYCARD-OFFERS: an offer of the slider with a link hands it to the system: a page for source CMA, a PDF for another. */
    @Test
    public void anOfferWithALinkOpensItsLink() throws Exception {
        signIn("6590001111");
        step("viewMyCard");
        scrollToText("Member car care guide");
        tapText("Fuel up and win a weekend stay");
        tapText("Member car care guide");
        List<String> links = new ArrayList<>();
        for (Intent i : handedOut) links.add(i.getAction() + " " + i.getData() + " " + i.getType());
        assertEquals(List.of(Intent.ACTION_VIEW + " https://contest.example/sg/weekend-stay null",
                Intent.ACTION_VIEW + " https://cms.example/sg/car-care-guide.pdf application/pdf"), links);
    }

    /** MYCARD-HOWITWORKS: the empty rewards row's link opens the how-it-works sheet with its page. */
    @Test
    public void theEmptyRowsLinkOpensHowItWorks() throws Exception {
        signIn("6281355555555");
        step("viewMyCard");
        scrollToText("How do rewards work?");
        tapText("How do rewards work?");
        List<String> texts = composeTexts(top(), new ArrayList<>());
        assertTrue(texts.toString(), texts.contains("How it works"));
        WebView page = (WebView) find(top(), v -> v instanceof WebView);
        assertEquals("<p>Select the rewards you want, then show your card at the pump.</p>", shadowOf(page).getLastLoadDataWithBaseURL().data);
    }

    /** MYCARD-REFRESH, MYCARD-REWARD-OPEN: a reward earned since the tab opened shows once the member pulls the list down, and opens. */
    @Test
    public void pullingTheListDownLoadsANewReward() throws Exception {
        signIn("6281355555555");
        step("viewMyCard");
        PromoRoutes.give("6281355555555", "{\"promotionId\": \"9401\", \"earnedPromotionId\": \"77101\", \"promotionName\": \"Free tyre check\","
                + " \"earnedStatus\": \"UNLOCKED\", \"earnedType\": \"REWARD\", \"promotionStatus\": \"INACTIVE\", \"applicationMode\": \"non_payment\","
                + " \"validTill\": 4102444800000, \"customFieldValues\": {\"rank\": \"1\", \"purpose\": \"reward\", \"applicableScreens\": \"MYCARD\"}}");
        View list = find(at.getWindow().getDecorView(), v -> v instanceof ViewRootForTest && composeTexts(v, new ArrayList<>()).contains("No rewards yet"));
        long t = SystemClock.uptimeMillis();
        // The finger starts on the list, below the header (taller with the BonusLink rows) and above the footer.
        float x = list.getWidth() / 2f, y = list.getHeight() * 0.75f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + 40 * i, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + 800, 0));
        await(() -> composeTexts(top(), new ArrayList<>()).contains("Free tyre check"));
        // The given reward opens its detail, which the CRM's promotion config fills in.
        tapText("Free tyre check");
        await(() -> "Free tyre check".equals(showing("tvTitleOD")));
    }

    /** The first shown view under v that passes the test. */
    private static View find(View v, Predicate<View> test) {
        if (test.test(v)) return v;
        for (int i = 0; v instanceof ViewGroup && v.isShown() && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), test);
            if (found != null) return found;
        }
        return null;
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
