package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The progress view included in a screen; it has no children the code reads. */
public final class ProgressBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private ProgressBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ProgressBinding bind(@NonNull View view) {
        return new ProgressBinding(view);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
