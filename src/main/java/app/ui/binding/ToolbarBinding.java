/*
 * Binds a toolbar layout in one of two shapes. Variant 0 is filled by a constructor that takes a
 * ConstraintLayout root plus a mix of buttons, lists and images. Variant 1 is built by bind from
 * an AppBarLayout after it finds fifteen required children by ID. A field name does not describe
 * the same view in both variants: rootLayout, for example, is the root only in variant 0 and holds
 * the action container in variant 1. getRoot returns rootLayout for variant 0 and otherwise
 * appBarRoot cast to AppBarLayout.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;

import app.resources.ViewIds;

public final class ToolbarBinding implements ViewBinding {
    // Tells which of the layouts sharing this binding class the fields belong to.
    public final int variant;
    /**
     * The root in variant 0. In variant 1, bind stores the tvActionContainer ConstraintLayout
     * here, so it is not the root there.
     */
    public final ConstraintLayout rootLayout;
    /**
     * An AppBarLayout root in variant 1 but a Button in variant 0, hence typed View. getRoot casts
     * it only outside variant 0.
     */
    public final View appBarRoot;
    public final ImageView backButton;
    public final TextView storeNameView;
    public final TextView subTitleView;
    /**
     * Holds a Barrier in variant 1 and a Button in variant 0.
     */
    public final View barrierView;
    /**
     * The ivHome ImageView in variant 1, a CardView in variant 0.
     */
    public final View homeIcon;
    /**
     * In variant 1, bind passes the root AppBarLayout here as well, so it is the same object as
     * appBarRoot. In variant 0 it holds a ShapeableImageView.
     */
    public final View appBarContainer;
    public final ImageView downloadIcon;
    public final ImageView filterIcon;
    /**
     * A LinearLayout in variant 1, a NestedScrollView in variant 0.
     */
    public final ViewGroup optionLayout;
    /**
     * An ImageView in variant 1 and a RecyclerView in variant 0, hence typed View.
     */
    public final View refreshIcon;
    /**
     * The Toolbar in variant 1, a RecyclerView in variant 0; both are ViewGroups.
     */
    public final ViewGroup toolbarView;
    public final TextView titleView;
    public final TextView tvAction;
    public final TextView tvBadgeCabinet;
    /**
     * An ImageView in variant 1 but a TextView in variant 0, hence typed View.
     */
    public final View infoIcon;

    /**
     * In variant 0 the ConstraintLayout argument is the root. Fields named after toolbar parts
     * hold other widgets here, such as Buttons, a CardView, a NestedScrollView and RecyclerViews.
     */
    public ToolbarBinding(
            ConstraintLayout rootLayout,
            Button appBarRoot,
            ImageView backButton,
            TextView storeNameView,
            TextView subTitleView,
            Button barrierView,
            CardView homeIcon,
            ShapeableImageView appBarContainer,
            ImageView downloadIcon,
            ImageView filterIcon,
            NestedScrollView optionLayout,
            RecyclerView refreshIcon,
            RecyclerView toolbarView,
            TextView titleView,
            TextView tvAction,
            TextView tvBadgeCabinet,
            TextView infoIcon) {
        this.variant = 0;
        this.rootLayout = rootLayout;
        this.appBarRoot = appBarRoot;
        this.backButton = backButton;
        this.storeNameView = storeNameView;
        this.subTitleView = subTitleView;
        this.barrierView = barrierView;
        this.homeIcon = homeIcon;
        this.appBarContainer = appBarContainer;
        this.downloadIcon = downloadIcon;
        this.filterIcon = filterIcon;
        this.optionLayout = optionLayout;
        this.refreshIcon = refreshIcon;
        this.toolbarView = toolbarView;
        this.titleView = titleView;
        this.tvAction = tvAction;
        this.tvBadgeCabinet = tvBadgeCabinet;
        this.infoIcon = infoIcon;
    }

    /**
     * Binds an inflated toolbar whose root must be an AppBarLayout. It checks fifteen child IDs in
     * a fixed order and stops at the first absent one. The root is cast only after ivHome is
     * found, so a missing earlier child is reported before a wrong root type would throw
     * ClassCastException.
     */
    public static ToolbarBinding bind(View rootView) {
        // id tracks the ID currently being looked up, so the exception at the end can name the one
        // that failed.
        int id = ViewIds.backButton;
        ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (backButton != null) {
            id = ViewIds.barrier;
            // The Barrier is found like any other child and kept in barrierView. A child with this
            // ID of another class throws ClassCastException.
            Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrier != null) {
                id = ViewIds.download_icn;
                ImageView downloadIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (downloadIcon != null) {
                    id = ViewIds.filter_icn;
                    ImageView filterIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (filterIcon != null) {
                        id = ViewIds.info_icon;
                        ImageView infoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (infoIcon != null) {
                            id = ViewIds.ivHome;
                            ImageView ivHome = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (ivHome != null) {
                                // The root cast sits inside the chain, so it runs only for layouts
                                // that contain the first six children.
                                AppBarLayout rootAppbarLayout = (AppBarLayout) rootView;
                                id = ViewIds.option_layout;
                                LinearLayout optionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (optionLayout != null) {
                                    id = ViewIds.refresh_icn;
                                    ImageView refreshIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (refreshIcon != null) {
                                        id = ViewIds.storeName;
                                        TextView storeName = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (storeName != null) {
                                            id = ViewIds.subTitle;
                                            TextView subTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (subTitle != null) {
                                                id = ViewIds.title;
                                                TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (title != null) {
                                                    id = ViewIds.toolbar;
                                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                                                    if (toolbar != null) {
                                                        id = ViewIds.tvAction;
                                                        TextView tvAction = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (tvAction != null) {
                                                            id = ViewIds.tvActionContainer;
                                                            ConstraintLayout tvActionContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                            if (tvActionContainer != null) {
                                                                id = ViewIds.tvBadgeCabinet;
                                                                TextView tvBadgeCabinet = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (tvBadgeCabinet != null) {
                                                                    // The AppBarLayout first argument selects the
                                                                    // variant 1 constructor. The root goes in twice, as
                                                                    // appBarRoot and as appBarContainer, and
                                                                    // tvActionContainer lands in rootLayout.
                                                                    return new ToolbarBinding(rootAppbarLayout,
                                                                          backButton,
                                                                          barrier,
                                                                          downloadIcon,
                                                                          filterIcon,
                                                                          infoIcon,
                                                                          ivHome,
                                                                          rootAppbarLayout,
                                                                          optionLayout,
                                                                          refreshIcon,
                                                                          storeName,
                                                                          subTitle,
                                                                          title,
                                                                          toolbar,
                                                                          tvAction,
                                                                          tvActionContainer,
                                                                          tvBadgeCabinet);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached as soon as any lookup returns null. For example, a layout lacking only
        // tvBadgeCabinet passes fourteen checks and then reports tvBadgeCabinet.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Variant 0 keeps its root in rootLayout. Variant 1 and any other value use appBarRoot, which
     * bind fills with the AppBarLayout root. Reading rootLayout in variant 1 would give the action
     * container instead.
     */
    @Override
    public final View getRoot() {
        switch (this.variant) {
            case 0:
                return this.rootLayout;

            default:
                return (AppBarLayout) this.appBarRoot;
        }
    }

    /**
     * Variant 1, built by bind. Its parameters follow bind's lookup order, with the root inserted
     * first and again before optionLayout, rather than the field order.
     */
    public ToolbarBinding(
            AppBarLayout appBarRoot,
            ImageView backButton,
            Barrier barrierView,
            ImageView downloadIcon,
            ImageView filterIcon,
            ImageView infoIcon,
            ImageView homeIcon,
            AppBarLayout appBarContainer,
            LinearLayout optionLayout,
            ImageView refreshIcon,
            TextView storeNameView,
            TextView subTitleView,
            TextView titleView,
            Toolbar toolbarView,
            TextView tvAction,
            ConstraintLayout rootLayout,
            TextView tvBadgeCabinet) {
        this.variant = 1;
        this.appBarRoot = appBarRoot;
        this.backButton = backButton;
        this.barrierView = barrierView;
        this.downloadIcon = downloadIcon;
        this.filterIcon = filterIcon;
        this.infoIcon = infoIcon;
        this.homeIcon = homeIcon;
        this.appBarContainer = appBarContainer;
        this.optionLayout = optionLayout;
        this.refreshIcon = refreshIcon;
        this.storeNameView = storeNameView;
        this.subTitleView = subTitleView;
        this.titleView = titleView;
        this.toolbarView = toolbarView;
        this.tvAction = tvAction;
        this.rootLayout = rootLayout;
        this.tvBadgeCabinet = tvBadgeCabinet;
    }
}
