package com.cynovia.crm.common.views.activities.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cynovia.crm.FlowTest;
import com.cynovia.crm.common.enums.PartnerEnum;
import com.cynovia.crm.common.views.activities.register.RegistrationActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import stubs.StandInServer;

public class OBAddCardActivityTest extends FlowTest {

    private static final String MOBILE = "6581112222";

    private static void texts(View v, StringBuilder into) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) into.append(v.getClass().getSimpleName()).append(':').append(((TextView) v).getText()).append(" | ");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), into);
    }

    private void dump(String label) {
        StringBuilder sb = new StringBuilder();
        texts(at.getWindow().getDecorView(), sb);
        System.out.println("=== " + label + " " + at.getClass().getSimpleName() + ": " + sb);
    }

    @Test
    public void explore() throws Exception {
        try {
            throughOtp(1, "btnSignUp", "+65 81112222", MOBILE);
            dump("after otp");
            System.out.println("visited " + visited);
            RegistrationActivity form = (RegistrationActivity) at;
            List<EditText> rows = rows(form.binding.regRsvView, new ArrayList<>());
            System.out.println("rows " + rows.size());
            rows.get(0).setText("Wei");
            rows.get(1).setText("Ng");
            rows.get(2).setText("wei.ng@example.com");
            form.binding.nextBtn.performClick();
            settle();
            dump("after next");
            form.binding.subscriptionLayout.noBtn.performClick();
            await(() -> StandInServer.customer(MOBILE) != null);
            settle();
            dump("after reg");
            System.out.println("visited " + visited);
            UnifiedOnBoardingActivity.Companion.start(at, PartnerEnum.ON_BOARD_PARTNER);
            settle();
            await(() -> { idle(); return true; });
            for (int i = 0; i < 10; i++) idle();
            dump("intro");
            step("btnToMigrate");
            for (int i = 0; i < 10; i++) idle();
            dump("after link");
            step("btnToProceed");
            for (int i = 0; i < 10; i++) idle();
            dump("add card");
            ((TextView) view("edCardNumber")).setText("8800112233445566");
            for (int i = 0; i < 5; i++) idle();
            dump("typed");
            step("btnConfirm");
            for (int i = 0; i < 10; i++) idle();
            dump("confirmed");
            System.out.println("customer " + StandInServer.customer(MOBILE));
        } finally {
            System.out.println("visited " + visited);
        }
    }
}
