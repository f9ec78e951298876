package app.home.holder;

/**
 * Immutable holder of one HomeItem; null is not rejected.
 */
public final class ItemWrapper {

    public final HomeItem item;

    public ItemWrapper(HomeItem item) {
        this.item = item;
    }
}
