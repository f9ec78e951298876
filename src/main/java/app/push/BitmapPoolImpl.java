/*
 * A BitmapPool that keeps nothing. Every get or getDirty allocates a new bitmap, put recycles the
 * bitmap at once, and the size and trim calls do nothing. Static helpers start three API requests
 * on the IO scheduler and hand each response to a ResponseObserver built with the caller's
 * ApiCallback and a distinct number from 0 to 2. A static path filter is also provided.
 */
package app.push;

import android.graphics.Bitmap;

import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.repositories.ResponseObserver;

import api.ApiCallback;
import api.ApiFactory;
import config.ApiConfig;
import config.CountryUtils;
import unnamed.CommonHelpers;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import kotlin.text.StringsKt;

import okio.Path;

public class BitmapPoolImpl implements BitmapPool {

    /**
     * Returns whether the last segment of the path does not end with ".class".
     */
    public static boolean isNotClassFile(Path path) {
        // The true argument makes the match case-insensitive, so "A.CLASS" also counts as a class
        // file.
        return !StringsKt.endsWith(path.name(), ".class", true);
    }

    public static BitmapPoolImpl instance;

    @Override
    public long getMaxSize() {
        // Reports a capacity of zero, which matches a pool that stores no bitmaps.
        return 0;
    }

    @Override
    public void setSizeMultiplier(float sizeMultiplier) {
    }

    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public Bitmap getDirty(int width, int height, Bitmap.Config config) {
        // Returns a freshly created bitmap, so unlike a reused one it carries no old pixels.
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void clearMemory() {
    }

    @Override
    public void put(Bitmap bitmap) {
        // The bitmap is recycled immediately rather than kept, so a caller must not touch it after
        // put.
        bitmap.recycle();
    }

    @Override
    public void trimMemory(int level) {
    }

    public static void loadBlPoints(final ApiCallback apiCallback) {
        String url = ApiConfig.apiBaseUrl;
        com.bumptech.glide.f.r(url, "CAP_GATEWAY_BASE_URL");
        ApiFactory.createApi(url, true)
                .getBLPoints()
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseObserver(apiCallback, 0));
    }

    public static void loadCatalogueTypes(final ApiCallback apiCallback) {
        String str = "";
        // The selected language is used only if both the country information and the language are
        // non-null; otherwise the request is sent with an empty string.
        if (CountryUtils.getCountryInformation() != null
                && CommonHelpers.selectedLanguageOf("getSelectedCountryInformation(...)", false, 1, null) != null) {
            str = CommonHelpers.selectedLanguageOf("getSelectedCountryInformation(...)", false, 1, null);
        }
        // The catalogue base URL is the CMS base URL followed by the app key prefix.
        String baseUrl = ApiConfig.cmsBaseUrl + ApiConfig.appKeyPrefix;
        ApiFactory.createApi(baseUrl, false)

                .getCatalogueTypes(str)
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseObserver(apiCallback, 1));
    }

    public static void loadGiftCatalogue(final ApiCallback apiCallback, String type) {
        AppPreferences.getInstance();
        String selectedLanguageApp = AppPreferences.getSelectedCountry().getSelectedLanguageApp();
        String str = "";
        String baseUrl = ApiConfig.apiBaseUrl;
        com.bumptech.glide.f.r(baseUrl, "CAP_GATEWAY_BASE_URL");
        // This is the only load with observeOn, so its results reach the observer on the Android
        // main thread; the other two loads only set subscribeOn.
        ApiFactory.createApi(baseUrl, true)
                .getGiftCatalogue(type, str, str, str, selectedLanguageApp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver(apiCallback, 2));
    }
}
