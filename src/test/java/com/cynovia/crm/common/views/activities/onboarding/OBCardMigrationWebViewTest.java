/*
 * Opens the card-migration page from a new Singapore member's intro and checks the partner type it
 * was started with, its text, footer and proceed label. The page text loads asynchronously, so the
 * await idles the looper until the expected sentence appears.
 */
package com.cynovia.crm.common.views.activities.onboarding;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.cynovia.crm.common.enums.PartnerEnum;

import org.junit.Test;

/** OB-MIGRATION-INFO: the CMS's card-migration page with its footer (proceed to adding the card: CardLinkFlowTest.openAddCard). */
public class OBCardMigrationWebViewTest extends CardLinkFlowTest {

    @Test
    public void theMigrationPageIsShown() throws Exception {
        openIntro();
        step("btnToMigrate");
        assertEquals(PartnerEnum.ON_BOARD_PARTNER, ((OBCardMigrationWebView) at).partnerType);
        await(() -> { idle(); return ((TextView) view("lblWebViewCardMigration")).getText().toString().contains("Your points move with your card to this app."); });
        assertEquals("Your card is moved to the app.", ((TextView) view("card_footer_txt")).getText().toString());
        assertEquals("Proceed", ((TextView) view("btnToProceed")).getText().toString());
    }
}
