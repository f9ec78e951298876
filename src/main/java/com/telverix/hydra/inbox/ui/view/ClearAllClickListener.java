/*
 * Handles the YES button of the inbox clear-all dialog that ActionClickListener kind 0 builds. It
 * deletes every stored inbox message through a new InboxProcessor, then posts an empty list and a
 * zero count to the fragment's view model.
 */
package com.telverix.hydra.inbox.ui.view;

import android.content.Context;
import android.content.DialogInterface;

import app.util.Logger2;

import com.telverix.hydra.inbox.core.internal.InboxProcessor;
import com.telverix.hydra.inbox.ui.viewmodel.InboxViewModel;

import kotlin.collections.EmptyList;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;

public final class ClearAllClickListener implements DialogInterface.OnClickListener {
    public final InboxFragment fragment;

    public ClearAllClickListener(InboxFragment inboxFragment) {
        this.fragment = inboxFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = InboxFragment.DEFAULT_VALUE;
        InboxFragment inboxFragment = this.fragment;
        com.bumptech.glide.f.s(inboxFragment, "this$0");
        Logger2 logger = Logger2.INSTANCE;
        Logger2.verbose("showAlertDialogBox: deleting all inbox messages");
        InboxViewModel viewModel = inboxFragment.getViewModel();
        Context requireContext = inboxFragment.requireContext();
        com.bumptech.glide.f.r(requireContext, "requireContext()");
        // The steps run in order: delete, then clear the observed list and set the count to 0.
        // An exception at any step is logged and skips the rest, so the UI keeps its old
        // messages.
        try {
            // runBlocking holds the thread that delivered the click until the suspend deletion
            // finishes, so the dialog callback returns only after the delete has completed or
            // thrown.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> new InboxProcessor().deleteAllInboxMessages(requireContext, continuation));
            // The values are posted rather than set, so observers see the empty list and the zero
            // count on a later main-thread pass.
            viewModel.messages.postValue(EmptyList.INSTANCE);
            viewModel.messageCount.postValue(0);
        } catch (Exception e) {
            Logger2 logger2 = Logger2.INSTANCE;
            Logger2.verbose("deleteAllInboxMessages() error: " + e);
        }
        // Runs whether the deletion succeeded or failed, always on the fragment's inbox view.
        com.bumptech.glide.f.F(inboxFragment.getInboxView());
    }
}
