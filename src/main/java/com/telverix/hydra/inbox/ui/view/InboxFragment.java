package com.telverix.hydra.inbox.ui.view;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.telverix.hydra.inbox.ui.viewmodel.InboxViewModel;

/**
 * The notification-centre screen of the inbox. The clear-all and swipe listeners read its view
 * model and views.
 */
public final class InboxFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;

    /** The container of the message list and its controls. */
    public View inboxView;

    public InboxViewModel getViewModel() {
        return new ViewModelProvider(this).get(InboxViewModel.class);
    }

    public View getInboxView() {
        return inboxView;
    }
}
