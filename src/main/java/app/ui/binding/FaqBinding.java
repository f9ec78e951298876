/*
 * Binds the views of several layouts into one class whose int variant records which constructor or
 * factory built it, and so what the five Object- and View-typed fields hold. bind wraps an
 * existing RelativeLayout row with an icon and two labels as variant 17. inflate creates the
 * activity_faq layout, binds its nested toolbar through ToolbarBinding.bind, and returns variant
 * 0. getRoot picks the root by variant: rootView cast to CoordinatorLayout, NestedScrollView,
 * CardView or RelativeLayout for some variants, and subtitleLabel through getContentLayout for the
 * rest. Both factories throw NullPointerException naming the first required ID that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class FaqBinding implements ViewBinding {

    /**
     * Object because it is the root only in some variants. In variants 6 and 16 it holds a
     * MaterialButton, and getRoot takes the root from subtitleLabel instead.
     */
    public final Object rootView;
    // Tells which of the layouts sharing this binding class the fields belong to.
    public final int variant;

    public final Object icon;
    public final View titleLabel;

    /**
     * In bind's variant 17 this is the same RelativeLayout as rootView. In inflate's variant 0 and
     * in variants 4, 6 and 16 it holds a ToolbarBinding, and in variant 10 a MultiLayoutBinding.
     */
    public final Object container;
    /**
     * For the variants getRoot sends to getContentLayout, this is the ConstraintLayout root.
     * Elsewhere it may hold a TextView, the top ConstraintLayout, a ContainerBinding or a
     * BalanceBinding.
     */
    public final Object subtitleLabel;

    /**
     * Used by bind, with variant supplied by the caller. rootView and container may be the same
     * view, as bind passes the row root for both.
     */
    public FaqBinding(
            ViewGroup rootView,
          Object icon,
          View container,
          TextView titleLabel,
          TextView subtitleLabel,
          int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.icon = icon;
        this.container = container;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
    }

    /**
     * Binds a row view whose root must be a RelativeLayout. The root cast happens only after the
     * icon is found, so a row without imgIconProfileItem fails with the missing-view exception
     * even when its root has the wrong type.
     */
    public static FaqBinding bind(View rootView) {
        int id = ViewIds.imgIconProfileItem;
        ImageView imgIconProfileItem = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imgIconProfileItem != null) {
            RelativeLayout rootRelativeLayout = (RelativeLayout) rootView;
            id = ViewIds.lblProfileItem;
            TextView lblProfileItem = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lblProfileItem != null) {
                id = ViewIds.lblProfileSubItem;
                TextView lblProfileSubItem = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (lblProfileSubItem != null) {
                    // Variant 17 has no case of its own in getRoot, so the default branch returns
                    // rootView as a RelativeLayout, which matches the cast above.
                    return new FaqBinding(
                            rootRelativeLayout,
                          imgIconProfileItem,
                          rootRelativeLayout,
                          lblProfileItem,
                          lblProfileSubItem,
                          17);
                }
            }
        }
        // id still holds the last ID looked up, which is the one that returned null.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates activity_faq without a parent, so the returned root is not attached anywhere and
     * the caller must add it. Lookups run in order and stop at the first absent ID. If
     * toolbar_layout exists, its contents are bound through ToolbarBinding.bind, which throws its
     * own missing-view exception before top is checked.
     */
    public static FaqBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(LayoutIds.activity_faq, (ViewGroup) null, false);
        int id = ViewIds.content_recycler_view;
        RecyclerView content_recycler_view = (RecyclerView) ViewBindings.findChildViewById(root, id);
        if (content_recycler_view != null) {
            id = ViewIds.lblNoResultFoundFAQ;
            TextView lblNoResultFoundFAQ = (TextView) ViewBindings.findChildViewById(root, id);
            if (lblNoResultFoundFAQ != null) {
                id = ViewIds.toolbar_layout;
                View toolbar_layout = ViewBindings.findChildViewById(root, id);
                if (toolbar_layout != null) {
                    // The nested toolbar is stored as a binding, not a view, so it ends up in the
                    // Object-typed container field.
                    ToolbarBinding toolbar_layout_binding = ToolbarBinding.bind(toolbar_layout);
                    id = ViewIds.top;
                    ConstraintLayout top = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
                    if (top != null) {
                        // The argument types select the CoordinatorLayout constructor. It stores
                        // the RecyclerView in icon, the no-result label in titleLabel, the toolbar
                        // binding in container and top in subtitleLabel. Variant 0 makes getRoot
                        // return the CoordinatorLayout.
                        return new FaqBinding((CoordinatorLayout) root,
                              content_recycler_view,
                              lblNoResultFoundFAQ,
                              toolbar_layout_binding,
                              top,
                              0);
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Casts subtitleLabel to ConstraintLayout whatever the variant. In variants 4, 10 and 17 it
     * holds a ContainerBinding, a BalanceBinding or a TextView, and the cast throws
     * ClassCastException.
     */
    public final ConstraintLayout getContentLayout() {
        switch (this.variant) {
            case 1:
                return (ConstraintLayout) this.subtitleLabel;

            case 2:
                return (ConstraintLayout) this.subtitleLabel;

            case 3:
                return (ConstraintLayout) this.subtitleLabel;

            case 5:
                return (ConstraintLayout) this.subtitleLabel;

            case 6:
                return (ConstraintLayout) this.subtitleLabel;

            case 7:
                return (ConstraintLayout) this.subtitleLabel;

            case 8:
                return (ConstraintLayout) this.subtitleLabel;

            case 9:
                return (ConstraintLayout) this.subtitleLabel;

            case 11:
                return (ConstraintLayout) this.subtitleLabel;

            case 13:
                return (ConstraintLayout) this.subtitleLabel;

            case 15:
                return (ConstraintLayout) this.subtitleLabel;

            // Variants 0 and 16 also land here. The cast holds for them because inflate and the
            // variant 16 constructor both store a ConstraintLayout in subtitleLabel.
            default:
                return (ConstraintLayout) this.subtitleLabel;
        }
    }

    /**
     * Chooses the root by variant. Variants 0 and 12 cast rootView to CoordinatorLayout, 4 and 10
     * to NestedScrollView, 14 to CardView, and 17 or any unlisted value to RelativeLayout. All
     * other listed variants return subtitleLabel through getContentLayout. Each inner switch casts
     * the same field the same way in every branch, so only the outer case matters.
     */
    @Override
    public final View getRoot() {
        switch (this.variant) {
            case 0: {
                CoordinatorLayout layout;
                switch (this.variant) {
                    case 0:
                        layout = (CoordinatorLayout) this.rootView;
                        break;
                    default:
                        layout = (CoordinatorLayout) this.rootView;
                        break;
                }
                return layout;
            }

            // Like 2, 3, 5, 7 to 9, 11 to 15, this variant can only come from a constructor that
            // takes variant as an argument. The caller must therefore store a ConstraintLayout in
            // subtitleLabel for the content-layout branches.
            case 1:
                return getContentLayout();

            case 2:
                return getContentLayout();

            case 3:
                return getContentLayout();

            case 4: {
                NestedScrollView view;
                switch (this.variant) {
                    case 4:
                        view = (NestedScrollView) this.rootView;
                        break;
                    default:
                        view = (NestedScrollView) this.rootView;
                        break;
                }
                return view;
            }

            case 5:
                return getContentLayout();

            case 6:
                return getContentLayout();

            case 7:
                return getContentLayout();

            case 8:
                return getContentLayout();

            case 9:
                return getContentLayout();

            case 10: {
                NestedScrollView view;
                switch (this.variant) {
                    case 4:
                        view = (NestedScrollView) this.rootView;
                        break;
                    default:
                        view = (NestedScrollView) this.rootView;
                        break;
                }
                return view;
            }

            case 11:
                return getContentLayout();

            case 12: {
                CoordinatorLayout layout;
                switch (this.variant) {
                    case 0:
                        layout = (CoordinatorLayout) this.rootView;
                        break;
                    default:
                        layout = (CoordinatorLayout) this.rootView;
                        break;
                }
                return layout;
            }

            case 13:
                return getContentLayout();

            case 14:
                return (CardView) this.rootView;

            case 15:
                return getContentLayout();

            case 16:
                return getContentLayout();

            default:
                return (RelativeLayout) this.rootView;
        }
    }

    /**
     * Takes variant from the caller. subtitleLabel is typed ConstraintLayout here, which suits the
     * variants whose getRoot goes through getContentLayout.
     */
    public FaqBinding(
            ConstraintLayout subtitleLabel,
            View rootView,
            View icon,
            TextView titleLabel,
            Object container,
            int variant
    ) {
        this.variant = variant;
        this.subtitleLabel = subtitleLabel;
        this.rootView = rootView;
        this.icon = icon;
        this.titleLabel = titleLabel;
        this.container = container;
    }

    /**
     * Same arrangement as the previous constructor, except that rootView and container accept any
     * Object and titleLabel any View.
     */
    public FaqBinding(
        ConstraintLayout subtitleLabel,
        Object rootView,
        View icon,
        Object container,
        View titleLabel,
        int variant
    ) {
        this.variant = variant;
        this.subtitleLabel = subtitleLabel;
        this.rootView = rootView;
        this.icon = icon;
        this.container = container;
        this.titleLabel = titleLabel;
    }

    /**
     * The constructor inflate uses, with variant 0. rootView is typed CoordinatorLayout to match
     * getRoot's cast for variants 0 and 12.
     */
    public FaqBinding(
            CoordinatorLayout rootView,
            ViewGroup icon,
            View titleLabel,
            Object container,
            View subtitleLabel,
            int variant
    ) {
        this.variant = variant;
        this.rootView = rootView;
        this.icon = icon;
        this.titleLabel = titleLabel;
        this.container = container;
        this.subtitleLabel = subtitleLabel;
    }

    /**
     * In variant 6, rootView holds a MaterialButton, not the root; getRoot returns subtitleLabel
     * through getContentLayout.
     */
    public FaqBinding(
            ConstraintLayout subtitleLabel,
            ToolbarBinding container,
            MaterialButton rootView,
          WebView icon,
          TextView titleLabel) {
        this.variant = 6;
        this.subtitleLabel = subtitleLabel;
        this.container = container;
        this.rootView = rootView;
        this.icon = icon;
        this.titleLabel = titleLabel;
    }

    /**
     * Variant 16 has the same arrangement as 6, with the MaterialButton in rootView and the
     * ConstraintLayout root in subtitleLabel. titleLabel holds a NestedScrollView and icon a
     * RecyclerView.
     */
    public FaqBinding(
            ConstraintLayout subtitleLabel,
            MaterialButton rootView,
          ToolbarBinding container,
          NestedScrollView titleLabel,
          RecyclerView icon) {
        this.variant = 16;
        this.subtitleLabel = subtitleLabel;
        this.rootView = rootView;
        this.container = container;
        this.titleLabel = titleLabel;
        this.icon = icon;
    }

    /**
     * In variant 10 the NestedScrollView is the root. subtitleLabel holds a BalanceBinding and
     * container a MultiLayoutBinding, so neither can be read as a view.
     */
    public FaqBinding(
            NestedScrollView rootView,
          MultiLayoutBinding container,
          TextView titleLabel,
          BalanceBinding subtitleLabel,
          RecyclerView icon) {
        this.variant = 10;
        this.rootView = rootView;
        this.container = container;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.icon = icon;
    }

    /**
     * Variant 4, with the same NestedScrollView root as variant 10. subtitleLabel holds a
     * ContainerBinding.
     */
    public FaqBinding(
            NestedScrollView rootView,
          MaterialButton titleLabel,
          ContainerBinding subtitleLabel,
          RecyclerView icon,
          ToolbarBinding container) {
        this.variant = 4;
        this.rootView = rootView;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.icon = icon;
        this.container = container;
    }
}
