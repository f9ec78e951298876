/*
 * Shows registration sections as rows, each with a title and a nested list of field rows.
 * onCreateViewHolder inflates reg_text_view and requires the field_info_text and field_rsv_view
 * children. onBindViewHolder fills only customer sections that have fields, giving each one a
 * RegistrationListenerHolder built from its fields, the states and cities lists, and the listener.
 * There is no constructor, so all four public fields must be set before the RecyclerView binds;
 * sections also sets the row count.
 */
package com.cynovia.crm.common.views.activities.register;

import kotlin.text.StringsKt;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.ui.binding.RecyclerLayoutBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.f;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.cynovia.crm.common.model.response.regConfig.SectionsItem;

import java.util.ArrayList;
import java.util.List;

public final class SectionsAdapter extends RecyclerView.Adapter {
    public List sections;
    public FieldListener listener;
    /**
     * states and cities are handed to the nested adapter of every shown section.
     */
    public List states;
    public List cities;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        f.s(parent, "parent");
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                LayoutIds.reg_text_view, parent, false);
        int f_info_id = ViewIds.field_info_text;
        TextView infoText = ViewBindings.findChildViewById(itemView, f_info_id);
        if (infoText == null) { throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(f_info_id))); }
        int rsv_id = ViewIds.field_rsv_view;

        View rsvView = ViewBindings.findChildViewById(itemView, rsv_id);
        // The nested list view must also exist in the layout, or creating the row fails here.
        if (rsvView == null) { throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(rsv_id))); }
        RecyclerLayoutBinding sectionBinding = new RecyclerLayoutBinding((ConstraintLayout) itemView, infoText, (RecyclerView) rsvView, 2);
        Context context = parent.getContext();
        f.r(context, "getContext(...)");
        return new SectionViewHolder(sectionBinding, context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        f.s(holder, "holder");
        SectionViewHolder holder2 = (SectionViewHolder) holder;
        SectionsItem sectionsItem = (SectionsItem) this.sections.get(position);
        List listState = this.states;
        f.s(listState, "listState");
        List listCity = this.cities;
        f.s(listCity, "listCity");
        FieldListener listener = this.listener;
        f.s(listener, "listener");
        // Only customer sections with fields are shown
        if (StringsKt.equals((sectionsItem != null ? sectionsItem.getSectionType() : null), holder2.userType, false) && (sectionsItem != null)) {
            List fields = sectionsItem.getFields();
            if (fields != null && !fields.isEmpty()) {
                TextView titleView = holder2.binding.titleText;
                titleView.setVisibility(View.VISIBLE);
                String title = sectionsItem.getTitle();
                titleView.setText(S4_2.p(title, null, 6));
                // Each bind creates a new nested adapter and layout manager, passing two new empty
                // ArrayLists.
                RegistrationListenerHolder adapter = new RegistrationListenerHolder(sectionsItem.getFields(), listState, listCity, new ArrayList(), new ArrayList(), listener);
                LinearLayoutManager layoutManager = new LinearLayoutManager(holder2.context);
                holder2.binding.recyclerView.setLayoutManager(layoutManager);
                holder2.binding.recyclerView.setAdapter(adapter);
                return;
            }
        }

        // A null section, another section type, or a null or empty field list hides the
        // title and empties the nested list.
        holder2.binding.titleText.setVisibility(View.GONE);
        // Clearing the adapter stops a recycled holder from still showing the fields of the
        // section it held before.
        holder2.binding.recyclerView.setAdapter(null);
    }

    @Override
    public int getItemCount() {
        return this.sections.size();
    }
}
