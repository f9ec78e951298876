package app.push;

import android.graphics.Bitmap;

import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.repositories.ResponseObserver;

import api.ApiCallback;
import api.ApiFactory;
import config.ApiConfig;
import config.CountryUtils;
import core.Component;
import files.FilePath;
import pool.BitmapStore;
import rx.IoScheduler;
import rx.MainThreadSchedulers;
import unnamed.CommonHelpers;

import kotlin.text.n_2;

import okio.ByteString;
import okio.internal.f;

public class BitmapPoolImpl implements Component, BitmapStore {

    /**
     * Returns whether the last segment of the path does not end with ".class".
     */
    public static boolean isNotClassFile(FilePath path) {
        FilePath root = okio.internal.b.c;
        ByteString separator = f.a;
        ByteString bytes = path.bytes;
        int index = ByteString.m(bytes, separator);
        if (index == -1) {
            index = ByteString.m(bytes, f.b);
        }
        if (index != -1) {
            bytes = ByteString.q(bytes, index + 1, 0, 2);
        } else if (path.driveLetter() != null && bytes.e() == 2) {
            bytes = ByteString.e;
        }
        return !n_2.t(bytes.s(), ".class", true);
    }

    public static BitmapPoolImpl instance;

    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public Bitmap getDirty(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void clearMemory() {
    }

    @Override
    public void put(Bitmap bitmap) {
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
                .subscribeOn(IoScheduler.INSTANCE)
                .subscribe(new ResponseObserver(apiCallback, 0));
    }

    public static void loadCatalogueTypes(final ApiCallback apiCallback) {
        String str = "";
        if (CountryUtils.getCountryInformation() != null
                && CommonHelpers.selectedLanguageOf("getSelectedCountryInformation(...)", false, 1, null) != null) {
            str = CommonHelpers.selectedLanguageOf("getSelectedCountryInformation(...)", false, 1, null);
        }
        String baseUrl = "https://api.sttarter.com/contentsystem/" + ApiConfig.appKeyPrefix;
        ApiFactory.createApi(baseUrl, false)

                .getCatalogueTypes(str)
                .subscribeOn(IoScheduler.INSTANCE)
                .subscribe(new ResponseObserver(apiCallback, 1));
    }

    public static void loadGiftCatalogue(final ApiCallback apiCallback, String type) {
        AppPreferences.getInstance();
        String selectedLanguageApp = AppPreferences.getSelectedCountry().getSelectedLanguageApp();
        String str = "";
        String baseUrl = ApiConfig.apiBaseUrl;
        com.bumptech.glide.f.r(baseUrl, "CAP_GATEWAY_BASE_URL");
        ApiFactory.createApi(baseUrl, true)
                .getGiftCatalogue(type, str, str, str, selectedLanguageApp)
                .subscribeOn(IoScheduler.INSTANCE)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(new ResponseObserver(apiCallback, 2));
    }
}
