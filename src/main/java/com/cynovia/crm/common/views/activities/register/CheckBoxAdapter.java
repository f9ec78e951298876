/*
 * Shows one checkbox row for each entry in items, with the FieldsItem title as its label.
 * onCreateViewHolder inflates reg_check_box_filed, finds the check_box child and wraps both in a
 * ContainerBinding inside a CheckBoxViewHolder. onBindViewHolder labels that checkbox, copies the
 * instance listener into the static sharedListener, and attaches a click listener built from the
 * item and the holder.
 */
package com.cynovia.crm.common.views.activities.register;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.ui.binding.ContainerBinding;

import com.bumptech.glide.f;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.cynovia.crm.common.model.response.regConfig.FieldsItem;

import java.util.List;

public final class CheckBoxAdapter extends RecyclerView.Adapter {

    /**
     * Entries are cast to FieldsItem by position, and a null entry is allowed. The list size is
     * the row count.
     */
    public List items;
    public SelectionListener listener;

    public CheckBoxAdapter(List items, SelectionListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        f.s(parent, "parent");
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                LayoutIds.reg_check_box_filed, parent, false);
        int view_id = ViewIds.check_box;
        MaterialCheckBox view = ViewBindings.findChildViewById(itemView, view_id);
        // A layout without the check_box child fails here, when the row is created, rather than
        // later when it is bound.
        if (view == null) { throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(view_id))); }

        ContainerBinding binding = new ContainerBinding((ConstraintLayout) itemView, 6, view);
        return new CheckBoxViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        f.s(holder, "holder");
        // The static field is overwritten on every bind, so with several adapters it holds the
        // listener of whichever one bound a row last.
        sharedListener = listener;
        CheckBoxViewHolder holder2 = (CheckBoxViewHolder) holder;
        FieldsItem item = (FieldsItem) items.get(position);
        ((MaterialCheckBox) holder2.binding.extraView).setText((CharSequence) (item != null ? item.getTitle() : null));
        ((MaterialCheckBox) holder2.binding.extraView).setOnClickListener(new com.google.android.material.snackbar.a_2(20, item, holder2));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static SelectionListener sharedListener;

}
