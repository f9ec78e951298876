/*
 * Routes a click to one of eleven handlers, chosen by the class id passed to the constructor. f$0
 * holds the object that handler works on, and it is cast to the matching type at run time, so a
 * wrong id and target pair fails with a ClassCastException. Several handlers start a network
 * request through a view model and then observe the LiveData it exposes, with the activity as
 * lifecycle owner, so results arrive only while that activity is active. The other handlers only
 * change views, finish the screen with a result, or start another activity.
 */
package com.cynovia.crm.common.views.activities;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.FileProvider;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.DrawableIds;
import app.ui.binding.FaqBinding;
import app.ui.binding.FieldItemBinding;
import app.ui.binding.MultiItemBinding;
import app.ui.binding.TrophyProgressBinding;

import com.google.android.gms.internal.measurement.V2_2;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cynovia.crm.common.base.BaseActivity;
import com.cynovia.crm.common.views.activities.offers.FunctionObserver;
import com.cynovia.crm.common.crmModel.requestModel.LoginApiParameter;
import com.cynovia.crm.common.enums.EmailScreen;
import com.cynovia.crm.common.firebase.FirebaseEvent;
import com.cynovia.crm.common.firebase.FirebaseTracker;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.helper.AppUtils;
import com.cynovia.crm.common.helper.ViewUtils;
import com.cynovia.crm.common.model.response.FilterModel;
import com.cynovia.crm.common.model.response.OffersFilter;
import com.cynovia.crm.common.repositories.ApiRepository;
import com.cynovia.crm.common.repositories.ForwardingResponseCallback;
import com.cynovia.crm.common.view_models.BaseViewModel;
import com.cynovia.crm.common.view_models.ProfileLiveDataDispatcher;
import com.cynovia.crm.common.view_models.ProfileViewModel;
import com.cynovia.crm.common.view_models.ViewModelResponseRouter;
import com.cynovia.crm.common.views.activities.deleteaccount.DeleteAccountActivity;

import api.ApiFactory;
import config.ApiConfig;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.UUID;
import java.util.regex.Pattern;

