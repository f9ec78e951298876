package app.home.holder;

/**
 * Immutable holder of the profile-actions row an ActionAdapter belongs to; null is not rejected.
 */
public final class ItemWrapper {

    public final ActionListViewHolder item;

    public ItemWrapper(ActionListViewHolder item) {
        this.item = item;
    }
}
