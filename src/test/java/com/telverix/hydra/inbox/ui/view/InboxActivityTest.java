/*
 * Checks the notification centre reached from the account tab: pushes delivered through PushFlow
 * appear as rows of inboxMessageList, newest first; a tapped row opens its link and is marked read
 * in the SDK's InboxMessage table; swipe and clear-all remove rows from both the list and the
 * table. titles reads the row titles from the RecyclerView's attached children, so each test
 * awaits the expected count before comparing, since rows may not yet be laid out.
 */
package com.telverix.hydra.inbox.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.cynovia.crm.R;
import com.cynovia.crm.common.MemberBenifitsActivity;
import com.telverix.hydra.pushbase.PushFlow;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** INBOX-LIST, INBOX-DB, PUSH-CALLBACK-LIVEDATA, INBOX-SWIPE-DELETE, INBOX-CLEAR-ALL: the notification centre from the account tab. */
public class InboxActivityTest extends PushFlow {

    private void openInbox() throws Exception {
        step("viewProfile");
        // The row's label is checked before tapping, so a reordered account menu fails here
        // instead of opening a different screen.
        assertEquals("Notification centre", ((TextView) view("hydraNotifications").findViewById(R.id.lblProfileItem)).getText().toString());
        step("hydraNotifications");
        assertEquals(visited.toString(), InboxActivity.class, at.getClass());
    }

    private RecyclerView list() {
        return at.findViewById(R.id.inboxMessageList);
    }

    /** The titles of the messages the list shows, top to bottom. */
    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        RecyclerView list = list();
        // Only attached children are read, so titles covers the laid-out rows; a hidden list
        // yields an empty result, which the clear-all check relies on.
        for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.inboxTitle)).getText().toString());
        }
        return titles;
    }

    @Test
    public void pushesLandInTheNotificationCentreNewestFirstAndOpenTheirLinks() throws Exception {
        signIn(BUDI);
        push("birthday-1", "Member benefits", "Double points on your birthday month", "app://member_benefit");
        openInbox();
        await(() -> titles().size() == 1);
        assertEquals(List.of("Member benefits"), titles());
        assertEquals("Double points on your birthday month",
                ((TextView) list().getChildAt(0).findViewById(R.id.inboxMessage)).getText().toString());

        // A push while the notification centre shows joins the list at once, on top.
        push("fuel-2", "Fuel rewards", "Earn double points on V-Power today", "app://my_card");
        await(() -> titles().size() == 2);
        // fuel-2 was pushed after birthday-1 and sits at index 0, which is how the newest-first
        // order is proven.
        assertEquals(List.of("Fuel rewards", "Member benefits"), titles());

        // A tap on a message opens its link; the message is kept as read.
        list().getChildAt(1).performClick();
        settle();
        assertEquals(visited.toString(), MemberBenifitsActivity.class, at.getClass());
        // The row-count form of stored waits for the read flag to be written, since the SDK
        // updates its database off the main thread; only birthday-1, the tapped second row, is
        // read.
        assertEquals(List.of("birthday-1"), stored(1, "SELECT scope FROM InboxMessage WHERE isRead = 1"));
    }

    @Test
    public void aSwipedMessageIsDeletedAndClearAllEmptiesTheNotificationCentre() throws Exception {
        signIn(BUDI);
        push("birthday-1", "Member benefits", "Double points on your birthday month", "app://member_benefit");
        push("fuel-2", "Fuel rewards", "Earn double points on V-Power today", "app://my_card");
        openInbox();
        await(() -> titles().size() == 2);

        // Child 0 is the newer fuel-2 message, so swiping it left must leave only birthday-1 in
        // both the view and the table.
        swipe(list().getChildAt(0), "left");
        await(() -> titles().size() == 1);
        assertEquals(List.of("Member benefits"), titles());
        assertEquals(List.of("birthday-1"), stored("SELECT scope FROM InboxMessage"));

        step("inboxClearAll");
        assertEquals("Are you sure you want to clear all notifications?",
                ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // After the positive button, the table holds no InboxMessage rows and the empty view
        // replaces the list.
        assertEquals(List.of(), stored("SELECT scope FROM InboxMessage"));
        assertEquals(List.of(), titles());
        assertTrue(view("inboxEmptyView").isShown());
        assertEquals("No notifications yet", ((TextView) view("inboxEmptyView")).getText().toString());
    }
}
