package com.cynovia.crm.common.views.activities.offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynovia.crm.FlowTest;
import com.cynovia.crm.indonesia.views.activities.InfoActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import stubs.OfferRoutes;
import stubs.PromoRoutes;

/** OFF-DETAIL, OFF-NEARBY-STATIONS, OFF-INSURANCE-ACTIVATE: the offer detail from the Offers tab (the partner coupon's: OffersFilterChipsTest). */
@Config(qualifiers = "w360dp-h640dp")
public class NewOfferDetailActivityTest extends FlowTest {

    private String text(String id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** Signed in, the Offers tab's card of that title tapped. */
    private void openOffer(String mobile, String title) throws Exception {
        signIn(mobile);
        step("viewRewards");
        scrollToText(title);
        tapText(title);
        assertEquals(NewOfferDetailActivity.class, at.getClass());
    }

    /** The offer's title, redemptions left with its expiry, terms; allowed location lists its stations nearest first. */
    @Test
    public void anOfferShowsItsTermsAndItsStationsNearestFirst() throws Exception {
        openOffer("6281234567890", "Coffee: buy one, get one free");
        assertEquals("Coffee: buy one, get one free", text("tvTitleOD"));
        SimpleDateFormat day = new SimpleDateFormat("dd/MM/yyyy");
        day.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
        String expiry = day.format(new Date(PromoRoutes.promotion("6281234567890", "9201").get("validTill").getAsLong()));
        assertEquals("1 redemption available - Expires " + expiry, text("tvRedemptionsAvailableRD"));
        assertEquals("Offer unlocked", text("tvOfferUnlocked"));
        assertEquals("Terms and conditions apply", text("headerText"));
        step("headerLayout");
        WebView terms = (WebView) view("tvTncOD");
        assertTrue(terms.isShown());
        assertEquals("One free coffee per visit, while stocks last.", shadowOf(terms).getLastLoadDataWithBaseURL().data);

        // The screen asks for location; the member, a few hundred metres from Station Kuningan, allows it.
        locateAt(-6.2270, 106.8300);
        allowLocation();
        await(() -> view("viewAvailableStations").isShown());
        assertEquals("Available at 2 stations near you", text("tvStationsCountOD"));
        step("viewAvailableStations");
        assertEquals("Available at 2 stations near you", text("tbTitle"));
        RecyclerView list = (RecyclerView) view("store_recycler_view");
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            rows.add(((TextView) row.findViewById(at.getResources().getIdentifier("station_name", "id", at.getPackageName()))).getText()
                    + " " + ((TextView) row.findViewById(at.getResources().getIdentifier("distance", "id", at.getPackageName()))).getText());
        }
        assertEquals(List.of("Station Kuningan 0.3 km", "Station Thamrin 4.6 km"), rows);
    }

    /** Activating the always-on insurance offer issues its policy at the stand-in and opens the info screen with it. */
    @Test
    public void activatingTheInsuranceOpensTheInfoScreen() throws Exception {
        openOffer("6281366666666", "Free motor insurance");
        await(() -> view("btnActivateInsuranceOD").isShown());
        assertEquals("Activate", text("btnActivateInsuranceOD"));
        step("btnActivateInsuranceOD");
        await(() -> at instanceof InfoActivity);
        assertEquals("5201", OfferRoutes.issuedCoupons("6281366666666").get(0).get("seriesId").getAsString());
        assertEquals("Congratulations!", text("lblTitleInfo"));
        assertEquals("Your policy INS-5201-2007 is active until 01/01/2100.", text("lblDescriptionInfo"));
        // Back on the offer, its issued policy is found, so there is nothing left to activate.
        step("btnInfo");
        assertEquals(NewOfferDetailActivity.class, at.getClass());
        assertFalse(view("btnActivateInsuranceOD").isShown());
    }
}
