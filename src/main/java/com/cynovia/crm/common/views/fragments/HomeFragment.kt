/*
 * Runs the home screen fragment. It inflates the home layout into a binding, then starts loading
 * the home cards, asks for the push permission and checks profile fields, payment and remote
 * config. It also requests location once. EventBus events arrive only between onStart and onStop;
 * a profile config event refreshes the profile header card, and a profile loaded event reloads the
 * cards. Each resume reloads the cards, may show the VOC popup subject to day and interval limits,
 * and enqueues unique PIN migration work. When the home view model reports the survey as enabled,
 * the survey check and station fetch run.
 */
package com.cynovia.crm.common.views.fragments

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.help.HomeAdapter
import app.home.holder.HomeCardCallback
import app.ui.binding.FieldItemBinding
import app.ui.binding.TrophyProgressBinding
import app.ui.binding.ToolbarBinding
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.telverix.hydra.pushbase.permissions.PermissionActivity
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.helper.PumpAndOrderNavigation
import com.cynovia.crm.common.helper.RedeemAndProfileNavigation
import com.cynovia.crm.common.R
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.config.ConfigViewModel
import com.cynovia.crm.common.crmModel.commonModel.RootCustomer
import com.cynovia.crm.common.enums.PermissionEnum
import com.cynovia.crm.common.helper.CommonUtils
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.home.HomeViewModel
import com.cynovia.crm.common.model.response.config.ConfigData
import com.cynovia.crm.common.model.response.config.DataXV2
import com.cynovia.crm.common.services.MigratePinWorker
import com.cynovia.crm.common.view_models.SettingViewModel
import com.cynovia.crm.common.views.activities.offers.FunctionObserver
import com.cynovia.crm.common.views.payment.OTAPaymentViewModel
import com.cynovia.crm.common.views.voc.VOCViewModel
import app.payload.ApiResultHolder
import app.util.Logger2
import com.cynovia.crm.common.model.ApiResponse
import hydra.HydraInitializer
import org.greenrobot.eventbus.ThreadMode
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.launch

class HomeFragment : Fragment(), HomeCardCallback {
    /**
     * Holds a time in epoch seconds that fetchStations compares with the current epoch seconds; at
     * 0 the elapsed time is far larger than any configured interval, so the interval check passes.
     */
    var lastStoreFetchTime: Long = 0
    val configViewModel by viewModels<ConfigViewModel>()
    val settingViewModel by viewModels<SettingViewModel>()
    private val otaPaymentViewModel by viewModels<OTAPaymentViewModel>()
    val vocViewModel by viewModels<VOCViewModel>()
    val homeViewModel by viewModels<HomeViewModel>()
    internal lateinit var binding: FieldItemBinding
    internal var cardsAdapter: HomeAdapter? = null
    var surveyStatus: String = "unknown"
    /**
     * Visible to Java as a plain field; dismissDialog always sets it back to null, even if
     * dismissing throws.
     */
    @JvmField var dialog: AlertDialog? = null
    companion object {
        var isFirstLaunch: Boolean = false
        /**
         * Reads the config from AppPreferences on every call rather than caching it, so callers
         * always see the latest stored config.
         */
        fun getHomeConfig(): ConfigData? = AppPreferences.getInstance().configData
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflating with a null parent and attachToRoot false returns the layout root itself, and
        // the cast below throws ClassCastException if that root is not a NestedScrollView.
        val view = inflater.inflate(R.layout.fragment_new_home, null, false)
        val rootView: NestedScrollView = view as NestedScrollView

// Get references to nested views
        val progressView = ViewBindings.findChildViewById<View>(view, R.id.progressHome)
        val rvHome = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvHome)
        val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.tbHome)

