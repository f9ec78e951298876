package com.cynovia.crm.common.views.activities.hwebview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.cynovia.crm.FlowTest;
import com.cynovia.crm.common.views.activities.profileeditmenu.ProfileEditMenuActivity;

import org.junit.Test;

import stubs.StandInServer;

/**
 * BONUSLINK rows of My account (each opens its own partner page: HFIVE-WEB), the page's callback
 * (HFIVE-CALLBACK after a card change).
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

        // changebonuspin: the PIN.
        assertEquals("Update BonusLink PIN", text("title#5"));
        step("title#5");
        assertEquals(base + "/me/update-pin", page());
        pageCompletes();
        assertEquals(ProfileEditMenuActivity.class, at.getClass());
    }
}
