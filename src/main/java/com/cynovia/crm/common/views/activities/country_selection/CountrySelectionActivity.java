/*
 * Shows the saved countries, sorted, in a vertical list whose adapter calls back into this
 * activity, and records whether the screen was opened from the splash screen.
 */
package com.cynovia.crm.common.views.activities.country_selection;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynovia.crm.common.base.BaseActivity;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.cynovia.crm.common.helper.AppPreferences;

import countrylist.ActivityCallback;
import countrylist.CountryAdapter;

import java.util.ArrayList;
import java.util.Collections;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public class CountrySelectionActivity extends BaseActivity implements ActivityCallback {
    public RecyclerView recyclerView;
    public CountryAdapter adapter;
    public final ArrayList countries = new ArrayList<>();
    public Boolean fromSplashScreen = Boolean.FALSE;

    @Override // com.cynovia.crm.common.base.BaseActivity
    public final int getLayoutId() {
        return LayoutIds.indonesia_activity_country_selection;
    }

    @Override // com.cynovia.crm.common.base.BaseActivity
    public final void init() {
        setBackVisible(Boolean.TRUE);
        setTitleText(S4_2.p("sh_select_country", null, 6));
        setSubTitle(S4_2.p("sh_country_subtitle", null, 6), true);
        this.recyclerView = (RecyclerView) findViewById(ViewIds.country_rsv);
        ArrayList allCountries = AppPreferences.getAllCountryInfo();
        // Cleared before refilling so that a repeated init does not duplicate entries.
        this.countries.clear();
        // With no saved countries, no layout manager or adapter is set, so the list stays blank
        // and adapter stays null.
        if (allCountries.size() > 0) {
            this.countries.addAll(allCountries);
            // Uses natural ordering, so the country objects must be Comparable.
            Collections.sort(this.countries);
            CountryAdapter countryAdapter = new CountryAdapter();
            countryAdapter.countries = this.countries;
            // The adapter holds this same list, not a copy, so later changes to countries show
            // through it.
            countryAdapter.callback = this;
            this.adapter = countryAdapter;
            this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            this.recyclerView.setAdapter(this.adapter);
        }
        Intent intent = getIntent();
        // A missing extra defaults to false.
        this.fromSplashScreen = Boolean.valueOf(intent.getBooleanExtra("isFromSplashScreen", false));
    }
}
