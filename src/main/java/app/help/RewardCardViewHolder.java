/*
 * Holds the views of one reward card row together with the PromotionAdapter that created it. The
 * constructor looks up six child views by id once and casts each one to its widget type. Binding
 * code can then reach them through final fields without repeated lookups.
 */
package app.help;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.f;
import com.google.android.material.checkbox.MaterialCheckBox;

import app.resources.ViewIds;

/**
 * Reward card [RecyclerView.ViewHolder] for the “my card” list.
 */
public final class RewardCardViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_POSITION = 0;
    public final ConstraintLayout rootLayout;
    public final TextView titleLabel;
    public final TextView validityLabel;
    public final MaterialCheckBox checkBox;
    public final AppCompatImageView icon;
    public final AppCompatTextView outletName;
    /**
     * Set once from the constructor argument and never reassigned in this class.
     */
    public final PromotionAdapter owner;

    /**
     * Resolves the child views of the reward card row.
     *
     * @param adapter parent [PromotionAdapter]
     * @param itemView inflated item layout
     */
    public RewardCardViewHolder(@NonNull PromotionAdapter adapter, @NonNull View itemView) {
        // The base constructor must run first; it keeps itemView for the holder.
        super(itemView);
        owner = adapter;
        f.p(itemView);
        // Each lookup runs once per holder and searches itemView's subtree by id.
        View rootView = itemView.findViewById(ViewIds.rootMyCardItem);
        f.r(rootView, "findViewById(...)");
        // The cast throws ClassCastException if the view with this id in the inflated layout is
        // another widget type; the same holds for each cast below.
        rootLayout = (ConstraintLayout) rootView;

        View titleView = itemView.findViewById(ViewIds.lblTitleRewards);
        f.r(titleView, "findViewById(...)");
        titleLabel = (TextView) titleView;

        View validityView = itemView.findViewById(ViewIds.tvValidityTitle);
        f.r(validityView, "findViewById(...)");
        validityLabel = (TextView) validityView;

        View checkView = itemView.findViewById(ViewIds.cbMyCardReward);
        f.r(checkView, "findViewById(...)");
        checkBox = (MaterialCheckBox) checkView;

        View iconView = itemView.findViewById(ViewIds.ivRewardIcon);
        f.r(iconView, "findViewById(...)");
        icon = (AppCompatImageView) iconView;

        View outletView = itemView.findViewById(ViewIds.tvOutletName);
        f.r(outletView, "findViewById(...)");
        outletName = (AppCompatTextView) outletView;
    }
}
