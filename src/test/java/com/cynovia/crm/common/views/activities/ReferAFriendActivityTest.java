package com.cynovia.crm.common.views.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.widget.TextView;

import com.cynovia.crm.FlowTest;

import org.junit.Test;

/**
 * REFER-FRIEND, REFERRAL, BASE-NET-WATCH: the home tab's referral card opens refer-a-friend; once the
 * network watcher reports the device online, the CMS referral message and the member's code from the
 * stand-in fill it; the code is copied, and the invite shares the message with the code.
 */
public class ReferAFriendActivityTest extends FlowTest {

    private String text(String id) {
        return ((TextView) view(id)).getText().toString();
    }

    @Test
    public void theMembersCodeIsShownCopiedAndShared() throws Exception {
        signIn("6591234567");
        await(() -> view("referralViewHome") != null);
        assertEquals("Refer a friend and you both earn bonus points", text("lblReferTitleHome"));
        step("referralViewHome");
        assertEquals(ReferAFriendActivity.class, at.getClass());
        await(() -> view("code_container").isShown() && view("btnInviteFriends").isEnabled());
        assertEquals("MEI1001", text("referral_code"));
        assertEquals("Refer a friend", text("title"));
        assertEquals("Share your code: when your friend signs up with it, you both earn bonus points", text("referMsgView"));
        assertEquals("Terms and conditions", text("tnc"));
        assertEquals("Invite friends", text("btnInviteFriends"));

        assertEquals("Copy code", text("tvCopyRD"));
        step("tvCopyRD");
        assertEquals("MEI1001", at.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());

        view("btnInviteFriends").performClick();
        Intent share = shadowOf(at).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Join me and earn bonus points on your first fill-up. Sign up with my code MEI1001\n"
                + "https://play.google.com/store/apps/details?id=com.example.rewards\nhttps://apps.apple.com/app/id1000000001",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
