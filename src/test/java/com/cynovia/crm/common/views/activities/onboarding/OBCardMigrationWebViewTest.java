package com.cynovia.crm.common.views.activities.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;

/** OB-MIGRATION-INFO: the CMS's card-migration page with its footer; proceed goes on to adding the card. */
public class OBCardMigrationWebViewTest extends CardLinkFlowTest {

    @Test
    public void theMigrationPageIsShownAndProceedAddsTheCard() throws Exception {
        openIntro();
        step("btnToMigrate");
        Activity info = at;
        await(() -> { idle(); return ((TextView) view("lblWebViewCardMigration")).getText().toString().contains("Your points move with your card to this app."); });
        assertEquals("Your card is moved to the app.", ((TextView) view("card_footer_txt")).getText().toString());
        assertEquals("Proceed", ((TextView) view("btnToProceed")).getText().toString());
        step("btnToProceed");
        assertEquals(OBAddCardActivity.class, at.getClass());
        assertTrue(info.isFinishing());
    }
}
