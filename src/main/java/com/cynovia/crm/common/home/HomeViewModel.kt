/*
 * Builds the home screen's item list and a survey flag, each exposed as a read-only StateFlow over
 * a private MutableStateFlow. loadHomeItems reads the cached home config from AppPreferences,
 * keeps entries within the app's version range and, for the new home UI, reorders them by a
 * flavour-specific id list. fetchRemoteConfig takes the survey flag from a cached preference if
 * one exists, otherwise from Firebase Remote Config for the selected country, and caches that
 * result.
 */
package com.cynovia.crm.common.home

import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.measurement.V2_2
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.config.Config
import com.cynovia.crm.common.config.ConfigLoader
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.model.response.config.ConfigData
import com.cynovia.crm.common.model.response.config.DataXV2
import com.cynovia.crm.common.model.response.config.HomeConfigV2
import com.cynovia.crm.common.view_models.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ConfigRepositories

class HomeViewModel : BaseViewModel() {

    private val mutex = ConfigRepositories()

    private val surveyEnabledFlow = MutableStateFlow(false)
    val surveyEnabled: StateFlow<Boolean> = surveyEnabledFlow.asStateFlow()
    val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    /**
     * Starts as an empty list; null appears only briefly, when loadHomeItems resets the flow
     * before publishing a new list.
     */
    private val homeItemsFlow = MutableStateFlow<List<DataXV2>?>(arrayListOf())
    val homeItems: StateFlow<List<DataXV2>?> = homeItemsFlow.asStateFlow()

    /**
     * Read once when the view model is created, so later changes to the stored config data are not
     * seen here.
     */
    val minVersionRequiredForSurvey = AppPreferences.getInstance().getConfigData().kMinVersionRequiredForSurvey

    companion object {
        fun getConfigData(): ConfigData? {
            return AppPreferences.getInstance().getConfigData()
        }
    }

    fun loadHomeItems() {
        val configData = getConfigData()
        // A null ConfigData or flag counts as the old UI here and selects Config.HOME_CONFIG.
        val configType = if (configData?.kIsNewHomeUIEnabled == true) Config.HOME_CONFIG_V2 else Config.HOME_CONFIG

        var config: HomeConfigV2? = AppPreferences.getHomeConfig()

        // A cached home config of the wrong version is refetched and not used
        if (config?.version == null || config.version != configType) {
            ConfigLoader.fetch(S4_2.k(), "HOMECONFIG")
            config = null
        }

        // Only the first data entry's properties are used; after the config is cleared above, this
        // yields an empty list.
        val allDataList = config?.data?.firstOrNull()?.properties?.data
            ?.filter { it != null && AppUtils.isVersionInRange(it.minVersion, it.maxVersion) }
            ?.toMutableList()
            ?: ArrayList()

        // Unlike the version check above, a null flag or null ConfigData also takes this
        // reordering branch.
        val orderedDataList = if (getConfigData()?.kIsNewHomeUIEnabled != false) {
            val orderList = if (V2_2.u("isFlavorOneSelected", false)) {
                getConfigData()?.kflavourOnehomeUI ?: emptyList()
            } else {
                getConfigData()?.kflavourTwohomeUI ?: emptyList()
            }

            val dataMap = allDataList.associateBy { it.uniqueRepId }

            // Items follow the order list, and ids with no matching item are dropped; for example,
            // order [b, a, x] over items a and b gives [b, a]. Items whose id is absent from the
            // order list are left out, and for a repeated uniqueRepId the last item wins.
            orderList.mapNotNull { dataMap[it] }.toCollection(ArrayList())
        } else {
            allDataList
        }

        // Reset first so collectors are notified even when the list is equal
        homeItemsFlow.value = null
        homeItemsFlow.value = orderedDataList
    }

    fun fetchRemoteConfig() {
        viewModelScope.launch {
            val cachedValue = AppPreferences.prefs.getString("fb_remoteconfig_value", null)
            // A stored value skips the network fetch; toBoolean yields true only for "true",
            // ignoring case.
            if (cachedValue != null) {
                surveyEnabledFlow.value = cachedValue.toBoolean()
                return@launch
            }
            try {
                // Tasks.await blocks, so it runs on the IO dispatcher; when updated is false
                // nothing is stored and the flag keeps its current value.
                val updated: Boolean = withContext(Dispatchers.IO) { Tasks.await(remoteConfig.fetchAndActivate()) }!!
                if (updated) {
                    val country = AppPreferences.getSelectedCountry().countryname
                    // Falls back to "SG" when no country code is found, which selects the key
                    // isFlavorAEnabled_SG.
                    val code = AppUtils.getCountryCode(country ?: "").ifEmpty { "SG" }
                    val enabled = remoteConfig.getBoolean("isFlavorAEnabled_$code")
                    AppPreferences.saveString("fb_remoteconfig_value", enabled.toString())
                    surveyEnabledFlow.value = enabled
                }
            } catch (e: Exception) {
                // Any failure sets the flag to false without caching it, so the next call tries
                // the fetch again.
                surveyEnabledFlow.value = false
            }
        }
    }
}
