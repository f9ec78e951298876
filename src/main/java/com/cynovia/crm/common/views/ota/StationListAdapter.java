/*
 * Lists stations in a RecyclerView, one layout_select_station row per StoreWIthDistance, showing
 * its name, its description and a map link built from HTML text. Tapping the row container creates
 * a type 0 StationClickListener and tapping the map text creates a type 1, and both report the
 * station at that position to the OtaStationNavigator. The adapter keeps the given list itself
 * rather than a copy, so later changes to it show after the RecyclerView is notified.
 */
package com.cynovia.crm.common.views.ota;

import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.f;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.cynovia.crm.common.crmModel.commonModel.StoreWIthDistance;

import androidx.core.text.HtmlCompat;

import java.util.ArrayList;

import app.resources.LayoutIds;

public final class StationListAdapter extends RecyclerView.Adapter {
    /**
     * Raw list whose elements are cast to StoreWIthDistance when bound and clicked.
     */
    public final ArrayList stations;
    public final OtaStationNavigator listener;

    public StationListAdapter(ArrayList data, OtaStationNavigator listener) {
        f.s(data, "data");
        this.stations = data;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.stations.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        f.s(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row itself, and the parent supplies
        // only layout params.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.layout_select_station, parent, false);
        f.p(inflate);
        return new StationViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        StationViewHolder holder = (StationViewHolder) viewHolder;
        f.s(holder, "holder");
        // Fresh listeners are made on every bind, so each carries the current position i.
        StationClickListener stationClickListener = new StationClickListener(this, i, 0);
        ConstraintLayout constraintLayout = holder.container;
        constraintLayout.setOnClickListener(stationClickListener);

        TextView textView = holder.stationName;
        String storeName = ((StoreWIthDistance) this.stations.get(i)).getStoreName();
        textView.setText(storeName);

        TextView textView2 = holder.subTitle;
        String storeDescription = ((StoreWIthDistance) this.stations.get(i)).getStoreDescription();
        textView2.setText(storeDescription);

        String sh_map_android = S4_2.p("sh_map_android", null, 6);
        Spanned spanned;
        try {
            // API 24 and above use HtmlCompat in legacy mode, and older devices use the
            // single-argument Html.fromHtml.
            if (Build.VERSION.SDK_INT >= 24) {
                spanned = HtmlCompat.fromHtml(sh_map_android, HtmlCompat.FROM_HTML_MODE_LEGACY);
            } else {
                spanned = Html.fromHtml(sh_map_android);
            }

        } catch (Exception e) {
            // Any parsing exception leaves the map text empty, though its click listener is still
            // set.
            spanned = new SpannableStringBuilder("");
        }
        TextView textView3 = holder.mapInfo;
        textView3.setText(spanned);
        textView3.setOnClickListener(new StationClickListener(this, i, 1));
    }
}
