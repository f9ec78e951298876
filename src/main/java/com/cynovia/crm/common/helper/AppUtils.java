/*
 * Static helpers built around the shared AppPreferences store. They merge a customer response into
 * the stored customer, save a required-profile-field map and compute profile completion from it,
 * sort card numbers into saved keys, and keep a device id. Other methods compare versions against
 * the fixed string "1.3.2", choose between the registration and terms screens, build customer
 * request bodies, open the OTA error screen, and render a RecyclerView with its title, header and
 * footer into a paged PDF. saveProfileConfigMap must run before updateProfileCompletion, which
 * writes nothing until that map exists. Several config reads use only the first item of the stored
 * ab config data.
 */
package com.cynovia.crm.common.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfDocument;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.navigation.NavigationHelper;
import app.resources.DrawableIds;
import app.util.ListUtils;
import com.google.android.gms.internal.measurement.V2_2;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.bumptech.glide.Glide;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.cynovia.crm.common.ShellApplication;
import com.cynovia.crm.common.base.BaseActivity;
import com.cynovia.crm.common.crmModel.commonModel.CustomFields;
import com.cynovia.crm.common.crmModel.commonModel.Customer;
import com.cynovia.crm.common.crmModel.commonModel.Customers;
import com.cynovia.crm.common.crmModel.commonModel.ExtendedFields;
import com.cynovia.crm.common.crmModel.commonModel.Field;
import com.cynovia.crm.common.crmModel.commonModel.Root;
import com.cynovia.crm.common.crmModel.commonModel.RootCustomer;
import com.cynovia.crm.common.crmModel.responseModel.CustomerResponse;
import com.cynovia.crm.common.crmModel.responseModel.StoreResponse;
import com.cynovia.crm.common.model.response.CustomerDetailsResponse;
import com.cynovia.crm.common.model.response.FieldsItem;
import com.cynovia.crm.common.model.response.Profile;
import com.cynovia.crm.common.model.response.ProfileConfigResponse;
import com.cynovia.crm.common.model.response.Profileconfig;
import com.cynovia.crm.common.model.response.SectionsItem;
import com.cynovia.crm.common.model.response.TransactionsFilter;
import com.cynovia.crm.common.model.response.config.AbConfigResponse;
import com.cynovia.crm.common.model.response.config.Abconfig;
import com.cynovia.crm.common.model.response.config.ConfigData;
import com.cynovia.crm.common.model.response.config.DataItem;
import com.cynovia.crm.common.model.response.config.KGenderTypesItem;
import com.cynovia.crm.common.model.response.config.KPSPParams;
import com.cynovia.crm.common.model.response.config.Warning;
import com.cynovia.crm.common.model.response.otaerrorcodes.Otacode;
import com.cynovia.crm.common.views.activities.register.RegistrationActivity;
import com.cynovia.crm.common.views.ota.OTAErrorInfoActivity;

import config.CountryUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import androidx.core.text.HtmlCompat;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.Dispatchers;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds only static members plus one mutable static flag. Shared state lives in AppPreferences and
 * in the static fields of CardJsonSerializer, which storeCardPrefixes overwrites on each call.
 */
public final class AppUtils {
    // Cleared by the map screen when a location fix arrives.
    public static boolean hasOpenedSafeSpot;

