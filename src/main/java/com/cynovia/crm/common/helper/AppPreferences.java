/*
 * Keeps app data in one encrypted SharedPreferences store that is shared through static fields.
 * Model objects are turned into JSON strings when saved and parsed back with Gson when read. The
 * constructor builds the store once, with an AES256-GCM master key, AES256-SIV key encryption and
 * AES256-GCM value encryption. If that fails, the exception goes to Crashlytics and prefs stays
 * null, so the static methods that read prefs without their own catch then throw. Static readers
 * and writers use prefs directly, so getInstance() or the constructor must have run first.
 * saveCustomer spreads a customer's profile across separate string keys and then posts a
 * userProfileLoaded event, while the A/B config is the one value cached per instance.
 */
package com.cynovia.crm.common.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import app.payload.ApiResultHolder;

import org.greenrobot.eventbus.EventBus;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import config.ApiConfig;

import gsontype.TypeToken;

import app.help.PaymentProfileStep;

import com.google.android.gms.internal.measurement.V2_2;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cynovia.crm.common.ShellApplication;
import com.cynovia.crm.common.crmModel.commonModel.Customer;
import com.cynovia.crm.common.crmModel.commonModel.Field;
import com.cynovia.crm.common.crmModel.responseModel.StoreResponse;
import com.cynovia.crm.common.model.payment.otastatus.OTACachedData;
import com.cynovia.crm.common.model.response.CardImages;
import com.cynovia.crm.common.model.response.Datum;
import com.cynovia.crm.common.model.response.OffersFilter;
import com.cynovia.crm.common.model.response.PaymentDataItem;
import com.cynovia.crm.common.model.response.ProfileConfigResponse;
import com.cynovia.crm.common.model.response.config.AbConfigResponse;
import com.cynovia.crm.common.model.response.config.ConfigData;
import com.cynovia.crm.common.model.response.config.HomeConfigV2;
import com.cynovia.crm.common.model.response.TransactionsFilter;
import com.cynovia.crm.common.model.response.country.info.CountryInformation;
import com.cynovia.crm.common.model.response.debug.PubnubLogData;
import com.cynovia.crm.common.model.response.forceupdate.Content;
import com.cynovia.crm.common.model.response.partneroffers.CouponsItem;
import com.cynovia.crm.common.model.response.walk_through.WalkData;

import java.io.IOException;
import java.lang.reflect.Type;
import java.security.GeneralSecurityException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Singleton object with {@link EncryptedSharedPreferences} for saving the bundle data.
 */
public final class AppPreferences {

    /**
     * Created lazily by getInstance. The constructor is public and abConfig is an instance field,
     * so any other instance keeps its own A/B config cache.
     */
    public static AppPreferences instance;
    /**
     * Null until a constructor call builds the store successfully, and it stays null if key or
     * store creation throws; while it is null, each new instance tries to build it again.
     */
    public static SharedPreferences prefs;
    /** The same store as prefs, under the names some callers use; set together with prefs. */
    public static SharedPreferences preferences;
    /**
     * Another alias of prefs, assigned in the same step.
     */
    public static SharedPreferences sharedPreferences;
    /**
     * In-memory copy of the A/B config, filled by setAbConfig or by the first getAbConfig read
     * from the store.
     */
    private AbConfigResponse abConfig;
    /**
     * Marks the cache as filled; it is set even when parsing fails, in which case abConfig holds
     * an empty AbConfigResponse.
     */
    private boolean abConfigLoaded = false;

