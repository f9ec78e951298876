package com.cynovia.crm.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.cynovia.crm.FlowTest;
import com.telverix.hydra.pushbase.PushNotificationHandler;

import org.junit.Test;

/** MEMBER-BENEFITS: a member_benefit link, opened as a push message opens it, goes through the dashboard to the member's benefits. */
public class MemberBenifitsActivityTest extends FlowTest {

    private void openBenefits(String mobile, String shownId) throws Exception {
        signIn(mobile);
        PushNotificationHandler.openDeepLink(at, "app://member_benefit");
        open(shadowOf(at).getNextStartedActivity());
        assertEquals(visited.toString(), MemberBenifitsActivity.class, at.getClass());
        await(() -> view(shownId).isShown());
        assertEquals("Yours every time you fill up with us.", ((TextView) view("subTitle")).getText().toString());
    }

    @Test
    public void showsTheMembersBenefitFromTheSeed() throws Exception {
        openBenefits("6281234567890", "tvTitle");
        assertEquals("Double points on your birthday month", ((TextView) view("tvTitle")).getText().toString());
        // A tap on the card opens that benefit's detail.
        view("cardMemberBenifts").performClick();
        assertEquals(com.cynovia.crm.common.views.activities.offers.NewOfferDetailActivity.class.getName(), started(at));
    }

    @Test
    public void aMemberWithoutBenefitsSeesTheEmptyState() throws Exception {
        openBenefits("6281355555555", "empty_rewards_view");
        assertEquals("Benefits are on their way", ((TextView) view("lblEmptyViewTitle")).getText().toString());
        assertEquals("Check back soon for your member benefits.", ((TextView) view("lblEmptyViewSubtitle")).getText().toString());
    }
}
