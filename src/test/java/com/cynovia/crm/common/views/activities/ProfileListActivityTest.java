/*
 * Exercises the account tab's list screens after signing in a member: transactions with a PDF
 * download and a date-range filter, points and partner-coupon redemptions with a detail screen,
 * the empty redemptions state, and other activities. Each test goes through openRow, which finds
 * the account row by its visible title rather than a fixed position. Tests then wait for rows
 * before comparing their texts in order. Rows are read by adding an index to a view id until the
 * lookup fails, and filter dates come from day(), so the checks follow the run date.
 */
package com.cynovia.crm.common.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.cynovia.crm.FlowTest;

import org.junit.Test;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * PROFILE-LISTS, PROFILE-LISTS-LOAD, TRANSACTIONS-LIST, TXN-FILTER, REDEMPTION-TYPE,
 * REDEMPTIONS-LIST, PARTNER-(COUPON-)REDEMPTIONS, POINTS-HISTORY-LIST, LIST-DETAIL: the member's
 * lists from the account tab's rows, against the stand-in's seeded records.
 */
public class ProfileListActivityTest extends FlowTest {

    /** The texts of the shown views of that id, in order (one per list row). */
    private List<String> texts(String id) {
        // Tries indexes 0, 1, 2 and so on, and takes the first IndexOutOfBoundsException from
        // view() as the end of the matching views. An id with no shown views gives an empty list,
        // which the await conditions rely on.
        List<String> all = new ArrayList<>();
        for (int i = 0; ; i++) {
            try {
                all.add(((TextView) view(id + "#" + i)).getText().toString());
            } catch (IndexOutOfBoundsException end) {
                return all;
            }
        }
    }

    /** Signed in, the account tab's row of that title opened. */
    private void openRow(String mobile, String title) throws Exception {
        signIn(mobile);
        step("viewProfile");
        // Finds the row by its title, so countries whose rows differ still open the right one. The
        // assertion message prints every row title when the one sought is missing.
        List<String> rows = texts("lblProfileItem");
        assertTrue(rows.toString(), rows.contains(title));
        // indexOf gives the first row with that title, and that row is the one tapped.
        step("lblProfileItem#" + rows.indexOf(title));
    }

