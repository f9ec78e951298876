/*
 * Holds one country's configuration as Gson reads it from the country info response, including
 * phone validation limits, language options and service hosts. Flag getters supply defaults for
 * missing keys. The client stores a chosen LanguagesItem through setSelectedLanguage. The getters
 * then turn it into the code each backend expects, and getSelectedLanguage migrates a legacy code
 * first. Instances sort by country name.
 */
package com.cynovia.crm.common.model.response.country.info

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import com.cynovia.crm.common.model.response.walk_through.WalkData

@StabilityInferred(parameters = 0)
class CountryInformation : Comparable<CountryInformation> {
    @SerializedName("createdAt")
    val createdAt: String? = null

    @SerializedName("updatedAt")
    val updatedAt: String? = null

    @SerializedName("_id")
    val id: String? = null

    @SerializedName("brandname")
    val brandname: String? = null

    @SerializedName("orgid")
    val orgid: String? = null

    @SerializedName("displayname")
    val displayname: String? = null

    @SerializedName("currencycode")
    val currencycode: String? = null

    @SerializedName("countrycode")
    val countrycode: String? = null

    @SerializedName("countryflag")
    val countryflag: List<String>? = null

    @SerializedName("defaultschemename")
    var defaultschemename: String? = null

    @SerializedName("defaultSchemeName4W")
    var defaultSchemeName4W: String? = null

    @SerializedName("defaultSchemeName2W")
    var defaultSchemeName2W: String? = null

    @SerializedName("appkey")
    var appkey: String? = null

    @SerializedName("secretkey")
    var cmsSecretKey: String? = null

    @SerializedName("deployementversion")
    var deployementVersion: String? = null

    @SerializedName("phoneregex")
    val phoneregex: String? = null

    /**
     * The class has a no-argument constructor, so Gson runs these initializers and they stand when
     * a key is absent: both regex limits stay 0 and ageLimit stays 18.
     */
    @SerializedName("regexminlength")
    var regexminlength = 0

    @SerializedName("regexmaxlength")
    var regexmaxlength = 0

    @SerializedName("agelimit")
    var ageLimit = 18

    @SerializedName("countryname")
    val countryname: String? = null

    @SerializedName("languages")
    val languages: List<LanguagesItem>? = null

    @SerializedName("mapradios")
    val mapradios: String? = null

    @SerializedName("active")
    var isActive = false

    @SerializedName("walkthroughdata")
    val walkthroughData: List<WalkData>? = null

    // Empty base URLs fall back to the default hosts
    @SerializedName("baseurlmobileapi")
    val baseurlmobileapi: String = ""
        get() = if (field.isEmpty()) "https://apac2-api-gateway.capillarytech.com/" else field

    @SerializedName("baseurlauthengine")
    val baseurlauthengine: String = ""
        get() = if (field.isEmpty()) "https://apac2-auth-api.capillarytech.com/" else field

    @SerializedName("baseurlstore")
    val baseurlstore: String = ""
        get() = if (field.isEmpty()) "https://apac2-sloc.capillarytech.com/store-locator/" else field

    @SerializedName("partnership")
    var partnership: Partnership? = null

    @SerializedName("isWalkthroughRequired")
    private val isWalkthroughRequired: Boolean? = null

    @SerializedName("isTNCScreenRequired")
    private val isTNCScreenRequired: Boolean? = null

    var isSelectedCountry = false

    private var selectedLanguage : LanguagesItem? = null

    /**
     * Sorts alphabetically by countryname with case-sensitive String.compareTo. The !! throws
     * NullPointerException if either name is null, so every sorted entry needs a name.
     */
    override fun compareTo(info: CountryInformation): Int {
        return countryname!!.compareTo(info.countryname!!)
    }

    /**
     * A missing key reads as false here, while the walkthrough flag below reads as true. The TNC
     * screen is therefore opt-in and the walkthrough opt-out.
     */
    fun getIsTNCScreenRequired(): Boolean {
        return if (isTNCScreenRequired != null) isTNCScreenRequired else false
    }

    fun getIsWalkthroughRequired(): Boolean {
        return if (isWalkthroughRequired != null) isWalkthroughRequired else true
    }

    // Maps the legacy "ia" language code to "id" when no app code is set yet
    private fun languageMigration() {
        // The four codes are written onto the held LanguagesItem itself, so the change persists.
        // Once langCodeApp is set, later calls skip the migration.
        if (selectedLanguage?.langCodeApp == null) {
            val languageCode = selectedLanguage?.getLanguageCode()
            if (languageCode != null && languageCode.equals("ia")) {
                selectedLanguage?.langCodeApp = "id"
                selectedLanguage?.langCodeCms = "id"
                selectedLanguage?.langCodeProduct = "id"
                selectedLanguage?.langCodeStore = "id"
            }
        }
    }
     /**
      * Migrates first, then returns the product code when isProdApi is true and the CMS code
      * otherwise. It returns null with no language set. Java callers get a no-argument form.
      */
     @JvmOverloads
     fun getSelectedLanguage(isProdApi:Boolean = false): String? {

        languageMigration()

        if(isProdApi){
            return selectedLanguage?.getLanguageCodeProduct()
        }

        return selectedLanguage?.getLanguageCodeCMS()
    }

    fun setSelectedLanguage(selectedLanguage: LanguagesItem?) {
        this.selectedLanguage = selectedLanguage
    }

    fun getSelectedLanguageName(): String? {
        return selectedLanguage?.language
    }

    /**
     * This getter and getSelectedLanguageApp skip the migration, so they see "id" codes only after
     * getSelectedLanguage has run.
     */
    fun getSelectedLanguageStore(): String? {
        return selectedLanguage?.getLanguageCodeStore()

    }

    /**
     * Falls back to "en" when no language is selected or its app code is null.
     */
    fun getSelectedLanguageApp(): String {
        return selectedLanguage?.getLanguageCodeApp()?: "en"
    }
}
