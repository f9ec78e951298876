/*
 * Downloads localized strings from the CMS for the selected country's languages, one request at a
 * time. doWork builds languageCodes and starts the first fetch. Each further language is fetched
 * only when advanceLanguage is called, which moves languageIndex forward by one. Every fetch
 * stores a start time in preferences and delivers its response to ResponseHandler2 on the main
 * thread.
 */
package com.cynovia.crm.common.services.localizeService

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import api.ApiFactory
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.CommonUtils
import com.cynovia.crm.common.model.response.country.info.CountryInformation
import com.cynovia.crm.common.repositories.ResponseHandler2
import config.ApiConfig
import config.CountryUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Date

class LocalizeService(
    context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {

    var language: String? = null
    var languageIndex = 0
    val languageCodes = ArrayList<String>()

    override suspend fun doWork(): Result {

        // Defaults to "en" unless the country information has a selected language. This value is
        // used only when no country is selected.
        language = "en"
        val country: CountryInformation? = CountryUtils.getCountryInformation()
        if (country != null && country.getSelectedLanguage() != null)
            language = country.getSelectedLanguage()

        languageCodes.clear()
        val countryInfo = AppPreferences.getSelectedCountry()
        val langs = countryInfo?.languages
        if (langs != null) {
            // Languages without a CMS code are skipped, and duplicate codes are kept.
            for (lang in langs!!) {
                val code = lang.getLanguageCodeCMS()
                if (code != null) {
                    languageCodes.add(code)
                }
            }
        }
        // With no country chosen yet, the default language's strings are fetched.
        if (countryInfo == null) languageCodes.add(language!!)
        // The first fetch uses languageIndex, which is 0 on a new worker. advanceLanguage fetches
        // each later code.
        // A country without CMS language codes has nothing to fetch.
        if (languageCodes.isNotEmpty()) {
            fetchLocalizedStrings(languageCodes[languageIndex])
        }

        // Returns at once, while the request completes on RxJava schedulers after the worker has
        // reported success.
        return Result.success()
    }

    fun fetchLocalizedStrings(language: String) {
        val timeFormat = CommonUtils.timeFormat
        val startTime = timeFormat.format(Date())
        AppPreferences.saveString("localize_service_start_time", startTime)

        val url: String = ApiConfig.cmsBaseUrl + ApiConfig.appKeyPrefix + "localize"
        val apiService = ApiFactory.createDefaultApi()
        apiService.getAllString(url, language)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResponseHandler2(this, 2))
    }

    companion object {
        // loads the strings of the next language code, if any is left
        @JvmStatic
        fun advanceLanguage(service: LocalizeService) {
            // Stops at the last code. With codes ["en", "fr"] and index 0, one call fetches "fr"
            // at index 1 and the next call does nothing.
            if ((service.languageIndex < service.languageCodes.size - 1)) {
                service.fetchLocalizedStrings(service.languageCodes[++service.languageIndex])
            }
        }
    }

}
