package com.cynovia.crm.common.views.activities;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.cynovia.crm.FlowTest;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * POINTS-HISTORY, EXPIRING-POINTS: the member's points expiring in the next 91 days (the home points
 * card's "View details") and expired in the last 91 days (the account tab's row), from the
 * stand-in's points schedule.
 */
public class PointsHistoryActivityTest extends FlowTest {

    private String text(String id) {
        return ((TextView) view(id)).getText().toString();
    }

    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(c.getTime());
    }

    @Test
    public void viewDetailsOnThePointsCardListsThePointsExpiringSoon() throws Exception {
        signIn("6281234567890");
        await(() -> view("tvViewDetails") != null && view("tvViewDetails").isShown());
        assertEquals("800 points", text("txtPoint").trim());
        step("tvViewDetails");
        assertEquals(PointsHistoryActivity.class, at.getClass());
        await(() -> view("rvPoints").isShown());
        assertEquals("Expiring points", text("title"));
        // The 90 points of 200 days ahead are outside the window.
        assertEquals("150 points", text("points#0"));
        assertEquals(day(20), text("date#0"));
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) view("rvPoints")).getAdapter().getItemCount());
    }

    @Test
    public void theExpiredPointsRowListsThePointsExpiredLately() throws Exception {
        signIn("6281234567890");
        step("viewProfile");
        step("lblProfileItem#3");
        assertEquals(PointsHistoryActivity.class, at.getClass());
        await(() -> view("rvPoints").isShown());
        assertEquals("Expired points", text("title"));
        assertEquals("40 points", text("points#0"));
        assertEquals(day(-10), text("date#0"));
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) view("rvPoints")).getAdapter().getItemCount());
    }
}
