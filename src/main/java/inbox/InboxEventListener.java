package inbox;

/** Marks an owner of the inbox view model that receives inbox events. */
public interface InboxEventListener {
}
