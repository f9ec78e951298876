/*
 * Shows the inbox through InboxViewModel. load() fetches messages on the IO dispatcher into
 * inboxMessages. The inboxMessages observer copies them into messages together with the total and
 * unread counts. The messages observer then hands them to show(), which refills the adapter and
 * switches between the empty view and the list. onCreateView must run before onViewCreated,
 * because the latter casts and uses messageListView.
 */
package com.telverix.hydra.inbox.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynovia.crm.R;
import com.telverix.hydra.inbox.core.internal.InboxProcessor;
import com.telverix.hydra.inbox.ui.listView.MessageAdapter;
import com.telverix.hydra.inbox.ui.viewmodel.InboxViewModel;

import java.util.List;

import app.inbox.model.InboxMessage;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import push.inbox.InboxMessagesListener;
import push.inbox.NotificationListener;

/**
 * The notification-centre screen of the inbox: the member's messages newest first, a row swiped
 * left deletes it, "Clear all" deletes them all. The clear-all and swipe listeners read its view
 * model and views. The list is read again each time a push arrives while it shows.
 */
public final class InboxFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;

    /** The container of the message list and its controls. */
    public View inboxView;
    public MessageAdapter adapter;
    private View emptyView;
    private View messageListView;
    private View listControlsView;

    /**
     * ViewModelProvider scoped to this fragment returns the same InboxViewModel on every call
     * while the fragment lives. That is why the listener built in load and the observers in
     * onViewCreated share one instance.
     */
    public InboxViewModel getViewModel() {
        return new ViewModelProvider(this).get(InboxViewModel.class);
    }

    public View getInboxView() {
        return inboxView;
    }

    public View getEmptyView() {
        return emptyView;
    }

    public View getMessageListView() {
        return messageListView;
    }

    public View getListControlsView() {
        return listControlsView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.hydra_inbox_fragment, container, false);
        inboxView = root.findViewById(R.id.inboxView);
        emptyView = root.findViewById(R.id.inboxEmptyView);
        // onViewCreated casts this view to RecyclerView, so the inboxMessageList id must belong to
        // one.
        messageListView = root.findViewById(R.id.inboxMessageList);
        listControlsView = root.findViewById(R.id.inboxListControls);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter receives the view lifecycle scope, so its image loads and click tracking are
        // cancelled when the view is destroyed.
        adapter = new MessageAdapter(requireContext(), LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()));
        RecyclerView list = (RecyclerView) messageListView;
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        new ItemTouchHelper(new SwipeToDeleteCallback(this)).attachToRecyclerView(list);
        view.findViewById(R.id.inboxClearAll).setOnClickListener(new ActionClickListener(this, 0));

        InboxViewModel model = getViewModel();
        // The fetched messages become the shown list, with its size and unread count.
        model.inboxMessages.observe(getViewLifecycleOwner(), messages -> {
            // For example, three messages of which two are unread give a messageCount of 3 and an
            // unreadCount of 2.
            int unread = 0;
            for (InboxMessage message : messages) {
                if (!message.isRead) unread++;
            }
            model.messages.setValue(messages);
            model.messageCount.setValue(messages.size());
            model.unreadCount.setValue(unread);
        });
        model.messages.observe(getViewLifecycleOwner(), this::show);
        // Each value posted to receivedLiveData triggers a full reload. If the LiveData already
        // holds a value, it is delivered as soon as this observer becomes active, adding a load to
        // the direct call below. Observing with the view lifecycle owner stops these reloads once
        // the view is destroyed.
        NotificationListener.receivedLiveData.observe(getViewLifecycleOwner(), received -> load());
        load();
    }

    /** Reads the member's messages from the SDK's database; they arrive in inboxMessages. */
    private void load() {
        // The application context is captured on the calling thread, so the IO work neither holds
        // the fragment's context nor calls requireContext later.
        Context context = requireContext().getApplicationContext();
        InboxMessagesListener listener = new InboxMessagesListener(getViewModel());
        // The fetch runs in the fragment's lifecycle scope, not the view's, so it is cancelled
        // only when the fragment itself is destroyed. The lambda passes its continuation straight
        // to the suspending fetch.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> new InboxProcessor().fetchInboxMessages(context, listener, continuation));
    }

    private void show(List<InboxMessage> messages) {
        // The adapter's list is replaced in place and every row is redrawn, since no per-item
        // difference is computed.
        adapter.messages.clear();
        adapter.messages.addAll(messages);
        adapter.notifyDataSetChanged();
        // The two branches call the same pair of helpers with emptyView and the list views in
        // swapped roles, depending on whether any message exists.
        if (messages.isEmpty()) {
            com.bumptech.glide.f.G(emptyView);
            com.bumptech.glide.f.F(inboxView);
        } else {
            com.bumptech.glide.f.F(emptyView);
            com.bumptech.glide.f.G(inboxView, messageListView, listControlsView);
        }
    }
}