    /**
     * Same shifted-date helper as the filter expects: day(-10) is ten days back in dd/MM/yyyy.
     */
    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(c.getTime());
    }

    @Test
    public void theTransactionsRowListsTheTransactionsOfTheLastThreeMonths() throws Exception {
        openRow("6281234567890", "Transactions");
        assertEquals(ProfileListActivity.class, at.getClass());
        assertEquals("Transactions", ((TextView) view("title")).getText().toString());
        // Compares only after the first row appears; an earlier comparison would see an empty
        // list.
        await(() -> !texts("store_name").isEmpty());
        // The one of 120 days ago is outside the default range.
        assertEquals(List.of("Station Kuningan", "Station Kemang", "Station Kuningan"), texts("store_name"));
        // Amounts use a dot as the thousands separator and a comma before the two decimals.
        assertEquals(List.of("IDR 250.000,00", "IDR 85.000,00", "IDR 300.000,00"), texts("amount"));
        assertEquals(List.of("+25 points", "+8 points", "+30 points"), texts("points"));
        // The download icon saves the list as a PDF to share.
        view("download_icn").performClick();
        await(() -> texts("snackbar_text").contains("Your PDF is ready"));
        // Reads the activity's app-specific external directory under Transactions. Exactly one
        // file means the single download wrote a single PDF.
        File[] saved = at.getExternalFilesDir("/Transactions/").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".pdf"));
    }

    @Test
    public void aDateRangeFilterKeepsOnlyTheTransactionsInIt() throws Exception {
        openRow("6281234567890", "Transactions");
        // The list instance is kept so the test can prove the filter result comes back to this
        // same screen.
        ProfileListActivity list = (ProfileListActivity) at;
        await(() -> texts("store_name").size() == 3);
        step("filter_icn");
        assertEquals(TransactionsFiltersActivity.class, at.getClass());
        // The filter activity is kept so its result code can still be read after it finishes.
        Activity filters = at;
        // It opens on the list's range, up to today, ready to apply.
        assertEquals(day(0), ((TextView) view("to_date")).getText().toString());
        assertTrue(view("btnApply").isEnabled());
        // More than three months is refused; the last ten days are taken.
        ((TextView) view("from_date")).setText(day(-150));
        ((TextView) view("to_date")).setText(day(0));
        // 150 days back is more than three months before today, so Apply is disabled.
        assertFalse(view("btnApply").isEnabled());
        ((TextView) view("from_date")).setText(day(-10));
        assertTrue(view("btnApply").isEnabled());
        step("btnApply");
        // The filter screen finishes with result code 912, and the list that opened it is current
        // again.
        assertEquals(912, shadowOf(filters).getResultCode());
        assertTrue(at == list);
        // Only the transaction within the last ten days remains after the list reloads with the
        // new range.
        await(() -> texts("store_name").size() == 1);
        assertEquals(List.of("Station Kuningan"), texts("store_name"));
        assertEquals(List.of("IDR 250.000,00"), texts("amount"));
    }

    @Test
    public void theRedemptionsRowListsThePointsRedeemedAndARowOpensItsDetail() throws Exception {
        openRow("6281234567890", "Redemptions");
        // Indonesia's config hides the partner offers (kShouldHidePartnerOffer): the points redemptions are picked.
        assertFalse(view("tvPartnerOffers").isShown());
        // tvGoPlus is the points-redemptions choice on the redemption type screen.
        step("tvGoPlus");
        assertEquals(ProfileListActivity.class, at.getClass());
        await(() -> !texts("points").isEmpty());
        // A one-point row uses the singular "point".
        assertEquals(List.of("-300 points", "-1 point"), texts("points"));
        step("list_layout#0");
        assertEquals(ProfileListDetailActivity.class, at.getClass());
        assertEquals("Redemption details", ((TextView) view("title")).getText().toString());
        assertEquals("-300", ((TextView) view("points")).getText().toString());
        assertEquals(List.of("Car wash voucher"), texts("quantity_and_name"));
    }

    @Test
    public void withPartnerOffersTheRedemptionsRowOffersPointsAndPartnerCouponRedemptions() throws Exception {
        openRow("6591234567", "Redemptions");
        assertEquals(RedemptionTypeActivity.class, at.getClass());
        assertEquals("Partner offers", ((TextView) view("tvPartnerOffers")).getText().toString());
        step("tvGoPlus");
        assertEquals(ProfileListActivity.class, at.getClass());
        await(() -> !texts("points").isEmpty());
        assertEquals(List.of("-200 points"), texts("points"));
        // settle() after going back makes the redemption type screen current before its partner
        // offers view is tapped.
        at.onBackPressed();
        settle();
        step("tvPartnerOffers");
        assertEquals(ProfileListActivity.class, at.getClass());
        await(() -> !texts("tvCouponCode").isEmpty());
        // The coupon redeemed at the partner's own web shop is left out.
        assertEquals(List.of("BREW5-3101"), texts("tvCouponCode"));
        assertEquals(List.of("S$5 off a coffee at Brew Bar"), texts("tvDescription"));
        assertEquals(List.of("Station Orchard"), texts("tvStoreName"));
        // The redeemed date is shown as dd/MM/yyyy followed by a 24-hour time.
        assertEquals(List.of("12/06/2024, 09:30"), texts("tvReedemedDate"));
    }

    @Test
    public void withNoRedemptionsTheEmptyStateShowsAndTheLoaderGoes() throws Exception {
        openRow("6590001111", "Redemptions");
        step("tvGoPlus");
        assertEquals(ProfileListActivity.class, at.getClass());
        await(() -> view("empty_list_view").isShown());
        // Once the empty state shows, the progress layout must be hidden too, not left spinning
        // over it.
        assertFalse(view("progress_layout").isShown());
    }

    @Test
    public void otherActivitiesListThePromotionPointsAndARowOpensItsDetail() throws Exception {
        openRow("6281234567890", "Other activities");
        assertEquals(ProfileListActivity.class, at.getClass());
        assertEquals("Other activities", ((TextView) view("title")).getText().toString());
        await(() -> !texts("tvPromotionName").isEmpty());
        assertEquals(List.of("Weekend double points", "Birthday bonus"), texts("tvPromotionName"));
        // A one-point award also uses the singular form, with its plus sign kept.
        assertEquals(List.of("+50 points", "+1 point"), texts("points"));
        step("list_layout#0");
        assertEquals(ProfileListDetailActivity.class, at.getClass());
        assertEquals("Activity details", ((TextView) view("title")).getText().toString());
        assertEquals("+50", ((TextView) view("points")).getText().toString());
        assertEquals(List.of("Weekend double points"), texts("quantity_and_name"));
    }
}
