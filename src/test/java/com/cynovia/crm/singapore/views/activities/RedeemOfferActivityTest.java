package com.cynovia.crm.singapore.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.cynovia.crm.FlowTest;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;

import stubs.StandInServer;

/** SG-REDEEM-VOUCHER: Mei redeems a voucher from the account tab's "Redeem a voucher" row. */
public class RedeemOfferActivityTest extends FlowTest {

    private static final String MOBILE = "6591234567";

    private String text(String id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void redeem(String code) throws Exception {
        ((TextView) view("voucher_code")).setText(code);
        step("redeem_btn");
    }

    @Test
    public void aVoucherIsRedeemedOnceAndThenRefusedAsAnUnknownOneIs() throws Exception {
        signIn(MOBILE);
        step("viewProfile");
        int row = 0;
        while (!"Redeem a voucher".equals(text("lblProfileItem#" + row))) row++;
        step("lblProfileItem#" + row);
        assertEquals(RedeemOfferActivity.class, at.getClass());
        assertEquals("Enter the code printed on your voucher", text("sub_title"));

        redeem("SGV20250");
        assertEquals(InfoActivity.class, at.getClass());
        assertEquals("Congratulations!", text("lblTitleInfo"));
        assertEquals("Your voucher is redeemed. Enjoy your reward!", text("lblDescriptionInfo"));
        assertEquals(MOBILE, StandInServer.coupon("SGV20250").get("redeemed_by").getAsString());

        // OK, done -> back on the voucher screen, where the same code is now refused.
        step("btnInfo");
        redeem("SGV20250");
        assertEquals(RedeemOfferActivity.class, at.getClass());
        assertEquals("This voucher has already been redeemed",
                ((TextInputLayout) view("voucher_code_layout")).getHelperText().toString());
        // A code of the right form that was never issued is refused too.
        redeem("SGV99999");
        assertEquals(RedeemOfferActivity.class, at.getClass());
        assertEquals("We could not find this voucher",
                ((TextInputLayout) view("voucher_code_layout")).getHelperText().toString());
        // The refusal stops the check's spinner.
        assertFalse(view("progress_bar").isShown());
    }
}
