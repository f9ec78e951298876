/*
 * Immutable record of a timestamp, an ItemOffset source, Metadata, a pair of bounding doubles and
 * an int count.
 */
package app.telemetry;

import ui.lazy.scroll.ItemOffset;

import model.Metadata;

public final class Snapshot {
    public final long timestamp;

    public final ItemOffset source;

    public final Metadata meta;
    public final double minValue;
    public final double maxValue;
    public final int count;

    /**
     * Performs no checks, so minValue may exceed maxValue and count may be negative.
     */
    public Snapshot(long timestamp, ItemOffset source, Metadata meta, double minValue, double maxValue, int count) {
        this.timestamp = timestamp;
        this.source = source;
        this.meta = meta;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.count = count;
    }
}
