/*
 * Static helpers shared across screens: fixed SimpleDateFormat instances with date parsing,
 * shifting and range checks; number and currency formatting keyed by lower-case country name;
 * lookups in the stored AbConfig from AppPreferences; onboarding navigation; and small keyboard,
 * clipboard, dialer and Glide image tasks. The config readers use the first DataItem of that
 * config, and the vehicle lookups rebuild their map on every call. openOnboardingFlow reads the
 * onboarding, bonus-link and payment flags plus the customer's onboarding field, then either
 * starts unified onboarding or passes the flags to navigateAfterOnboarding, which picks the next
 * screen. The date formats are static and shared by every caller, and SimpleDateFormat is not
 * synchronized, so one instance must not be used from two threads at once.
 */
package com.cynovia.crm.common.helper;

import app.help.PaymentProfileStep;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.internal.measurement.V2_2;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.material.textfield.TextInputLayout;
import com.cynovia.crm.common.base.BaseActivity;
import com.cynovia.crm.common.crmModel.commonModel.Customer;
import com.cynovia.crm.common.crmModel.commonModel.Field;
import com.cynovia.crm.common.crmModel.commonModel.StoreWIthDistance;
import com.cynovia.crm.common.enums.InfoScreens;
import com.cynovia.crm.common.enums.OnBoardingEnum;
import com.cynovia.crm.common.enums.PartnerEnum;
import com.cynovia.crm.common.enums.PaymentProfileStatus;
import com.cynovia.crm.common.model.response.config.AbConfigResponse;
import com.cynovia.crm.common.model.response.config.Abconfig;
import com.cynovia.crm.common.model.response.config.ConfigData;
import com.cynovia.crm.common.model.response.config.DataItem;
import com.cynovia.crm.common.model.response.config.KVehiclesTypesItem;
import com.cynovia.crm.common.views.activities.hwebview.BLinkCardActivity;
import com.cynovia.crm.common.views.activities.onboarding.LinkPhysicalCardActivity;
import com.cynovia.crm.common.views.activities.onboarding.UnifiedOnBoardingActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public abstract class CommonUtils {

    public static boolean selectedFlag = false;
    public static StoreWIthDistance selectedStore;

    /**
     * Default source format in convertDateFormat and the only format formatDate parses with;
     * digits and names follow the device's default locale.
     */
    public static final SimpleDateFormat DATE_TIME_FORMAT =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    /**
     * Parsed by isWithinNinetyDays; Z stands for an RFC 822 offset such as +0530 after the
     * milliseconds.
     */
    public static final SimpleDateFormat ISO_DATE_TIME_WITH_MILLIS_FORMAT =
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());
    public static final SimpleDateFormat ISO_DATE_TIME_WITH_ZONE_FORMAT =
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
    /**
     * Shared by formatTimestampIst (through a clone), by convertDateFormat as its default target,
     * and by the dd/MM/yyyy checks isYearNotInFuture, isDateAfterYears and isOlderThan120Years.
     */
    public static final SimpleDateFormat DATE_FORMAT_DDMMYYYY =
            new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    public static final SimpleDateFormat SLASH_DATE_FORMAT =
            new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
    public static final SimpleDateFormat ISO_DATE_FORMAT =
            new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public static final SimpleDateFormat READABLE_DATE_FORMAT =
            new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
    public static final SimpleDateFormat DATE_TIME_FORMAT_MINUTE =
            new SimpleDateFormat("dd/MM/yyyy, HH:mm", Locale.getDefault());
    public static final SimpleDateFormat TIME_FORMAT =
            new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    /**
     * DecimalFormat uses only the last grouping interval, here 3, so 12345678 gives 12,345,678
     * under a locale with comma grouping; the pattern allows no fraction digits, so 1234.56 rounds
     * half-even to 1,235.
     */
    public static final DecimalFormat AMOUNT_FORMAT = new DecimalFormat("##,##,##,##,###");
    public static final SimpleDateFormat HOUR_MINUTE_FORMAT = new SimpleDateFormat("HH:mm", Locale.getDefault());
    public static final SimpleDateFormat ISO_12H_DATE_TIME_FORMAT =
            new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a", Locale.getDefault());
    public static final SimpleDateFormat READABLE_12H_DATE_TIME_FORMAT =
            new SimpleDateFormat("dd MMM yyyy, hh:mm:ss aa", Locale.getDefault());
    public static final SimpleDateFormat DATE_TIME_FORMAT_SHORT =
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
    // Android version specific ISO date format
    public static final SimpleDateFormat currentDateFormat = (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
            ? new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault())
            : new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());

    public static final SimpleDateFormat dateformat = new SimpleDateFormat("dd MMM", Locale.getDefault());
    public static final SimpleDateFormat oldDateformat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
    public static final SimpleDateFormat oldDateformatWithComma = new SimpleDateFormat("dd MMM, yyyy", Locale.getDefault());
    /**
     * Locale.ENGLISH keeps English month abbreviations whatever the device locale;
     * englishDateFormat1 is a second instance with the same pattern.
     */
    public static final SimpleDateFormat englishDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
    public static final SimpleDateFormat englishDateFormat1 = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);

    /*
     * Names under which callers use the formats above; each is the same instance.
     */
    public static final SimpleDateFormat dateTimeFormat = DATE_TIME_FORMAT;
    public static final SimpleDateFormat dayMonthYearFormat = DATE_FORMAT_DDMMYYYY;
    public static final SimpleDateFormat isoDateFormat = ISO_DATE_FORMAT;
    public static final SimpleDateFormat slashDateFormat = SLASH_DATE_FORMAT;
    public static final SimpleDateFormat readableDateFormat = READABLE_DATE_FORMAT;
    public static final SimpleDateFormat dateTimeMinuteFormat = DATE_TIME_FORMAT_MINUTE;
    public static final SimpleDateFormat timeFormat = TIME_FORMAT;
    public static final SimpleDateFormat isoMillisFormat = ISO_DATE_TIME_WITH_MILLIS_FORMAT;
    public static final SimpleDateFormat amPmDateTimeFormat = ISO_12H_DATE_TIME_FORMAT;

    /**
     * Each getter returns the shared instance, not a copy, so setting its time zone or leniency
     * changes it for every caller and for the matching alias field.
     */
    public static SimpleDateFormat getDayMonthYearFormat() {
        return DATE_FORMAT_DDMMYYYY;
    }

    public static SimpleDateFormat getIsoDateFormat() {
        return ISO_DATE_FORMAT;
    }

    public static SimpleDateFormat getSlashDateFormat() {
        return SLASH_DATE_FORMAT;
    }

    /**
     * Uses the 12-hour hh with an aa marker, unlike the 24-hour HH formats above.
     */
    public static SimpleDateFormat getReadableDateTimeFormat() {
        return READABLE_12H_DATE_TIME_FORMAT;
    }


    /**
     * Turns a displayed vehicle label into its API value. It builds a map from each
     * KVehiclesTypesItem in the first config item, keyed by S4_2.p applied to the item's locale
     * key and valued by its API value, then looks the label up; an unknown label or a null mapped
     * value gives "". The stored config must not be null and a non-null data list must not be
     * empty, or getData() or get(0) throws; a null label throws NullPointerException with the
     * message vehicle.
     */
    public static String getApiValueForLabel(String localizedVehicle) {
        Objects.requireNonNull(localizedVehicle, "vehicle");

        List<DataItem> configData = AppPreferences.getInstance().getAbConfig().getData();

        // Stays null if any link from the first data item down to the vehicle types is null, and
        // the result is then "".
        List<KVehiclesTypesItem> kVehiclesTypes = null;
        if (configData != null) {
            DataItem dataItem = configData.get(0);
            if (dataItem != null) {
                Abconfig abconfig = dataItem.getAbconfig();
                if (abconfig != null) {
                    ConfigData data = abconfig.getData();
                    if (data != null) {
                        kVehiclesTypes = data.getKVehiclesTypes();
                    }
                }
            }
        }

        Map<String, String> map = null;
        if (kVehiclesTypes != null) {
            Iterable<KVehiclesTypesItem> vehicleTypes = kVehiclesTypes;
            // Sizes the map to hold every item without rehashing at the default load factor, with
            // a floor of 16; for example 20 items give 20 / 0.75 + 1 = 27.
            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(vehicleTypes, 10));
            if (capacity < 16) capacity = 16;
            LinkedHashMap<String, String> destination = new LinkedHashMap<>(capacity);
            // A null item still adds an entry, with a null API value, so it never produces a
            // match.
            for (Object element : vehicleTypes) {
                KVehiclesTypesItem it = (KVehiclesTypesItem) element;
                Pair<String, String> pair = new Pair<>(
                        S4_2.p(it != null ? it.getLocaleKey() : null, null, 6),
                        it != null ? it.getApiValue() : null
                );
                // When two items give the same key the later put replaces the value, so the last
                // item wins.
                destination.put(pair.getFirst(), pair.getSecond());
            }
            map = destination;
        }

        String apiValue = "";
        if (map != null && map.containsKey(localizedVehicle)) {
            String value = map.get(localizedVehicle);
            if (value != null) {
                apiValue = value;
            }
        }
        return apiValue;
    }

    /**
     * Rasterizes a drawable resource at its intrinsic size into an ARGB_8888 bitmap and wraps it
     * for use as a map marker icon. setBounds comes first because Drawable.draw paints into its
     * bounds, which start empty. A resource that cannot be loaded makes getDrawable return null
     * and setBounds throw; a drawable with no intrinsic size reports -1, which Bitmap.createBitmap
     * rejects.
     */
    public static BitmapDescriptor toBitmapDescriptor(int drawable, Context context) {
        Drawable vectorDrawable = ContextCompat.getDrawable(context, drawable);
        vectorDrawable.setBounds(0, 0, vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.draw(canvas);

        Objects.requireNonNull(bitmap, "image must not be null");
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Decides the screen after a customer loads. All three flags stay false unless the first
     * config item and its data are present. When onboarding is required and the customer's
     * onboarding field reads pending in any case, the current activity is finished and unified
     * onboarding starts with ON_BOARD_PARTNER; every other case goes to navigateAfterOnboarding
     * with the same flags. Any exception, such as a null customer, a null field list or a field
     * with a null name, is recorded to Crashlytics and swallowed.
     */
    public static void openOnboardingFlow(Activity activity, Customer customer, OnBoardingEnum onBoardingEnum) {
        try {
            AbConfigResponse response = AppPreferences.getInstance().getAbConfig();
            boolean isEnableOnBoarding = false;
            boolean isBoardQRAvailable = false;
            boolean isPaymentEnabled = false;
            if (response != null && response.getData() != null && response.getData().size() > 0 && response.getData().get(0).getAbconfig() != null && response.getData().get(0).getAbconfig().getData() != null) {
                isEnableOnBoarding = response.getData().get(0).getAbconfig().getData().fetchKOnboardingRequired();
                isBoardQRAvailable = response.getData().get(0).getAbconfig().getData().fetchKBonusLinkEnabled();
                // Payment counts as enabled when AppUtils.isVersionAtLeast accepts the configured
                // kPaymentEnableVersion.
                isPaymentEnabled = AppUtils.isVersionAtLeast(response.getData().get(0).getAbconfig().getData().getkPaymentEnableVersion());
            }
            String status = "";
            if (customer.getCustomFields() != null) {
                // Takes the value of the first field named onboarding in any case; with no such
                // field status stays "" and the pending branch is skipped.
                for (Field field : customer.getCustomFields().getField()) {
                    if (field.getName().equalsIgnoreCase("onboarding")) {
                        status = field.getValue();
                        break;
                    }
                }
            }
            if (isEnableOnBoarding) {
                if (!TextUtils.isEmpty(status) && status.equalsIgnoreCase("pending")) {
                    // finish only marks the activity as finishing, so it can still serve as the
                    // launch context on the next line.
                    activity.finish();
                    UnifiedOnBoardingActivity.Companion.start(activity, PartnerEnum.ON_BOARD_PARTNER);
                } else {
                    navigateAfterOnboarding(activity, isBoardQRAvailable, isPaymentEnabled, onBoardingEnum);
                }
            } else {
                navigateAfterOnboarding(activity, isBoardQRAvailable, isPaymentEnabled, onBoardingEnum);
            }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }


    /**
     * Parses inputDate, optionally moves it one day back, then optionally one day forward, and
     * formats the result with outputFormat. With both flags true the two moves cancel and the date
     * is only reformatted. Calendar.add rolls across month and year ends, so shifting back from
     * the first of a month gives the last day of the previous month. Both Boolean flags are
     * unboxed, so a null flag throws NullPointerException.
     */
    public static String shiftDate(String inputDate, SimpleDateFormat inputFormat, SimpleDateFormat outputFormat, Boolean shiftBack, Boolean shiftToTomorrow) {
        Date date = null;
        try {
            date = inputFormat.parse(inputDate);
        } catch (ParseException e) {
            // Unchecked, so callers need no ParseException handling.
            throw new IllegalArgumentException(e);
        }
        Date outputDate = null;
        if (shiftBack) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.DATE, -1);
            outputDate = calendar.getTime();
        } else outputDate = date;
        if (shiftToTomorrow) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(outputDate);
            calendar.add(Calendar.DATE, 1);
            outputDate = calendar.getTime();
        }
        return outputFormat.format(outputDate);
    }

    /**
     * Stores the payment profile steps as JSON. Steps are numbered from 1 with the secure PIN
     * first; when biometrics are enabled the biometrics step is 2 and card linking 3, otherwise
     * card linking is step 2. Each step carries two string keys. The Gson JSON text goes to V2_2.o
     * together with the shared preferences and the key PROFILE_STEPS.
     */
    public static void saveProfileSteps(Context context) {

        List<PaymentProfileStep> profileSteps = new ArrayList<>();

        // Define different completion conditions based on biometrics status
        boolean isBiometricsUsed = BiometricAuthHelper.Companion.getInstance(context).isBiometricsEnabled(null);
        PaymentProfileStatus paymentProfileStatus = PaymentProfileStatus.COMPLETE;

        profileSteps.add(new PaymentProfileStep(1, "sh_set_secure_pin", "sh_secure_pin_created"));

        if (isBiometricsUsed) {
            profileSteps.add(new PaymentProfileStep(2, "sh_enable_biometrics", "sh_biometrics_enabled"));
            profileSteps.add(new PaymentProfileStep(3, "sh_link_payment_cards", "sh_payment_method_added"));
        } else {
            profileSteps.add(new PaymentProfileStep(2, "sh_link_payment_cards", "sh_payment_method_added"));
        }

        Gson gson = new Gson();
        String json = gson.toJson(profileSteps);

        V2_2.o(
                AppPreferences.getInstance().prefs,
                "PROFILE_STEPS",
                json
        );
    }

    /**
     * Formats an amount in the number style of the country's locale with the currency symbol set
     * to "". Only the exact string indonesia selects the id language; every other value uses en,
     * with the country part from getCountryLocaleCode. Fraction digits come from the locale's
     * currency, except that oman is given at least three, so 12.5 prints with three decimals. An
     * unknown or empty country passes the default locale's full toString, not a two-letter code,
     * as the country.
     */
    public static String formatCurrency(String country, double amount) {
        Locale locale = new Locale(
                (!TextUtils.isEmpty(country) && country.equals("indonesia")) ? "id" : "en",
                getCountryLocaleCode(country));
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getCurrencyInstance(
                locale);
        DecimalFormatSymbols decimalFormatSymbols = decimalFormat.getDecimalFormatSymbols();
        decimalFormatSymbols.setCurrencySymbol("");

        // getDecimalFormatSymbols returns a copy, so the edited symbols must be set back for the
        // blank symbol to take effect.
        decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
        if ("oman".equals(country)) {
            decimalFormat.setMinimumFractionDigits(3);
        }
        String value = decimalFormat.format(amount);
        return value;
    }

    /**
     * Formats an amount for the selected country. It first writes the amount with at most two
     * decimals and no grouping, so 1234.567 gives 1234.57 (half-even) under a point-decimal
     * locale. For indonesia that text is reparsed, with a comma decimal separator first turned
     * into a point, and formatted in the in-ID currency style; Rp is removed, commas become points
     * and a trailing .00 is cut. For india the raw amount goes through AMOUNT_FORMAT, and any
     * other country gets the two-decimal text. A missing selected country throws
     * NullPointerException.
     */
    public static String formatAmount(double amount) {
        DecimalFormat df = new DecimalFormat("#.##");

        String formattedAmount = df.format(amount);
        switch (
                AppPreferences.getInstance().getSelectedCountry().getCountryname().toLowerCase()
        ) {
            case "indonesia":
                Locale localeID = new Locale("in", "ID");
                NumberFormat formatter = NumberFormat.getCurrencyInstance(localeID);
                formattedAmount = formatter.format(
                                Double.parseDouble(TextUtils.isEmpty(formattedAmount) ? "0" : formattedAmount.replace(',', '.')))
                        .replaceAll("Rp", "")
                        .trim()
                        .replaceAll(",", "\\.");
                // Only an exact .00 ending is cut; a value ending in .50 keeps its decimals.
                if (formattedAmount.endsWith(".00")) {
                    int i = formattedAmount.lastIndexOf(".00");
                    if (i != -1) {
                        formattedAmount = formattedAmount.substring(0, i);
                    }
                }
                return "" + formattedAmount;
            case "india":
                // Formats the original double, not the rounded text, so AMOUNT_FORMAT rounds the
                // decimals away.
                return AMOUNT_FORMAT.format(amount);

        }
        return formattedAmount;
    }

    /**
     * Maps exact lower-case country names to two-letter region codes. Any other value, including a
     * capitalised name such as India, null or empty, returns Locale.getDefault().toString(), which
     * is a full tag such as en_US rather than a region code.
     */
    public static String getCountryLocaleCode(String country) {
        String temp = Locale.getDefault().toString();
        if (!TextUtils.isEmpty(country)) switch (country) {
            case "india":
                temp = "IN";
                break;
            case "singapore":
                temp = "SG";
                break;
            case "indonesia":
                temp = "ID";
                break;
            case "oman":
                temp = "OM";
                break;
            case "thailand":
                temp = "TH";
                break;
            case "malaysia":
                temp = "MY";
                break;
            case "philippines":
                temp = "PH";
                break;
        }
        return temp;
    }

    /**
     * String concatenation turns null content into the text null, giving "- null ".
     */
    public static String wrapWithDashes(String content) {
        return "- " + content + " ";
    }
    /**
     * Returns a string resource key. The rupees key is used only when CountryNavigation.countryKey
     * gives "india" in any case; every other value, including null, gets the idr key.
     */
    public static String getTalkbackTransactionString(String currency){
        String currency1 = CountryNavigation.countryKey(currency);
        String res  = "sh_talkback_transaction_idr";
        if (currency1 != null && currency1.equalsIgnoreCase("india")){
            res = "sh_talkback_transaction_rupees";
        }
        return res;
    }

    /**
     * The input is epoch milliseconds as decimal text. Non-numeric or null input is logged and
     * returns "". The Asia/Kolkata zone is set on a copy of DATE_FORMAT_DDMMYYYY, so the shared
     * instance keeps its zone.
     */
    public static String formatTimestampIst(String timestampMillis) {
        try {
            long timestamp = Long.parseLong(timestampMillis);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timestamp);
            SimpleDateFormat istFormat = (SimpleDateFormat) DATE_FORMAT_DDMMYYYY.clone();
            istFormat.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
            return istFormat.format(calendar.getTime());
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            return "";
        }
    }

    /**
     * Reparses date with sourceFormat and writes it with targetFormat, defaulting to
     * DATE_TIME_FORMAT and DATE_FORMAT_DDMMYYYY when either is null; with both null, yyyy-MM-dd
     * HH:mm:ss text becomes dd/MM/yyyy and the time is dropped. A parse failure is logged to
     * Crashlytics and gives ""; only ParseException is caught.
     */
    public static String convertDateFormat(String date, SimpleDateFormat sourceFormat, SimpleDateFormat targetFormat) {
        Date itemDate = null;
        try {
            if (sourceFormat == null) {
                sourceFormat = DATE_TIME_FORMAT;
            }
            itemDate = sourceFormat.parse(date);
        } catch (ParseException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        String itemDateStr = "";
        if (itemDate != null) {
            if (targetFormat == null) {
                targetFormat = DATE_FORMAT_DDMMYYYY;
            }
            itemDateStr = targetFormat.format(itemDate);
        }
        return itemDateStr;
    }



    /**
     * Input must be in DATE_TIME_FORMAT, and the parsed date is written with the given format.
     * Null or empty input returns "" without parsing.
     */
    public static String formatDate(String transactionDate, SimpleDateFormat format) {
        Date itemDate = null;
        if (!TextUtils.isEmpty(transactionDate)) {
            itemDate = new Date();
            try {
                // When parsing fails the error is logged and "" is returned.
                itemDate = DATE_TIME_FORMAT.parse(transactionDate);
            } catch (ParseException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                return "";
            }
            return format.format(itemDate);
        } else return "";

    }

    /**
     * Hides the soft keyboard for the focused view. With nothing focused, a new unattached View
     * stands in, and its window token is null.
     */
    public static void hideKeyboard(BaseActivity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager inputManager =
                (InputMethodManager) activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        inputManager.hideSoftInputFromWindow(
                view.getWindowToken(),
                0
        );
    }

    /**
     * Puts text on the clipboard as plain text, with the text as its label too.
     */
    public static void setToClipBoard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
    }

    /**
     * Same locale and blank-symbol setup as formatCurrency, but with at most zero fraction digits,
     * so an int prints with grouping and no decimals, and the oman three-decimal rule does not
     * apply.
     */
    public static String formatCurrencyWithoutDecimals(int amount, String country) {
        Locale locale = new Locale(
                (!TextUtils.isEmpty(country) && country.equals("indonesia")) ? "id" : "en",
                getCountryLocaleCode(country));
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getCurrencyInstance(
                locale);
        DecimalFormatSymbols decimalFormatSymbols = decimalFormat.getDecimalFormatSymbols();
        decimalFormatSymbols.setCurrencySymbol("");

        decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
        decimalFormat.setMaximumFractionDigits(0);
        return decimalFormat.format(amount);
    }

    /**
     * return next day's date as yyyy-MM-dd
     *
     * @return String
     */
    public static String getTomorrowDate() {
        Date today = new Date();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(today);
        // Calendar.add rolls over month and year ends; both the calendar and ISO_DATE_FORMAT use
        // the device's default time zone.
        calendar.add(Calendar.DATE, 1);

        Date tomorrow = calendar.getTime();
        return ISO_DATE_FORMAT.format(tomorrow);
    }

    /**
     * Returns the stores whose site status is not ACTIVE.
     *
     * @param stores List of StoreWithDistance objects
     * @return List of StoreWithDistance objects without the ACTIVE stores
     */
    public static ArrayList<StoreWIthDistance> filterInactiveStores(ArrayList<StoreWIthDistance> stores) {
        ArrayList<StoreWIthDistance> nearestStores = new ArrayList<>();
        for (StoreWIthDistance storeWIthDistance : stores) {
            // A store is dropped only when it has custom fields and a non-empty site status equal
            // to ACTIVE in any case; stores with no custom fields or an empty status are kept, and
            // order is preserved. A null list or null element throws.
            if (storeWIthDistance.getCustomFields() != null
                    && !TextUtils.isEmpty(storeWIthDistance.getCustomFields().getSiteStatus())
                    && storeWIthDistance.getCustomFields().getSiteStatus().equalsIgnoreCase("ACTIVE")) {
                // Store is active, skip it
                continue;
            }
            nearestStores.add(storeWIthDistance);
        }
        return nearestStores;
    }


    /**
     * return 3 months ago date as yyyy-MM-dd
     *
     * @return String
     */
    public static String getDateThreeMonthsAgo() {
        Date today = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(today);
        // Calendar.add clamps the day to the target month's length, so day 31 becomes day 30 when
        // the month three back has 30 days.
        calendar.add(Calendar.MONTH, -3);
        Date dateThreeMonthsAgo = calendar.getTime();
        return ISO_DATE_FORMAT.format(dateThreeMonthsAgo);
    }

    /**
     * Opens the dialer with the given phone number.
     */
    public static void dialPhone(BaseActivity activity, String phone) {
        try {
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse("tel:" + phone));
            activity.startActivity(callIntent);
        } catch (Exception ignore) {
        }
    }

    /**
     * Navigate user to next screen after onboarding (payment profile or success info)
     */
    public static void navigateAfterOnboarding(Activity activity, boolean isBoardQRAvailable, boolean isPaymentEnabled, OnBoardingEnum onBoardingEnum) {
        String cardNumber = AppPreferences.getInstance().prefs.getString("bonus_card_num", "");
        if (isBoardQRAvailable && TextUtils.isEmpty(cardNumber)) {
            activity.startActivity(new Intent(activity, BLinkCardActivity.class).putExtra("onBoardType", onBoardingEnum));
            activity.finish();
        } else if (isPaymentEnabled) {
            if (onBoardingEnum == OnBoardingEnum.REGISTRATION) {
                CountryNavigation.openInfo(activity, AppPreferences.getInstance().getSelectedCountry().getCountryname().toLowerCase(Locale.getDefault()), InfoScreens.CREATE_PAYMENT_PROFILE);
                activity.finish();
            }
        } else {
            if (onBoardingEnum == OnBoardingEnum.REGISTRATION) {
                boolean isLinkPhysicalCard = false;
                try {
                    // A missing link anywhere in the config chain throws here and is treated as
                    // the flag being off.
                    isLinkPhysicalCard = AppPreferences.getInstance().getAbConfig().getData().get(0).getAbconfig().getData().getKLinkPhysicalCardFlowEnabled();
                } catch (Exception ex) {
                    //ignore flow
                }
                if (isLinkPhysicalCard) {
                    LinkPhysicalCardActivity.Companion.start(activity,false,false);
                } else {
                    CountryNavigation.openInfo(activity, AppPreferences.getInstance().getSelectedCountry().getCountryname().toLowerCase(Locale.getDefault()), InfoScreens.ON_BOARDING_SUCCESSFULLY);
                }
            }
        }
    }

    /**
     * Compares only the year, so a date later in the current year still returns true. Unparseable
     * text returns false; the default lenient parsing rolls an out-of-range day or month into a
     * later date before the year is read.
     */
    public static Boolean isYearNotInFuture(String dob) {
        try {
            Date selectedDate = DATE_FORMAT_DDMMYYYY.parse(dob);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(selectedDate);
            int selectedYear = calendar.get(Calendar.YEAR);

            Calendar currentCalendar = Calendar.getInstance();
            int currentYear = currentCalendar.get(Calendar.YEAR);

            return selectedYear <= currentYear;
        } catch (ParseException e) {
            // Invalid date format
            return false;
        }
    }

    /**
     * Inverse of getApiValueForLabel: the map is keyed by API value and holds S4_2.p of the locale
     * key, so an API value maps to its label, or to "" when absent. The same config preconditions
     * apply, a null argument throws with the message vehicleValue, and a repeated API value keeps
     * the last item's label.
     */
    public static String getLabelForApiValue(String apiValue) {
        Objects.requireNonNull(apiValue, "vehicleValue");

        List<DataItem> configData = AppPreferences.getInstance().getAbConfig().getData();

        List<KVehiclesTypesItem> kVehiclesTypes = null;
        if (configData != null) {
            DataItem dataItem = configData.get(0);
            if (dataItem != null) {
                Abconfig abconfig = dataItem.getAbconfig();
                if (abconfig != null) {
                    ConfigData data = abconfig.getData();
                    if (data != null) {
                        kVehiclesTypes = data.getKVehiclesTypes();
                    }
                }
            }
        }

        Map<String, String> map = null;
        if (kVehiclesTypes != null) {
            Iterable<KVehiclesTypesItem> vehicleTypes = kVehiclesTypes;
            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(vehicleTypes, 10));
            if (capacity < 16) capacity = 16;
            LinkedHashMap<String, String> destination = new LinkedHashMap<>(capacity);
            for (Object element : vehicleTypes) {
                KVehiclesTypesItem it = (KVehiclesTypesItem) element;
                Pair<String, String> pair = new Pair<>(
                        it != null ? it.getApiValue() : null,
                        S4_2.p(it != null ? it.getLocaleKey() : null, null, 6)
                );
                destination.put(pair.getFirst(), pair.getSecond());
            }
            map = destination;
        }

        String label = "";
        if (map != null && map.containsKey(apiValue)) {
            String value = map.get(apiValue);
            if (value != null) {
                label = value;
            }
        }
        return label;
    }




    /**
     * True when the parsed time is before now plus 90 days, which includes any past date, and
     * false for null input. The text must carry milliseconds and an RFC 822 offset. A string that
     * fails to parse is logged and leaves inputDate at the current time, which is before the
     * limit, so the result is then true.
     */
    public static boolean isWithinNinetyDays(String dateStr) {
        if (dateStr == null){
            return false;
        }

        // Get the current date
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());

        // Add 90 days to the current date
        calendar.add(Calendar.DATE, 90);
        Date expiryDate = calendar.getTime();

        // Parse the input date string
        Date inputDate = new Date();
        try {
            inputDate = ISO_DATE_TIME_WITH_MILLIS_FORMAT.parse(dateStr);
        } catch (ParseException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // Check if the input date is before the expiry date
        return inputDate != null && inputDate.before(expiryDate);
    }

    /**
     * Returns whether now shifted by years is after startDate, that is startDate before now plus
     * years; with years -18 it is true only for dates more than 18 years back. Unparseable text is
     * logged and compared as the current time, giving true for positive years and false for
     * negative ones.
     */
    public static Boolean isDateAfterYears(int years, String startDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());

        // Add the specified number of years to the current date
        calendar.add(Calendar.YEAR, years);
        Date expiryDate = calendar.getTime();

        Date goalDate = new Date();
        try {
            goalDate = DATE_FORMAT_DDMMYYYY.parse(startDate);
        } catch (ParseException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // Check if the shifted current date is after the parsed date
        return expiryDate.after(goalDate);
    }
    /**
     * True when dobDate lies more than 120 years before now. Unparseable text is logged and
     * compared as the current time, so the result is false.
     */
    public static Boolean isOlderThan120Years(String dobDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());

        // Subtract 120 years from the current date
        calendar.add(Calendar.YEAR, -120);
        Date minDate = calendar.getTime();

        Date dateToCheck = new Date();
        try {
            dateToCheck = DATE_FORMAT_DDMMYYYY.parse(dobDate);
        } catch (ParseException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // Check if the date to check is before the minimum allowable date
        return minDate.after(dateToCheck);
    }

    /**
     * Generic method to load an image into an ImageView using Glide.
     *
     * @param context      Context where the image is to be loaded.
     * @param imageView    Target ImageView to load the image into.
     * @param url          Image URL to load.
     * @param errorResource Drawable resource applied to the request, or 0 for none.
     */
    public static void loadImage(Context context, ImageView imageView, String url, int errorResource) {
        // Returns quietly for a null or empty url or a null context or view; Glide.with binds the
        // request to the lifecycle of the given context.
        if (TextUtils.isEmpty(url) || context == null || imageView == null) {
            return;
        }

        if (errorResource != 0) {
            RequestManager requestManager = Glide.with(context);
            Uri uri = Uri.parse(url);
            requestManager.asDrawable()
                    .load(uri)
                    .error(errorResource)
                    .into(imageView);
        } else {
            RequestManager requestManager = Glide.with(context);
            Uri uri = Uri.parse(url);
            requestManager.asDrawable()
                    .load(uri)
                    .into(imageView);
        }
    }

    /**
     * Loads the URL into the text field's start icon through StartIconTarget. url must be
     * non-null, because isEmpty runs before the null checks. errorResource is passed as the
     * target's second constructor argument, which becomes the requested height, while the width is
     * fixed at 56.
     */
    public static void loadStartIcon(Context context, TextInputLayout textInput, String url, int errorResource) {
        if (url.isEmpty() || context == null || textInput == null) {
            return;
        }
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(url);
        // Create a target using StartIconTarget and load the resource into it

        StartIconTarget target = new StartIconTarget(textInput, errorResource);

        requestBuilder.into(target);
    }

}
