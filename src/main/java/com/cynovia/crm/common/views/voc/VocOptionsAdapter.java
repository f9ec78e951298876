/*
 * Shows survey options as a RecyclerView list of buttons, one per VOCModel in items.
 * onCreateViewHolder inflates item_flexlayout, finds btnItem, and wraps both in a ContainerBinding
 * held by a VocItemViewHolder. onBindViewHolder then sets the button's text, its colors from the
 * model's selected flag, and a click listener built from this adapter and the row position.
 */
package com.cynovia.crm.common.views.voc;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.ContainerBinding;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.bumptech.glide.f;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.cynovia.crm.common.model.voc.VOCModel;
import com.cynovia.crm.common.views.activities.DispatchClickListener;

import java.util.ArrayList;

public final class VocOptionsAdapter extends RecyclerView.Adapter {
    public final VocCallback callback;
    /**
     * This list is read on every getItemCount and bind, so after replacing or editing it the
     * adapter must be notified before the list shows the change.
     */
    public ArrayList<VOCModel> items;

    public VocOptionsAdapter(ArrayList<VOCModel> arrayList, VocCallback vocViewModel) {
        super();
        f.s(arrayList, "itemList");
        this.items = arrayList;
        this.callback = vocViewModel;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        VocItemViewHolder holder = (VocItemViewHolder) viewHolder;
        f.s(holder, "holder");
        Object obj = items.get(i);
        f.r(obj, "get(...)");
        VOCModel vocModel = (VOCModel) obj;
        ContainerBinding containerBinding = holder.binding;

        Button btnItem = (Button) containerBinding.extraView;
        btnItem.setText(S4_2.p(vocModel.getLabel(), null, 6));

        // Both branches set the background and the text color because holders are recycled;
        // without the else, a reused row would keep the previous item's selected look. As ARGB
        // ints, -1 is opaque white and -16777216 opaque black. The click listener is rebuilt on
        // each bind with the current position.
        if (vocModel.getSelected()) {
            ((Button) containerBinding.extraView)
                    .setBackgroundColor(Color.parseColor("#0097A9"));
            ((Button) containerBinding.extraView).setTextColor(-1);
        } else {
            ((Button) containerBinding.extraView)
                    .setBackgroundColor(-1);
            ((Button) containerBinding.extraView).setTextColor(-16777216);
        }

        // Handle button click
        ((Button) containerBinding.extraView).setOnClickListener(new DispatchClickListener(this, i, 7));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        f.s(parent, "parent");
        // parent supplies the layout params, but attachToRoot is false because RecyclerView adds
        // the view itself.
        View view =
                LayoutInflater.from(parent.getContext())
                        .inflate(LayoutIds.item_flexlayout, parent, false);
        int i = ViewIds.btnItem;
        Button button = (Button) ViewBindings.findChildViewById(view, i);
        // A layout without btnItem fails here with the view's resource name, instead of failing
        // later on a null button.
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }

        return new VocItemViewHolder(
                new ContainerBinding((LinearLayout) view, 2, button));
    }
}
