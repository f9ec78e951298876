/*
 * A RecyclerView row holder that keeps the hosting Activity and a RecyclerLayoutBinding, with the
 * binding's root as the item view. It has no bind logic of its own.
 */
package app.home.holder;

import app.ui.binding.RecyclerLayoutBinding;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.f;

public final class ActivityBindingHolder extends RecyclerView.ViewHolder {
    public final Activity activity;
    public final RecyclerLayoutBinding binding;

    public ActivityBindingHolder(Activity activity, RecyclerLayoutBinding b) {
        super(b.getRoot());
        f.s(activity, "activity");
        this.activity = activity;
        this.binding = b;
    }
}
