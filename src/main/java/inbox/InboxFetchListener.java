package inbox;

import java.util.List;

/** Receives the inbox messages read by InboxProcessor.fetchInboxMessages, on the main thread. */
public interface InboxFetchListener {
    void onMessagesFetched(List messages);
}
