/*
 * A row holder that pairs the Activity with an OtpFormBinding. HomeClickListener2 reads the
 * activity field from it to open the map or the store details.
 */
package app.home.holder;

import app.ui.binding.OtpFormBinding;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.f;

public final class ContentHolder extends RecyclerView.ViewHolder {
    public final Activity activity;
    public final OtpFormBinding binding;

    public ContentHolder(Activity activity, OtpFormBinding b
    ) {
        // The item view is the binding's constraintRoot(), not getRoot().
        super(b.constraintRoot());
        f.s(activity, "activity");
        this.activity = activity;
        this.binding = b;
    }
}
