/*
 * Holds final references to the views of a screen rooted in a CoordinatorLayout, including two
 * nested bindings for an included child layout and a popup. The constructor sets every field once,
 * and getRoot returns the CoordinatorLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class CoordinatorScreenBinding implements ViewBinding {
    public final CoordinatorLayout rootView;

    public final ImageView imageView;

    public final MultiLayoutBinding childBinding;

    public final ConstraintLayout contentLayout;

    public final CardView materialCardView;

    public final FloatingActionButton fab;

    public final TextView tvTitle;

    public final TextView subtitleText;

    public final View viewDivider;

    public final RecyclerView rvChild;

    /**
     * Declared as an ImageView, so TextView methods are not available on it.
     */
    public final ImageView titleText;

    public final PopupLayoutBinding popupBinding;

    public final Toolbar toolbar;

    /**
     * Stores each argument as passed, with no lookups or null checks, so the caller must already
     * have found every view. Arguments are positional and several share a type (two ImageViews,
     * two TextViews), so swapping two of them still compiles.
     */
    public CoordinatorScreenBinding(CoordinatorLayout rootView, ImageView imageView, MultiLayoutBinding childBinding,
            ConstraintLayout contentLayout, CardView materialCardView, FloatingActionButton fab, TextView tvTitle,
            TextView subtitleText, View viewDivider, RecyclerView rvChild, ImageView titleText,
            PopupLayoutBinding popupBinding, Toolbar toolbar) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.childBinding = childBinding;
        this.contentLayout = contentLayout;
        this.materialCardView = materialCardView;
        this.fab = fab;
        this.tvTitle = tvTitle;
        this.subtitleText = subtitleText;
        this.viewDivider = viewDivider;
        this.rvChild = rvChild;
        this.titleText = titleText;
        this.popupBinding = popupBinding;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
