/*
 * Checks that a tapped push with the member_benefit link brings a signed-in member to the benefits
 * screen, for one seeded member with a benefit and one with none. openBenefits signs in, delivers
 * the push, checks the landing screen, waits for the given view and checks the subtitle both
 * states share; each test then checks its own texts.
 */
package com.cynovia.crm.common;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.telverix.hydra.pushbase.PushFlow;

import org.junit.Test;

/** MEMBER-BENEFITS: a push's member_benefit link, tapped, goes through the dashboard to the member's benefits. */
public class MemberBenifitsActivityTest extends PushFlow {

    private void openBenefits(String mobile, String shownId) throws Exception {
        signIn(mobile);
        openByPush(mobile, "app://member_benefit");
        // The visited screens are the failure message, so a wrong landing shows the path the push
        // took.
        assertEquals(visited.toString(), MemberBenifitsActivity.class, at.getClass());
        // The test waits for the view that marks the loaded state: the title when there is a
        // benefit, the empty view otherwise.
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