    // True when the app version "1.3.2" is lower than the given version.
    public static boolean isVersionLower(String version) {
        // A parenthesized suffix and then an underscore suffix are cut from the fixed version
        // before comparing, so a value such as 1.3.2(5)_x would compare as 1.3.2. The literal
        // shown here contains neither, so both branches leave it unchanged.
        String current;
        if (StringsKt.contains("1.3.2", "(", false)) {
            current = "1.3.2".substring(0, StringsKt.indexOf("1.3.2", "(", 0, false));
            Objects.requireNonNull(current, "substring(...)");
        } else {
            current = "1.3.2";
        }
        if (StringsKt.contains(current, "_", false)) {
            current = current.substring(0, StringsKt.indexOf(current, "_", 0, false));
            Objects.requireNonNull(current, "substring(...)");
        }
        String[] currentParts = (String[]) ((Collection) StringsKt.split(current, new String[]{"."}, false, 0)).toArray(new String[0]);
        String[] otherParts = (String[]) ((Collection) StringsKt.split(version, new String[]{"."}, false, 0)).toArray(new String[0]);
        for (int i = 0; i < currentParts.length || i < otherParts.length; i++) {
            if (i < currentParts.length && i < otherParts.length) {
                if (Integer.parseInt(currentParts[i]) < Integer.parseInt(otherParts[i])) {
                    return true;
                }
                if (Integer.parseInt(currentParts[i]) > Integer.parseInt(otherParts[i])) {
                    return false;
                }
            } else if (i < currentParts.length) {
                if (Integer.parseInt(currentParts[i]) != 0) {
                    return false;
                }
            } else if (i < otherParts.length && Integer.parseInt(otherParts[i]) != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * A warning shows only when it has an expiry that has not passed and its supported_screen text
     * names the requested screen.
     */
    public static boolean isWarningVisibleOn(Warning warning, String screenId) {
        boolean zC;
        String expiredDate = warning.getExpiredDate();
        try {
            if (TextUtils.isEmpty(expiredDate)) {
                return false;
            }
            // The current time is formatted and reparsed with the same format as the expiry, so
            // both sides carry the same precision. Only a positive compareTo hides the warning, so
            // an expiry equal to that value is still visible. A missing expiry or any parse
            // failure hides it.
            DateFormat dateFormat = CommonUtils.amPmDateTimeFormat;
            if (dateFormat.parse(dateFormat.format(Calendar.getInstance().getTime())).compareTo(dateFormat.parse(expiredDate)) > 0) {
                return false;
            }
        } catch (Exception unused) {
            return false;
        }
        String supported_screen = warning.getSupported_screen();
        if (supported_screen == null) {
            return false;
        }
        // Only four screen ids are recognized. Each is matched as a case-insensitive substring of
        // supported_screen, so a value such as "home,mycard" makes the warning visible on both
        // screens, while any other id gives false.
        switch (screenId) {
            case "Profile":
                zC = StringsKt.contains(supported_screen, "Profile", true);
                break;
            case "featuredOffers":
                zC = StringsKt.contains(supported_screen, "featuredOffers", true);
                break;
            case "home":
                zC = StringsKt.contains(supported_screen, "home", true);
                break;
            case "mycard":
                zC = StringsKt.contains(supported_screen, "mycard", true);
                break;
            default:
                zC = false;
                break;
        }
        return zC;
    }

    /**
     * Only the first customer in the response is read; an empty customer list makes get(0) throw
     * IndexOutOfBoundsException.
     */
    public static void mergeCustomerResponse(CustomerResponse customerResponse) {
        ArrayList<Customer> customer2;
        Customer customer3;
        ArrayList<Customer> customer5;
        Customer customer6;
        ArrayList<Customer> customer7;
        Customer customer8;
        ArrayList<Customer> customer9;
        Customer customer10;
        Objects.requireNonNull(customerResponse, "customerResponse");
        Customers customers = customerResponse.getCustomers();
        CustomFields customFields = (customers == null || (customer2 = customers.getCustomer()) == null || (customer3 = customer2.get(0)) == null) ? null : customer3.getCustomFields();
        Customers customers2 = customerResponse.getCustomers();
        ExtendedFields extendedFields = (customers2 == null || (customer5 = customers2.getCustomer()) == null || (customer6 = customer5.get(0)) == null) ? null : customer6.getExtendedFields();
        AppPreferences appPreferences = AppPreferences.getInstance();
        appPreferences.getClass();
        // The stored customer is edited in place and written back at the end. First and last name
        // are overwritten unconditionally, so a response without a customer sets both to null.
        Customer customer4 = AppPreferences.getCustomer();
        Customers customers3 = customerResponse.getCustomers();
        customer4.setFirstname((customers3 == null || (customer7 = customers3.getCustomer()) == null || (customer8 = customer7.get(0)) == null) ? null : customer8.getFirstname());
        Customers customers4 = customerResponse.getCustomers();
        customer4.setLastname((customers4 == null || (customer9 = customers4.getCustomer()) == null || (customer10 = customer9.get(0)) == null) ? null : customer10.getLastname());
        ArrayList<Field> field3 = customFields != null ? customFields.getField() : null;
        if (field3 != null) {
            // Each incoming custom field updates the value of the first stored field with the same
            // name, or is appended when none matches. The stored list is searched again for every
            // incoming field, so a name repeated in the response is first appended and then
            // updated, and the last duplicate's value wins. If the stored customer has no custom
            // field list, incoming fields are dropped.
            for (Field field5 : field3) {
                CustomFields customFields2 = customer4.getCustomFields();
                ArrayList<Field> field2 = customFields2 != null ? customFields2.getField() : null;
                Field field4 = null;
                if (field2 != null) {
                    for (Field candidate : field2) {
                        if (Objects.equals(candidate.getName(), field5.getName())) {
                            field4 = candidate;
                            break;
                        }
                    }
                }
                if (field4 == null) {
                    CustomFields customFields3 = customer4.getCustomFields();
                    if (customFields3 != null) {
                        ArrayList<Field> field6 = customFields3.getField();
                        if (field6 != null) {
                            field6.add(field5);
                        }
                    }
                    continue;
                }
                field4.setValue(field5.getValue());
            }
        }
        ArrayList<Field> field = extendedFields != null ? extendedFields.getField() : null;
        if (field != null) {
            // Extended fields follow the same update-or-append rule as custom fields, applied to
            // the stored customer's extended field list.
            for (Field field7 : field) {
                ExtendedFields extendedFields2 = customer4.getExtendedFields();
                ArrayList<Field> existingFields = extendedFields2 != null ? extendedFields2.getField() : null;
                Field next = null;
                if (existingFields != null) {
                    for (Field candidate : existingFields) {
                        if (Objects.equals(candidate.getName(), field7.getName())) {
                            next = candidate;
                            break;
                        }
                    }
                }
                if (next == null) {
                    ExtendedFields extendedFields3 = customer4.getExtendedFields();
                    if (extendedFields3 != null) {
                        ArrayList<Field> field8 = extendedFields3.getField();
                        if (field8 != null) {
                            field8.add(field7);
                        }
                    }
                    continue;
                }
                next.setValue(field7.getValue());
            }
        }
        AppPreferences.getInstance().getClass();
        // Saving happens only after both merges, so readers such as updateProfileCompletion and
        // isEmailVerified see the names, custom fields and extended fields of one response
        // together.
        AppPreferences.saveCustomer(customer4);
    }

    /**
     * The code "ia" is applied as the locale "id", but the "language" preference keeps the raw
     * "ia", so later reads return what the caller passed.
     */
    public static Context updateLocale(Context ctx, String lang) {
        Objects.requireNonNull(ctx, "ctx");
        Objects.requireNonNull(lang, "lang");
        String localeLanguage = Objects.equals(lang, "ia") ? "id" : lang;
        Configuration configuration = ctx.getResources().getConfiguration();
        // The locale is set on the Configuration held by the context's resources, the same object
        // already fetched into configuration, so the context returned at the end is built with the
        // new locale. updateConfiguration also pushes it into the existing resources.
        ctx.getResources().getConfiguration().setLocale(new Locale(localeLanguage));
        ctx.getResources().updateConfiguration(ctx.getResources().getConfiguration(), ctx.getResources().getDisplayMetrics());
        AppPreferences.getInstance().getClass();
        AppPreferences.prefs.edit().putString("language", lang).apply();
        Context contextCreateConfigurationContext = ctx.createConfigurationContext(configuration);
        Objects.requireNonNull(contextCreateConfigurationContext, "createConfigurationContext(...)");
        return contextCreateConfigurationContext;
    }

    /**
     * Reads the required-field map that saveProfileConfigMap stores, counts the required fields
     * and how many of them hold a non-empty value, then saves the remainder and the percentage.
     * Nothing is written when the map or the stored customer is missing.
     */
    public static void updateProfileCompletion() {
        boolean filled;
        AppPreferences.getInstance().getClass();
        String string = AppPreferences.prefs.getString("profile_config_map", null);
        Map mapG = string == null ? null : (Map) new Gson().fromJson(string, new BooleanMapTypeToken().type);
        if (mapG == null) {
            return;
        }
        AppPreferences.getInstance().getClass();
        if (AppPreferences.getCustomer() == null) {
            return;
        }
        int i = 0;
        int i2 = 0;
        for (Map.Entry entry : (Set<Map.Entry>) mapG.entrySet()) {
            if (Objects.equals(entry.getValue(), Boolean.TRUE)) {
                i2++;
                String str = (String) entry.getKey();
                if (str == null) {
                    continue;
                }
                // Names, email and mobile are read from the stored customer; the other fields come
                // from their own preference keys. A required key without a case here counts as
                // required but is never filled.
                switch (str) {
                    case "vehicle_type": {
                        AppPreferences.getInstance().getClass();
                        String string2 = AppPreferences.prefs.getString("userVehicle", null);
                        filled = string2 != null && string2.length() != 0;
                        break;
                    }
                    case "lastName": {
                        AppPreferences.getInstance().getClass();
                        String lastname = AppPreferences.getCustomer().getLastname();
                        filled = lastname != null && lastname.length() != 0;
                        break;
                    }
                    case "gender": {
                        AppPreferences.getInstance().getClass();
                        String string3 = AppPreferences.prefs.getString("userGender", null);
                        filled = string3 != null && string3.length() != 0;
                        break;
                    }
                    case "address": {
                        AppPreferences.getInstance().getClass();
                        String string4 = AppPreferences.prefs.getString("userAddress", null);
                        filled = string4 != null && string4.length() != 0;
                        break;
                    }
                    case "mobile": {
                        AppPreferences.getInstance().getClass();
                        String mobile = AppPreferences.getCustomer().getMobile();
                        filled = mobile != null && mobile.length() != 0;
                        break;
                    }
                    case "city_name_cf": {
                        AppPreferences.getInstance().getClass();
                        String string5 = AppPreferences.prefs.getString("userCity", null);
                        filled = string5 != null && string5.length() != 0;
                        break;
                    }
                    case "dob": {
                        AppPreferences.getInstance().getClass();
                        String string6 = AppPreferences.prefs.getString("userDoB", null);
                        filled = string6 != null && string6.length() != 0;
                        break;
                    }
                    case "email": {
                        AppPreferences.getInstance().getClass();
                        String email = AppPreferences.getCustomer().getEmail();
                        filled = email != null && email.length() != 0;
                        break;
                    }
                    case "firstName": {
                        AppPreferences.getInstance().getClass();
                        String firstname = AppPreferences.getCustomer().getFirstname();
                        filled = firstname != null && firstname.length() != 0;
                        break;
                    }
                    case "state_name_cf": {
                        AppPreferences.getInstance().getClass();
                        String string7 = AppPreferences.prefs.getString("userState", null);
                        filled = string7 != null && string7.length() != 0;
                        break;
                    }
                    case "month_of_birth": {
                        AppPreferences.getInstance().getClass();
                        String string8 = AppPreferences.prefs.getString("userBirthMonth", null);
                        filled = string8 != null && string8.length() != 0;
                        break;
                    }
                    case "governorate": {
                        AppPreferences.getInstance().getClass();
                        String string9 = AppPreferences.prefs.getString("userGovernance", null);
                        filled = string9 != null && string9.length() != 0;
                        break;
                    }
                    default:
                        filled = false;
                        break;
                }
                if (filled) {
                    i++;
                }
            }
        }
        AppPreferences.getInstance().getClass();
        // Example: 3 required fields with 2 filled store "1" and (int)(2 / 3 * 100) = 66,
        // truncated rather than rounded. With no required field, 0 / 0 in float is NaN and the int
        // cast yields 0.
        AppPreferences.saveString("INCOMPLETE_FIELD_COUNT", String.valueOf(i2 - i));
        AppPreferences.getInstance().getClass();
        AppPreferences.saveString("PROFILE_PERCENTAGE_COMPLETED", String.valueOf((int) ((float) i / i2 * 100.0f)));
    }

    /**
     * Only an explicit FALSE migrated-login flag, read from the first item of the ab config data,
     * stops routing. A missing config value lets routing continue.
     */
    public static void routeOnboarding(Activity activity) {
        DataItem dataItem;
        Abconfig abconfig;
        ConfigData data2;
        CustomFields customFields;
        ArrayList<Field> field;
        Map linkedHashMap;
        Objects.requireNonNull(activity, "activity");
        List<DataItem> data = AppPreferences.getInstance().getAbConfig().getData();
        Boolean kMigratedLoginFlowEnabled = (data == null || (dataItem = data.get(0)) == null || (abconfig = dataItem.getAbconfig()) == null || (data2 = abconfig.getData()) == null) ? null : data2.getKMigratedLoginFlowEnabled();
        if (Objects.equals(kMigratedLoginFlowEnabled, Boolean.FALSE)) {
            return;
        }
        Customer customer = AppPreferences.getCustomer();
        if (customer != null && (customFields = customer.getCustomFields()) != null && (field = customFields.getField()) != null) {
            // Custom fields become a name-to-value map sized for the field count, with a floor of
            // 16. A later field with the same name overwrites an earlier one, and a customer
            // without custom fields gives an empty map.
            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(field, 10));
            linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
            for (Field field2 : field) {
                Pair pair = new Pair(field2.getName(), field2.getValue());
                linkedHashMap.put(pair.getFirst(), pair.getSecond());
            }
        } else {
            linkedHashMap = MapsKt.emptyMap();
        }
        if (Objects.equals(linkedHashMap.get("onboarding"), "completed")) {
            return;
        }
        // When the selected country needs the terms screen, registration opens directly only if
        // all three consents equal "1" or BaseActivity.bottomNavigation is set; otherwise the
        // terms activity opens. Countries without that requirement always go to registration
        // unless onboarding is completed.
        if (AppPreferences.getSelectedCountry().getIsTNCScreenRequired()) {
            String str = (String) linkedHashMap.get("age_consent");
            String str2 = (String) linkedHashMap.get("goplus_tnc");
            String str3 = (String) linkedHashMap.get("app_privacy_policy");
            if ((Objects.equals(str, "1") && Objects.equals(str2, "1") && Objects.equals(str3, "1")) || BaseActivity.bottomNavigation) {
                RegistrationActivity.Companion.launch(activity, true);
                return;
            } else {
                NavigationHelper.openTncActivity(activity, false, true, 2);
                return;
            }
        }
        RegistrationActivity.Companion.launch(activity, true);
    }

    /**
     * Every view is first captured into an LruCache under consecutive string keys: "0" for the
     * title, "1" for the header when present, then each adapter item, then the footer one past the
     * last item key. The page loop later reads keys 0 to size() - 1, so key order is drawing
     * order.
     */
    public static File exportRecyclerViewToPdf(RecyclerView recyclerView, TextView titleView, View headerLayout, View footerView, boolean includeFooter, File file) {
        Objects.requireNonNull(recyclerView, "recyclerView");
        Objects.requireNonNull(titleView, "titleView");
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            int itemCount = adapter.getItemCount();
            // This LruCache has no custom sizeOf, so its limit counts entries, not bytes: one
            // eighth of the maximum heap measured in kilobytes. Example: a 256 MB heap gives
            // 262144 / 8 = 32768 bitmaps.
            int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024) / 8;
            LruCache lruCache = new LruCache(cacheSize);
            titleView.setDrawingCacheEnabled(true);
            titleView.buildDrawingCache();
            lruCache.put("0", titleView.getDrawingCache());
            titleView.getMeasuredHeight();
            if (headerLayout != null) {
                headerLayout.setDrawingCacheEnabled(true);
                headerLayout.buildDrawingCache();
                lruCache.put("1", headerLayout.getDrawingCache());
                headerLayout.getMeasuredHeight();
            }
            int lastKey = headerLayout != null ? 1 : 0;
            for (int position = 0; position < itemCount; position++) {
                // Each item gets a fresh ViewHolder that is bound and laid out off screen with the
                // RecyclerView's exact width and unbounded height. Items not currently on screen
                // are therefore also rendered at their full height.
                RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(position));
                Objects.requireNonNull(holder, "createViewHolder(...)");
                adapter.onBindViewHolder(holder, position);
                holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(0, 0));
                View view = holder.itemView;
                view.layout(0, 0, view.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                holder.itemView.setDrawingCacheEnabled(true);
                holder.itemView.buildDrawingCache();
                Bitmap drawingCache = holder.itemView.getDrawingCache();
                if (headerLayout != null) {
                    // With a header, item 0 goes under key "2" because keys 0 and 1 are taken;
                    // without one it goes under "1". Example: a header plus 3 items use keys 2, 3
                    // and 4, and lastKey ends at 4.
                    lastKey = position + 2;
                } else {
                    lastKey = position + 1;
                }
                if (drawingCache != null) {
                    lruCache.put(String.valueOf(lastKey), drawingCache);
                } else {
                    String strValueOf = String.valueOf(lastKey);
                    // A null drawing cache is replaced by a 1×1 bitmap so the key sequence has no
                    // gap. A gap would shrink size() and make the page loop stop before the last
                    // keys.
                    Bitmap bitmapCreateBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                    Objects.requireNonNull(bitmapCreateBitmap, "createBitmap(...)");
                    lruCache.put(strValueOf, bitmapCreateBitmap);
                }
                holder.itemView.getMeasuredHeight();
            }
            if (includeFooter) {
                if (footerView != null) {
                    footerView.setDrawingCacheEnabled(true);
                }
                if (footerView != null) {
                    footerView.buildDrawingCache();
                }
                Bitmap footerCache = footerView != null ? footerView.getDrawingCache() : null;
                if (footerCache != null) {
                    // The footer takes the key after the last item. With an empty list that is "2"
                    // when a header exists and "1" otherwise.
                    lruCache.put(String.valueOf(lastKey + 1), footerCache);
                }
                if (footerView != null) {
                    footerView.getMeasuredHeight();
                }
            }
            if (file != null) {
                try {
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // The PDF is named by the current time in milliseconds and placed inside the
                    // target folder, which is created first when missing.
                    File file2 = new File(file, System.currentTimeMillis() + ".pdf");
                    FileOutputStream fileOutputStream = new FileOutputStream(file2);
                    int widthPixels = Resources.getSystem().getDisplayMetrics().widthPixels;
                    int heightPixels = Resources.getSystem().getDisplayMetrics().heightPixels;
                    PdfDocument pdfDocument = new PdfDocument();
                    // Every page has the device's full display size in pixels as its page size.
                    PdfDocument.PageInfo pageInfoCreate = new PdfDocument.PageInfo.Builder(widthPixels, heightPixels, 1).create();
                    Paint paint = new Paint();
                    // A new page starts once the height already drawn on the current page reaches
                    // heightPixels / 1.2. The check runs before the next bitmap is added, so a
                    // page can run past that limit by one item. Example: on a 2400-pixel display
                    // the limit is 2000; items of 900, 900 and 900 all land on page one (0, 900
                    // and 1800 are below 2000), and the fourth item starts page two.
                    double maxPageContentHeight = heightPixels / 1.2;
                    int size = lruCache.size();
                    int pageItems = 0;
                    int pageContentHeight = 0;
                    int yOffset = 0;
                    PdfDocument.Page pageStartPage = null;
                    for (int i = 0; i < size; i++) {
                        if (pageItems == 0) {
                            pageStartPage = pdfDocument.startPage(pageInfoCreate);
                        } else if (pageContentHeight >= maxPageContentHeight) {
                            pdfDocument.finishPage(pageStartPage);
                            pageStartPage = pdfDocument.startPage(pageInfoCreate);
                            pageItems = 1;
                            yOffset = 0;
                            pageContentHeight = 0;
                        }
                        // A key that is missing or was evicted returns null and is skipped without
                        // moving the vertical offset.
                        Bitmap bitmap = (Bitmap) lruCache.get(String.valueOf(i));
                        if (bitmap != null) {
                            pageContentHeight += bitmap.getHeight();
                            // The title at key 0 is drawn 40 pixels from the left edge and every
                            // other bitmap 10 pixels from it, each directly below the previous one
                            // on the same page.
                            if (i == 0) {
                                if (pageStartPage != null) {
                                    Canvas canvas = pageStartPage.getCanvas();
                                    if (canvas != null) {
                                        canvas.drawBitmap(bitmap, 40.0f, yOffset, paint);
                                    }
                                }
                            } else if (pageStartPage != null) {
                                Canvas canvas2 = pageStartPage.getCanvas();
                                if (canvas2 != null) {
                                    canvas2.drawBitmap(bitmap, 10, yOffset, paint);
                                }
                            }
                            pageItems++;
                            yOffset += bitmap.getHeight();
                        }
                    }
                    // The last open page is finished here, because the loop only finishes a page
                    // when it starts another.
                    pdfDocument.finishPage(pageStartPage);
                    try {
                        pdfDocument.writeTo(fileOutputStream);
                    } catch (IOException e) {
                        // A failed write is handled like a file that cannot be opened.
                        pdfDocument.close();
                        fileOutputStream.close();
                        throw e;
                    }
                    pdfDocument.close();
                    fileOutputStream.close();
                    // Null comes back when there is no adapter, no target folder, or the file
                    // cannot be opened or written. In those last cases an error event is posted as well.
                    return file2;
                } catch (IOException e2) {
                    // The exception is recorded in Crashlytics, and the string event is posted on
                    // the default EventBus for any String subscriber.
                    FirebaseCrashlytics.getInstance().recordException(e2);
                    EventBus.getDefault().post("error_while_downloading");
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Throws the given throwable unchanged. The unchecked cast to T lets a caller rethrow a
     * checked exception such as ParseException without declaring it. It never returns; the
     * RuntimeException return type only lets callers write throw rethrowUnchecked(...).
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Builds a map of the twelve profile keys that updateProfileCompletion knows, all FALSE. Each
     * key that appears as a field in any section of the first profile config item is then marked
     * TRUE, and unknown keys are ignored.
     */
    public static void saveProfileConfigMap(ProfileConfigResponse response) {
        com.cynovia.crm.common.model.response.DataItem dataItem;
        Profileconfig profileconfig;
        Profile profile;
        Objects.requireNonNull(response, "response");
        List<com.cynovia.crm.common.model.response.DataItem> data = response.getData();
        List<SectionsItem> sections = (data == null || (dataItem = data.get(0)) == null || (profileconfig = dataItem.getProfileconfig()) == null || (profile = profileconfig.getProfile()) == null) ? null : profile.getSections();
        HashMap map = new HashMap();
        Boolean bool = Boolean.FALSE;
        map.put("firstName", bool);
        map.put("lastName", bool);
        map.put("email", bool);
        map.put("mobile", bool);
        map.put("dob", bool);
        map.put("vehicle_type", bool);
        map.put("state_name_cf", bool);
        map.put("city_name_cf", bool);
        map.put("governorate", bool);
        map.put("month_of_birth", bool);
        map.put("gender", bool);
        map.put("address", bool);
        // Without sections the method returns before saving, so any map saved earlier stays in
        // place.
        if (sections == null) {
            return;
        }
        for (SectionsItem sectionsItem : sections) {
            if ((sectionsItem != null ? sectionsItem.getFields() : null) != null) {
                for (FieldsItem next : sectionsItem.getFields()) {
                    if ((next != null ? next.getKey() : null) == null) {
                        continue;
                    }
                    String key = next.getKey();
                    if (key == null) {
                        continue;
                    }
                    switch (key) {
                        case "address":
                            map.put("address", Boolean.TRUE);
                            break;
                        case "city_name_cf":
                            map.put("city_name_cf", Boolean.TRUE);
                            break;
                        case "dob":
                            map.put("dob", Boolean.TRUE);
                            break;
                        case "email":
                            map.put("email", Boolean.TRUE);
                            break;
                        case "firstName":
                            map.put("firstName", Boolean.TRUE);
                            break;
                        case "gender":
                            map.put("gender", Boolean.TRUE);
                            break;
                        case "governorate":
                            map.put("governorate", Boolean.TRUE);
                            break;
                        case "lastName":
                            map.put("lastName", Boolean.TRUE);
                            break;
                        case "mobile":
                            map.put("mobile", Boolean.TRUE);
                            break;
                        case "month_of_birth":
                            map.put("month_of_birth", Boolean.TRUE);
                            break;
                        case "state_name_cf":
                            map.put("state_name_cf", Boolean.TRUE);
                            break;
                        case "vehicle_type":
                            map.put("vehicle_type", Boolean.TRUE);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        AppPreferences.getInstance().getClass();
        // The map is stored as JSON under "profile_config_map", which updateProfileCompletion
        // reads back with a Boolean map type token.
        String strI = new Gson().toJson(map);
        V2_2.o(AppPreferences.prefs, "profile_config_map", strI);
    }

    /**
     * Reads the bundled ProfileResponse.json asset, decodes it as UTF-8 and stores it as the ab
     * config response, replacing what AppPreferences held. Only IOException is caught and
     * reported; JSON errors from Gson propagate.
     */
    public static void loadProfileResponseFromAssets() {
        try {
            Context context = ShellApplication.appContext;
            InputStream inputStreamOpen = S4_2.k().getAssets().open("ProfileResponse.json");
            Objects.requireNonNull(inputStreamOpen, "open(...)");
            // The buffer is sized by available() and filled by a single read, so the asset stream
            // must report and return its whole length at once.
            byte[] bArr = new byte[inputStreamOpen.available()];
            inputStreamOpen.read(bArr);
            inputStreamOpen.close();
            Gson gson = new Gson();
            Charset charset = StandardCharsets.UTF_8;
            Objects.requireNonNull(charset, "UTF_8");
            AbConfigResponse abConfigResponse = (AbConfigResponse) gson.fromJson(new String(bArr, charset), AbConfigResponse.class);
            AppPreferences.getInstance().setAbConfig(abConfigResponse);
        } catch (IOException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public static String getCountryCode(String country) {
        if (country.length() == 0) {
            return "";
        }
        // Lowercasing with Locale.ROOT keeps the match independent of the device language, so
        // "OMAN" and "Oman" both give "OM".
        String lowerCase = country.toLowerCase(Locale.ROOT);
        Objects.requireNonNull(lowerCase, "toLowerCase(...)");
        // The switch matches the whole lowered name. Unknown or empty names give "".
        switch (lowerCase) {
            case "indonesia":
                return !lowerCase.equals("indonesia") ? "" : "ID";
            case "philippines":
                return !lowerCase.equals("philippines") ? "" : "PH";
            case "oman":
                return !lowerCase.equals("oman") ? "" : "OM";
            case "malaysia":
                return !lowerCase.equals("malaysia") ? "" : "MY";
            case "india":
                return !lowerCase.equals("india") ? "" : "IN";
            case "singapore":
                return !lowerCase.equals("singapore") ? "" : "SG";
            case "thailand":
                return !lowerCase.equals("thailand") ? "" : "TH";
            default:
                return "";
        }
    }

    // defaultsMask: Kotlin default-argument bits, one per preceding parameter.
    public static RootCustomer buildCustomerRequest(LinkedHashMap customFieldsMap, LinkedHashMap extendedFieldsMap, boolean includeIdentity, String externalId, int defaultsMask) {
        // Each set bit replaces the matching argument: 1 gives an empty custom map, 2 an empty
        // extended map, 4 sets includeIdentity false, and 8 sets externalId null. Example: mask 12
        // keeps both maps but sends no identity.
        if ((defaultsMask & 1) != 0) {
            customFieldsMap = new LinkedHashMap<>();
        }
        if ((defaultsMask & 2) != 0) {
            extendedFieldsMap = new LinkedHashMap<>();
        }
        if ((defaultsMask & 4) != 0) {
            includeIdentity = false;
        }
        if ((defaultsMask & 8) != 0) {
            externalId = null;
        }
        Customer customer = new Customer();
        // With identity, the mobile number comes from preferences. The external id comes from the
        // argument and falls back to the stored userExternalId when the argument is null.
        if (includeIdentity) {
            AppPreferences.getInstance().getClass();
            String mobileNumber = AppPreferences.prefs.getString("mobileNumber", null);
            AppPreferences.getInstance().getClass();
            String userExternalId = AppPreferences.prefs.getString("userExternalId", null);
            customer.setMobile(mobileNumber);
            customer.setExternalId(externalId == null ? userExternalId : externalId);
        }
        CustomFields customFields = new CustomFields();
        ArrayList<Field> customFieldList = new ArrayList<>();
        if (customFieldsMap != null) {
            // Entries become fields in the map's insertion order. Keys and values are cast to
            // String, so a non-String entry throws ClassCastException.
            for (Map.Entry entry : (Set<Map.Entry>) customFieldsMap.entrySet()) {
                Field field = new Field();
                field.setName((String) entry.getKey());
                field.setValue((String) entry.getValue());
                customFieldList.add(field);
            }
        }
        customFields.setField(customFieldList);
        customer.setCustomFields(customFields);
        ExtendedFields extendedFields = new ExtendedFields();
        ArrayList<Field> extendedFieldList = new ArrayList<>();
        if (extendedFieldsMap != null) {
            for (Map.Entry entry : (Set<Map.Entry>) extendedFieldsMap.entrySet()) {
                Field field = new Field();
                field.setName((String) entry.getKey());
                field.setValue((String) entry.getValue());
                extendedFieldList.add(field);
            }
        }
        extendedFields.setField(extendedFieldList);
        customer.setExtendedFields(extendedFields);
        // The request always wraps exactly one customer in Root and RootCustomer, and its custom
        // and extended field lists are present even when empty.
        ArrayList<Customer> customers = new ArrayList<>();
        customers.add(customer);
        Root root = new Root();
        root.setCustomer(customers);
        RootCustomer rootCustomer = new RootCustomer();
        rootCustomer.setRoot(root);
        return rootCustomer;
    }

    /**
     * Returns the stored id, or generates a random UUID and saves it when the stored value is
     * missing or blank. Later calls return the same id as long as the preference is kept.
     */
    public static String getOrCreateDeviceId() {
        AppPreferences.getInstance().getClass();
        String string = AppPreferences.prefs.getString("deviceId", "");
        if (string == null || StringsKt.isBlank(string)) {
            string = UUID.randomUUID().toString();
            AppPreferences.saveString("deviceId", string);
        }
        Objects.requireNonNull(string);
        return string;
    }

    /**
     * Starts from a generic error object built from fixed string keys and replaces it with the
     * stored entry whose code equals num as text. A null num, an empty stored list or no match
     * keeps the generic object.
     */
    public static void openOtaErrorInfo(Activity activity, Integer num) {
        Objects.requireNonNull(activity, "activity");
        Boolean bool = Boolean.FALSE;
        Otacode otacode = new Otacode(null, "sh_ok_got_it", "", "sh_generic_try_again", "", bool, bool, "sh_technical_issue");
        if (num != null) {
            AppPreferences.getInstance().getClass();
            SharedPreferences prefs = AppPreferences.prefs;
            String string = prefs.getString("otaErrorCodeResponse", null);
            Iterable iterable;
            if (TextUtils.isEmpty(string)) {
                iterable = new ArrayList<>();
            } else if (string == null) {
                iterable = null;
            } else {
                // The stored JSON is parsed into a list of Otacode on each call. Codes are
                // compared case-sensitively with num.toString(); for example 404 matches code
                // "404".
                iterable = (ArrayList) new Gson().fromJson(string, new OtaCodeListTypeToken().type);
            }
            Objects.requireNonNull(iterable);
            Otacode otacode2 = null;
            for (Object item : iterable) {
                if (StringsKt.equals(((Otacode) item).getCode(), num.toString(), false)) {
                    otacode2 = (Otacode) item;
                    break;
                }
            }
            if (otacode2 != null) {
                otacode = otacode2;
            }
        }
        Intent intent = new Intent(activity, OTAErrorInfoActivity.class);
        intent.putExtra("ota_error_code_object", otacode);
        // FLAG_ACTIVITY_SINGLE_TOP reuses an OTAErrorInfoActivity already at the top of the task
        // instead of stacking another.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    /**
     * Null or empty input gives an empty string, and keys without "badge_promo" come back
     * unchanged.
     */
    public static String trimBadgePromoKey(String str) {
        if (str == null || str.length() == 0) {
            return "";
        }
        if (!StringsKt.contains(str, "badge_promo", false)) {
            return str;
        }
        try {
            // Otherwise the key is split on underscores and the first three parts are dropped.
            // Example: "badge_promo_summer_sale_title" splits into five parts and returns
            // "sale_title"; a key with three or fewer parts is returned whole.
            List listY = StringsKt.split(str, new String[]{"_"}, false, 0);
            return listY.size() > 3 ? CollectionsKt.joinToString((Iterable) CollectionsKt.drop((Iterable) listY, 3), "_", "", "", -1, "...", null) : str;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Builds a map from each gender item's locale key, passed through S4_2.p, to its API value,
     * using the first ab config item. It then looks up the given string as is; a missing config, a
     * missing key or a null value gives "".
     */
    public static String getGenderApiValue(String gender) {
        DataItem dataItem;
        Abconfig abconfig;
        ConfigData data2;
        Objects.requireNonNull(gender, "gender");
        List<DataItem> data = AppPreferences.getInstance().getAbConfig().getData();
        Map mapS = null;
        List<KGenderTypesItem> kGenderTypes = (data == null || (dataItem = data.get(0)) == null || (abconfig = dataItem.getAbconfig()) == null || (data2 = abconfig.getData()) == null) ? null : data2.getKGenderTypes();
        if (kGenderTypes != null) {
            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(kGenderTypes, 10));
            LinkedHashMap linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
            for (KGenderTypesItem kGenderTypesItem : kGenderTypes) {
                Pair pair = new Pair(S4_2.p(kGenderTypesItem != null ? kGenderTypesItem.getLocaleKey() : null, null, 6), kGenderTypesItem != null ? kGenderTypesItem.getApiValue() : null);
                linkedHashMap.put(pair.getFirst(), pair.getSecond());
            }
            mapS = linkedHashMap;
        }
        return (mapS != null && mapS.containsKey(gender) && mapS.get(gender) != null) ? (String) mapS.get(gender) : "";
    }

    public static Spanned fromHtmlCompat(String text) {
        Spanned spanned;
        try {
            // On API 24 and later HtmlCompat parses in legacy mode; older versions use the
            // one-argument Html.fromHtml. Any exception during parsing yields an empty Spanned
            // instead of propagating.
            spanned = Build.VERSION.SDK_INT >= 24 ? HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY) : Html.fromHtml(text);
        } catch (Exception unused) {
            spanned = new SpannableStringBuilder("");
        }
        return spanned;
    }

    public static String maskEmail(String email) {
        // Masking runs only behind the version check; a null email or one without "@" is returned
        // as is.
        if (isVersionAtLeast("1.2.2") && email != null && StringsKt.contains(email, "@", false)) {
            List listY = StringsKt.split(email, new String[]{"@"}, false, 0);
            String str = (String) listY.get(0);
            String dotPart = (String) listY.get(1);
            String strK0 = StringsKt.take(str, 3);
            int length = str.length() - 3;
            String strConcatStrings = strK0 + (StringsKt.repeat("*", length < 0 ? 0 : length));
            int dotIndex = StringsKt.indexOf(dotPart, '.', 0, false);
            if (dotIndex > 1) {
                String strK02 = StringsKt.take(dotPart, 2);
                String strW = StringsKt.repeat("*", dotIndex - 2);
                String strSubstring = dotPart.substring(dotIndex);
                Objects.requireNonNull(strSubstring, "substring(...)");
                dotPart = strK02 + strW + strSubstring;
            }
            email = strConcatStrings + "@" + dotPart;
        }
        return email;
    }

    /**
     * The pair is chosen by substring: "expired_points" gives (-91, 0), "expiring_points" gives
     * (0, 91), and anything else, including null, gives (0, 0). The expired check runs first, so a
     * key containing both gets the expired pair.
     */
    public static Pair getPointsPair(String key) {
        Integer zero = 0;
        if (key != null && StringsKt.contains(key, "expired_points", false)) {
            return new Pair<>(-91, zero);
        }
        if (key != null && StringsKt.contains(key, "expiring_points", false)) {
            return new Pair<>(zero, 91);
        }
        return new Pair<>(zero, zero);
    }

    // Expired when no start time is stored, or the hours elapsed (within a day) exceed six.
    public static boolean isServiceSessionExpired() {
        try {
            AppPreferences.getInstance().getClass();
            String string = AppPreferences.prefs.getString("service_start_time", "");
            DateFormat timeFormat = CommonUtils.timeFormat;
            String now = timeFormat.format(new Date());
            boolean empty = TextUtils.isEmpty(string);
            boolean expired = true;
            if (!empty && !TextUtils.isEmpty(now)) {
                Date startDate = timeFormat.parse(string);
                Objects.requireNonNull(startDate, "parse(...)");
                Date nowDate = timeFormat.parse(now);
                Objects.requireNonNull(nowDate, "parse(...)");
                // The gap is divided into whole hours with the remainder dropped, then taken
                // modulo 24. Example: a gap of 6 h 59 min counts as 6 and is not expired, while 7
                // h is.
                if (Math.abs(nowDate.getTime() - startDate.getTime()) / 3600000 % 24 <= 6L) {
                    expired = false;
                }
            }
            return expired;
        } catch (Throwable thrown) {
            // A parse failure is rethrown unchecked rather than treated as expired.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Returns one filter only when the first country data item's config has PSP params for "CFGW"
     * whose identifier is also "CFGW"; otherwise it returns an empty list.
     */
    public static ArrayList buildCfgwTransactionFilters() {
        DataItem dataItem;
        Abconfig abconfig;
        String kPSPIdentifier = null;
        List countryDataList = CountryUtils.getCountryDataList();
        ConfigData data = (countryDataList == null || (dataItem = (DataItem) countryDataList.get(0)) == null || (abconfig = dataItem.getAbconfig()) == null) ? null : abconfig.getData();
        if (data != null) {
            KPSPParams kPSPParams = data.getkPSPParams("CFGW");
            if (kPSPParams != null) {
                kPSPIdentifier = kPSPParams.getkPSPIdentifier();
            }
        }
        if (Objects.equals(kPSPIdentifier, "CFGW")) {
            // Lowercasing with Locale.ROOT makes the filter value "b2b" regardless of the device
            // language.
            String lowerCase = "B2B".toLowerCase(Locale.ROOT);
            Objects.requireNonNull(lowerCase, "toLowerCase(...)");
            return ListUtils.varargsToArrayList(new TransactionsFilter[]{new TransactionsFilter("002", "", "sh_paid_with_shell_card", lowerCase, false, null)});
        }
        return new ArrayList();
    }

    public static Drawable getCardIcon(Context context, String str) {
        Objects.requireNonNull(context, "context");
        // Brand names match case-insensitively, so "visa" and "Visa" both give the VISA icon. Null
        // or any other brand falls through to the default card icon.
        if (str != null && StringsKt.equals(str, "VISA", true)) {
            return ContextCompat.getDrawable(context, DrawableIds.ic_visa);
        }
        if (str != null && StringsKt.equals(str, "MASTERCARD", true)) {
            return ContextCompat.getDrawable(context, DrawableIds.ic_credit_card);
        }
        if (str != null && StringsKt.equals(str, "MyDebit", true)) {
            return ContextCompat.getDrawable(context, DrawableIds.my_debit_card);
        }
        return (str != null && StringsKt.equals(str, "B2B", true)) ? ContextCompat.getDrawable(context, DrawableIds.shell_btob) : ContextCompat.getDrawable(context, DrawableIds.ic_card_default);
    }

    public static boolean hasMaskedEmail() {
        AppPreferences.getInstance().getClass();
        // True only when a non-empty value is stored under "userEmailMasked".
        return !TextUtils.isEmpty(AppPreferences.prefs.getString("userEmailMasked", null));
    }

    /** True when the active network has internet capability. */
    public static boolean isOnline(Context context) {
        // getActiveNetwork needs API 23 or later. A missing connectivity service, no active
        // network or missing capabilities all give false. The INTERNET capability says the network
        // claims internet access, not that access was validated.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = cm != null && cm.getActiveNetwork() != null ? cm.getNetworkCapabilities(cm.getActiveNetwork()) : null;
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static boolean isEmailVerified() {
        ExtendedFields extendedFields;
        ArrayList<Field> field;
        AppPreferences.getInstance().getClass();
        Customer customer = AppPreferences.getCustomer();
        String value = null;
        // Looks for the first extended field of the stored customer named "verification_status",
        // ignoring case.
        if (customer != null && (extendedFields = customer.getExtendedFields()) != null && (field = extendedFields.getField()) != null) {
            Field field2 = null;
            for (Field candidate : field) {
                if (StringsKt.equals(candidate.getName(), "verification_status", true)) {
                    field2 = candidate;
                    break;
                }
            }
            if (field2 != null) {
                value = field2.getValue();
            }
        }
        // A missing customer or field leaves value null, which String.valueOf turns into "null",
        // so the result is false. Values "TRUE" and "true" both give true.
        return StringsKt.equals(String.valueOf(value), "true", true);
    }

    public static boolean isDefaultTimeRange(String str, String str2) {
        String lowerCase = null;
        // True when both times trim to "00:00", or when the start alone equals "na" in any case.
        // The "na" check does not trim, so " NA" gives false, and it ignores the end time.
        if (Objects.equals(str != null ? StringsKt.trim((CharSequence) str).toString() : null, "00:00")
                && Objects.equals(str2 != null ? StringsKt.trim((CharSequence) str2).toString() : null, "00:00")) {
            return true;
        }
        if (str != null) {
            lowerCase = str.toLowerCase(Locale.ROOT);
            Objects.requireNonNull(lowerCase, "toLowerCase(...)");
        }
        return Objects.equals(lowerCase, "na");
    }

    public static void loadBackground(Activity context, String str, ConstraintLayout constraintLayout) {
        Objects.requireNonNull(context, "context");
        // Glide.with(activity) ties the load to the activity's lifecycle, and the
        // ViewBackgroundTarget receives the loaded image for the given layout.
        Glide.with(context).load(str).into(new ViewBackgroundTarget(context, constraintLayout));
    }

    public static int parseColorOrDefault(int defaultColorRes, String str) {
        try {
            // A value containing "#" is parsed as is and one without gets "#" prepended; null or
            // any parse failure falls back to the default color resource. Example: "FF0000" is
            // parsed as "#FF0000", while "red#" makes parseColor throw and the default is
            // returned.
            return (str == null || StringsKt.contains(str, "#", false)) ? str != null ? Color.parseColor(str) : ContextCompat.getColor(S4_2.k(), defaultColorRes) : Color.parseColor("#".concat(str));
        } catch (Exception e) {
            return ContextCompat.getColor(S4_2.k(), defaultColorRes);
        }
    }

    /**
     * Refreshes the prefix and service-code static fields of CardJsonSerializer from preferences
     * and from the first ab config item. It then sorts each card with a non-empty number into the
     * first category it fits and saves the number under that category's key.
     */
    public static void storeCardPrefixes(CustomerDetailsResponse response) {
        List<DataItem> data2;
        DataItem dataItem;
        Abconfig abconfig;
        ConfigData data;
        Objects.requireNonNull(response, "response");
        AppPreferences.getInstance().getClass();
        CardJsonSerializer.clubCardPrefix = AppPreferences.prefs.getString("club_card_prefix", "");
        AppPreferences.getInstance().getClass();
        CardJsonSerializer.physicalCardPrefix = AppPreferences.prefs.getString("physical_card_prefix", "");
        AppPreferences.getInstance().getClass();
        CardJsonSerializer.sgClubCardPrefix = AppPreferences.prefs.getString("sg_club_card_prefix", "");
        AbConfigResponse abConfig = AppPreferences.getInstance().getAbConfig();
        CardJsonSerializer.blServiceCode = (abConfig == null || (data2 = abConfig.getData()) == null || (dataItem = data2.get(0)) == null || (abconfig = dataItem.getAbconfig()) == null || (data = abconfig.getData()) == null) ? null : data.fetchKBlServiceCode();
        // Categories are tried in this order: a number starting with "D" (digital, saved only when
        // status is ACTIVE); a series code equal to the service code ignoring case (bonus,
        // ACTIVE); the physical prefix (ACTIVE); the club prefix (label ONBOARDED); then the SG
        // club prefix (label ONBOARDED, also saved as club_card_num). A card that matches an
        // earlier category is not tested against later ones, even when its status keeps it from
        // being saved. Cards are handled in response order, so a later qualifying card overwrites
        // an earlier one under the same key.
        for (CustomerDetailsResponse.CardDetail cardDetail : response.getCardDetails()) {
            if (!TextUtils.isEmpty(cardDetail.getCardNumber())) {
                String cardNumber = cardDetail.getCardNumber();
                Objects.requireNonNull(cardNumber, "getCardNumber(...)");
                if (StringsKt.startsWith(cardNumber, "D", false)) {
                    if (StringsKt.equals(cardDetail.getStatusInfo().getStatus(), "ACTIVE", true)) {
                        AppPreferences appPreferences = AppPreferences.getInstance();
                        String cardNumber2 = cardDetail.getCardNumber();
                        appPreferences.getClass();
                        AppPreferences.saveString("digital_card_num", cardNumber2);
                    }
                    continue;
                }
                String seriesCode = cardDetail.getSeriesCode();
                Objects.requireNonNull(seriesCode, "getSeriesCode(...)");
                String lowerCase = seriesCode.toLowerCase(Locale.ROOT);
                Objects.requireNonNull(lowerCase, "toLowerCase(...)");
                String str = CardJsonSerializer.blServiceCode;
                String lowerCase2;
                if (str != null) {
                    lowerCase2 = str.toLowerCase(Locale.ROOT);
                    Objects.requireNonNull(lowerCase2, "toLowerCase(...)");
                } else {
                    lowerCase2 = null;
                }
                // When no service code is configured, lowerCase2 is null, the comparison is false,
                // and no card is classed as bonus.
                if (StringsKt.equals(lowerCase, lowerCase2, true)) {
                    if (StringsKt.equals(cardDetail.getStatusInfo().getStatus(), "ACTIVE", true)) {
                        AppPreferences appPreferences2 = AppPreferences.getInstance();
                        String cardNumber3 = cardDetail.getCardNumber();
                        appPreferences2.getClass();
                        AppPreferences.saveString("bonus_card_num", cardNumber3);
                    }
                    continue;
                }
                String str2 = CardJsonSerializer.physicalCardPrefix;
                if (str2 != null) {
                    String cardNumber4 = cardDetail.getCardNumber();
                    Objects.requireNonNull(cardNumber4, "getCardNumber(...)");
                    if (StringsKt.startsWith(cardNumber4, str2, false)) {
                        if (StringsKt.equals(cardDetail.getStatusInfo().getStatus(), "ACTIVE", true)) {
                            AppPreferences appPreferences3 = AppPreferences.getInstance();
                            String cardNumber5 = cardDetail.getCardNumber();
                            appPreferences3.getClass();
                            AppPreferences.saveString("physical_card_num", cardNumber5);
                        }
                        continue;
                    }
                }
                String str3 = CardJsonSerializer.clubCardPrefix;
                if (str3 != null) {
                    String cardNumber6 = cardDetail.getCardNumber();
                    Objects.requireNonNull(cardNumber6, "getCardNumber(...)");
                    if (StringsKt.startsWith(cardNumber6, str3, false)) {
                        if (StringsKt.equals(cardDetail.getStatusInfo().getLabel(), "ONBOARDED", true)) {
                            AppPreferences appPreferences4 = AppPreferences.getInstance();
                            String cardNumber7 = cardDetail.getCardNumber();
                            appPreferences4.getClass();
                            AppPreferences.saveString("club_card_num", cardNumber7);
                        }
                        continue;
                    }
                }
                String str4 = CardJsonSerializer.sgClubCardPrefix;
                if (str4 != null) {
                    String cardNumber8 = cardDetail.getCardNumber();
                    Objects.requireNonNull(cardNumber8, "getCardNumber(...)");
                    if (StringsKt.startsWith(cardNumber8, str4, false) && StringsKt.equals(cardDetail.getStatusInfo().getLabel(), "ONBOARDED", true)) {
                        AppPreferences appPreferences5 = AppPreferences.getInstance();
                        String cardNumber9 = cardDetail.getCardNumber();
                        appPreferences5.getClass();
                        AppPreferences.saveString("club_card_num", cardNumber9);
                    }
                }
            }
        }
    }

    public static void saveStoreResponse(StoreResponse storeResponse) {
        // Serialized and saved under "store" on the IO dispatcher, off the caller's thread.
        Dispatchers.getIO().dispatch(EmptyCoroutineContext.INSTANCE, () -> {
            // Serialization runs inside the task, so it captures the response's state when the
            // task runs rather than when this method was called. apply() then writes to disk
            // asynchronously.
            String json = new Gson().toJson(storeResponse);
            AppPreferences.getInstance();
            AppPreferences.prefs.edit().putString("store", json).apply();
        });
    }

    // True when the app version "1.3.2" is equal to or higher than the given version.
    public static boolean isVersionAtLeast(String version) {
        // A null version counts as satisfied, and a NumberFormatException from any non-numeric
        // part returns false.
        if (version == null) {
            return true;
        }
        try {
            boolean zC = StringsKt.contains("1.3.2", "(", false);
            String str = "1.3.2";
            if (zC) {
                String strSubstring = "1.3.2".substring(0, StringsKt.indexOf("1.3.2", "(", 0, false));
                Objects.requireNonNull(strSubstring, "substring(...)");
                str = strSubstring;
            }
            if (StringsKt.contains(str, "_", false)) {
                String strSubstring2 = str.substring(0, StringsKt.indexOf(str, "_", 0, false));
                Objects.requireNonNull(strSubstring2, "substring(...)");
                str = strSubstring2;
            }
            String[] strArr = (String[]) ((Collection) StringsKt.split(str, new String[]{"."}, false, 0)).toArray(new String[0]);
            String[] strArr2 = (String[]) ((Collection) StringsKt.split(version, new String[]{"."}, false, 0)).toArray(new String[0]);
            for (int i = 0; i < strArr.length || i < strArr2.length; i++) {
                if (i < strArr.length && i < strArr2.length) {
                    if (Integer.parseInt(strArr[i]) < Integer.parseInt(strArr2[i])) {
                        return false;
                    }
                    if (Integer.parseInt(strArr[i]) > Integer.parseInt(strArr2[i])) {
                        return true;
                    }
                } else if (i < strArr.length) {
                    if (Integer.parseInt(strArr[i]) != 0) {
                        return true;
                    }
                } else if (i < strArr2.length && Integer.parseInt(strArr2[i]) != 0) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isVersionInRange(String minVersion, String maxVersion) {
        // Null or empty bounds are open. When both are open the result is true; otherwise only the
        // non-empty bounds are checked, and both are inclusive.
        if ((minVersion == null || minVersion.length() == 0) && (maxVersion == null || maxVersion.length() == 0)) {
            return true;
        }
        try {
            if (minVersion != null && minVersion.length() != 0) {
                if (maxVersion != null && maxVersion.length() != 0) {
                    // Unlike the two methods above, this compares whole strings with
                    // String.compareTo, character by character, not part by part as numbers.
                    // Example: "1.3.2" against the minimum "1.3.0" compares '2' with '0' and
                    // passes.
                    return "1.3.2".compareTo(minVersion) >= 0 && "1.3.2".compareTo(maxVersion) <= 0;
                }
                return "1.3.2".compareTo(minVersion) >= 0;
            }
            Objects.requireNonNull(maxVersion);
            return "1.3.2".compareTo(maxVersion) <= 0;
        } catch (Exception e) {
            return false;
        }
    }
}
