/*
 * Looks up a station row's four views once, when the holder is created, so each bind only sets
 * text and listeners on them.
 */
package com.cynovia.crm.common.views.ota;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

public final class StationViewHolder extends RecyclerView.ViewHolder {
    public final ConstraintLayout container;
    public final TextView mapInfo;
    public final TextView stationName;
    public final TextView subTitle;

    /**
     * findViewById returns null for an id that is not in the row layout, leaving that field null.
     */
    public StationViewHolder(View view) {
        super(view);
        this.stationName = (TextView) view.findViewById(ViewIds.tvStationName);
        this.container = (ConstraintLayout) view.findViewById(ViewIds.container);
        this.mapInfo = (TextView) view.findViewById(ViewIds.tvMapInfo);
        this.subTitle = (TextView) view.findViewById(ViewIds.tvSubTitle);
    }
}