    public AppPreferences() {
        // The store is built only while prefs is null, so later instances reuse the store created
        // first.
        if (prefs == null) {
            synchronized (AppPreferences.class) {
                try {
                    Context appContext = ShellApplication.appContext;
                    // The master key uses the AES256-GCM scheme and lives in the Android Keystore;
                    // it protects the keysets that encrypt preference names and values.
                    MasterKey key = new MasterKey.Builder(S4_2.k())
                            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                            .build();

                    // The file is named after the package name. Names use deterministic
                    // AES256-SIV, so the same key always maps to the same stored entry and lookups
                    // by name work, while values use AES256-GCM.
                    prefs = EncryptedSharedPreferences.create(
                            S4_2.k(),
                            S4_2.k().getPackageName(),
                            key,
                            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                    );
                    // Both aliases point at the same object, so a write through any of the three
                    // names is seen through all of them.
                    preferences = prefs;
                    sharedPreferences = prefs;
                } catch (GeneralSecurityException | IOException ex) {
                    // The failure is only reported; the next constructor call retries because
                    // prefs is still null.
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            }
        }
    }

    public static void clearOtaCachedData() {
        // getOtaCachedData checks its stored value with TextUtils.isEmpty, so an empty string
        // under otaCachedData reads back there as null.
        V2_2.o(prefs, "otaCachedData", "");
    }

    public static void saveCardImages(List<CardImages> brands) {
        // Uses plain Gson; getCardImages reads card_images_data back with the List<CardImages>
        // type token.
        String json = new Gson().toJson(brands);
        V2_2.o(prefs, "card_images_data", json);
    }

    /**
     * Saves the user's selected country
     *
     * @param countryInformation the user's selected country
     */
    public static void saveSelectedCountry(CountryInformation countryInformation) {
        // A null country is ignored, and the country stored earlier is kept.
        if (countryInformation != null) {
            try {
                // The API configuration is updated from the country before the JSON is stored, so
                // if that call throws, the country is not saved.
                ApiConfig.apiConfig(countryInformation, false);
                String s = CardJsonSerializer.toJson(countryInformation);
                prefs.edit().putString("selected_country_info", s).apply();
            } catch (Exception e) {
                // The exception is not rethrown, so callers get no signal that the save did not
                // happen.
                Objects.requireNonNull(e.toString(), "strLog");
            }
        }

    }

    public static void saveHomeConfig(HomeConfigV2 s) {
        // Gson writes a null config as the text null, which getHomeConfig parses back to null.
        prefs.edit().putString("homeconfig", new Gson().toJson(s)).apply();
    }

    public static void savePromoMilestones(List<?> milestonePromosData, boolean station) {
        String json = CardJsonSerializer.toJson(milestonePromosData);
        // The station flag picks the key, so station and regular milestone promos are kept apart;
        // station=true uses stationMilestonePromosData, false uses milestonePromosData.
        if (station) {
            V2_2.o(prefs, "stationMilestonePromosData", json);
        } else {
            V2_2.o(prefs, "milestonePromosData", json);
        }
    }

    public static void saveOtaPaymentMethod(PaymentDataItem paymentDataItem) {
        // A null item leaves the empty string, which getOtaPaymentMethod treats as no method and
        // returns null for.
        String json = "";
        if (paymentDataItem != null) {
            json = CardJsonSerializer.toJson(paymentDataItem);
        }
        V2_2.o(prefs, "otaPaymentMethod", json);
    }

    public static void saveOffersFilter(ArrayList<OffersFilter> offersFilter) {
        // A null list returns early and leaves the stored filters as they were.
        if (offersFilter == null) {
            return;
        }
        // Every filter is unchecked before serializing, so a saved filter list never carries a
        // selection. This changes the caller's own objects as well.
        for (OffersFilter offerFilter : offersFilter) {
            offerFilter.setChecked(false);
        }
        String json = CardJsonSerializer.toJson(offersFilter);
        V2_2.o(prefs, "offersFilter", json);
    }

    public static void savePartnerShipText(List<Datum> s) {
        // getPartnerShipText reads this back as an ArrayList<Datum>.
        String json = new Gson().toJson(s);
        V2_2.o(prefs, "partner_ship_text", json);
    }

    public static void savePaymentPromos(List<?> newPaymentPromoData, boolean station) {
        String json = CardJsonSerializer.toJson(newPaymentPromoData);
        // Same key split as the other promo savers: stationPaymentPromosData for stations,
        // newPaymentPromosData otherwise.
        if (station) {
            V2_2.o(prefs, "stationPaymentPromosData", json);
        } else {
            V2_2.o(prefs, "newPaymentPromosData", json);
        }
    }

    public static void savePromotions(List<?> promotions, boolean station) {
        String json = CardJsonSerializer.toJson(promotions);
        // stationPromotionsData for stations, newPromotionsData otherwise.
        if (station) {
            V2_2.o(prefs, "stationPromotionsData", json);
        } else {
            V2_2.o(prefs, "newPromotionsData", json);
        }
    }

    public static void saveSinglePromos(List<?> saveSinglePromoData, boolean isFromStations) {
        String json = CardJsonSerializer.toJson(saveSinglePromoData);
        // stationSinglePromosData when isFromStations is true, newSinglePromosData otherwise.
        if (isFromStations) {
            V2_2.o(prefs, "stationSinglePromosData", json);
        } else {
            V2_2.o(prefs, "newSinglePromosData", json);
        }
    }

    public static void saveWalkThrough(List<WalkData> walkThroughDatum) {
        // Read back by getWalkThrough from walk_through_data.
        String json = new Gson().toJson(walkThroughDatum);
        V2_2.o(prefs, "walk_through_data", json);
    }

    /**
     * Sets the Boolean value of the provided key in SharedPreference
     *
     * @param key   the key in the SharedPreference
     * @param value the value for the set key
     */
    public static void saveBoolean(String key, boolean value) {
        // apply() updates the in-memory map at once and writes to disk in the background, so a
        // read right after sees the new value.
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * Sets the customer profile as a string in SharedPreference
     *
     * @param customer the user's customer profile
     */
    public static void saveCustomer(Customer customer) {
        // A null customer changes no keys and posts no event.
        if (customer == null) {
            return;
        }

        // The whole profile is kept as JSON under customer for getCustomer, and selected fields
        // are also copied into their own keys below so they can be read directly.
        String dataString = CardJsonSerializer.toJson(customer);
        V2_2.o(prefs, "customer", dataString);
        // An exception while copying stops the remaining fields but is only reported. The JSON
        // above is already stored, and the event below still fires.
        try {
            AppPreferences.getInstance().saveString("mobileNumber", customer.getMobile());
            // Only the user id is replaced by an empty string when null; the other values are
            // stored as returned, null included.
            AppPreferences.getInstance().saveString("userId", customer.getUserId() != null ? customer.getUserId() : "");
            AppPreferences.getInstance().saveString("userExternalId", customer.getExternalId());
            AppPreferences.getInstance().saveString("userName", customer.getFirstname());
            AppPreferences.getInstance().saveString("userLastName", customer.getLastname());
            AppPreferences.getInstance().saveString("userEmail", customer.getEmail());
            // Keeps a masked copy of the email beside the plain one.
            AppPreferences.getInstance().saveString("userEmailMasked", AppUtils.maskEmail(customer.getEmail()));
            if (customer.getExtendedFields() != null && customer.getExtendedFields().getField() != null && !customer.getExtendedFields().getField().isEmpty()) {
                for (Field field : customer.getExtendedFields().getField()) {
                    // A switch on a String throws for a field with a null name, which ends the
                    // copying through the outer catch. Names not listed are skipped.
                    switch (field.getName()) {
                        case "dob" -> {
                            try {
                                // Parses the value with dateTimeFormat and stores it re-formatted
                                // with dayMonthYearFormat. If the value cannot be parsed, the
                                // error is reported and userDoB keeps its old value.
                                getInstance().saveString("userDoB", CommonUtils.dayMonthYearFormat.format(CommonUtils.dateTimeFormat.parse(field.getValue())));
                            } catch (ParseException e) {
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                        }
                        case "gender" ->
                                getInstance().saveString("userGender", CardJsonSerializer.formatGender(field.getValue()));
                        case "month_of_birth" ->
                                getInstance().saveString("userBirthMonth", field.getValue());
                        case "city" -> getInstance().saveString("userCity", field.getValue());
                        case "state" -> getInstance().saveString("userState", field.getValue());
                        // Keeps both the display label (userVehicle) and the raw API value
                        // (userType).
                        case "vehicle_type" -> {
                            getInstance().saveString("userVehicle", CommonUtils.getLabelForApiValue(field.getValue()));
                            getInstance().saveString("userType", field.getValue());
                        }
                        case "preferred_amount_ota" -> {
                            String preferredAmount = "";
                            try {
                                // Normalizes to two decimals in the default locale, so 50 becomes
                                // 50.00, or 50,00 in a locale that uses a decimal comma. Text that
                                // is not a number, or null, leaves the empty string.
                                preferredAmount = String.format(Locale.getDefault(), "%.2f", Double.parseDouble(field.getValue()));
                            } catch (Exception ignored) {

                            }
                            getInstance().saveString("userOtaPreferredAmount", preferredAmount);
                        }
                    }
                }
            }

            if (customer.getCustomFields() != null && customer.getCustomFields().getField() != null && !customer.getCustomFields().getField().isEmpty()) {
                for (Field field : customer.getCustomFields().getField()) {
                    // Comparing from the constant means a custom field with a null name is skipped
                    // instead of throwing.
                    if ("governorate".equals(field.getName())) {
                        getInstance().saveString("userGovernance", field.getValue());
                    } else if ("ota_tutorial_version".equals(field.getName())) {
                        getInstance().saveString("userotaTutorialVersion", field.getValue());
                    } else if ("ota_tutorial_time".equals(field.getName())) {
                        getInstance().saveString("userotaTutorialTime", field.getValue());
                    } else if ("vehicle_type".equals(field.getName())) {
                        // A custom vehicle_type replaces userVehicle only when the A/B config flag
                        // is true. If the config has no data entry, this chain throws and the loop
                        // ends through the outer catch.
                        if (getInstance().getAbConfig().getData().get(0).getAbconfig().getData().getkShldUseCustomFieldForVehicleType()) {
                            getInstance().saveString("userVehicle", CommonUtils.getLabelForApiValue(field.getValue()));
                        }
                    } else if ("survey_flag".equals(field.getName())) {
                        getInstance().saveString("survey_flag", field.getValue());
                    } else if ("last_transactiondate".equals(field.getName())) {
                        getInstance().saveString("last_transactiondate", field.getValue());
                    } else if ("last_survey_date".equals(field.getName())) {
                        getInstance().saveString("last_survey_date", field.getValue());
                    } else if ("address".equals(field.getName())) {
                        getInstance().saveString("userAddress", field.getValue());
                    }
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        try {
            ApiResultHolder postPaymentEvent = new ApiResultHolder();
            // Posted after the saves, even if copying failed part way, so subscribers can reload
            // profile values from the keys above.
            postPaymentEvent.code = "userProfileLoaded";
            EventBus.getDefault().post(postPaymentEvent);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }


    public static void saveString(String key, String value) {
        try {
            // Any write error, including prefs being null, is swallowed.
            prefs.edit().putString(key, value).apply();
        } catch (Exception ignored) {
        }
    }

    public static boolean getBoolean(String key, boolean defValue) {
        // Returns defValue when the read throws, for example when prefs is null, as well as when
        // the key is absent.
        try {
            return prefs.getBoolean(key, defValue);
        } catch (Exception ignored) {
        }
        return defValue;
    }

    public static List<CardImages> getCardImages() {
        // Gson returns null for a null string, so a missing key gives null, not an empty list.
        return new Gson().fromJson(prefs.getString("card_images_data", null), new CardImagesTypeToken().type);
    }

    public static ArrayList<CountryInformation> getAllCountryInfo() {
        Gson gson = new Gson();
        String string = prefs.getString("all_country_info", null);
        TypeToken<ArrayList<CountryInformation>> countryInfoListTypeToken = new CountryInfoListTypeToken();
        ArrayList<CountryInformation> countryInfoList = gson.fromJson(string, countryInfoListTypeToken.type);
        // A missing key gives null from Gson, which becomes an empty list here; otherwise the
        // parsed list is copied into a new ArrayList.
        return countryInfoList == null ? new ArrayList<>() : new ArrayList<>(countryInfoList);
    }

    public static Customer getCustomer() {
        // Returns null when no customer has been saved; Date fields are parsed by
        // Util.DateDeserializer.
        String dataString = prefs.getString("customer", null);
        GsonBuilder gsonb = new GsonBuilder();
        gsonb.registerTypeAdapter(Date.class, new Util.DateDeserializer());
        Gson gson = gsonb.create();
        return gson.fromJson(dataString, Customer.class);
    }

    public static Content getForceUpdateContent() {
        String json = prefs.getString("forceUpdateContent", null);
        // Null or empty JSON gives a blank Content rather than null.
        if (TextUtils.isEmpty(json)) {
            Content forceUpdateContent = new Content();
            return forceUpdateContent;
        } else {
            Gson gson = new Gson();
            Type type = new ForceUpdateContentTypeToken().type;
            Content content = gson.fromJson(json, type);
            return content;
        }
    }

    public static HomeConfigV2 getHomeConfig() {
        return new Gson().fromJson(prefs.getString("homeconfig", null), new HomeConfigTypeToken().type);
    }

    public static AppPreferences getInstance() {
        // Creates the instance on first use; that construction is also what builds the shared
        // store.
        if (instance == null)
            synchronized (AppPreferences.class) {
                instance = new AppPreferences();
            }
        return instance;
    }

    public static PaymentDataItem getB2bHomeBannerData() {
        String json = prefs.getString("b2bHomeBannerData", null);

        // Uses Gson's own TypeToken class, read through getType(). A missing key gives null.
        return new Gson().fromJson(json, new PaymentDataItemTypeToken().getType());
    }

    public static OTACachedData getOtaCachedData() {
        String json = prefs.getString("otaCachedData", null);
        // Null, or the empty string left by clearOtaCachedData, means no cache, and null is
        // returned.
        if (TextUtils.isEmpty(json)) {
            return null;
        } else {
            Gson gson = new Gson();
            Type type = new OtaCachedDataTypeToken().getType();
            OTACachedData otaCachedData = gson.fromJson(json, type);
            return otaCachedData;
        }
    }

    public static PaymentDataItem getOtaPaymentMethod() {
        String json = prefs.getString("otaPaymentMethod", null);
        if (TextUtils.isEmpty(json)) {
            return null;
        } else {
            Gson gson = new Gson();
            Type paymentDataTypeToken = new OtaPaymentMethodTypeToken().getType();
            PaymentDataItem paymentDataItem = gson.fromJson(json, paymentDataTypeToken);
            return paymentDataItem;
        }
    }

    public static ArrayList<OffersFilter> getOffersFilter() {

        String json = prefs.getString("offersFilter", null);
        // A missing key gives an empty list. Filters read back unchecked, because saveOffersFilter
        // clears them before storing.
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        } else {
            Gson gson = new Gson();
            Type type = new OffersFilterTypeToken().type;
            ArrayList<OffersFilter> transactionsFilters = gson.fromJson(json, type);
            return transactionsFilters;
        }
    }

    public static ArrayList<OffersFilter> getOffersFilterSeeAll() {

        String json = prefs.getString("offersFilterSeeAll", null);
        // Same rules as getOffersFilter, for the offersFilterSeeAll key.
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        } else {
            Gson gson = new Gson();
            Type type = new OffersFilterTypeToken().type;
            ArrayList<OffersFilter> transactionsFilters = gson.fromJson(json, type);
            return transactionsFilters;
        }
    }

    public static List<CouponsItem> getPartnerOffers() {
        String json = prefs.getString("partnerOffers", null);
        // A missing or empty value gives an empty list, not null.
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        } else {
            Gson gson = new Gson();
            Type type = new PartnerOffersTypeToken().type;
            List<CouponsItem> partnerOffers = gson.fromJson(json, type);
            return partnerOffers;
        }
    }

    public static ArrayList<Datum> getPartnerShipText() {
        // Returns null when partner_ship_text was never saved.
        return new Gson().fromJson(prefs.getString("partner_ship_text", null), new DatumListTypeToken().type);
    }

    public static List<PaymentProfileStep> getProfileSteps() {
        String json = prefs.getString("PROFILE_STEPS", null);
        // Only null is checked here. An empty stored string reaches Gson, which returns null for
        // empty input, so this can still return null.
        if (json == null) {
            return new ArrayList<>();
        } else {
            Gson gson = new Gson();
            Type type = new ProfileStepsTypeToken().type;
            List<PaymentProfileStep> steps = gson.fromJson(json, type);
            return steps;
        }
    }

    public static List<WalkData> getPaymentWalkThrough() {
        return new Gson().fromJson(prefs.getString("payment_walk_through_data", null), new PaymentWalkThroughTypeToken().type);
    }

    public static ProfileConfigResponse getProfileConfig() {
        return new Gson().fromJson(prefs.getString("profileconfig", null), new ProfileConfigTypeToken().type);
    }

    public static ArrayList<PubnubLogData> getPubnubLogs() {

        String json = prefs.getString("pubnubLogs", null);
        // A missing or empty value gives an empty list.
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        } else {
            Gson gson = new Gson();
            Type type = new PubnubLogsTypeToken().type;
            ArrayList<PubnubLogData> pubnubLogs = gson.fromJson(json, type);
            return pubnubLogs;
        }
    }

    public static CountryInformation getSelectedCountry() {
        // Any failure, including prefs being null or malformed JSON, returns null instead of
        // throwing.
        try {
            String json = prefs.getString("selected_country_info", null);

            if (TextUtils.isEmpty(json)) {
                return null;
            }
            GsonBuilder gsonb = new GsonBuilder();
            gsonb.registerTypeAdapter(Date.class, new Util.DateDeserializer());
            Gson gson = gsonb.create();
            return gson.fromJson(json, CountryInformation.class);
        } catch (Exception ignored) {
            return null;
        }
    }

    public static StoreResponse getStore() {
        // There is no empty check, so a missing key returns null.
        String json = prefs.getString("store", null);
        Gson gson = new Gson();
        Type storeTypeToken = new StoreResponseTypeToken().type;
        StoreResponse store = gson.fromJson(json, storeTypeToken);
        return store;
    }

    public static String getString(String key, String def) {
        // Unlike saveString, this does not catch anything, so it throws when prefs is null.
        return prefs.getString(key, def);
    }

    public static ArrayList<TransactionsFilter> getTransactionsFilter() {

        String json = prefs.getString("transactionsFilter", null);
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        } else {
            Gson gson = new Gson();
            Type type = new TransactionsFilterTypeToken().type;
            ArrayList<TransactionsFilter> transactionsFilters = gson.fromJson(json, type);
            return transactionsFilters;
        }
    }

    public static ArrayList<WalkData> getWalkThrough() {
        return new Gson().fromJson(prefs.getString("walk_through_data", null), new WalkThroughListTypeToken().type);
    }

    /**
     * Writes the config through to the store and refreshes the cache, so the next getAbConfig
     * returns it without parsing.
     */
    public final void setAbConfig(AbConfigResponse abConfig) {
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(abConfig);
        editor.putString("abconfig", json).apply();
        this.abConfig = abConfig;
        abConfigLoaded = true;
    }

    public final AbConfigResponse getAbConfig() {

        AbConfigResponse loadInitialConfig = null;
        // The cache is used only when it is both loaded and non-null, so after setAbConfig(null)
        // the next call parses the store again.
        if (abConfigLoaded && abConfig != null) {
            return abConfig;
        }
        try {
            // When nothing is stored, the default is a freshly serialized empty AbConfigResponse,
            // so the first read gives an empty object rather than null. Malformed JSON goes to the
            // catch.
            loadInitialConfig = abConfig = new Gson().fromJson(prefs.getString("abconfig",
                    new Gson().toJson(new AbConfigResponse())), new AbConfigTypeToken().getType());
            abConfigLoaded = true;
        } catch (Exception e) {
            // A parse failure is replaced by an empty response and marked loaded. Since abConfig
            // is then non-null, the store is not parsed again until setAbConfig.
            loadInitialConfig = abConfig = new AbConfigResponse();
            abConfigLoaded = true;
        }
        return loadInitialConfig;
    }

    public final ConfigData getConfigData() {
        AbConfigResponse abConfigResponse = getAbConfig();
        ConfigData data = null;
        try {
            // Takes only the first data entry. A null or empty list, or an exception further down
            // the chain, gives null.
            if (abConfigResponse != null && abConfigResponse.getData() != null && !abConfigResponse.getData().isEmpty()) {
                data = abConfigResponse.getData().get(0).getAbconfig().getData();
            }
        } catch (Exception ignored) {

        }
        return data;
    }



    // Other names callers use for the members above; each does the same as the member it calls.

    public static void putString(String key, String value) {
        saveString(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        saveBoolean(key, value);
    }

    public static boolean getBooleanSharedPreference(String key, boolean defValue) {
        return getBoolean(key, defValue);
    }

    public static String getStringSharedPreference(String key, String def) {
        return getString(key, def);
    }

    public static String getStringPreference(String key, String def) {
        return getString(key, def);
    }

    /** The stored int under key, 0 when absent. */
    public static int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    /** Stores an int under key (read back with getInt). */
    public static void saveInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    /** Removes the value stored under key. */
    public static void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    public static CountryInformation getSelectedCountryInformation() {
        return getSelectedCountry();
    }

    public static CountryInformation getCountryInformation() {
        return getSelectedCountry();
    }

    public static CountryInformation getCountryData() {
        return getSelectedCountry();
    }

    /** The calling code of the selected country (for example "+65"), or null. */
    public static String getCountryCode() {
        CountryInformation country = getSelectedCountry();
        return country != null ? country.getCountrycode() : null;
    }

    public static Customer getCustomerProfile() {
        return getCustomer();
    }

    public static List<PaymentProfileStep> getPaymentProfileSteps() {
        return getProfileSteps();
    }

    public static void savePromotionsOtaPaymentMethod(PaymentDataItem paymentDataItem) {
        saveOtaPaymentMethod(paymentDataItem);
    }

    public static void setHomeConfig(HomeConfigV2 homeConfig) {
        saveHomeConfig(homeConfig);
    }

    /** The same as saveOffersFilter, for the see-all list (key offersFilterSeeAll). */
    public static void saveOffersFilterSeeAll(ArrayList<OffersFilter> offersFilter) {
        if (offersFilter == null) {
            return;
        }
        for (OffersFilter offerFilter : offersFilter) {
            offerFilter.setChecked(false);
        }
        String json = CardJsonSerializer.toJson(offersFilter);
        V2_2.o(prefs, "offersFilterSeeAll", json);
    }

    public final AbConfigResponse getConfig() {
        return getAbConfig();
    }

    public final AbConfigResponse getConfigResponse() {
        return getAbConfig();
    }

    public final AbConfigResponse getAbConfigResponse() {
        return getAbConfig();
    }

    public final AbConfigResponse getCountryJson() {
        return getAbConfig();
    }
}
