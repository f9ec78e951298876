/*
 * Handles a left swipe on an inbox row: the swiped message is taken out of the fragment's adapter,
 * reported through InboxProcessor.trackDeletion with the stored customer id, then deleted through
 * a new InboxProcessor. If the message was unread, the view model's unread count drops by one.
 * Dragging is turned off because onMove returns false. Whatever happened, the empty view and the
 * list views are then updated from how many messages remain.
 */
package com.telverix.hydra.inbox.ui.view;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.f;
import com.telverix.hydra.inbox.core.internal.InboxProcessor;
import com.telverix.hydra.inbox.ui.listView.MessageAdapter;
import com.telverix.hydra.inbox.ui.viewmodel.InboxViewModel;

import events.InboxEvent;
import app.inbox.model.InboxMessage;
import app.util.Logger2;
import payloads.JsonPayload;
import prefs.SharedPreferencesProvider;

/**
 * Adds swipe-to-delete on inbox rows.
 * Extends SimpleCallback with no drag support and LEFT swipe enabled.
 */
public final class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {

    public final InboxFragment fragment;

    public SwipeToDeleteCallback(InboxFragment fragment) {
        // Zero drag flags and LEFT swipe flags, so other directions never reach onSwiped.
        super(0, ItemTouchHelper.LEFT);
        this.fragment = fragment;
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        f.s(recyclerView, "recyclerView");
        f.s(viewHolder, "viewHolder");
        f.s(target, "target");
        return false;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        f.s(viewHolder, "viewHolder");
        InboxFragment inboxFragment = this.fragment;
        MessageAdapter adapter = inboxFragment.adapter;
        if (adapter == null) {
            f.J("adapter");
            // A null adapter never gets past this block; it ends in a throw.
            throw null;
        }
        // getAdapterPosition gives -1 (RecyclerView.NO_POSITION) for an unbound row; the range
        // check below then removes and reports nothing.
        int position = viewHolder.getAdapterPosition();

        InboxMessage remove = null;
        if (position >= 0 && position < adapter.messages.size()) {
            remove = (InboxMessage) adapter.messages.remove(position);
            adapter.notifyItemRemoved(position);
            // Rows after the removed one shift up; with 3 messages, swiping position 1 calls
            // notifyItemRangeChanged(1, 2).
            adapter.notifyItemRangeChanged(position, adapter.messages.size());
            // Report the deletion with the stored customer id
            String type = remove.gateway.name();
            // A missing CUID is sent as an empty string.
            String storedCuid = SharedPreferencesProvider.getPreferences().getString("CUID", "");
            String cuid = storedCuid == null ? "" : storedCuid;
            JsonPayload payload = new JsonPayload(remove.payload.toString());
            InboxEvent event = new InboxEvent(remove.messageId, remove.payload.optString("campaignId"), remove.textContent.message, type, null, cuid,
                    remove.textContent.title, null, payload, remove.createdAt, remove.scope);
            // Tracking runs before the local delete, so the event is sent even if deleteMessage
            // later fails.
            InboxProcessor.trackDeletion(adapter.context, event);
        }

        if (remove != null) {
            InboxViewModel model = inboxFragment.getViewModel();
            Context requireContext = inboxFragment.requireContext();
            f.r(requireContext, "requireContext()");
            try {
                new InboxProcessor().deleteMessage(requireContext, remove);
                // Reached only if deleteMessage returned; if it threw, the count stays as it was
                // and the error is only logged.
                if (!remove.isRead) {
                    MutableLiveData mutableLiveData = model.unreadCount;
                    Integer value = (Integer)mutableLiveData.getValue();
                    // postValue delivers later on the main thread; 5 posts 4, while an unset count
                    // stays null.
                    mutableLiveData.postValue((value != null ? Integer.valueOf(value.intValue() - 1) : null));
                }
            } catch (Exception exc) {
                Logger2.verbose("deleteInboxMessages() error: " + exc);
            }
        }
        MessageAdapter adapter2 = inboxFragment.adapter;
        if (adapter2 == null) {
            f.J("adapter");
            throw null;
        }
        // Also reached when nothing was removed. Empty and non-empty lists pass the empty view and
        // the list plus controls to opposite calls.
        if (adapter2.messages.size() == 0) {
            f.G(inboxFragment.getEmptyView());
            f.F(inboxFragment.getMessageListView(), inboxFragment.getListControlsView());
            return;
        }
        f.F(inboxFragment.getEmptyView());
        f.G(inboxFragment.getMessageListView(), inboxFragment.getListControlsView());
    }
}
