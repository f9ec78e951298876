package com.cynovia.crm.common.views.activities.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynovia.crm.FlowTest;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import stubs.StandInServer;

/**
 * REG-SUBSCRIBE: the "exclusive benefits" answer is posted as the member's channel subscriptions.
 * REG-COMPLETE-LOGGED-IN: a signed-in member whose onboarding is pending completes it on the same screen.
 */
public class RegistrationSubscriptionTest extends FlowTest {

    /**
     * Returns the type of the first stored subscription whose channel, priority and sourceName all
     * match, or null when the customer, its subscriptions array or a match is missing. For
     * example, ("62876666666", "EMAIL", "BULK", "INSTORE") gives "OPTIN" after the yes answer.
     */
    private static String subscription(String mobile, String channel, String priority, String source) {
        JsonObject c = StandInServer.customer(mobile);
        if (c == null || !c.has("subscriptions")) return null;
        for (JsonElement e : c.getAsJsonArray("subscriptions")) {
            JsonObject s = e.getAsJsonObject();
            // The loop stops at the first full match, so a later duplicate entry is never read.
            if (channel.equals(s.get("channel").getAsString()) && priority.equals(s.get("priority").getAsString())
                    && source.equals(s.get("sourceName").getAsString())) return s.get("type").getAsString();
        }
        return null;
    }

    @Test
    public void yesPleaseOnSignUpOptsTheNewMemberIn() throws Exception {
        String mobile = "62876666666";
        throughOtp("btnSignUp", "+62 876666666", mobile);
        RegistrationActivity form = (RegistrationActivity) at;
        List<EditText> rows = rows(form.binding.regRsvView, new ArrayList<>());
        // With this flow the form needs only the first row filled before next is accepted.
        rows.get(0).setText("Tono");
        form.binding.nextBtn.performClick();
        // Lets the subscription step show before its button label is read.
        settle();
        assertEquals("Yes, please", form.binding.subscriptionLayout.yesBtn.getText().toString());
        form.binding.subscriptionLayout.yesBtn.performClick();
        // The post is asynchronous, so the test waits for one entry before reading all three.
        await(() -> subscription(mobile, "EMAIL", "BULK", "INSTORE") != null);
        assertEquals("OPTIN", subscription(mobile, "MOBILE", "BULK", "INSTORE"));
        assertEquals("OPTIN", subscription(mobile, "EMAIL", "BULK", "INSTORE"));
        // Yes opts in the two INSTORE channels and also the ANDROID channel, whose source is
        // MAPP_SDK.
        assertEquals("OPTIN", subscription(mobile, "ANDROID", "BULK", "MAPP_SDK"));
    }

    @Test
    public void withChannelCheckboxesOnlyTheTickedChannelIsOptedIn() throws Exception {
        String mobile = "6581112222";
        // Singapore's form has two name rows and channel checkboxes instead of a no button.
        throughOtp("Singapore", "btnSignUp", "+65 81112222", mobile);
        RegistrationActivity form = (RegistrationActivity) at;
        List<EditText> rows = rows(form.binding.regRsvView, new ArrayList<>());
        rows.get(0).setText("Wei");
        rows.get(1).setText("Ng");
        form.binding.nextBtn.performClick();
        settle();
        assertEquals(View.GONE, form.binding.subscriptionLayout.noBtn.getVisibility());
        RecyclerView boxes = form.binding.subscriptionLayout.subsRsvView;
        // Three channel boxes, of which only the first, SMS, is ticked.
        assertEquals(3, boxes.getAdapter().getItemCount());
        TextView sms = boxes.getChildAt(0).findViewById(app.resources.ViewIds.check_box);
        assertEquals("Offers by SMS", sms.getText().toString());
        sms.performClick();
        form.binding.subscriptionLayout.yesBtn.performClick();
        await(() -> subscription(mobile, "MOBILE", "BULK", "INSTORE") != null);
        assertEquals("OPTIN", subscription(mobile, "MOBILE", "BULK", "INSTORE"));
        // Unticked channels are stored as OPTOUT rather than left out.
        assertEquals("OPTOUT", subscription(mobile, "EMAIL", "BULK", "INSTORE"));
        assertEquals("OPTOUT", subscription(mobile, "ANDROID", "BULK", "MAPP_SDK"));
    }

    @Test
    public void aSignedInMemberWithPendingOnboardingCompletesIt() throws Exception {
        String mobile = "6281377777777";
        // Indonesia's config routes a member who came from the stores and never onboarded in the app to the form.
        signIn(mobile);
        // The sign-in passes through Indonesia's dashboard before it lands on the form.
        assertTrue(visited.toString(), visited.contains(com.cynovia.crm.indonesia.views.activities.DashboardActivity.class.getName()));
        RegistrationActivity form = (RegistrationActivity) at;
        await(() -> form.binding.subFrameLayout.getVisibility() == View.VISIBLE);
        // Only the subscription part shows, because the name rows are already known.
        assertEquals(View.GONE, form.binding.regRsvView.getVisibility());
        form.onBackPressed();
        // A back press leaves the form open while onboarding is pending.
        assertTrue("back is blocked until onboarding is done", !form.isFinishing());
        form.binding.subscriptionLayout.noBtn.performClick();
        // No completes onboarding, so the test waits on the stored onboarding field.
        await(() -> "completed".equals(field(mobile, "custom_fields", "onboarding")));
        JsonObject stored = StandInServer.customer(mobile);
        // The stored record is the failure message, to show what was saved instead.
        assertEquals(stored.toString(), "Private", stored.getAsJsonArray("linkedPartnerPrograms").get(0).getAsJsonObject().get("partnerProgramName").getAsString());
        assertEquals("OPTOUT", subscription(mobile, "MOBILE", "BULK", "INSTORE"));
        // Lets the form hand over to the next screen before its class is checked.
        settle();
        // Indonesia's payments are on: onboarding ends on the offer of the payment profile.
        assertEquals(visited.toString(), com.cynovia.crm.singapore.views.activities.InfoActivity.class, at.getClass());
        assertEquals(com.cynovia.crm.common.enums.InfoScreens.CREATE_PAYMENT_PROFILE, at.getIntent().getSerializableExtra("screenType"));
    }

    /** The exclusive offers screen opens with its loader hidden. */
    @Test
    public void theExclusiveOffersScreenOpens() throws Exception {
        open(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.cynovia.crm.common.views.activities.ExclusiveOffersActivity.class));
        assertEquals(com.cynovia.crm.common.views.activities.ExclusiveOffersActivity.class, at.getClass());
        // The offers screen's loader is looked up by its id name.
        assertEquals(View.GONE, view("progress_layout").getVisibility());
    }
}
