/*
 * Handles clicks in the profile edit menu, with the branch fixed by a type code given at
 * construction. Types 0 and 1 only dismiss the activity's alert dialog. Any other type builds a
 * card status request with the stored card number and the label DELETED, and puts a new live data
 * on the profile view model. It then starts the request on the io scheduler, observes that live
 * data with the activity's remove-card callback, and dismisses the dialog. Every branch ends in a
 * thrown exception if the activity has no alert dialog.
 */
package com.cynovia.crm.common.views.activities.profileeditmenu;

import android.app.Dialog;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import api.ApiFactory;
import config.ApiConfig;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.jvm.functions.Function1;

import com.bumptech.glide.f;
import com.google.android.gms.internal.measurement.V2_2;
import com.cynovia.crm.common.crmModel.requestModel.PhysicalCardStatus;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.repositories.ApiRepository;
import com.cynovia.crm.common.view_models.BaseViewModel;
import com.cynovia.crm.common.view_models.ViewModelResponseRouter;
import com.cynovia.crm.common.views.activities.offers.FunctionObserver;

public final class EditMenuClickListener implements View.OnClickListener {
    public final int type;
    public final ProfileEditMenuActivity activity;

    public EditMenuClickListener(ProfileEditMenuActivity profileEditMenuActivity, int i) {
        this.type = i;
        this.activity = profileEditMenuActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ProfileEditMenuActivity profileEditMenuActivity = this.activity;
                f.s(profileEditMenuActivity, "this$0");
                Dialog dialog = profileEditMenuActivity.getAlertDialog();
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                } else {
                    f.J("dialogBuilder");
                    throw null;
                }
            case 1:
                ProfileEditMenuActivity profileEditMenuActivity2 = this.activity;
                f.s(profileEditMenuActivity2, "this$0");
                Dialog dialog2 = profileEditMenuActivity2.getAlertDialog();
                if (dialog2 != null) {
                    dialog2.dismiss();
                    return;
                } else {
                    f.J("dialogBuilder");
                    throw null;
                }
            default:
                ProfileEditMenuActivity profileEditMenuActivity3 = this.activity;
                f.s(profileEditMenuActivity3, "this$0");
                BaseViewModel profileViewModel = profileEditMenuActivity3.getProfileViewModel();
                profileEditMenuActivity3.getProfileViewModel().getClass();
                AppPreferences.getInstance().getClass();
                // A missing card number comes back as the empty string, which is still placed in
                // the request.
                String string = AppPreferences.prefs.getString("cardNumber", "");
                profileViewModel.getClass();
                // Both constructor arguments are null; only the card number and status label are
                // set afterwards.
                PhysicalCardStatus physicalCardStatus = new PhysicalCardStatus(null, null);
                physicalCardStatus.setCardNumber(string);
                physicalCardStatus.setStatusLabel("DELETED");
                // A new MutableLiveData is set before the request starts, so the observer added
                // below attaches to this request's live data and not to one left from an earlier
                // click.
                profileViewModel.setCouponRedeemLiveData(new MutableLiveData<>());
                ApiRepository repository = profileViewModel.getRepository();
                ViewModelResponseRouter router = new ViewModelResponseRouter(profileViewModel, 14);
                repository.getClass();
                // The API call subscribes on the io scheduler and delivers on the Android main
                // thread, so the UI work in the callback runs on the main thread.
                V2_2.t(router, 28,
                        ApiFactory.createApi(ApiConfig.apiBaseUrl, true).getPhysicalCardStatus(physicalCardStatus).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()));
                LiveData liveData = profileViewModel.getCouponRedeemLiveData();
                f.p(liveData);
                // The activity is the lifecycle owner, so the remove-card callback runs only while
                // the screen is active.
                liveData.observe(profileEditMenuActivity3, new FunctionObserver((Function1) profileEditMenuActivity3.new RemovePhysicalCardCallback(), 14));
                // The dialog closes right after the request starts, without waiting for its
                // result.
                Dialog dialog3 = profileEditMenuActivity3.getAlertDialog();
                if (dialog3 != null) {
                    dialog3.dismiss();
                    return;
                } else {
                    f.J("dialogBuilder");
                    throw null;
                }
        }
    }
}
