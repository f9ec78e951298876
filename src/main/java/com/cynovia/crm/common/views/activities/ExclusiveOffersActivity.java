/*
 * Shows an exclusive-offers screen backed by a RegistrationViewModel. init resolves the view model
 * and progress view and reads an optional serialized RegistrationModel from the launch extras.
 * loadOffers depends on both fields, so it must run after init. It shows progress and observes a
 * subscription request through OffersObserver.
 */
package com.cynovia.crm.common.views.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;

import com.cynovia.crm.R;
import com.cynovia.crm.common.base.BaseActivity;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.model.request.RegistrationModel;
import com.cynovia.crm.common.view_models.RegistrationViewModel;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;

import java.util.ArrayList;

public class ExclusiveOffersActivity extends BaseActivity {

    public View progressLayout;
    public RegistrationViewModel viewModel;
    public final ArrayList offers = new ArrayList<>();
    public static final int DEFAULT_STATE = 0;

    /**
     * The single isOther flag is passed as all three request arguments.
     */
    public final void loadOffers(boolean isOther) {
        BaseActivity.showProgress(progressLayout, false);
        // The stored user id is read but not used.
        AppPreferences.getInstance();
        AppPreferences.preferences.getString("userId", null);
        // Observing with this activity as owner ties updates to its lifecycle.
        viewModel.postSubscriptions2(isOther, isOther, isOther).observe(this, new OffersObserver(this, 2));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_exclusive_offers;
    }

    @Override
    public final void init() {
        initViews();
        viewModel = new ViewModelProvider(this).get(RegistrationViewModel.class);
        progressLayout = findViewById(R.id.progress_layout);
        Bundle extras = getIntent().getExtras();
        RegistrationModel registrationModel = null;
        // Without extras, registrationModel stays null.
        if (extras != null) {
            registrationModel = (RegistrationModel) extras.getSerializable("registrationModel");
        }
        S4_2.p("sh_no_thank_you");
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Without a back button, loading is cleared; otherwise the back button is hidden when a
        // root view exists.
        if(!hasBackButton){
            setLoading(false);
        }else{
            if(getRootView() != null){
                ((ImageView) getRootView().findViewById(R.id.backButton)).setVisibility(View.GONE);
            }
        }
    }
}