import kotlin.Pair;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 9 have their own branches, and any other value
     * falls to the default branch, which expects a WebViewActivity.
     */
    public final int $r8$classId;
    /**
     * Target for the selected branch. Its required type depends on $r8$classId: for example, an
     * EditNumberActivity for 0, a BottomSheetDialog for 1 and a FaqBinding for 8.
     */
    public final Object f$0;

    public ActionClickListener(Object target, int classId) {
        this.$r8$classId = classId;
        this.f$0 = target;
    }

    @Override
    public final void onClick(View view) {
        int classId = this.$r8$classId;
        Object target = this.f$0;
        // Each class id stands for the click handler of one screen.
        switch (classId) {
            case 0: {
                // Hides the keyboard, then asks the view model to look up the number typed after
                // the prefix, and observes the answer.
                EditNumberActivity editNumberActivity = (EditNumberActivity) target;
                com.bumptech.glide.f.s(editNumberActivity, "this$0");
                FieldItemBinding fieldItemBinding = editNumberActivity.binding;
                if (fieldItemBinding == null) {
                    com.bumptech.glide.f.J("binding");
                    throw null;
                }
                ViewUtils.hideKeyboard(editNumberActivity, (TextInputEditText) fieldItemBinding.secondItem);
                LiveData checkNumberData = null;
                ProfileViewModel profileViewModel = editNumberActivity.profileViewModel;
                if (profileViewModel != null) {
                    FieldItemBinding numberBinding = editNumberActivity.binding;
                    if (numberBinding == null) {
                        com.bumptech.glide.f.J("binding");
                        throw null;
                    }
                    // Drops the first prefixLength characters, which hold the country prefix that
                    // the focus listener restores. For example, with prefixLength 3,
                    // "+911234567890" gives "1234567890".
                    String number = String.valueOf(((TextInputEditText) numberBinding.secondItem).getText()).substring(editNumberActivity.prefixLength);
                    com.bumptech.glide.f.r(number, "substring(...)");
                    // A fresh MutableLiveData is set before the request, so the observer added
                    // below receives only this lookup's result and not one left from an earlier
                    // click.
                    profileViewModel.vehicleData = new MutableLiveData<>();
                    // Without a repository no request is sent, and the new LiveData is not filled
                    // by this code, so the observer is not called from here.
                    if (profileViewModel.getRepository() != null) {
                        ProfileLiveDataDispatcher dispatcher = new ProfileLiveDataDispatcher(profileViewModel, 3);
                        String baseUrl = ApiConfig.apiBaseUrl;
                        com.bumptech.glide.f.r(baseUrl, "CAP_GATEWAY_BASE_URL");
                        // The request is sent asynchronously with enqueue. Its response goes
                        // through ForwardingResponseCallback to the dispatcher bound to this view
                        // model.
                        ApiFactory.create(baseUrl, true).getByNumber(number).enqueue(new ForwardingResponseCallback(dispatcher, 0));
                    }
                    checkNumberData = profileViewModel.vehicleData;
                }
                com.bumptech.glide.f.p(checkNumberData);
                CheckNumberCallback checkNumber = new CheckNumberCallback(editNumberActivity);
                // Each click adds another observer, on that click's new LiveData. Observers tied
                // to the activity are removed when it is destroyed.
                checkNumberData.observe(editNumberActivity, new FunctionObserver((kotlin.jvm.functions.Function1) checkNumber, 2));
                return;
            }
            case 1: {
                AppCompatDialog bottomSheetDialog = (BottomSheetDialog) target;
                com.bumptech.glide.f.s(bottomSheetDialog, "$dialog");
                // Closes the bottom sheet this listener was built with; no other state changes.
                bottomSheetDialog.dismiss();
                return;
            }
            case 2: {
                FilterActivity filterActivity = (FilterActivity) target;
                com.bumptech.glide.f.s(filterActivity, "this$0");
                // Both selections are read before the shared filter model is updated. A null
                // selection sets that filter to null rather than keeping the old value.
                ArrayList selectedAmenities = filterActivity.getSelectedAmenities();
                ArrayList selectedFuelProducts = filterActivity.getSelectedFuelProducts();
                // getFilterModel2 is read once for each filter; when it returns null, that filter
                // is skipped without error.
                FilterModel filterModel = filterActivity.getFilterModel2();
                if (filterModel != null) {
                    ArrayList amenities;
                    if (selectedAmenities == null) {
                        amenities = null;
                    } else {
                        // Deep copy through a JSON round trip.
                        Gson gson = new Gson();
                        amenities = (ArrayList) gson.fromJson(gson.toJson(selectedAmenities), new ObjectListTypeToken().getType());
                    }
                    filterModel.setAmenitiesFilters(amenities);
                }
                FilterModel fuelFilterModel = filterActivity.getFilterModel2();
                if (fuelFilterModel != null) {
                    ArrayList fuelProducts;
                    if (selectedFuelProducts == null) {
                        fuelProducts = null;
                    } else {
                        Gson gson = new Gson();
                        fuelProducts = (ArrayList) gson.fromJson(gson.toJson(selectedFuelProducts), new ObjectListTypeToken().getType());
                    }
                    fuelFilterModel.setFuelProductFilters(fuelProducts);
                }
                FirebaseTracker.trackEventDefault(FirebaseTracker.Companion.getInstance(),
                        FirebaseEvent.FilterApplyButton, null, "Filter Screen", 2);
                Intent intent = new Intent();
                intent.putExtra("filter_result", "Success");
                // Result code -1 is Activity.RESULT_OK. The caller receives "filter_result" set to
                // "Success" in the intent, and finish closes the screen.
                filterActivity.setResult(-1, intent);
                filterActivity.finish();
                return;
            }
            case 3: {
                GovernanceActivity governanceActivity = (GovernanceActivity) target;
                com.bumptech.glide.f.s(governanceActivity, "this$0");
                MultiItemBinding multiItemBinding = governanceActivity.getBinding();
                if (multiItemBinding == null) {
                    com.bumptech.glide.f.J("binding");
                    throw null;
                }
                String enteredText = ((AutoCompleteTextView) multiItemBinding.titleView).getText().toString();
                // An empty entry shows helper-text error on the input layout instead of calling
                // the server.
                if (!TextUtils.isEmpty(enteredText)) {
                    MultiItemBinding loaderBinding = governanceActivity.getBinding();
                    if (loaderBinding == null) {
                        com.bumptech.glide.f.J("binding");
                        throw null;
                    }
                    BaseActivity.setViewVisible((FrameLayout) ((TrophyProgressBinding) loaderBinding.primaryView).secondView, false);
                    String governanceKey = governanceActivity.getGovernanceKey();
                    // Builds a one-entry map from the governance key to the typed text. A null key
                    // becomes an empty-string key.
                    LinkedHashMap customerFields = kotlin.collections.MapsKt.linkedMapOf(
                            new Pair<>(governanceKey != null ? governanceKey : "", enteredText));
                    // A ViewModelProvider on the activity returns the same ProfileViewModel
                    // instance on every click, because it is scoped to the activity's
                    // ViewModelStore.
                    LiveData updateData = new ViewModelProvider(governanceActivity).get(ProfileViewModel.class)
                            .updateCustomer2(AppUtils.buildCustomerRequest(customerFields, null, false, null, 14));
                    GovernanceActivityBasicSetUpCallback onUpdated = new GovernanceActivityBasicSetUpCallback(governanceActivity);
                    updateData.observe(governanceActivity, new FunctionObserver((kotlin.jvm.functions.Function1) onUpdated, 9));
                } else {
                    MultiItemBinding errorBinding = governanceActivity.getBinding();
                    if (errorBinding == null) {
                        com.bumptech.glide.f.J("binding");
                        throw null;
                    }
                    TextInputLayout textInputLayout = (TextInputLayout) errorBinding.contentView;
                    textInputLayout.setHelperText(S4_2.p("sh_governance_error", null, 6));
                }
                return;
            }
            case 4: {
                HtmlToPdfActivity htmlToPdfActivity = (HtmlToPdfActivity) target;
                com.bumptech.glide.f.s(htmlToPdfActivity, "this$0");
                File file = htmlToPdfActivity.getPdfFile();
                // Nothing happens unless both the PDF file and the transaction id are present.
                if (file != null) {
                    String transactionId = htmlToPdfActivity.getTransactionId();
                    if (transactionId != null) {
                        try {
                            Intent shareIntent = new Intent("android.intent.action.SEND");
                            // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the
                            // content URI.
                            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            shareIntent.putExtra("android.intent.extra.STREAM",
                                    FileProvider.getUriForFile(htmlToPdfActivity,
                                    "com.cynovia.sitibv.shellgoplusindia.provider", file));
                            shareIntent.setType("application/pdf");
                            shareIntent.putExtra("android.intent.extra.SUBJECT",
                                    S4_2.p("sh_transcation_reciept_share_subject", transactionId, 4));
                            shareIntent.putExtra("android.intent.extra.TEXT",
                                    S4_2.p("sh_transcation_reciept_share_body", null, 6));
                            // If no app can handle the share, startActivity throws
                            // ActivityNotFoundException, which is also caught and recorded instead
                            // of crashing the screen.
                            htmlToPdfActivity.startActivity(shareIntent);
                        } catch (Exception exception) {
                            FirebaseCrashlytics.getInstance().recordException(exception);
                        }
                    }
                }
                return;
            }
            case 5: {
                LoginActivity loginActivity = (LoginActivity) target;
                // This length includes the prefix, which is why prefixLength is added to the regex
                // bounds below.
                int length = ((TextInputEditText) loginActivity.binding.rootView).getText().toString().length();
                int prefixLength;
                if (loginActivity.getCountryInformation().getCountrycode() != null) {
                    prefixLength = loginActivity.countryCodeLength;
                } else {
                    prefixLength = 0;
                }
                // Example: with prefixLength 3 and a minimum and maximum of 10, the field must
                // hold exactly 13 characters, and the 10 after the prefix must fully match the
                // phone regex, since Pattern.matches tests the whole string.
                if (length >= loginActivity.getCountryInformation().getRegexminlength() + prefixLength
                        && length <= loginActivity.getCountryInformation().getRegexmaxlength() + prefixLength
                        && loginActivity.getCountryInformation().getPhoneregex() != null
                        && Pattern.matches(loginActivity.getCountryInformation().getPhoneregex(),
                        ((TextInputEditText) loginActivity.binding.rootView).getText().toString().substring(prefixLength))) {
                    ViewUtils.hideKeyboard(loginActivity, (TextInputEditText) loginActivity.binding.rootView);
                    AppPreferences.getInstance().getClass();
                    String deviceId = AppPreferences.preferences.getString("deviceId", "");
                    // Creates and stores a device id on first use.
                    if (deviceId == null || kotlin.text.StringsKt.isBlank(deviceId)) {
                        deviceId = UUID.randomUUID().toString();
                        AppPreferences.saveString("deviceId", deviceId);
                    }
                    com.bumptech.glide.f.p(deviceId);
                    LoginApiParameter loginApiParameter = new LoginApiParameter();
                    // The leading character of the country code is dropped and the rest trimmed,
                    // so "+91" becomes "91". The digits after the prefix are then appended.
                    loginApiParameter.setMobile((loginActivity.getCountryInformation().getCountrycode() != null
                            ? loginActivity.getCountryInformation().getCountrycode().substring(1).trim() : "")
                            + ((TextInputEditText) loginActivity.binding.rootView).getText().toString().substring(prefixLength));
                    // The stored device id is sent with every login attempt, so repeated logins
                    // from one install share it.
                    loginApiParameter.setDeviceId(deviceId);
                    loginApiParameter.setBrand(ApiConfig.brandName);
                    loginApiParameter.setKey(null);
                    loginActivity.showProgress();
                    BaseViewModel viewModel = loginActivity.viewModel;
                    viewModel.getClass();
                    // Replaced before the request; the same LiveData is read back below and
                    // observed, so only this attempt's response reaches the new observer.
                    viewModel.setActivatePromoLiveData(new MutableLiveData<>());
                    ApiRepository repository = viewModel.getRepository();
                    ViewModelResponseRouter router = new ViewModelResponseRouter(viewModel, 6);
                    repository.getClass();
                    // generateToken is subscribed on the IO scheduler and observed on the main
                    // thread, so the response is handled on the UI thread. The chain is passed to
                    // V2_2.t together with the router bound to the view model.
                    V2_2.t(router, 0,
                            ApiFactory.create(ApiConfig.authBaseUrl, false).generateToken(loginApiParameter)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()));
                    LiveData tokenLiveData = viewModel.getActivatePromoLiveData();
                    com.bumptech.glide.f.p(tokenLiveData);
                    // LoginResponseObserver is given the activity and these same request
                    // parameters along with each value of the token LiveData.
                    tokenLiveData.observe(loginActivity, new LoginResponseObserver(0, loginActivity, loginApiParameter));
                } else {
                    // Any failed check shows the phone number error, including a length outside
                    // the bounds, a missing regex or a regex mismatch.
                    loginActivity.showPhoneNumberError();
                }
                return;
            }
            case 6: {
                OffersFilterActivity offersFilterActivity = (OffersFilterActivity) target;
                com.bumptech.glide.f.s(offersFilterActivity, "this$0");
                // Clears every checked filter in place, then redraws the list once. With no
                // adapter the data still changes, but the list is not redrawn.
                for (OffersFilter offersFilter : (ArrayList<OffersFilter>) offersFilterActivity.getFilters()) {
                    if (offersFilter.isChecked()) {
                        offersFilter.setChecked(false);
                    }
                }
                RecyclerView.Adapter adapter = offersFilterActivity.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            case 7: {
                PointsHistoryActivity pointsHistoryActivity = (PointsHistoryActivity) target;
                com.bumptech.glide.f.s(pointsHistoryActivity, "this$0");
                com.cynovia.crm.common.helper.CommonNavigation.openWebPage(pointsHistoryActivity, "collectpoints");
                return;
            }
            case 8: {
                FaqBinding faqBinding = (FaqBinding) target;
                com.bumptech.glide.f.s(faqBinding, "$expandableListViewBinding");
                View linearLayout = (LinearLayout) faqBinding.container;
                com.bumptech.glide.f.r(linearLayout, "llContainer");
                // Visibility 0 is View.VISIBLE and 8 is View.GONE. A shown section therefore
                // collapses with a down arrow, and a GONE or INVISIBLE one expands with an up
                // arrow.
                int visibility = linearLayout.getVisibility();
                Object icon = faqBinding.icon;
                // Toggles the expandable section and its arrow.
                if (visibility == 0) {
                    ((ImageView) icon).setImageResource(DrawableIds.ic_down_arrow);
                    linearLayout.setVisibility(8);
                } else {
                    ((ImageView) icon).setImageResource(DrawableIds.ic_arrow_up);
                    linearLayout.setVisibility(0);
                }
                return;
            }
            case 9: {
                StationRewardsActivity stationRewardsActivity = (StationRewardsActivity) target;
                // Uses the station's stored coordinates, so storeInfo must be set before this
                // click.
                stationRewardsActivity.openMap(stationRewardsActivity.storeInfo.getLatitude(),
                        stationRewardsActivity.storeInfo.getLongitude());
                return;
            }
            default: {
                // Reached for any class id other than 0 to 9; opens DeleteAccountActivity from the
                // web view screen.
                Context webViewActivity = (WebViewActivity) target;
                com.bumptech.glide.f.s(webViewActivity, "this$0");
                webViewActivity.startActivity(new Intent(webViewActivity, DeleteAccountActivity.class));
                return;
            }
        }
    }
}
