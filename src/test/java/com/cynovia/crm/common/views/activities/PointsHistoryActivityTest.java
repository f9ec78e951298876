/*
 * Drives the points history screen from two entry points after signing in a member, then checks
 * its title, the one listed row's amount and date, and the row count. Expected dates come from
 * day() in the same dd/MM/yyyy pattern the screen prints, so the assertions hold on any run date.
 * Before leaving the home card, the first test also renders the card's background image into a
 * bitmap and measures the text contrast against it.
 */
package com.cynovia.crm.common.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.cynovia.crm.FlowTest;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * POINTS-HISTORY, EXPIRING-POINTS: the member's points expiring in the next 91 days (the home points
 * card's "View details") and expired in the last 91 days (the account tab's row), from the
 * stand-in's points schedule.
 */
public class PointsHistoryActivityTest extends FlowTest {

    /**
     * Returns the view's text as a String, so assertEquals compares content and not CharSequence
     * instances.
     */
    private String text(String id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * Today shifted by offset days: day(20) is twenty days ahead and day(-10) ten days back.
     * Calendar.add rolls over month and year ends, and the default locale matches the screen's
     * formatting.
     */
    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(c.getTime());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void viewDetailsOnThePointsCardListsThePointsExpiringSoon() throws Exception {
        signIn("6281234567890");
        // Waits until the View details link is shown before reading the balance, so the card is on
        // screen when it is checked.
        await(() -> view("tvViewDetails") != null && view("tvViewDetails").isShown());
        assertEquals("800 points", text("txtPoint").trim());
        // The card's served image, as drawn behind the balance and its line, leaves them readable (4.5:1).
        ImageView bg = (ImageView) view("points_bg");
        await(() -> bg.getDrawable() != null);
        // The bitmap has the view's laid-out size, and draw() paints the loaded drawable into it
        // so its pixels can be sampled.
        Bitmap drawn = Bitmap.createBitmap(bg.getWidth(), bg.getHeight(), Bitmap.Config.ARGB_8888);
        bg.draw(new Canvas(drawn));
        for (String id : new String[] {"txtPoint", "txtPointExpire"}) {
            // Samples the background at the text view's left edge and the image's vertical middle,
            // and passes the id as the failure message so a failing check names its view.
            assertTrue(id, ColorUtils.calculateContrast(((TextView) view(id)).getCurrentTextColor(), drawn.getPixel(view(id).getLeft(), bg.getHeight() / 2)) >= 4.5);
        }
        step("tvViewDetails");
        assertEquals(PointsHistoryActivity.class, at.getClass());
        await(() -> view("rvPoints").isShown());
        assertEquals("Expiring points", text("title"));
        // The 90 points of 200 days ahead are outside the window.
        assertEquals("150 points", text("points#0"));
        assertEquals(day(20), text("date#0"));
        // A count of one also proves that nothing after the first row is listed.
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
        // Ten days back falls inside the past window, so this is the single expired entry.
        assertEquals(day(-10), text("date#0"));
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) view("rvPoints")).getAdapter().getItemCount());
    }
}
