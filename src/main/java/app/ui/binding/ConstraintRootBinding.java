/*
 * Wraps a ConstraintLayout built elsewhere as a ViewBinding whose getRoot returns it; the int
 * passed to the constructor is not kept.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintRootBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public ConstraintRootBinding(ConstraintLayout rootView, int variant) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
