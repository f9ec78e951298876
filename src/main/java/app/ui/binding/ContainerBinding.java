/*
 * Holds an inflated root view, an extra object and a variant number, and getRoot uses the number
 * to decide which view type the root is cast to; the typed accessors all cast the same stored
 * root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Shared binding for several small layouts; {@link #variant} tells which root type applies.
 */
public final class ContainerBinding
implements ViewBinding {
    public final int variant;
    public final View rootView;
    public final Object extraView;

    /**
     * Every path casts rootView to LinearLayout whatever the variant, so a root of any other type
     * throws ClassCastException here.
     */
    public final LinearLayout getLinearRoot() {
        int n = this.variant;
        View view = this.rootView;
        if (n == 0) return (LinearLayout)view;
        if (n == 1) return (LinearLayout)view;
        return (LinearLayout)view;
    }

    public final ConstraintLayout getConstraintRoot() {
        int n = this.variant;
        View view = this.rootView;
        if (n == 3) return (ConstraintLayout)view;
        if (n == 5) return (ConstraintLayout)view;
        if (n == 6) return (ConstraintLayout)view;
        return (ConstraintLayout)view;
    }

    @Override
    public final View getRoot() {
        // Variants 0 to 2 resolve as LinearLayout, 4 as ImageView, and 3, 5, 6 and any other
        // number as ConstraintLayout; for example variant 4 with a LinearLayout root would throw
        // ClassCastException.
        int n = this.variant;
        if (n == 0) return this.getLinearRoot();
        if (n == 1) return this.getLinearRoot();
        if (n == 2) return this.getLinearRoot();
        if (n == 3) return this.getConstraintRoot();
        if (n == 4) return (ImageView)this.rootView;
        if (n == 5) return this.getConstraintRoot();
        if (n == 6) return this.getConstraintRoot();
        return this.getConstraintRoot();
    }

    public ContainerBinding(View view, int n, Object object) {
        this.variant = n;
        this.rootView = view;
        this.extraView = object;
    }
}
