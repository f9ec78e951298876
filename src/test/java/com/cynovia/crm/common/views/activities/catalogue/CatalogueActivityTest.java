package com.cynovia.crm.common.views.activities.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import com.cynovia.crm.FlowTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;
import java.util.List;

import stubs.RewardRoutes;

/** The gift catalogue, opened from the home tab's points card, with its search, sort and filter. */
public class CatalogueActivityTest extends FlowTest {

    /** Budi signed in; on home, "Redeem points" on the points card; the catalogue has loaded. */
    private void openFromHome() throws Exception {
        signIn("6281234567890");
        await(() -> view("llReedemPoints") != null && view("llReedemPoints").hasOnClickListeners());
        step("llReedemPoints");
        assertEquals(CatalogueActivity.class, at.getClass());
    }

    /** The texts of the shown views of that id, in screen order. */
    private List<String> shown(String id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; ; i++) {
            try {
                texts.add(((TextView) view(id + "#" + i)).getText().toString());
            } catch (IndexOutOfBoundsException end) {
                return texts;
            }
        }
    }

    private List<String> rewards() {
        return shown("lblTitleCatalogueRow");
    }

    private String text(String id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** Back from the showing screen to the one below it. */
    private void back() throws Exception {
        ((ComponentActivity) at).getOnBackPressedDispatcher().onBackPressed();
        settle();
    }

    /** The device loses or regains its internet connection, and the system says so. */
    private void online(boolean on) {
        ConnectivityManager connectivity = at.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (on) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        if (on) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), caps);
        at.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
    }

    /**
     * CAT-BROWSE / CATALOGUE-BROWSE / CATALOGUE-STATE / REWARDS-DATA: the title, the member's
     * balance, the CMS categories in order with the gateway's rewards (not the 0-point one), the
     * filter count of both categories and no loader; typing searches the titles in any case.
     */
    @Test
    public void redeemPointsOpensTheCatalogueAndSearchKeepsMatchingRewards() throws Exception {
        openFromHome();
        await(() -> rewards().contains("Shopping voucher 50k"));
        assertEquals("Gift catalogue", text("title"));
        assertEquals("Balance", text("balance_txt"));
        assertEquals("800 pts", text("balance_pts"));
        assertEquals(List.of("Food on site", "Gift cards"), shown("lblCategoryTitle"));
        assertTrue(rewards().toString(), rewards().containsAll(List.of("Free coffee", "Windscreen wash")));
        assertFalse(rewards().contains("Sample without points"));
        assertTrue(shown("lblSubTitleCatalogueRow").containsAll(List.of("300 points", "600 points", "1200 points")));
        assertEquals("Filter (2)", text("filterText"));
        assertEquals(View.GONE, view("progressBarView").getVisibility());

        ((TextView) view("searchCatalogue")).setText("WASH");
        await(() -> rewards().equals(List.of("Windscreen wash")));
        assertEquals(List.of("Food on site"), shown("lblCategoryTitle"));
        ((TextView) view("searchCatalogue")).setText("pizza");
        await(() -> view("empty_rewards_view").isShown());
        assertEquals("No rewards found", text("empty_rewards_view"));
    }

    /** CAT-SORT: points high to low puts a category's dearer reward first; low to high turns it back. */
    @Test
    public void sortingByPointsOrdersEachCategorysRewards() throws Exception {
        openFromHome();
        await(() -> rewards().contains("Shopping voucher 50k"));
        step("sortButton");
        assertEquals(CatalogueSortActivity.class, at.getClass());
        assertEquals("Sort by", text("title"));
        assertEquals("Points: high to low", text("radio_sort_descending"));
        step("radio_sort_descending");
        back();
        await(() -> rewards().equals(List.of("Windscreen wash", "Travel mug", "Free coffee", "Shopping voucher 50k")));
        step("sortButton");
        step("radio_sort_ascending");
        back();
        await(() -> rewards().equals(List.of("Free coffee", "Travel mug", "Windscreen wash", "Shopping voucher 50k")));
    }

    /** CAT-FILTER: the points range of the rewards and a box per category; unticking one leaves the other's rewards. */
    @Test
    public void untickingACategoryKeepsOnlyTheOthersRewards() throws Exception {
        openFromHome();
        await(() -> rewards().contains("Shopping voucher 50k"));
        step("filterButton");
        assertEquals(CatalogueFilterActivity.class, at.getClass());
        assertEquals("Filters", text("title"));
        assertEquals("300", text("lblRangeMinPoints"));
        assertEquals("1200", text("lblRangeMaxPoints"));
        assertEquals(List.of("Food on site", "Gift cards"), shown("checkbox"));
        step("checkbox#1");
        back();
        await(() -> !rewards().contains("Shopping voucher 50k"));
        assertEquals(List.of("Food on site"), shown("lblCategoryTitle"));
        assertTrue(rewards().containsAll(List.of("Free coffee", "Windscreen wash")));
        assertEquals("Filter (1)", text("filterText"));
    }

    /** CATALOGUE-RETRY: with no catalogue types on the CMS the screen says so; back online it loads them. */
    @Test
    public void anEmptyCatalogueLoadsAgainWhenBackOnline() throws Exception {
        JsonObject types = RewardRoutes.setCatalogueTypes(new JsonObject());
        openFromHome();
        await(() -> view("empty_rewards_view").isShown());
        assertEquals("No rewards found", text("empty_rewards_view"));
        RewardRoutes.setCatalogueTypes(types);
        online(false);
        online(true);
        await(() -> rewards().contains("Free coffee"));
        assertFalse(view("empty_rewards_view").isShown());
        assertEquals(View.GONE, view("progressBarView").getVisibility());
    }
}
