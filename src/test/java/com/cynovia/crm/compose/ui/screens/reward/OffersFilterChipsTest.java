package com.cynovia.crm.compose.ui.screens.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import com.cynovia.crm.FlowTest;
import com.cynovia.crm.common.model.response.partneroffers.CouponsItem;
import com.cynovia.crm.common.views.activities.offers.NewOfferDetailActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubs.BaseRoutes;

/**
 * OFF-TAB, OFF-FILTER, PARTNER-REDEEM: the Offers tab lists the member's partner coupon with the offers; the
 * category chips keep only the offers and coupons of their type; a coupon redeemed at the partner leaves the list.
 */
@Config(qualifiers = "w360dp-h1000dp")
public class OffersFilterChipsTest extends FlowTest {

    private static final String COFFEE = "Coffee: buy one, get one free", BIRTHDAY = "Double points on your birthday month",
            COUPON = "10% off at Kopi Kita";

    private List<String> texts() {
        return MyRewardsFragmentTest.texts(top(), new ArrayList<>());
    }

    private void shows(String... want) {
        try {
            await(() -> texts().containsAll(List.of(want)));
        } catch (AssertionError e) {
            throw new AssertionError(texts().toString());
        }
    }

    private static View composeView(View v) {
        if (v instanceof ViewRootForTest) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = composeView(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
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

    /** A tap on the card that shows that text, without following the screen it starts. */
    private static boolean tap(View root, String text) {
        return tap(((ViewRootForTest) root).getSemanticsOwner().getRootSemanticsNode(), text);
    }

    private static boolean tap(SemanticsNode node, String text) {
        SemanticsConfiguration c = node.getConfig();
        if (c.contains(SemanticsProperties.INSTANCE.getText()) && c.contains(SemanticsActions.INSTANCE.getOnClick())
                && c.get(SemanticsProperties.INSTANCE.getText()).toString().contains(text)) {
            return c.get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        }
        for (SemanticsNode child : node.getChildren()) if (tap(child, text)) return true;
        return false;
    }

    /* One test: the Compose screens recompose only in the first test a JVM runs (see MyRewardsFragmentTest). */
    @Test
    public void theChipsKeepTheirCategoryAndARedeemedCouponLeaves() throws Exception {
        signIn("6281234567890");
        step("viewRewards");
        // The coupons reach the tab with the background load's report, which a pull on the list asks for.
        pullDown();
        shows("PARTNER OFFERS", COUPON, COFFEE, BIRTHDAY);
        // On Offers the header with the chips shows once the catalogue has rewards to show.
        tapText("Catalogue");
        tapText("Offers");
        shows("Fuel", "Food and drink");

        tapText("Fuel");
        await(() -> !texts().contains(COFFEE) && !texts().contains("PARTNER OFFERS"));
        shows(BIRTHDAY);
        tapText("Fuel");
        tapText("Food and drink");
        shows(COFFEE, "PARTNER OFFERS");
        assertFalse(texts().toString(), texts().contains("YOUR MEMBER BENEFITS"));
        scrollToText(COUPON);

        // The coupon opens its detail: its name and code, with a barcode and a copy button, and no QR button.
        tap(composeView(top()), COUPON);
        settle();
        assertEquals(NewOfferDetailActivity.class, at.getClass());
        assertEquals("KOPI10-2001", ((CouponsItem) at.getIntent().getParcelableExtra("partnerOffer")).getCode());
        assertEquals(COUPON, ((TextView) view("tvTitleOD")).getText().toString());
        assertEquals("KOPI10-2001", ((TextView) view("tvBarcodeInfoBCode")).getText().toString());
        // Its issue and expiry dates, as the seed's partner coupon gives them.
        assertEquals("01/06/2024 - 31/12/2027", ((TextView) view("tvValidUntilBCode")).getText().toString());
        assertEquals("Copy", ((TextView) view("tvBarcodeCopy")).getText().toString());
        assertTrue(view("imgBarcode").isShown());
        assertFalse(view("btnRedeemOD").isShown());
        ((androidx.activity.ComponentActivity) at).getOnBackPressedDispatcher().onBackPressed();
        settle();

        // Kopi Kita's till redeems it; the next pull no longer lists it.
        BaseRoutes.redeemAtPartner("6281234567890", "KOPI10-2001", "KOPIKITA-01");
        pullDown();
        await(() -> !texts().contains("PARTNER OFFERS"));
        shows(COFFEE);
    }
}
