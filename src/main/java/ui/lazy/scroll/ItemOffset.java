/*
 * Immutable pair holding a list item's index and its main-axis offset.
 */
package ui.lazy.scroll;

public final class ItemOffset {
    public final int index;
    public final int offset;

    public ItemOffset(int i, int i2) {
        this.index = i;
        this.offset = i2;
    }
}
