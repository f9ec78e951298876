/*
 * Shows a RecyclerView list of membership types. onCreateViewHolder inflates the membership item
 * layout and wraps its image and two text views in a FieldItemBinding held by a
 * MembershipViewHolder. onBindViewHolder copies one MembershipTypeItem's display name, subtitle
 * and image into that binding. On each bind it also attaches a new click listener that carries the
 * shared listener and that row's item.
 */
package com.cynovia.crm.common.views.activities.membership_type;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.f;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.snackbar.a_2;
import com.cynovia.crm.common.helper.CommonUtils;
import com.cynovia.crm.common.model.response.membershiptype.MembershipTypeItem;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.ui.binding.FieldItemBinding;

import java.util.List;


public final class MembershipTypeAdapter extends RecyclerView.Adapter {

    /**
     * The list is read on every count and bind, not copied, and each entry is cast to
     * MembershipTypeItem when bound.
     */
    public List items;
    public final MembershipSelectionListener listener;
    public MembershipTypeAdapter(List membershipList, MembershipSelectionListener membershipSelectionListener) {
        f.s(membershipList, "list");
        f.s(membershipSelectionListener, "listener");
        this.items = membershipList;
        this.listener = membershipSelectionListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        MembershipViewHolder membershipViewHolder = (MembershipViewHolder) holder;
        f.s(membershipViewHolder, "holder");
        // Null entries are allowed: each field read below falls back to null instead of throwing.
        MembershipTypeItem item = (MembershipTypeItem) items.get(i);
        MembershipSelectionListener memberShipSelectionListener = listener;
        f.s(memberShipSelectionListener, "listener");
        FieldItemBinding binding = membershipViewHolder.binding;
        ((TextView) binding.thirdItem).setText(S4_2.p(item != null ? item.getSchemeDisplayName() : null, null, 6));
        ((TextView) binding.secondItem).setText(S4_2.p(item != null ? item.getSubtitle() : null, null, 6));
        // A null item passes null as the image, and the target is the binding's firstItem.
        CommonUtils.loadImage(S4_2.k(), (ShapeableImageView) binding.firstItem, item != null ? item.getImage() : null, 0);
        // This is set on every bind, so a recycled root view gets the listener for its current
        // item rather than its earlier one.
        binding.getRoot().setOnClickListener(new a_2(9, memberShipSelectionListener, item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        f.s(viewGroup, "parent");
        Context context = viewGroup.getContext();
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(context).inflate(LayoutIds.layout_membership_item, viewGroup, false);
        // i2 always holds the id being looked up, so a failed lookup names that view in the
        // exception below. For example, a layout without tvSubtitle fails with the resource name
        // of ViewIds.tvSubtitle.
        int i2 = ViewIds.imgBackground;
        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, i2);
        if (shapeableImageView != null) {
            i2 = ViewIds.tvSubtitle;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i2);
            if (textView != null) {
                i2 = ViewIds.tvTitle;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i2);
                if (textView2 != null) {
                    return new MembershipViewHolder(new FieldItemBinding((CardView) view, shapeableImageView, textView, textView2, 14));

                }
            }
        }
        String str = "Missing required view with ID: ";
        String str2 = str.concat(view.getResources().getResourceName(i2));
        throw new NullPointerException(str2);
    }
}
