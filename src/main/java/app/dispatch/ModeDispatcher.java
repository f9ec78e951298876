/*
 * Routes callbacks from several Android, Play Services and Firebase interfaces to screen-specific
 * behaviour, using one object built from a payload and an integer mode. Each callback casts the
 * payload to the type its branch expects and, where several branches exist, switches on the mode
 * to pick one. Retry callbacks restart catalogue loading, terms text loading or an OTP request,
 * while activity-result callbacks update screens from returned intents. The remaining callbacks
 * ignore the mode and use the payload directly as a future to cancel, a component instance, an
 * easing name or a two-argument function.
 */
package app.dispatch;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.core.motion.utils.Easing;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.InfoOffersBinding;
import app.ui.binding.HomeDeliveryOverviewBinding;
import com.telverix.hydra.pushbase.permissions.PermissionActivity;
import prefs.SharedPreferencesProvider;
import com.cynovia.crm.common.helper.CountryNavigation;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.cynovia.crm.common.crmModel.commonModel.Field;
import com.cynovia.crm.common.enums.InfoScreens;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.helper.AuthSession;
import com.cynovia.crm.common.helper.BiometricAuthHelper;
import com.cynovia.crm.common.helper.ResourceIds;
import com.cynovia.crm.common.model.response.country.info.CountryInformation;
import com.cynovia.crm.common.model.response.OffersFilter;
import com.cynovia.crm.common.view_models.CatalogueResponseRouter;
import com.cynovia.crm.common.view_models.CatalogueViewModel;
import com.cynovia.crm.common.views.activities.catalogue.CatalogueActivity;
import com.cynovia.crm.common.views.activities.catalogue.CatalogueResponseObserver;
import com.cynovia.crm.common.views.activities.catalogue.CatalogueTnCActivity;
import com.cynovia.crm.common.views.activities.catalogue.ExpandRunnable;
import com.cynovia.crm.common.views.activities.catalogue.HomeDeliveryOrderOverViewScreen;
import com.cynovia.crm.common.views.activities.catalogue.NewCatalogueDetailActivity;
import com.cynovia.crm.common.views.activities.catalogue.CatalogueTnCLoader;
import com.cynovia.crm.common.views.activities.deleteaccount.DeleteAccountOTPActivity;
import com.cynovia.crm.common.views.activities.offers.OffersFragment;
import com.cynovia.crm.common.views.activities.profileeditmenu.ProfileEditMenuActivity;
import com.cynovia.crm.common.views.ota.CreatePaymentPinActivity;
import com.cynovia.crm.common.views.ota.ForgotPaymentPinActivity;
import com.cynovia.crm.common.views.payment.AddPaymentActivity;
import com.cynovia.crm.common.views.payment.AddPaymentEnum;
import com.cynovia.crm.singapore.views.activities.InfoActivity;
import unnamed.CommonHelpers;
import app.push.BitmapPoolImpl;
import app.util.Logger2;
import ui.RetryListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.ScheduledFuture;

import kotlin.jvm.functions.Function2;

/**
 * Shared callback object: each interface method runs the behaviour selected by {@code mode}
 * on the object held in {@code payload}.
 */
public final class ModeDispatcher implements ComponentFactory, Interpolator, FragmentResultListener, ActivityResultCallback, RetryListener, OnCompleteListener {
    /**
     * Selects the branch in onRetry and onActivityResult; onRetry handles 23, 24 and 26 explicitly
     * and onActivityResult handles 6, 25 and 28, and any other value in either method falls into
     * that method's default branch.
     */
    public final int mode;
    /**
     * The payload's runtime type must match the cast in the branch that runs; a mismatch only
     * fails with ClassCastException when the callback fires, not when the object is built.
     */
    public final Object payload;

    /**
     * Arguments come in payload-then-mode order, the reverse of the field declarations.
     */
    public ModeDispatcher(Object payload, int mode) {
        this.mode = mode;
        this.payload = payload;
    }

