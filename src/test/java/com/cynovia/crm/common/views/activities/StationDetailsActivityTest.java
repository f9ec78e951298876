package com.cynovia.crm.common.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynovia.crm.FlowTest;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** STATION-DETAILS, STATION-DETAIL-CLICKS: a station opened from an offer's list of the stations near the member. */
@Config(qualifiers = "w360dp-h640dp")
public class StationDetailsActivityTest extends FlowTest {

    private String text(String id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** The texts of the shown views of that id, in order. */
    private List<String> texts(String id) {
        List<String> all = new ArrayList<>();
        for (int i = 0; ; i++) {
            try {
                all.add(text(id + "#" + i));
            } catch (IndexOutOfBoundsException none) {
                return all;
            }
        }
    }

    /** Signed in, the offer of that title opened from the Offers tab, location allowed where the member is, and its list of stations opened. */
    private void stationsOfOffer(String mobile, String offer, double latitude, double longitude) throws Exception {
        signIn(mobile);
        step("viewRewards");
        scrollToText(offer);
        tapText(offer);
        locateAt(latitude, longitude);
        allowLocation();
        await(() -> view("viewAvailableStations").isShown());
        step("viewAvailableStations");
    }

    /** A tap on that row of the offer's list of stations. */
    private void openStation(int row) throws Exception {
        ((RecyclerView) view("store_recycler_view")).findViewHolderForAdapterPosition(row).itemView.performClick();
        settle();
        assertEquals(StationDetailsActivity.class, at.getClass());
    }

    /** The station's name, distance, address, phone, today's state, amenities and fuels; the hours row opens the week (Indonesia: day-wise). */
    @Test
    public void aStationShowsItsDetailsAndItsWeeksHours() throws Exception {
        stationsOfOffer("6281234567890", "Coffee: buy one, get one free", -6.2270, 106.8300);
        openStation(0);
        assertEquals("Station details", text("title"));
        assertEquals("Station Kuningan", text("station_name"));
        assertEquals("0.3 km", text("distance"));
        assertEquals(List.of("Jl. HR Rasuna Said Kav. 1, Kuningan, Jakarta", "+62215201501"), texts("lblStoreItem"));
        assertEquals("Open now", text("tvInfo"));
        assertEquals("Amenities and fuels", text("lblAmenities"));
        assertEquals(List.of("Car wash", "Shop", "Toilets", "Super", "V-Power", "Diesel"), texts("lblItemName"));
        // Opened from an offer, the station's own offers row is left out.
        assertFalse(view("view_offers").isShown());
        assertFalse(view("llContainer").isShown());
        step("tvInfo");
        assertEquals(List.of("Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"), texts("tvDayName"));
        assertEquals(List.of("00:00 - 23:59"), texts("tvDayTime").stream().distinct().toList());
        assertEquals("Hours may change on public holidays.", text("tvIno"));
        step("tvInfo");
        assertFalse(view("llContainer").isShown());
    }

    /** Seeded hours decide the state now: a station whose every day is 00:00-00:00 is on holiday, closed. */
    @Test
    public void aStationOnHolidayIsClosedNow() throws Exception {
        stationsOfOffer("6281234567890", "Coffee: buy one, get one free", -6.2270, 106.8300);
        openStation(1);
        assertEquals("Station Thamrin", text("station_name"));
        assertEquals("Closed now", text("tvInfo"));
        step("tvInfo");
        assertEquals(List.of("Holiday"), texts("tvDayTime").stream().distinct().toList());
    }

    /** Where the country's config does not ask for day-wise hours (Singapore), the station shows its one opening range. */
    @Test
    public void aStationShowsOneOpeningRangeWhereTheCountryAsksNoDays() throws Exception {
        stationsOfOffer("6591234567", "Free drink with any snack", 1.3050, 103.8320);
        openStation(0);
        assertEquals("Station Orchard", text("station_name"));
        assertEquals("Open : 06:00 - 22:00", text("tvInfo"));
        assertFalse(view("ivDropDown").isShown());
        assertEquals(List.of("Shop", "Air and water", "Unleaded 95", "Diesel"), texts("lblItemName"));
    }

    /** The phone number opens the dialer with it; Navigate opens the station in the Maps app. */
    @Test
    public void thePhoneDialsAndNavigateOpensTheMap() throws Exception {
        stationsOfOffer("6281234567890", "Coffee: buy one, get one free", -6.2270, 106.8300);
        openStation(0);
        view("lblStoreItem#1").performClick();
        idle();
        Intent dial = shadowOf(at).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+62215201501", dial.getDataString());

        // The device has the Maps app.
        ComponentName maps = new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        shadowOf(at.getPackageManager()).addActivityIfNotPresent(maps);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        shadowOf(at.getPackageManager()).addIntentFilterForActivity(maps, filter);
        view("navigation_view").performClick();
        idle();
        Intent map = shadowOf(at).getNextStartedActivity();
        assertEquals("com.google.android.apps.maps", map.getPackage());
        assertEquals("http://maps.google.com/maps?q=loc:-6.2297,106.8295", map.getDataString());
    }
}
