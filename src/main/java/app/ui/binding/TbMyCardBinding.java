/*
 * Wraps the toolbar's root view and its three children; bind finds the children once by R.id and
 * holds them as final fields, and getRoot returns the root passed in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import j3.R;

/** The toolbar of the view-based My card screen. */
public final class TbMyCardBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView toolbarTitle;
    /**
     * toolbarStartView and toolbarEndLayout are typed as plain View, so a view of any type with
     * those ids can sit in the layout.
     */
    @NonNull
    public final View toolbarStartView;
    @NonNull
    public final View toolbarEndLayout;

    private TbMyCardBinding(@NonNull View rootView, @NonNull TextView toolbarTitle,
            @NonNull View toolbarStartView, @NonNull View toolbarEndLayout) {
        this.rootView = rootView;
        this.toolbarTitle = toolbarTitle;
        this.toolbarStartView = toolbarStartView;
        this.toolbarEndLayout = toolbarEndLayout;
    }

    @NonNull
    public static TbMyCardBinding bind(@NonNull View view) {
        // The constructor is private, so bind is the only way to get an instance.
        return new TbMyCardBinding(view,
                ViewBindings.findChildViewById(view, R.id.toolbarTitle),
                ViewBindings.findChildViewById(view, R.id.toolbarStartView),
                ViewBindings.findChildViewById(view, R.id.toolbarEndLayout));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
