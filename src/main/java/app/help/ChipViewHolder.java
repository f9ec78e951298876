/*
 * Wraps one Material Chip as a recycler row, so the chip is both the row's root view and the field
 * that binding code reaches.
 */
package app.help;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;

/**
 * ViewHolder class for chip
 */
public final class ChipViewHolder extends RecyclerView.ViewHolder {
    public final Chip chip;

    public ChipViewHolder(Chip chip) {
        super(chip);
        this.chip = chip;
    }
}
