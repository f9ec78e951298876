package app.help;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.PopupLayoutBinding;

/**
 * [RecyclerView.ViewHolder] for a single payment profile step row.
 * Uses [PopupLayoutBinding] to reach the step's views.
 */
public final class PaymentStepViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_POSITION = 0;
    /**
     * Null until PaymentStepAdapter assigns it right after construction. setIconDrawable called
     * before that throws NullPointerException.
     */
    public PopupLayoutBinding binding;

    /**
     * Sets an icon drawable inside the action view for the step row.
     *
     * @param drawable icon drawable
     */
    public final void setIconDrawable(@NonNull Drawable drawable) {
        ((ImageView) this.binding.navigationView).setImageDrawable(drawable);
    }

    /**
     * Creates a holder for the step row; the binding is assigned by the adapter.
     *
     * @param itemView root view of the step row
     */
    public PaymentStepViewHolder(@NonNull View itemView) {
        // Only the root is passed up. Child views are reached through binding, not stored here.
        super(itemView);
    }
}
