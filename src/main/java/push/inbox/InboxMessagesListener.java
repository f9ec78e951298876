/*
 * Receives the message list from an inbox fetch and hands it to the view model's inboxMessages
 * LiveData.
 */
package push.inbox;

import com.bumptech.glide.f;
import com.telverix.hydra.inbox.ui.viewmodel.InboxViewModel;

import inbox.InboxFetchListener;

import java.util.List;

public final class InboxMessagesListener implements InboxFetchListener
{
    public final InboxViewModel viewModel;

    public InboxMessagesListener(InboxViewModel inboxViewModel)
    {
        this.viewModel = inboxViewModel;
    }

    @Override
    public final void onMessagesFetched(List list)
    {
        InboxViewModel inboxViewModel = this.viewModel;
        f.s(inboxViewModel, "this$0");
        f.s(list, "messages");
        // postValue lets this callback run on any thread; observers are updated later on the main
        // thread.
        inboxViewModel.inboxMessages.postValue(list);
    }
}
