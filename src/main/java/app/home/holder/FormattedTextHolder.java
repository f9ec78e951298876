/*
 * A row holder that fills its subtitle from a label template, turning "###" markers into format
 * slots for a single value.
 */
package app.home.holder;

import app.ui.binding.CardItemBinding;

import android.app.Activity;

import com.bumptech.glide.f;

public final class FormattedTextHolder extends BaseHolder {
    public static final int DEFAULT_TYPE = 0;

    public final Activity activity;
    public final CardItemBinding binding;
    public final HomeCardCallback listener;

    public String label;
    public FormattedTextHolder(Activity activity, CardItemBinding itemView, HomeCardCallback listener) {
        super(itemView.getRoot());
        f.s(activity, "context");
        f.s(listener, "listener");
        this.activity = activity;
        this.binding = itemView;
        this.listener = listener;
    }


    public final void setFormattedText(String label, String value) {
        // A label "Hi ###" with value "Ann" gives "Hi Ann". Any other % in the label is also read
        // as a format specifier, and two markers need two arguments, so String.format throws
        // MissingFormatArgumentException.
        final String format = label.replace("###", "%s");
        binding.subtitle.setText(String.format(format, value));
    }
}
