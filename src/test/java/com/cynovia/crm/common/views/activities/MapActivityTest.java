package com.cynovia.crm.common.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynovia.crm.FlowTest;
import com.cynovia.crm.common.crmModel.commonModel.StoreWIthDistance;
import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The station tab's map (MAP-STATIONS) against the stand-in's stations: reached from the dashboard's station tab once
 * location is allowed, with the device's location from the host's location manager and the map from the Maps stand-in.
 */
@Config(qualifiers = "w360dp-h640dp")
public class MapActivityTest extends FlowTest {

    /** Each test is a new start of the app: no stations are cached yet by a map of an earlier test (the host keeps statics). */
    @Before
    public void newProcess() {
        MapActivity.storeResponse = null;
    }

    /** Budi allows location, stands near Station Kuningan and opens the station tab; the map's quick filters arrive. */
    private MapActivity openMap() throws Exception {
        return openMap("6281234567890", -6.2250, 106.8300, 4);
    }

    /** That member, standing there, opens the station tab with location allowed; that many quick filters arrive, and the map's markers. */
    private MapActivity openMap(String mobile, double lat, double lng, int chipCount) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        signIn(mobile);
        step("viewStation");
        assertEquals(visited.toString(), MapActivity.class, at.getClass());
        locateAt(lat, lng);
        await(() -> view("lblShowListMap").isShown() && chips().size() == chipCount);
        await(() -> ((MapActivity) at).getGoogleMap() != null && !markers((MapActivity) at).isEmpty());
        return (MapActivity) at;
    }

    /** The sheet's list, row by row as a finger scrolling down it reads them, as "name distance"; then back at its top. */
    private List<String> rows() {
        RecyclerView list = (RecyclerView) view("store_recycler_view");
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            rows.add(text(row, "station_name") + " " + text(row, "distance"));
        }
        list.scrollToPosition(0);
        idle();
        return rows;
    }

    /** The names of the stations the map shows a marker for. */
    private static List<String> markers(MapActivity map) {
        List<String> names = new ArrayList<>();
        for (Marker marker : map.getGoogleMap().markers()) names.add(marker.getTitle());
        return names;
    }

    /** The quick filter chips over the map. */
    private List<TextView> chips() {
        RecyclerView row = (RecyclerView) view("rvFilters");
        List<TextView> chips = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) chips.add((TextView) row.getChildAt(i));
        return chips;
    }

    private TextView chip(String label) {
        for (TextView chip : chips()) if (chip.getText().toString().equals(label)) return chip;
        throw new AssertionError("no chip " + label);
    }

    private String text(View in, String id) {
        return ((TextView) in.findViewById(at.getResources().getIdentifier(id, "id", at.getPackageName()))).getText().toString();
    }

    /** A finger flicks the list to its end. */
    private void toTheEnd(RecyclerView list) throws Exception {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
    }

    private static final List<String> NEAREST_FIRST = List.of("Station Kuningan 0.5 km", "Station Setiabudi 1.1 km",
            "Station Gatot Subroto 1.5 km", "Station Tebet 2.4 km", "Station Mampang 2.4 km", "Station Pancoran 2.6 km",
            "Station Senayan 3.4 km", "Station Cikini 4.1 km", "Station Blok M 4.1 km");

    /** STORES-NEARBY, MAP-DRAW-LATER, STORE-LIST, MAP-PAGING: every open station nearby gets a marker; the list's first page, then the next one at its end. */
    @Test
    public void theListShowsTheNearestStationsFirstAndTheNextPageOnScroll() throws Exception {
        MapActivity map = openMap();
        assertEquals(List.of("Station Kuningan", "Station Setiabudi", "Station Gatot Subroto", "Station Tebet", "Station Mampang",
                "Station Pancoran", "Station Senayan", "Station Cikini", "Station Blok M", "Station Thamrin", "Station Slipi",
                "Station Tanah Abang"), markers(map));
        assertEquals("Show list", ((TextView) view("lblShowListMap")).getText().toString());
        step("lblShowListMap");
        // Station Menteng is nearer than Station Cikini but closed for good: not listed.
        assertEquals(NEAREST_FIRST, rows());

        toTheEnd((RecyclerView) view("store_recycler_view"));
        List<String> all = new ArrayList<>(NEAREST_FIRST);
        all.addAll(List.of("Station Thamrin 4.4 km", "Station Slipi 4.7 km", "Station Tanah Abang 4.9 km"));
        assertEquals(all, rows());

        // A tap on a row opens that station's details.
        ((RecyclerView) view("store_recycler_view")).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(at).getNextStartedActivity();
        assertEquals(StationDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ID-JKT-01", ((StoreWIthDistance) next.getParcelableExtra("store_info")).getStoreCode());
    }

    /**
     * MAP-AMENITY-CHIPS: ATM and then Car wash picked keep only the stations that have both, on the list and the map.
     * STORE-FILTER / STATION-FILTER / MAP-CALLBACKS: More opens the filter with those ticked; Diesel ticked there too and
     * applied keeps only the stations that have all three.
     */
    @Test
    public void filtersKeepOnlyStationsWithEveryPickedAmenity() throws Exception {
        MapActivity map = openMap();
        List<String> labels = new ArrayList<>();
        for (TextView chip : chips()) labels.add(chip.getText().toString());
        assertEquals(List.of("ATM", "Car wash", "Shop", "More"), labels);
        chip("ATM").performClick();
        settle();
        chip("Car wash").performClick();
        settle();
        step("lblShowListMap");
        // Gatot Subroto and Blok M have an ATM but no car wash, Tebet a car wash but no ATM.
        assertEquals(List.of("Station Setiabudi 1.1 km", "Station Mampang 2.4 km", "Station Senayan 3.4 km", "Station Slipi 4.7 km"), rows());
        assertEquals(List.of("Station Setiabudi", "Station Mampang", "Station Senayan", "Station Slipi"), markers(map));

        chip("More (2)").performClick();
        settle();
        assertEquals(FilterActivity.class, at.getClass());
        assertEquals("Filter stations", ((TextView) view("title")).getText().toString());
        RecyclerView list = (RecyclerView) view("filter_rsv");
        List<String> names = new ArrayList<>();
        List<String> ticked = new ArrayList<>();
        View diesel = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            CompoundButton box = row.findViewById(at.getResources().getIdentifier("checkbox", "id", at.getPackageName()));
            names.add(text(row, box == null ? "header_text" : "filter_name"));
            if (box != null && box.isChecked()) ticked.add(names.get(i));
            if (names.get(i).equals("Diesel")) diesel = box;
        }
        assertEquals(List.of("Amenities and fuels", "ATM", "Car wash", "Shop", "Toilet", "Super", "V-Power", "Diesel"), names);
        assertEquals(List.of("ATM", "Car wash"), ticked);
        touch(diesel);
        assertEquals("Apply", ((TextView) view("btnConfirm")).getText().toString());
        step("btnConfirm");

        assertEquals(MapActivity.class, at.getClass());
        await(() -> chips().size() == 4 && chips().get(3).getText().toString().equals("More (3)"));
        assertEquals(List.of("Station Mampang 2.4 km", "Station Slipi 4.7 km"), rows());
        assertEquals(List.of("Station Mampang", "Station Slipi"), markers(map));
    }

    /** Singapore's station tab: its own CMS filters over its stations. */
    @Test
    public void singaporesStationTabShowsItsOwnFilters() throws Exception {
        openMap("6591234567", 1.3000, 103.8300, 3);
        List<String> labels = new ArrayList<>();
        for (TextView chip : chips()) labels.add(chip.getText().toString());
        assertEquals(List.of("Shop", "Air and water", "More"), labels);
        assertEquals("Station Orchard", markers((MapActivity) at).get(0));
    }

    /** STATION-SEARCH / STORE-SEARCH / MAP-CLICKS: search finds a station by name and shows its card; clear; a marker's tap; the card opens details. */
    @Test
    public void searchFindsAStationByName() throws Exception {
        MapActivity map = openMap();
        step("cardSearchMap");
        assertEquals(SearchActivity.class, at.getClass());
        AutoCompleteTextView field = (AutoCompleteTextView) view("search_auto_complete_text_view");
        field.setText("sena");
        await(() -> field.getAdapter().getCount() == 1);
        assertEquals("Station Senayan", ((StoreWIthDistance) field.getAdapter().getItem(0)).getStoreName());
        assertTrue(view("search_close_btn").isShown());
        pick("search_auto_complete_text_view", 0);
        settle();

        assertEquals(MapActivity.class, at.getClass());
        View card = view("station_detail_view_map");
        assertTrue(card.isShown());
        assertEquals("Station Senayan", ((TextView) view("lblSearchMap")).getText().toString());
        assertEquals("Station Senayan 3.4 km", text(card, "station_name") + " " + text(card, "distance"));
        assertEquals(106.799, map.getGoogleMap().getCameraPosition().target.longitude, 1e-6);

        step("search_close_btn");
        assertEquals(false, card.isShown());
        assertEquals("Search here", ((TextView) view("lblSearchMap")).getText().toString());

        for (Marker marker : map.getGoogleMap().markers()) {
            if ("Station Tebet".equals(marker.getTitle())) map.getGoogleMap().tap(marker);
        }
        settle();
        assertTrue(card.isShown());
        assertEquals("Station Tebet 2.4 km", text(card, "station_name") + " " + text(card, "distance"));
        card.performClick();
        Intent next = shadowOf(at).getNextStartedActivity();
        assertEquals(StationDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ID-JKT-06", ((StoreWIthDistance) next.getParcelableExtra("store_info")).getStoreCode());
    }
}