    /**
     * Every mode takes the same path: the task's outcome is not inspected, and the payload future
     * is cancelled with mayInterruptIfRunning false, so a run already in progress is allowed to
     * finish.
     */
    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        int mode = this.mode;
        Object payload = this.payload;
        switch (mode) {
            default:
                ((ScheduledFuture) payload).cancel(false);
                return;
        }
    }

    @Override // ui.RetryListener
    public void onRetry() {
        int mode = this.mode;
        Object payload = this.payload;
        switch (mode) {
            case 23: {
                CatalogueActivity catalogueActivity = (CatalogueActivity) payload;
                // Reloading happens only while the secondary data is still null; if it is already
                // present the retry does nothing.
                if (catalogueActivity.viewModel.getSecondaryData() == null) {
                    catalogueActivity.showLoading();
                    CatalogueViewModel catalogueViewModel = catalogueActivity.viewModel;
                    catalogueViewModel.getClass();
                    // The new live data must be installed before the observer is attached below,
                    // otherwise getPrimaryData would return the previous instance and the activity
                    // would observe the wrong stream.
                    catalogueViewModel.setPrimaryData(new MutableLiveData());
                    // The load request is started before the observer is added; a LiveData
                    // observer still receives a value already posted, so the order does not lose
                    // the first result.
                    BitmapPoolImpl.loadCatalogueTypes(new CatalogueResponseRouter(catalogueViewModel, 1));
                    catalogueViewModel.getPrimaryData().observe(catalogueActivity, new CatalogueResponseObserver(catalogueActivity, 1));
                    return;
                }
                return;
            }
            case 24: {
                CatalogueTnCActivity catalogueTnCActivity = (CatalogueTnCActivity) payload;
                int defaultValue = CatalogueTnCActivity.DEFAULT_VALUE;
                // A fresh builder replaces the old one before the loader thread starts, so the new
                // thread never reaches the previous attempt's builder through this field.
                catalogueTnCActivity.textBuilder = new StringBuilder();
                // The loader runs on a new plain Thread, off the main thread; each retry starts
                // another thread, and any earlier one is not stopped.
                new Thread(new CatalogueTnCLoader(catalogueTnCActivity, 0)).start();
                return;
            }
            case 26: {
                NewCatalogueDetailActivity newCatalogueDetailActivity = (NewCatalogueDetailActivity) payload;
                com.bumptech.glide.f.s(newCatalogueDetailActivity, "this$0");
                newCatalogueDetailActivity.builder = new StringBuilder();
                // As with the terms screen, the builder is reset first and the work is started on
                // a separate new thread for each retry.
                new Thread(new ExpandRunnable(newCatalogueDetailActivity, 1)).start();
                return;
            }
            // Reached for every mode other than 23, 24 and 26.
            default: {
                DeleteAccountOTPActivity deleteAccountOTPActivity = (DeleteAccountOTPActivity) payload;
                // The loading state is shown before the OTP is requested again.
                deleteAccountOTPActivity.showLoading();
                deleteAccountOTPActivity.viewModel.getRepository2().requestOtp();
                return;
            }
        }
    }

    /**
     * The container is not consulted; every call returns the same payload instance, so the
     * component behaves as a fixed value.
     */
    @Override // com.google.firebase.components.ComponentFactory
    public Object create(ComponentContainer componentContainer) {
        return payload;
    }

    /**
     * The payload is treated as an easing description string; it is parsed again on every call,
     * and the double result from the easing curve is narrowed to float.
     */
    @Override // androidx.constraintlayout.core.state.Interpolator
    public float getInterpolation(float f) {
        return (float) Easing.getInterpolator((String) this.payload).get(f);
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object output) {
        int mode = this.mode;
        Object payload = this.payload;
        // Both locals start null and are reused by several branches: list holds the filter result
        // in mode 28, and text holds the address in mode 25 or the lowercased country name in the
        // default branch.
        ArrayList list = null;
        String text = null;
        switch (mode) {
            case 6: {
                PermissionActivity permissionActivity = (PermissionActivity) payload;
                // Unboxing the output means a null result here would throw NullPointerException
                // before anything is logged or stored.
                boolean booleanValue = (Boolean) output;
                com.bumptech.glide.f.s(permissionActivity, "this$0");
                Logger2 logger = Logger2.INSTANCE;
                Logger2.verbose("permission is " + booleanValue);
                // The permission result is stored for the push SDK, then the activity finishes.
                SharedPreferencesProvider.getPreferences().edit().putBoolean("PUSH_PERMISSION_GRANTED", booleanValue).apply();
                permissionActivity.finish();
                return;
            }
            case 25: {
                HomeDeliveryOrderOverViewScreen homeDeliveryOrderOverViewScreen = (HomeDeliveryOrderOverViewScreen) payload;
                ActivityResult activityResult = (ActivityResult) output;
                com.bumptech.glide.f.s(homeDeliveryOrderOverViewScreen, "this$0");
                // -1 is Activity.RESULT_OK; any other result code leaves the delivery address text
                // untouched.
                if (activityResult.getResultCode() == -1) {
                    AppPreferences.getInstance().getClass();
                    // The customer's custom fields are searched for the first one named "address".
                    Iterable fields = AppPreferences.getCustomer().getCustomFields().getField();
                    com.bumptech.glide.f.r(fields, "getField(...)");
                    Iterator it = fields.iterator();
                    Object match;
                    // The loop stops at the first field whose name check against "address" passes;
                    // if the iterator runs out first, match is set to null and no address text is
                    // built.
                    do {
                        if (!it.hasNext()) {
                            match = null;
                            break;
                        }
                        match = it.next();
                    } while (!com.bumptech.glide.f.c(((Field) match).getName(), "address"));
                    Field addressField = (Field) match;
                    if (addressField != null) {
                        String value = addressField.getValue();
                        if (value != null) {
                            // The split is on the literal "||", not a regular expression, with
                            // case-sensitive matching and limit 0, so every separator is used; for
                            // example "12 Main St||||Apt 4||" yields "12 Main St", "", "Apt 4",
                            // "".
                            Iterable parts = (Iterable) kotlin.text.StringsKt.split(value, new String[]{"||"}, false, 0);
                            ArrayList nonBlankParts = new ArrayList();
                            for (Object part : parts) {
                                // Blank pieces, including empty ones produced by doubled or
                                // trailing separators, are dropped, so the example above keeps
                                // only "12 Main St" and "Apt 4".
                                if (!kotlin.text.StringsKt.isBlank((String) part)) {
                                    nonBlankParts.add(part);
                                }
                            }
                            // The parts are joined with ", " and no prefix or suffix; a limit of
                            // -1 means no truncation, so the "..." marker is never added and the
                            // example becomes "12 Main St, Apt 4".
                            text = kotlin.collections.CollectionsKt.joinToString(nonBlankParts, ", ", "", "", -1, "...", null);
                        }
                    }
                    HomeDeliveryOverviewBinding binding = homeDeliveryOrderOverViewScreen.getBinding();
                    // text is still null here when no address field exists or its value is null,
                    // and the user name is combined with that null.
                    String addressText = CommonHelpers.concatStrings(HomeDeliveryOrderOverViewScreen.Companion.buildUserName(), text);
                    binding.deliveryAddressDetails.setText(addressText);
                    return;
                }
                return;
            }
            case 28: {
                OffersFragment offersFragment = (OffersFragment) payload;
                ActivityResult activityResult2 = (ActivityResult) output;
                int flags = OffersFragment.FLAGS;
                com.bumptech.glide.f.s(offersFragment, "this$0");
                // Only result code 911 is acted on; any other code leaves selectedFilters as it
                // was.
                if (activityResult2.getResultCode() == 911) {
                    Intent data = activityResult2.getData();
                    // API 33 added the class-typed getParcelableArrayList; older versions fall
                    // back to the untyped overload, and both paths read the same
                    // "SELECTED_FILTERS" extra.
                    if (Build.VERSION.SDK_INT >= 33) {
                        if (data != null) {
                            Bundle extras = data.getExtras();
                            if (extras != null) {
                                list = extras.getParcelableArrayList("SELECTED_FILTERS", OffersFilter.class);
                            }
                        }
                    } else if (data != null) {
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            list = extras.getParcelableArrayList("SELECTED_FILTERS");
                        }
                    }
                    // When the result has no data or no extras, list stays null and the previously
                    // selected filters are cleared to null.
                    offersFragment.selectedFilters = list;
                }
                return;
            }
            default: {
                // Reached for every mode other than 6, 25 and 28.
                ProfileEditMenuActivity profileEditMenuActivity = (ProfileEditMenuActivity) payload;
                ActivityResult activityResult3 = (ActivityResult) output;
                ProfileEditMenuActivity.Companion profileCompanion = ProfileEditMenuActivity.Companion;
                com.bumptech.glide.f.s(profileEditMenuActivity, "this$0");
                com.bumptech.glide.f.s(activityResult3, "result");
                // Nothing happens unless the result is RESULT_OK and carries an intent.
                if (activityResult3.getResultCode() == -1 && activityResult3.getData() != null) {
                    Intent pinData = activityResult3.getData();
                    com.bumptech.glide.f.p(pinData);
                    // The same result intent is checked in turn for five extras
                    // (create_pin_result, email_result, info_result, email_otp_result and
                    // validate_pin_result), each independently, so a single result can trigger
                    // several of the actions below.
                    String createPinResult = pinData.getStringExtra("create_pin_result");
                    if (com.bumptech.glide.f.c(createPinResult, "Success")) {
                        AddPaymentEnum previousFlow = AddPaymentActivity.screenTypeOverride;
                        // screenTypeOverride is static, so setting it to PROFILE affects every later
                        // read, not only this screen.
                        AddPaymentActivity.screenTypeOverride = AddPaymentEnum.PROFILE;
                        BiometricAuthHelper biometricAuthHelper = BiometricAuthHelper.Companion.getInstance(profileEditMenuActivity);
                        String sessionToken = AuthSession.Companion.getInstance().getSessionToken();
                        // The biometric enable screen is offered only when there is no session
                        // token (null or empty) and biometrics are available; in every other case
                        // the PIN-created screen is shown.
                        if ((sessionToken == null || sessionToken.length() == 0) && biometricAuthHelper.isBiometricAvailable(null)) {
                            InfoScreens infoScreens = InfoScreens.ENABLE_BIOMETRIC;
                            ActivityResultLauncher activityResultLauncher = profileEditMenuActivity.resultLauncher;
                            if (activityResultLauncher == null) {
                                com.bumptech.glide.f.J("resultLauncher");
                                throw null;
                            }
                            InfoActivity.launch(profileEditMenuActivity, infoScreens, activityResultLauncher);
                        } else {
                            InfoScreens infoScreens2 = InfoScreens.B2B_PIN_CREATED;
                            ActivityResultLauncher activityResultLauncher2 = profileEditMenuActivity.resultLauncher;
                            if (activityResultLauncher2 == null) {
                                com.bumptech.glide.f.J("resultLauncher");
                                throw null;
                            }
                            InfoActivity.launch(profileEditMenuActivity, infoScreens2, activityResultLauncher2);
                        }
                    } else {
                        com.bumptech.glide.f.c(createPinResult, "back");
                    }
                    Intent emailData = activityResult3.getData();
                    com.bumptech.glide.f.p(emailData);
                    String emailResult = emailData.getStringExtra("email_result");
                    if (com.bumptech.glide.f.c(emailResult, "Success")) {
                        // The payment PIN flow starts only on "Success", and it needs
                        // resultLauncher to have been assigned already.
                        ActivityResultLauncher activityResultLauncher3 = profileEditMenuActivity.resultLauncher;
                        if (activityResultLauncher3 != null) {
                            CreatePaymentPinActivity.h(profileEditMenuActivity, activityResultLauncher3, false, true, false);
                        } else {
                            com.bumptech.glide.f.J("resultLauncher");
                            throw null;
                        }
                    } else {
                        com.bumptech.glide.f.c(emailResult, "back");
                    }
                    Intent infoData = activityResult3.getData();
                    com.bumptech.glide.f.p(infoData);
                    String infoResult = infoData.getStringExtra("info_result");
                    if (infoResult != null) {
                        // The hash comparison only narrows down the candidate string and the
                        // equals call confirms it, so another string with a colliding hash does
                        // not match; only "skip" and "Success" refresh the menu.
                        int hashCode = infoResult.hashCode();
                        if (hashCode != -202516509) {
                            if (hashCode != 3015911) {
                                if (hashCode == 3532159 && infoResult.equals("skip")) {
                                    RecyclerView.Adapter menuAdapter = profileEditMenuActivity.getMenuAdapter();
                                    // The menu adapter may be null, in which case the refresh is
                                    // skipped.
                                    if (menuAdapter != null) {
                                        menuAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                infoResult.equals("back");
                            }
                        } else if (infoResult.equals("Success")) {
                            RecyclerView.Adapter menuAdapter2 = profileEditMenuActivity.getMenuAdapter();
                            if (menuAdapter2 != null) {
                                menuAdapter2.notifyDataSetChanged();
                            }
                        }
                    }
                    Intent otpData = activityResult3.getData();
                    com.bumptech.glide.f.p(otpData);
                    String emailOtpResult = otpData.getStringExtra("email_otp_result");
                    if (com.bumptech.glide.f.c(emailOtpResult, "Success")) {
                        // This screen is opened with plain startActivity rather than the launcher,
                        // so no result for it comes back to this callback.
                        profileEditMenuActivity.startActivity(new Intent(profileEditMenuActivity, ForgotPaymentPinActivity.class));
                    } else {
                        com.bumptech.glide.f.c(emailOtpResult, "back");
                    }
                    Intent validateData = activityResult3.getData();
                    com.bumptech.glide.f.p(validateData);
                    String validatePinResult = validateData.getStringExtra("validate_pin_result");
                    // The null check is required because a switch on a null String throws
                    // NullPointerException.
                    if (validatePinResult != null) {
                        switch (validatePinResult) {
                            case "pin_blocked": {
                                InfoOffersBinding infoOffersBinding = profileEditMenuActivity.binding;
                                if (infoOffersBinding == null) {
                                    com.bumptech.glide.f.J("binding");
                                    throw null;
                                }
                                ((SwitchCompat) infoOffersBinding.badge).setChecked(false);
                                CountryInformation countryInformation = profileEditMenuActivity.getCountryInformation();
                                if (countryInformation != null) {
                                    String countryname = countryInformation.getCountryname();
                                    if (countryname != null) {
                                        // Locale.ROOT keeps lowercasing independent of the device
                                        // language, avoiding locale-specific mappings such as
                                        // Turkish dotted and dotless i; if the country information
                                        // or its name is missing, text stays null and null is
                                        // passed on.
                                        text = countryname.toLowerCase(Locale.ROOT);
                                        com.bumptech.glide.f.r(text, "toLowerCase(...)");
                                    }
                                }
                                CountryNavigation.openInfo(profileEditMenuActivity, text, InfoScreens.PAYMENT_PIN_ACCOUNT_LOCKED);
                                break;
                            }
                            case "Success": {
                                int resourceBase = ResourceIds.BASE;
                                // 0 is Toast.LENGTH_SHORT.
                                Toast.makeText(profileEditMenuActivity, S4_2.p("sh_biometric_enabled_successfully", null, 6), 0).show();
                                break;
                            }
                            case "back": {
                                InfoOffersBinding infoOffersBinding2 = profileEditMenuActivity.binding;
                                if (infoOffersBinding2 == null) {
                                    com.bumptech.glide.f.J("binding");
                                    throw null;
                                }
                                ((SwitchCompat) infoOffersBinding2.badge).setChecked(false);
                                break;
                            }
                            case "mfa_blocked": {
                                InfoOffersBinding infoOffersBinding3 = profileEditMenuActivity.binding;
                                if (infoOffersBinding3 == null) {
                                    com.bumptech.glide.f.J("binding");
                                    throw null;
                                }
                                ((SwitchCompat) infoOffersBinding3.badge).setChecked(false);
                                // Same handling as "pin_blocked", except that the account-locked
                                // screen opened is the MFA one.
                                CountryInformation countryInformation2 = profileEditMenuActivity.getCountryInformation();
                                if (countryInformation2 != null) {
                                    String countryname2 = countryInformation2.getCountryname();
                                    if (countryname2 != null) {
                                        text = countryname2.toLowerCase(Locale.ROOT);
                                        com.bumptech.glide.f.r(text, "toLowerCase(...)");
                                    }
                                }
                                CountryNavigation.openInfo(profileEditMenuActivity, text, InfoScreens.MFA_ACCOUNT_LOCKED);
                                break;
                            }
                            default:
                                break;
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * The mode is ignored; the payload must be a two-argument function, and it receives the
     * request key and result bundle unchanged.
     */
    @Override // androidx.fragment.app.FragmentResultListener
    public void onFragmentResult(String requestKey, Bundle bundle) {
        ((Function2) this.payload).invoke(requestKey, bundle);
    }
}
