package com.cynovia.crm.common.views.activities.hwebview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.cynovia.crm.FlowTest;
import com.cynovia.crm.common.views.activities.profileeditmenu.ProfileEditMenuActivity;

import org.junit.Test;

import stubs.StandInServer;

/**
 * BONUSLINK rows of My account (each opens its own partner page: HFIVE-WEB), the page's web client
 * (H5-WEB-CLIENT) and its callback (HFIVE-CALLBACK after a card change).
 */
public class HFiveWebViewActivityTest extends FlowTest {

    private String text(String id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** The partner page the screen's web view was told to load, without its query. */
    private String page() {
        String url = shadowOf((WebView) view("web_view")).getLastLoadedUrl();
        assertTrue(url, url.contains("?partnerid=standin-bonuslink&encryptedsignature="));
        return url.substring(0, url.indexOf('?'));
    }

    /** What the partner page does when the member is done: it calls the app's script bridge. */
    private void pageCompletes() throws Exception {
        WebView web = (WebView) view("web_view");
        ((JavaScriptBridge) shadowOf(web).getJavascriptInterface("shellBonusLinkCallbackHandler")).CompleteAction("done");
        settle();
    }

    /** Indonesia's config asks for a BonusLink card: Bayu (his digital card, none of BonusLink) is asked at sign-in. */
    @Test
    public void aMemberWithoutABonusLinkCardIsAskedForOneAtSignIn() throws Exception {
        signIn("6281322222222");
        settle();
        assertEquals(visited.toString(), BLinkCardActivity.class, at.getClass());
        await(() -> view("btnLinkCard").isEnabled());
        assertEquals("Link your partner card", text("tvBonusLinkTitle"));
        assertEquals("Link your partner card to collect its points on every fill-up.", text("subTitle"));
        assertEquals("Link my card", text("btnLinkCard"));
        step("btnLinkCard");
        assertEquals(StandInServer.baseUrl() + "/bonuslink", page());
        // The page ends with no card linked at the stand-in: back on the BonusLink screen, whose other button signs out.
        pageCompletes();
        assertEquals(visited.toString(), BLinkCardActivity.class, at.getClass());
        assertEquals("Sign out", text("btnLogoutBLInfo"));
        step("btnLogoutBLInfo");
        assertEquals(com.cynovia.crm.common.views.activities.SplashActivity.class, at.getClass());
    }

    @Test
    public void theBonusLinkRowsOpenTheirOwnPagesAndReturn() throws Exception {
        signIn("6281234567890");
        step("viewProfile");
        step("cardEditProfile");
        String base = StandInServer.baseUrl() + "/bonuslink";

        // updatebonuslink: the card.
        assertEquals("Change BonusLink card", text("title#4"));
        step("title#4");
        assertEquals(HFiveWebViewActivity.class, at.getClass());
        assertEquals(base + "/me/update-card", page());
        pageCompletes();
        // After a card change the app checks the member's cards, then closes.
        assertTrue(visited.toString(), visited.contains(HFiveCallBackActivity.class.getName()));
        assertEquals(ProfileEditMenuActivity.class, at.getClass());

        // changebonuspin: the PIN. H5-WEB-CLIENT: the page's client hides the loader once a page has
        // loaded (from here the WebView finishes each page it loads); an http(s) link stays in the
        // WebView, a WhatsApp one opens the app.
        assertEquals("Update BonusLink PIN", text("title#5"));
        step("title#5");
        assertEquals(base + "/me/update-pin", page());
        WebView web = (WebView) view("web_view");
        assertTrue(view("progress_bar").isShown());
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, base + "/me/faq"));
        idle();
        assertEquals(base + "/me/faq", shadowOf(web).getLastLoadedUrl());
        assertFalse(view("progress_bar").isShown());
        web.getWebViewClient().shouldOverrideUrlLoading(web, "whatsapp://send?phone=621500123");
        Intent chat = shadowOf(at).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("whatsapp://send?phone=621500123", chat.getDataString());
        pageCompletes();
        assertEquals(ProfileEditMenuActivity.class, at.getClass());
    }
}
