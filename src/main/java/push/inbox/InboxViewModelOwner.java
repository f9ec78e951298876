/*
 * Wraps an InboxViewModel as an InboxEventListener, storing it in a final field set once by the
 * constructor.
 */
package push.inbox;

import com.telverix.hydra.inbox.ui.viewmodel.InboxViewModel;

import inbox.InboxEventListener;

public final class InboxViewModelOwner implements InboxEventListener
{
    public final InboxViewModel viewModel;

    public InboxViewModelOwner(InboxViewModel inboxViewModel)
    {
        this.viewModel = inboxViewModel;
    }

}
