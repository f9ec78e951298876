/*
 * Wraps the root of an included timer block and looks up its title and time TextViews by R.id when
 * bind is called; getRoot returns the root it was given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import j3.R;

/** The countdown block of the view-based QR screen: a title and the hh:mm:ss time left. */
public final class QrTimerBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView timerTitle;
    @NonNull
    public final TextView timer;

    private QrTimerBinding(@NonNull View rootView, @NonNull TextView timerTitle, @NonNull TextView timer) {
        this.rootView = rootView;
        this.timerTitle = timerTitle;
        this.timer = timer;
    }

    @NonNull
    public static QrTimerBinding bind(@NonNull View view) {
        // Both lookups run once here, and the fields keep whatever they return for the life of the
        // binding.
        return new QrTimerBinding(view,
                ViewBindings.findChildViewById(view, R.id.timerTitle),
                ViewBindings.findChildViewById(view, R.id.timer));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
