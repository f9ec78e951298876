/*
 * Adapts a list of CountryInformation for a dropdown. Each row is drawn from the same country-item
 * layout, with the country name in a text view and the first flag URL loaded into an image.
 * getView and getDropDownView each bind a passed-in row when there is one, or inflate a new row
 * when there is not. Only getView shades alternate rows.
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

import com.cynovia.crm.common.helper.CommonUtils;
import com.cynovia.crm.common.model.response.country.info.CountryInformation;

import java.util.ArrayList;
import java.util.List;

public final class CountryDropdownAdapter extends ArrayAdapter<CountryInformation> {
    public final Context context;
    /**
     * Same list handed to ArrayAdapter. The row methods read entries through getItem, not through
     * this field.
     */
    public final List<CountryInformation> items;

    public CountryDropdownAdapter(Context context, ArrayList<CountryInformation> arrayList) {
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
            // Binding a recycled row avoids inflating a new view while scrolling. This assumes the
            // passed view came from the same layout.
            binding = FieldItemBinding.bind(view);
        }
        CountryInformation countryInformation = (CountryInformation) getItem(position);
        ImageView imageView = (ImageView) binding.secondItem;
        // Set on every call, because a recycled row keeps whatever visibility it had before.
        imageView.setVisibility(0);
        TextView textView = (TextView) binding.thirdItem;
        // A null item shows null text, which leaves the row's name blank.
        textView.setText(countryInformation != null ? countryInformation.getCountryname() : null);
        List<String> countryflag;
        String str;
        // Falls back to an empty flag URL when the item or its flag is missing.
        if (countryInformation == null || (countryflag = countryInformation.getCountryflag()) == null
                || countryflag.isEmpty() || (str = countryflag.get(0)) == null) {
            str = "";
        }
        CommonUtils.loadImage(context, imageView, str, 0);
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
        CountryInformation countryInformation = (CountryInformation) getItem(position);
        ImageView imageView = (ImageView) binding.secondItem;
        imageView.setVisibility(0);
        TextView textView = (TextView) binding.thirdItem;
        textView.setText(countryInformation != null ? countryInformation.getCountryname() : null);
        List<String> countryflag;
        String str;
        if (countryInformation == null || (countryflag = countryInformation.getCountryflag()) == null
                || countryflag.isEmpty() || (str = countryflag.get(0)) == null) {
            str = "";
        }
        // The image is loaded again on every bind, so a recycled row does not keep the previous
        // country's flag.
        CommonUtils.loadImage(context, imageView, str, 0);
        ConstraintLayout constraintLayout = binding.getConstraintLayout();
        com.bumptech.glide.f.r(constraintLayout, "getRoot(...)");
        return constraintLayout;
    }
}
