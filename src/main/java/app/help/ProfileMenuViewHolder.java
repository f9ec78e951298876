/*
 * Wraps one profile menu row: its FaqBinding, whose root RelativeLayout becomes the holder's item
 * view, and the ProfileFragmentRef given at creation. The ProfileFragmentRef is checked with f.s
 * before either field is stored.
 */
package app.help;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cynovia.crm.common.views.fragments.ProfileFragmentRef;

import app.ui.binding.FaqBinding;

public final class ProfileMenuViewHolder extends RecyclerView.ViewHolder {

    public final FaqBinding binding;

    public final ProfileFragmentRef clickListener;

    public static final int viewType = 0;

    public ProfileMenuViewHolder(FaqBinding faqBinding, ProfileFragmentRef onClickListener) {
        super((RelativeLayout) faqBinding.rootView);
        com.bumptech.glide.f.s(onClickListener, "onClickListener");
        this.binding = faqBinding;
        this.clickListener = onClickListener;
    }

}
