package com.cynovia.crm.common.views.activities.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.cynovia.crm.FlowTest;
import com.cynovia.crm.common.enums.PartnerEnum;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.model.response.config.AbConfigResponse;
import com.google.gson.Gson;


import stubs.StandInServer;

/** A new Singapore member, registered through the app, led into linking an existing card. */
public abstract class CardLinkFlowTest extends FlowTest {

    protected static final String MOBILE = "6581112222";

    /** Registers a new member, then opens OB-INTRO as the registration routing does when asked for. */
    protected UnifiedOnBoardingActivity openIntro() throws Exception {
        register();
        return intro();
    }

    protected void register() throws Exception {
        register(1, "+65 81112222", MOBILE);
    }

    protected UnifiedOnBoardingActivity intro() throws Exception {
        UnifiedOnBoardingActivity.Companion.start(at, PartnerEnum.ON_BOARD_PARTNER);
        settle();
        assertEquals(UnifiedOnBoardingActivity.class, at.getClass());
        await(() -> { idle(); return "Link my card".contentEquals(((TextView) view("btnToMigrate")).getText()); });
        return (UnifiedOnBoardingActivity) at;
    }

    /** OB-INTRO -> link card -> migration info -> proceed. */
    protected OBAddCardActivity openAddCard() throws Exception {
        openIntro();
        step("btnToMigrate");
        Activity info = at;
        step("btnToProceed");
        assertEquals(OBAddCardActivity.class, at.getClass());
        assertTrue(info.isFinishing());
        return (OBAddCardActivity) at;
    }

    /** The country's AB config as stored, with one value changed (what the CMS would send). */
    protected static void storeConfig(String from, String to) {
        String json = new Gson().toJson(AppPreferences.getInstance().getAbConfig()).replace(from, to);
        AppPreferences.getInstance().setAbConfig(new Gson().fromJson(json, AbConfigResponse.class));
    }
}