// Bind views or throw exception if something is missing
        if (progressView != null && rvHome != null && toolbarView != null) {
            binding = FieldItemBinding(
                rootView,
                TrophyProgressBinding.bind(progressView),
                rvHome,
                ToolbarBinding.bind(toolbarView),
                10
            )
        } else {
            // Reports the first missing view, checked in the order progressHome, rvHome, tbHome,
            // by its resource name.
            throw NullPointerException(
                "Missing required view with ID: ${
                    view.getResources().getResourceName(
                        (if (progressView == null) R.id.progressHome
                        else if (rvHome == null) R.id.rvHome
                        else R.id.tbHome)
                    )
                }"
            )
        }

// Return the root view
        return rootView
    }

    /**
     * Delivered on the main thread because both branches touch views or view model state, and only
     * while the fragment is registered between onStart and onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(apiResultHolder: ApiResultHolder) {
        if (apiResultHolder.code == "profile_config_fetched") {
            refreshNewHomeUi()
        } else if (apiResultHolder.code == "userProfileLoaded") {
            homeViewModel.loadHomeItems()
        }

    }

    override fun b2bBannerClicked(cardType: String) {
        // Sends the clicked card type as the custom field b2b_card_viewed; the response is
        // observed with the fragment itself as lifecycle owner, not the view lifecycle.
        val customer: RootCustomer =
            AppUtils.buildCustomerRequest(linkedMapOf("b2b_card_viewed" to cardType), null, true, null, 10)
        configViewModel.updateCustomer2(customer)
            .observe(this, FunctionObserver({ B2bBannerClickedHandler(this)(it as ApiResponse) }, 17))
    }

    internal fun refreshNewHomeUi() {
        // Needs both the new home UI flag and a stored profile config; profile completion is
        // recalculated first so the header card rebinds with the updated value.
        if (getHomeConfig()?.kIsNewHomeUIEnabled == true && AppPreferences.getProfileConfig() != null) {
            AppUtils.updateProfileCompletion()
            refreshSection("userProfileHeader")
        }
    }

    fun showProgress() {
        // Any exception is swallowed, including the one from reading the lateinit binding before
        // onCreateView has set it, so calling this early does nothing.
        try {
            (binding.firstItem as TrophyProgressBinding).root.visibility = View.VISIBLE
        } catch (ex: Exception) {
        }
    }

    fun hideProgress() {
        try {
            (binding.firstItem as TrophyProgressBinding).root.visibility = View.GONE
        } catch (ex: Exception) {
        }
    }

    fun dismissDialog() {
        try {
            // Dismisses only a dialog that is still showing; the finally block clears the
            // reference even if dismissing throws.
            if (dialog != null && dialog!!.isShowing)
                dialog!!.dismiss()
        } catch (e: Exception) {
        } finally {
            this.dialog = null
        }
    }
    override fun onPause() {
        super.onPause()
        hideProgress()
        dismissDialog()
    }
    override fun onResume() {
        super.onResume()
        refreshNewHomeUi()
        homeViewModel.loadHomeItems()
        // When the flag is false this resume skips the popup check, and the else branch sets it
        // back to true so that the next resume does check.
        if (BaseActivity.shouldCheckVocPopup) {

            if (AppUtils.isVersionAtLeast(homeViewModel.minVersionRequiredForSurvey)) {
                run vocPopup@{
                    val vocHomeCustomerDays = HomeViewModel.getConfigData()?.kVOCHomeCustomerDays
                    val savedDateStr =
                        AppPreferences.getString("vocPopupDisplayedTime", "")

                    // Skip the popup while it was displayed within the configured number of days
                    if (!savedDateStr.isNullOrBlank()) {
                        // Stays -1 when the stored text is the string "null" or does not parse; -1
                        // is at most any non-negative day limit, so such a value also suppresses
                        // the popup.
                        var daysDifference = -1L
                        if (savedDateStr != "null") {
                            try {
                                val savedDate: Date? = CommonUtils.dateTimeFormat.parse(savedDateStr)
                                if (savedDate != null) {
                                    daysDifference =
                                        TimeUnit.MILLISECONDS.toDays(abs(Date().time - savedDate.time))
                                }
                            } catch (e: Exception) {
                            }
                        }
                        // Example: popup shown 3 days ago with a limit of 7 gives 3 <= 7, so it is
                        // skipped; after 8 days it may show again.
                        if (vocHomeCustomerDays != null && daysDifference.toInt() <= vocHomeCustomerDays) {
                            return@vocPopup
                        }
                    }
                    val popupInterval =  HomeViewModel.getConfigData()?.kVOCHomeCustomerInterval
                    val savedTimeStr: String =  BaseActivity.lastVocPopupTime

                    // popupInterval is compared with seconds, for example an interval of 300 with
                    // the last popup 120 seconds ago returns early. A time that parses to null
                    // gives Long.MAX_VALUE and never blocks.
                    if (savedTimeStr.isNotBlank() && popupInterval != null) {
                        val currentTime = Date()
                        val prevTime: Date? = CommonUtils.dateTimeFormat.parse(savedTimeStr)
                        val secondsSinceLastPopup = if (prevTime != null) {
                            (currentTime.time - prevTime.time) / 1000
                        } else {
                            Long.MAX_VALUE
                        }

                        if (secondsSinceLastPopup < popupInterval) {
                            return@vocPopup
                        }
                    }



                    val customerMobile = AppPreferences.getCustomerProfile()?.mobile
                    val currentDateString =
                        CommonUtils.dateTimeFormat.format(Date())
                    // Recorded before the request is made, so a resume within the interval is
                    // skipped even if the customer lookup has not yet answered.
                    BaseActivity.lastVocPopupTime = currentDateString
                    vocViewModel.getCustomerDetails2(
                        customerMobile,
                        false
                    ).observe(viewLifecycleOwner, FunctionObserver({ GetCustomerHandler(this@HomeFragment)(it as ApiResponse) }, 17))


                }
            }
        } else {
            BaseActivity.shouldCheckVocPopup = true
        }
        // Resets the stored OTA error response on every resume.
        AppPreferences.remove("otaErrorCodeResponse")
        val workManager = WorkManager.getInstance(requireContext())
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val migratePinRequest = OneTimeWorkRequestBuilder<MigratePinWorker>()
            .setConstraints(constraints)
            .build()

        // KEEP ignores this new request while a unique work named MigratePinWork is still enqueued
        // or running, so repeated resumes do not pile up migrations; it runs only with a connected
        // network.
        workManager.beginUniqueWork(
            "MigratePinWork",
            ExistingWorkPolicy.KEEP,
            migratePinRequest
        ).enqueue()
    }
    override fun onStart() {
        super.onStart()
        // Registered after super and unregistered before super in onStop; keeping the two paired
        // avoids EventBus rejecting a second registration of the same subscriber.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The progress view is shown before fetchHomeUIResponse starts loading the cards in the
        // fragment's lifecycle scope.
        showProgress()
        lifecycleScope.launch { fetchHomeUIResponse() }

        homeViewModel.loadHomeItems()

        HydraInitializer.getPushApi()
        // Ask for the push notification permission (only possible on Android 13 and above)
        val context: Context = S4_2.f()
        if (Build.VERSION.SDK_INT >= 33) {
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
            val intent = Intent(context, PermissionActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        } else {
            Logger2.info("HydraPushApi requestPushPermission() : Cannot request permission on devices below Android 13")
        }
        // A missing field or profile gives the text "null", which also differs from "true", so the
        // customer is reported and subscriptions are loaded in that case too.
        if (AppPreferences.getCustomerProfile()?.customFields?.field?.find { it.name == "mappprofile" }?.value.toString() != "true") {
            RedeemAndProfileNavigation.hydraInitializer().reportCustomer(AppPreferences.getCustomerProfile())
            AppPreferences.getString("userId", "")
            settingViewModel.loadSubscriptions()
            settingViewModel.subscriptionsData?.observe(viewLifecycleOwner, FunctionObserver({ SubscriptionDetailsHandler(this)(it as ApiResponse) }, 17))
        }
        val intConfig = getHomeConfig()?.kPaymentEnableVersion
        // The payment preference is observed only when a minimum version is configured, the app
        // meets it, and surveyStatus is still "unknown".
        if (intConfig != null && AppUtils.isVersionAtLeast(intConfig) && surveyStatus == "unknown") {
            observeOtaPayment()
        }
        lifecycleScope.launch { remoteConfigFetch() }

        homeViewModel.fetchRemoteConfig()
        setViewModelObservers()

        // The flag is set before the request, so the location permission is asked only the first
        // time the flag is found false; later views return here.
        if (CommonUtils.selectedFlag) return
        CommonUtils.selectedFlag = true

        (activity as BaseActivity).requestLocationPermission(PermissionEnum.LOCATION_PERMISSION_COMMON)
    }

    /**
     * Does nothing while cardsAdapter is null. "all_cards" reloads with the progress view shown,
     * and "survey" reloads without it. Any other key redraws only the first card whose type
     * matches it ignoring case, and does nothing if none matches.
     */
    fun refreshSection(key: String) {
        if (cardsAdapter == null) return
        if (key == "all_cards") {
            showProgress()
            homeViewModel.loadHomeItems()
        } else if (key == "survey") {
            homeViewModel.loadHomeItems()
        } else {
            val index = cardsAdapter!!.items.indexOfFirst { it.type?.lowercase() == key.lowercase() }
            if (index != -1) {
                cardsAdapter!!.notifyItemChanged(index)
            }
        }
    }

    fun fetchStations() {
        // Interval in minutes from config; the distance check below turns it into seconds.
        val kIntervalForStoreAPI = configViewModel.getIntConfig("kIntervalInMinForHomeStoreAPI")
        val currentTime = System.currentTimeMillis()
        val currentTimeInSeconds = TimeUnit.MILLISECONDS.toSeconds(currentTime)
        val timeDifferenceInSeconds = abs(currentTimeInSeconds - lastStoreFetchTime)
        // The config value is treated as minutes, e.g. 10 allows a fetch after 600
        // seconds.
        if (timeDifferenceInSeconds > TimeUnit.MINUTES.toSeconds(kIntervalForStoreAPI.toLong())) {
            when {
                // With a selected store only its station card is redrawn; no store API call is
                // made.
                CommonUtils.selectedStore != null -> {
                    refreshSection("stationView")
                }
                else -> {
                    val lat = AppPreferences.getString("latitude", "")
                    val lng = AppPreferences.getString("Longitude", "")
                    // With no stored coordinates a location request is started instead of the
                    // store call.
                    if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
                        // Launch location fetch from base helper
                        val _inst = requireActivity() as BaseActivity
                        _inst.locationHelper!!.requestLocation()
                    } else {
                        // Fetch stations via API using config-driven page size
                        val pageSize = configViewModel.getIntConfig("kHomeStoreApiPageSize")
                        val kStationDistance = getHomeConfig()?.fetchkStationDistance()

                        // Asks for page "0" with the config page size and station distance; the
                        // results go to HomeFragmentObserver with variant 1, while
                        // observeOtaPayment uses variant 0.
                        configViewModel.getStores2(lat!!, lng!!, pageSize.toString(),
                            "0",
                            "true",
                            kStationDistance.toString())!!.observe(viewLifecycleOwner, HomeFragmentObserver(this, 1))
                    }
                }
            }
        }

    }

    override fun onEmojiClicked(index: Int) {
        val formatter = CommonUtils.isoDateFormat
        val formattedDate = formatter.format(Date())

        // Clears survey_flag and stamps last_survey_date with the current time in ISO format; the
        // survey screen opens at once without waiting for this update to answer.
        val customFieldsMap: LinkedHashMap<String,String> = linkedMapOf(
            "survey_flag" to "false",
            "last_survey_date" to formattedDate)

        vocViewModel.updateCustomer2(AppUtils.buildCustomerRequest(customFieldsMap, null, false, null, 14))
            .observe(this, FunctionObserver({ SurveyEmojiHandler(this)(it as ApiResponse) }, 17))
        PumpAndOrderNavigation.openSurvey(requireActivity(), index)

    }

    override fun onCloseButtonClicked() {
        val formatter = CommonUtils.isoDateFormat
        val formattedDate = formatter.format(Date())

        // Same update as onEmojiClicked, but no survey screen is opened.
        val customFieldsMap: LinkedHashMap<String,String> = linkedMapOf(
            "survey_flag" to "false",
            "last_survey_date" to formattedDate)

        vocViewModel.updateCustomer2(AppUtils.buildCustomerRequest(customFieldsMap, null, false, null, 14))
            .observe(this, FunctionObserver({ SurveyCloseHandler(this)(it as ApiResponse) }, 17))
    }

    fun checkSurvey() {
        // Check if min app version is satisfied
        if (!AppUtils.isVersionAtLeast(getHomeConfig()?.kMinVersionRequiredForSurvey)) {
            return
        }
        val value = AppPreferences.getCustomerProfile()?.customFields?.field?.firstOrNull { it.name == "survey_flag" }?.value
        val lastTanx = AppPreferences.getCustomerProfile()?.customFields?.field?.firstOrNull { it.name == "last_transactiondate" }?.value
        // Only a survey_flag that exists and is not "false" continues.
        if (value == "false" || value == null) {
            return
        }
        // Calculate date difference
        val minNumberOfDays  = getHomeConfig()?.kMinNumberOfDaysForSurvey
        // Stays -1 when last_transactiondate is missing, blank, "null" or does not parse, and the
        // check below then returns without any update.
        var dateDiffInDays = -1L
        if (lastTanx != null && !lastTanx.isBlank() && lastTanx != "null") {
            try {
                val lastTanxDate: Date? = CommonUtils.dateTimeFormat.parse(lastTanx)
                if (lastTanxDate != null) {
                    val diff = Date().time - lastTanxDate.time
                    // abs means a transaction date in the future counts by its distance from now
                    // as well.
                    dateDiffInDays = TimeUnit.MILLISECONDS.toDays(abs(diff))
                }
            } catch (e: Exception) {
            }
        }

        if (dateDiffInDays.toInt() == -1) {
            return
        }

        // Check if date difference is greater than kMinNumberOfDaysForSurvey
        if (dateDiffInDays >= (minNumberOfDays ?: Int.MAX_VALUE)) {
            val formatter = CommonUtils.isoDateFormat
            val formattedDate = formatter.format(Date())
            val customFields: LinkedHashMap<String, String> = linkedMapOf(
                "survey_flag" to "false",
                "last_survey_date" to formattedDate
            )
            updateCustomer(customFields)
        } else if (value == "true"){
            vocViewModel.clearFirstSelections()
        }
    }

    /**
     * Observes on viewLifecycleOwner, so it may only be called while the fragment has a view.
     */
    fun updateCustomer(customFields: LinkedHashMap<String, String>) {
        vocViewModel.updateCustomer2(AppUtils.buildCustomerRequest(customFields, null, false, null, 14))
            .observe(viewLifecycleOwner, FunctionObserver({ UpdateCustomerResponseHandler(this)(it as ApiResponse) }, 17))

    }

    fun observeOtaPayment() {
        // Start payment progress
        otaPaymentViewModel.fetchPaymentPreference()
        otaPaymentViewModel.paymentPreferenceData.observe(viewLifecycleOwner, HomeFragmentObserver(this, 0))
    }

    private fun setViewModelObservers() {
        // The home survey popup follows the survey state of the VOC view model.
        viewLifecycleOwner.lifecycleScope.launch { observeVocState() }
        viewLifecycleOwner.lifecycleScope.launch {
            // The cards come through fetchHomeUIResponse; a fetched remote config that enables
            // the survey runs the survey check and the station fetch.
            homeViewModel.surveyEnabled.collect { enabled ->
                if (enabled) {
                    // Runs on every true emission, so each time the survey becomes enabled the
                    // survey is checked and stations may be fetched, subject to the store
                    // interval.
                    checkSurvey()
                    fetchStations()
                }
            }
        }
    }
}
