/*
 * Lists profile sections in a RecyclerView, where each row shows a title and a nested vertical
 * list of that section's fields. onCreateViewHolder inflates the row layout and looks up its title
 * text and nested RecyclerView by id, throwing at once if either is absent. onBindViewHolder sorts
 * the section's fields in place and then builds a new EditProfileFieldAdapter that shares the
 * section listener, so field events from every section reach one listener. The public sections
 * list and listener fields must be set before the adapter is attached, because count and bind read
 * them directly.
 */
package com.cynovia.crm.common.views.activities.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.RecyclerLayoutBinding;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.bumptech.glide.f;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.cynovia.crm.common.helper.ResourceIds;
import com.cynovia.crm.common.model.response.FieldsItem;
import com.cynovia.crm.common.model.response.SectionsItem;

import java.util.List;

import java.util.Collections;

public final class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read on every count and bind, so after it is replaced the adapter must be notified for the
     * view to change.
     */
    public List<SectionsItem> sections;
    public SectionListener listener;

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.sections.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        f.s(viewHolder, "holder");
        SectionViewHolder sectionViewHolder = (SectionViewHolder) viewHolder;
        SectionsItem sectionsItem = this.sections.get(i);
        SectionListener sectionListener = this.listener;
        f.s(sectionListener, "listener");
        RecyclerLayoutBinding recyclerLayoutBinding = sectionViewHolder.binding;
        TextView textView = recyclerLayoutBinding.titleText;
        int stable = ResourceIds.$stable;
        textView.setText(S4_2.p(sectionsItem != null ? sectionsItem.getTitle() : null, null, 6));
        // Null or empty field lists clear the nested list.
        if ((sectionsItem != null ? sectionsItem.getFields() : null) != null && !sectionsItem.getFields().isEmpty()) {
            // Fields are shown by their order value (FieldsItem sorts itself by it).
            Collections.sort(sectionsItem.getFields());
            // Collections.sort changes the section's own list, so the sorted order stays in the
            // model across rebinds, and an unmodifiable list would throw.
            List<FieldsItem> fields = sectionsItem.getFields();
            f.s(fields, "fields");
            // A new field adapter and layout manager are built on every bind, so a recycled row
            // never keeps the previous section's fields.
            EditProfileFieldAdapter editProfileFieldAdapter = new EditProfileFieldAdapter();
            editProfileFieldAdapter.fields = fields;
            editProfileFieldAdapter.listener = sectionListener;
            recyclerLayoutBinding.recyclerView.setLayoutManager(new LinearLayoutManager(sectionViewHolder.context));
            recyclerLayoutBinding.recyclerView.setAdapter(editProfileFieldAdapter);
        } else {
            recyclerLayoutBinding.recyclerView.setAdapter(null);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        f.s(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.edit_profile_text, viewGroup, false);
        // i2 always holds the id currently being looked up, so the exception message below names
        // the first view that was missing.
        int i2 = ViewIds.field_info_text;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, i2);
        if (textView != null) {
            i2 = ViewIds.field_rsv_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, i2);
            if (recyclerView != null) {
                RecyclerLayoutBinding recyclerLayoutBinding = new RecyclerLayoutBinding((ConstraintLayout) inflate, textView, recyclerView, 0);
                // The parent's context is stored on the holder so that bind can build the nested
                // LinearLayoutManager.
                Context context = viewGroup.getContext();
                f.r(context, "getContext(...)");
                return new SectionViewHolder(recyclerLayoutBinding, context);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }
}
