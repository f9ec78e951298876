/*
 * Adapts a list of LanguagesItem for a dropdown, using the same country-item layout as the country
 * adapter but with the image hidden and only text shown. Each language value is passed through
 * S4_2.p before it is displayed. getView and getDropDownView each bind a passed-in row or inflate
 * a new one, and only getView shades alternate rows.
 */
package com.cynovia.crm.common.views.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.ui.binding.FieldItemBinding;

import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.cynovia.crm.common.model.response.country.info.LanguagesItem;

import java.util.ArrayList;
import java.util.List;

public final class LanguageDropdownAdapter extends ArrayAdapter<LanguagesItem> {
    public final Context context;
    /**
     * Same list handed to ArrayAdapter. Rows read entries through getItem, not through this field.
     */
    public final List<LanguagesItem> items;

    public LanguageDropdownAdapter(Context context, ArrayList<LanguagesItem> arrayList) {
        super(context, LayoutIds.item_country_dropdown, arrayList);
        com.bumptech.glide.f.s(context, "context");
        this.context = context;
        this.items = arrayList;
    }

    @Override
    public final View getDropDownView(int position, View view, ViewGroup viewGroup) {
        FieldItemBinding binding;
        com.bumptech.glide.f.s(viewGroup, "parent");
        Context context = this.context;
        if (view == null) {
            binding = FieldItemBinding.inflateCountryItem(LayoutInflater.from(context), viewGroup);
        } else {
            // Binding a recycled row avoids inflating a new view. This assumes the passed view
            // came from the country-item layout.
            binding = FieldItemBinding.bind(view);
        }
        LanguagesItem languagesItem = (LanguagesItem) getItem(position);
        TextView textView = (TextView) binding.thirdItem;
        // A null item still calls S4_2.p, passing null, rather than skipping the call.
        textView.setText(S4_2.p(languagesItem != null ? languagesItem.getLanguage() : null, null, 6));
        ImageView imageView = (ImageView) binding.secondItem;
        // 8 is View.GONE, so the image slot is hidden and takes no space. It is set on every bind
        // because recycled rows keep their earlier state.
        imageView.setVisibility(8);
        ConstraintLayout constraintLayout = binding.getConstraintLayout();
        com.bumptech.glide.f.r(constraintLayout, "getRoot(...)");
        return constraintLayout;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        FieldItemBinding binding;
        com.bumptech.glide.f.s(viewGroup, "parent");
        Context context = this.context;
        if (view == null) {
            binding = FieldItemBinding.inflateCountryItem(LayoutInflater.from(context), viewGroup);
        } else {
            binding = FieldItemBinding.bind(view);
        }
        // Odd rows get the popup background, even rows stay white.
        if (position % 2 == 1) {
            ((ConstraintLayout) binding.firstItem).setBackgroundColor(ContextCompat.getColor(context, ColorIds.popup_background_color));
        } else {
            ((ConstraintLayout) binding.firstItem).setBackgroundColor(-1);
        }
        LanguagesItem languagesItem = (LanguagesItem) getItem(position);
        TextView textView = (TextView) binding.thirdItem;
        textView.setText(S4_2.p(languagesItem != null ? languagesItem.getLanguage() : null, null, 6));
        ImageView imageView = (ImageView) binding.secondItem;
        // Hidden here as in the drop-down rows, so the collapsed view also shows text only.
        imageView.setVisibility(8);
        ConstraintLayout constraintLayout = binding.getConstraintLayout();
        com.bumptech.glide.f.r(constraintLayout, "getRoot(...)");
        return constraintLayout;
    }
}
