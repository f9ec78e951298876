/*
 * Drives the transaction detail screen through the UI. Each test signs in with a seeded mobile,
 * opens the account tab from the profile, taps one row of the transaction list, and then checks
 * the detail's texts and buttons along with the side effects that StandInServer records. The
 * helpers look up views by string id through FlowTest's view lookup, where an "#i" suffix picks
 * the i-th shown view of that id. open must finish before any detail assertion, since it waits for
 * the details container to be shown and stops the covered list by hand.
 */
package com.cynovia.crm.common.views.activities.newtranscation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.cynovia.crm.FlowTest;
import com.cynovia.crm.common.views.activities.EmailActivity;
import com.cynovia.crm.common.views.activities.HtmlToPdfActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stubs.StandInServer;

/**
 * TXN-DETAIL, TRANSACTION-LINES, TXN-COPY, TXN-SHARE-PDF, TXN-RECEIPT-PDF, TXN-RECEIPT-EMAIL: a
 * transaction of the account tab's list opened, against the stand-in's seeded transactions.
 */
public class TransactionDetailActivityTest extends FlowTest {

    private String text(String id) {
        // The cast is unchecked, so an id whose view is not a TextView fails with
        // ClassCastException rather than an assertion message.
        return ((TextView) view(id)).getText().toString();
    }

    /** The texts of the shown views of that id, in order. */
    private List<String> texts(String id) {
        List<String> all = new ArrayList<>();
        // The loop has no bound and ends only when view throws IndexOutOfBoundsException for the
        // first missing index: for an id with two shown views it reads #0 and #1, then returns on
        // #2.
        for (int i = 0; ; i++) {
            try {
                all.add(((TextView) view(id + "#" + i)).getText().toString());
            } catch (IndexOutOfBoundsException end) {
                // An id with no shown view gives an empty list instead of an error, and the wait
                // in snackbar depends on this.
                return all;
            }
        }
    }

    /** The text of the snackbar the screen shows. */
    private String snackbar() {
        // Waits until at least one snackbar text is shown, then reads the list again and returns
        // the first entry in screen order.
        await(() -> !texts("snackbar_text").isEmpty());
        return texts("snackbar_text").get(0);
    }

    /** Signed in, the transaction of that row of the account tab's list opened. */
    private TransactionDetailActivity open(String mobile, int row) throws Exception {
        signIn(mobile);
        step("viewProfile");
        step("lblProfileItem#1");
        // The row index must be below the number of shown store names, so row 2 waits until at
        // least three entries are listed before the tap.
        await(() -> texts("store_name").size() > row);
        // Keeps a reference to the list, because at switches to the detail once the row is tapped.
        Activity list = at;
        step("list_layout#" + row);
        assertEquals(TransactionDetailActivity.class, at.getClass());
        // The list below stops, as the system stops a covered screen (the test host only pauses it).
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(list);
        // The detail fills its container only after loading, so later assertions wait for the
        // container to become shown.
        await(() -> view("detailsContainer").isShown());
        return (TransactionDetailActivity) at;
    }

    @Test
    public void theDetailShowsItsLinesPointsAndTendersAndCopiesItsNumber() throws Exception {
        TransactionDetailActivity detail = open("6281234567890", 0);
        assertEquals("Transaction details", text("title"));
        assertEquals("Station Kuningan", text("tvStationNameNTD"));
        // Both section headers share one id, so texts returns them in screen order.
        assertEquals(List.of("Purchased items", "Paid via"), texts("tvPurchasedItemsNTD"));
        assertEquals("Super 92", text("tvProductDescription"));
        assertEquals("20 L x IDR 12.500,00 /L", text("tvProductNameNTD"));
        assertEquals("IDR 250.000,00", text("tvPriceNTD"));
        assertEquals("+25", text("tvPointsEarnedAmt"));
        assertEquals("+10", text("tvPointsEarnedBonusAmt"));
        assertEquals(List.of("Cash"), texts("quantity_and_name"));
        // Not a pay-at-pump transaction: no server receipt.
        assertEquals(View.GONE, view("btnDownload").getVisibility());
        assertEquals("ID-TXN-24001", text("tvStationDescriptionNTD"));
        // The copy puts the shown transaction number on the system clipboard and confirms with a
        // snackbar; both are checked below.
        view("tvCopyNTD").performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ID-TXN-24001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Transaction number copied", snackbar());
    }

    @Test
    public void theDownloadIconSavesTheDetailAsAPdf() throws Exception {
        TransactionDetailActivity detail = open("6281234567890", 1);
        view("download_icn").performClick();
        assertEquals("Your PDF is ready", snackbar());
        // The PDF is written to the app's external files directory under Details, and the check
        // for exactly one file assumes no earlier PDF is already there.
        File[] saved = detail.getExternalFilesDir("/Details/").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".pdf"));
    }

    @Test
    public void aPayAtPumpTransactionGetsItsReceiptAndAsksForAVerifiedEmailToMailIt() throws Exception {
        // Row 2 is the pay-at-pump transaction of a member whose e-mail is unverified.
        TransactionDetailActivity detail = open("6281234567890", 2);
        // Budi's e-mail is not verified: nothing is mailed, the link asks to verify it.
        view("tvSendReciept").performClick();
        assertEquals("Verify your e-mail to get receipts", snackbar());
        view("snackbar_action").performClick();
        assertEquals(EmailActivity.class.getName(), started(detail));
        // Following the snackbar action opens the e-mail screen and sends nothing, so no mailed
        // receipt is recorded.
        assertTrue(StandInServer.mailedReceipts().isEmpty());
        assertEquals("Download receipt", text("btnDownload"));
        view("btnDownload").performClick();
        // The receipt activity starts asynchronously: peek waits without consuming the intent, and
        // getNextStartedActivity then takes it.
        await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent receipt = shadowOf(detail).getNextStartedActivity();
        assertEquals("77003", receipt.getStringExtra("TRANSCATION_ID"));
        open(receipt);
        assertEquals(HtmlToPdfActivity.class, at.getClass());
        // The WebView's last loaded HTML must hold the station heading and the product; the
        // message argument prints the whole HTML on failure.
        String shown = shadowOf((WebView) view("webView")).getLastLoadDataWithBaseURL().data;
        assertTrue(shown, shown.contains("<h3>Station Kuningan</h3>") && shown.contains("V-Power"));
    }

    @Test
    public void aVerifiedMemberGetsTheReceiptByEmail() throws Exception {
        // This member's e-mail is verified, so tapping the link sends the receipt instead of
        // prompting.
        open("6281366666666", 0);
        assertEquals("Send the receipt to my e-mail", text("tvSendReciept"));
        view("tvSendReciept").performClick();
        // Sending is asynchronous; the wait ends once exactly one mailed receipt is recorded, and
        // that recorded JSON supplies the recipient and the transaction id.
        await(() -> StandInServer.mailedReceipts().size() == 1);
        JsonObject mail = StandInServer.mailedReceipts().get(0);
        assertEquals("agus.pratama@example.com", mail.get("to").getAsString());
        assertEquals("78001", mail.get("transactionId").getAsString());
        assertEquals("The receipt is on its way to your e-mail", snackbar());
    }
}
