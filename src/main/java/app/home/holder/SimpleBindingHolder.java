/*
 * A row holder that keeps the Activity and a MultiItemBinding, with the binding root as the item
 * view. DEFAULT_TYPE is 0, and the class has no bind logic.
 */
package app.home.holder;

import app.ui.binding.MultiItemBinding;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.f;

public final class SimpleBindingHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_TYPE = 0;

    public final Activity activity;
    public final MultiItemBinding binding;

    public SimpleBindingHolder(Activity activity, MultiItemBinding itemBinding
    ) {
        super(itemBinding.getRoot());
        f.s(activity, "context");
        this.activity = activity;
        this.binding = itemBinding;
    }
}
