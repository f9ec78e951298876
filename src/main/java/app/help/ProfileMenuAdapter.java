/*
 * Shows profile menu entries, each with an optional icon, a title and, for the software version
 * entry only, a subtitle. Rows are inflated through FaqBinding into ProfileMenuViewHolder, which
 * receives the ProfileFragmentRef given to the constructor. onBindViewHolder picks a fallback
 * drawable from the entry type, loads the icon URL and sets the title. The type also decides
 * whether the row shows a subtitle and whether it reacts to clicks. A null item list counts as
 * zero rows.
 */
package app.help;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.ui.binding.FaqBinding;

import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.google.android.material.snackbar.a_2;
import com.cynovia.crm.common.helper.CommonUtils;
import com.cynovia.crm.common.helper.ResourceIds;
import com.cynovia.crm.common.model.response.config.ProfileDataItem;
import com.cynovia.crm.common.views.fragments.ProfileFragmentRef;

import java.util.ArrayList;
import java.util.List;

public final class ProfileMenuAdapter extends RecyclerView.Adapter {

    public final List<ProfileDataItem> items;

    public final ProfileFragmentRef clickListener;

    public ProfileMenuAdapter(ArrayList<ProfileDataItem> arrayList, ProfileFragmentRef onClickListener) {
        this.items = arrayList;
        this.clickListener = onClickListener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {

        List<ProfileDataItem> list = this.items;
        return list != null ? list.size() : 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        com.bumptech.glide.f.s(viewHolder, "holder");
        ProfileDataItem dataItem = null;
        if (items != null) {
            dataItem = items.get(i);
        }
        // The cast holds because onCreateViewHolder creates only ProfileMenuViewHolder instances.
        ProfileMenuViewHolder binderViewHolder = (ProfileMenuViewHolder) viewHolder;
        String iconUrl = null;
        // A null entry, or a null or empty icon URL, hides the icon and skips loading altogether.
        boolean isEmpty = TextUtils.isEmpty(dataItem != null ? dataItem.getIconUrl() : null);
        FaqBinding faqBinding = binderViewHolder.binding;
        if (isEmpty) {
            ((ImageView) faqBinding.icon).setVisibility(View.GONE);
        } else {
            Context context = ((RelativeLayout) faqBinding.rootView).getContext();
            ImageView icon = (ImageView) faqBinding.icon;
            // The icon is set back to VISIBLE because a recycled row may have had it hidden by an
            // earlier entry.
            icon.setVisibility(View.VISIBLE);
            if (dataItem != null) {
                iconUrl = dataItem.getIconUrl();
            }
            String type = null;
            if (dataItem != null) {
                type = dataItem.getType();
            }
            // The type chooses the drawable passed to loadImage together with the URL.
            // redeem_voucher and redemptions share one drawable, and a null or unlisted type
            // passes 0. For example, "settings" passes ic_settings_icon, while "profile" passes 0.
            int drawable = 0;
            if (type != null) {
                switch (type) {
                    case "other_activities":
                        drawable = DrawableIds.ic_promotional_icon;
                        break;
                    case "redeem_voucher":
                        drawable = DrawableIds.ic_redemtion_icon;
                        break;
                    case "redemptions":
                        drawable = DrawableIds.ic_redemtion_icon;
                        break;
                    case "help":
                        drawable = DrawableIds.ic_help_icon;
                        break;
                    case "app_tour":
                        drawable = DrawableIds.ic_app_tour_icon;
                        break;
                    case "settings":
                        drawable = DrawableIds.ic_settings_icon;
                        break;
                    case "transactions":
                        drawable = DrawableIds.ic_transaction_icon;
                        break;
                    default:
                        drawable = 0;
                        break;
                }
            }
            CommonUtils.loadImage(context, icon, iconUrl,
                    drawable);

        }
        TextView titleLabel = (TextView) faqBinding.titleLabel;
        String title = null;
        // The title goes through S4_2.p only when both the entry and its title are present.
        // Otherwise null is set, which clears any text left over from a recycled row.
        if (dataItem != null && (title = dataItem.getTitle()) != null) {
            int instance = ResourceIds.INSTANCE;
            title = S4_2.p(title, null, 6);
        }
        titleLabel.setText(title);
        // Where f.c returns true for the entry's type and "software_version", a subtitle built
        // from fixed strings is shown. Every other row hides the subtitle so that a recycled row
        // does not keep one.
        if (com.bumptech.glide.f.c(dataItem != null ? dataItem.getType() : null, "software_version")) {
            TextView subtitleLabel2 = (TextView) faqBinding.subtitleLabel;
            int instance = ResourceIds.INSTANCE;
            subtitleLabel2.setText(S4_2.p("sh_prefix_v", "1.3.2(76)", 4));
            subtitleLabel2.setVisibility(View.VISIBLE);
        } else {
            TextView subtitleLabel = (TextView) faqBinding.subtitleLabel;
            subtitleLabel.setVisibility(View.GONE);
        }
        // The same check leaves the software version row inert, with its listener removed and
        // clickable cleared, because a recycled holder may still carry a handler from an earlier
        // entry. Other rows get a handler built from the holder and the entry.
        if (com.bumptech.glide.f.c(dataItem != null ? dataItem.getType() : null, "software_version")) {
            RelativeLayout rootView = (RelativeLayout) faqBinding.rootView;
            rootView.setOnClickListener(null);
            rootView.setClickable(false);
        } else {
            RelativeLayout rootView = (RelativeLayout) faqBinding.rootView;
            rootView.setOnClickListener(new a_2(29, binderViewHolder,dataItem));

        }

    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final ProfileMenuViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    com.bumptech.glide.f.s(viewGroup, "parent");
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // The row is inflated with attachToRoot false and wrapped in FaqBinding. Each holder
        // receives the adapter's ProfileFragmentRef.
        FaqBinding faqBinding = FaqBinding.bind(from.inflate(LayoutIds.row_profile_menu, viewGroup, false));
        return new ProfileMenuViewHolder(faqBinding,this.clickListener);
    }
}
