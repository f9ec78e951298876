package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.ToolbarBinding;
import app.ui.binding.TrophyProgressBinding;

/**
 * Binding of the profile details screen: the sections list, the progress overlay and the toolbar.
 * variant records which layout built it; the profile screen passes 5.
 */
public final class ActivityProfileDetailBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView iconView;
    public final TrophyProgressBinding labelView;
    public final ToolbarBinding toolbarBinding;
    public final int variant;

    public ActivityProfileDetailBinding(ConstraintLayout rootView, RecyclerView iconView,
            TrophyProgressBinding labelView, ToolbarBinding toolbarBinding, int variant) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.labelView = labelView;
        this.toolbarBinding = toolbarBinding;
        this.variant = variant;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
