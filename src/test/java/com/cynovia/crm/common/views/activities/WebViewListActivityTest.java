/*
 * Robolectric flow tests for the account tab's Help and Legal rows, the legal list reached by a
 * push link, and the intents those rows start. Each test signs in first, through accountRow or
 * directly. Screens are reached by tapping views found by id, with "#n" picking the n-th shown
 * match. Intents started by clicks come off the shadow activity's queue one at a time, in the
 * order they were started.
 */
package com.cynovia.crm.common.views.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.cynovia.crm.FlowTest;

import org.junit.Test;

/**
 * HELP-LEGAL, HELP-CONTACT, WEB-PAGE and BASE-MISC's openUrl: the account tab's Help and Legal rows
 * (Indonesia's profile config) open the CMS help list and legal menu; a legal row opens its CMS page;
 * a row linking an outside site opens it in the browser.
 */
public class WebViewListActivityTest extends FlowTest {

    private String text(String id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** Budi signed in, on the account tab: the row of that title. */
    private String accountRow(String title) throws Exception {
        signIn("6281234567890");
        step("viewProfile");
        // Walks the row labels from index 0 upward, and only a matching title stops the loop, so
        // the title must be on the tab.
        int row = 0;
        while (!title.equals(text("lblProfileItem#" + row))) row++;
        return "lblProfileItem#" + row;
    }

    @Test
    public void theHelpRowListsItsRowsInOrderAndEachContactReachesItsApp() throws Exception {
        step(accountRow("Help"));
        assertEquals(WebViewListActivity.class, at.getClass());
        assertEquals("Help", text("title"));
        assertEquals("Frequently asked questions", text("feat_title#0"));
        assertEquals("Submit a query", text("feat_title#1"));
        assertEquals("Email us", text("web_title#0"));
        assertEquals("Call us", text("web_title#1"));
        assertEquals("Website", text("web_title#2"));

        ((ViewGroup) view("web_value#0")).getChildAt(0).performClick();
        // The mail row's started intent carries the real mail intent in its EXTRA_INTENT extra, so
        // that inner intent is checked.
        Intent mail = shadowOf(at).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:", mail.getDataString());
        assertArrayEquals(new String[] {"care@standin-id.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        ((ViewGroup) view("web_value#1")).getChildAt(0).performClick();
        // getNextStartedActivity takes the intent off the queue, so each click's intent is read
        // before the next click.
        assertEquals("tel:1500-123", shadowOf(at).getNextStartedActivity().getDataString());
        // The mail and call rows are clicked through their first child, while the website row is
        // clicked itself.
        view("web_value#2").performClick();
        assertEquals("https://www.standin-id.example", shadowOf(at).getNextStartedActivity().getDataString());
        // Row 1 of the feature list is "Submit a query", which opens the feedback form.
        view("feat_view#1").performClick();
        assertEquals(SubmitFeedbackActivity.class.getName(), started(at));
    }

    @Test
    public void theLegalRowListsThePagesInOrderAndARowOpensItsPageWithItsText() throws Exception {
        step(accountRow("Legal"));
        assertEquals(WebViewListActivity.class, at.getClass());
        assertEquals("Legal", text("title"));
        assertEquals("Terms & Conditions", text("lblItemName#0"));
        assertEquals("Privacy Policy", text("lblItemName#1"));
        step("lblItemName#1");
        assertEquals(WebViewActivity.class, at.getClass());
        assertEquals("Privacy Policy", text("title"));
        // The label's text is trimmed before comparing, and the double space shows the heading and
        // body joined.
        assertEquals("Privacy Policy  We keep your mobile number and profile to run your membership.", text("lblWebView").trim());
        // The page reaches the web view as HTML data, and the assertion message prints it in full
        // if the check fails.
        String page = shadowOf((WebView) view("contentWebView")).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.startsWith("<html><h3>Privacy Policy</h3>"));
    }

    @Test
    public void singaporesLegalLinkListsItsPages() throws Exception {
        signIn("6591234567");
        // The push link opens the legal list for the Singapore member without going through the
        // account tab.
        openByPush("6591234567", "app://legal");
        assertEquals(visited.toString(), WebViewListActivity.class, at.getClass());
        assertEquals("Terms & Conditions", text("lblItemName#0"));
        assertEquals("Privacy Policy", text("lblItemName#1"));
    }

    /**
     * The click goes to the label's parent, the whole row, which must start a plain ACTION_VIEW
     * intent for the site.
     */
    @Test
    public void anOutsideWebsiteRowOpensTheSiteInTheBrowser() throws Exception {
        ((View) view(accountRow("Our website")).getParent()).performClick();
        Intent site = shadowOf(at).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("https://www.standin-id.example", site.getDataString());
    }
}
