package com.cynovia.crm.common.views.activities.hwebview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.cynovia.crm.FlowTest;

import org.junit.Test;

import stubs.StandInServer;

/**
 * H5-WEB-CLIENT: My account's "Update BonusLink PIN" row opens the partner's page, signed by the
 * stand-in, in HFiveWebViewActivity, whose web client hides the loader once the page has loaded
 * and routes the page's links.
 */
public class HFiveWebViewActivityTest extends FlowTest {

    @Test
    public void thePinRowOpensTheSignedPartnerPageAndItsClientHidesTheLoaderAndRoutesLinks() throws Exception {
        signIn("6281234567890");
        step("viewProfile");
        step("cardEditProfile");
        assertEquals("Update BonusLink PIN", ((TextView) view("title#4")).getText().toString());
        step("title#4");
        assertEquals(HFiveWebViewActivity.class, at.getClass());
        String signature = StandInServer.customer("6281234567890").getAsJsonObject("bonusLinkHash").get("hashedPayload").getAsString();
        WebView page = (WebView) view("web_view");
        assertEquals(StandInServer.baseUrl() + "/bonuslink/me/update-pin?partnerid=STANDIN-BL&encryptedsignature=" + signature,
                shadowOf(page).getLastLoadedUrl());
        assertTrue(view("progress_bar").isShown());

        // From here the WebView finishes each page it loads. The page follows a link: an http(s) one
        // stays in the WebView, and once it has loaded the loader is gone; a WhatsApp one opens the app.
        shadowOf(page).performSuccessfulPageLoadClientCallbacks();
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(page, StandInServer.baseUrl() + "/bonuslink/me/faq"));
        idle();
        assertEquals(StandInServer.baseUrl() + "/bonuslink/me/faq", shadowOf(page).getLastLoadedUrl());
        assertFalse(view("progress_bar").isShown());
        page.getWebViewClient().shouldOverrideUrlLoading(page, "whatsapp://send?phone=621500123");
        Intent chat = shadowOf(at).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("whatsapp://send?phone=621500123", chat.getDataString());
    }
}
