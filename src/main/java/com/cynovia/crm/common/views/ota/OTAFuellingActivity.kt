/*
 * Runs the fuelling screen that follows an OTA payment. It asks OTAPaymentViewModel for a PubNub
 * key, connects PubNubManager with it, and then reacts to pump events that arrive over EventBus as
 * PumpFuellingHolder. Each PumpFuellingResponse goes through handleResponse, which shows one of
 * four things: the processing panel, the fuelling-started panel with a WorkManager countdown, the
 * cancelled-by-site error screen, or the completed screen. The companion can hold a response for
 * init to replay once. The binding is assigned only in getLayoutId, so every method that casts its
 * items needs that call to have run first.
 */
package com.cynovia.crm.common.views.ota

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.ui.binding.FieldItemBinding
import bindings.FuellingStartsBinding
import app.ui.binding.MultiLayoutBinding
import app.ui.binding.TrophyProgressBinding
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.material.button.MaterialButton
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.firebase.FirebaseEvent
import com.cynovia.crm.common.firebase.FirebaseTracker
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.PubNubTokenResponse
import com.cynovia.crm.common.model.response.PumpFuellingResponse
import com.cynovia.crm.common.model.response.otaerrorcodes.Otacode
import com.cynovia.crm.common.pubnub.PubNubManager
import com.cynovia.crm.common.services.CountdownWorker
import com.cynovia.crm.common.views.activities.offers.FunctionObserver
import com.cynovia.crm.common.views.activities.register.ScreenResponseObserver
import com.cynovia.crm.common.views.payment.OTAPaymentViewModel
import app.payload.PumpFuellingHolder
import app.payload.StringPair
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.resources.LayoutIds
import app.resources.ViewIds

class OTAFuellingActivity : BaseActivity(), OtaCallback {

    companion object {
        /**
         * Reading this lateinit before it is assigned throws, so init reads it only when
         * hasCachedResponse is true.
         */
        lateinit var cachedPubNubResponse: PumpFuellingResponse

        @JvmField
        var hasCachedResponse = false
    }

    /**
     * init sets this to false, so onBackPressed ignores back presses unless something later sets
     * it to true again.
     */
    var backPressEnabled = true
    lateinit var binding: FieldItemBinding
    lateinit var paymentId: String
    lateinit var pumpNumber: String
    var paymentViewModel: OTAPaymentViewModel? = null
    /**
     * Read from the intent extras. It only chooses between the processing title and the
     * authorising title in showProcessingState.
     */
    var isProcessing = false
    /**
     * Starts at 1. The key observer retries only while the value is 1 and then raises it to 2, so
     * a failed key fetch triggers at most one retry from the observer. The retryPayment call in
     * init is not counted here.
     */
    var retryCount = 1

    /**
     * get() blocks the calling thread until WorkManager returns the list. Any work under the tag
     * whose state is not finished (enqueued, blocked or running) counts as running.
     */
    fun isCountdownRunning(): Boolean {
        val workInfos =
            WorkManager.getInstance(this).getWorkInfosByTag("fuel_countdown_timer").get()
        return workInfos.any { !it.state.isFinished }
    }


    /**
     * Passes false to hideView for the progress frame, then starts the key fetch. The
     * pubNubSecretKeyData observer passes true for the same frame once an answer arrives.
     */
    fun retryPayment() {
        hideView((binding.secondItem as TrophyProgressBinding).frameRoot(), false)
        paymentViewModel?.fetchPubNubSecretKey(paymentId)
    }

    /**
     * Logs the authorisation event and fills the started panel's texts. It then makes sure a
     * single countdown is running and lists the fuel types found in both storeList and the AB
     * config map.
     */
    fun showFuellingStarted() {
        FirebaseTracker.getInstance()
            .logEvent(FirebaseEvent.PAYMENT_PUBNUB_PUMP_AUTHORIZED)
        (binding.firstItem as FuellingStartsBinding).title.text =
            S4_2.p("sh_pump_is_ready_to_fuel", pumpNumber, 4)
        (binding.firstItem as FuellingStartsBinding).subTitle.text =
            S4_2.p("sh_pump_fuelling_safety_msg", null, 6)
        (binding.firstItem as FuellingStartsBinding).cancelBtn.text =
            S4_2.p("sh_cancel_fuelling", null, 6)
        (binding.firstItem as FuellingStartsBinding).fuellingInfoText.text =
            S4_2.p("sh_nozzle_lifted_info", null, 6)
        // Assigned before the check so that a countdown already started by an earlier instance
        // reports to this activity.
        CountdownWorker.callback = this
        if (!isCountdownRunning()) {
            CountdownWorker.callback = this
            val inputData = Data.Builder()
                .putLong("elapsedTime", 240)
                .putLong("dialogTime", 10)
                .putBoolean("isFromFueling", true)
                .build()

            val countdownWorkRequest: OneTimeWorkRequest =
                OneTimeWorkRequest.Builder(CountdownWorker::class.java)
                    .setInputData(inputData)
                    .addTag("fuel_countdown_timer")
                    .build()

            // The tag lets isCountdownRunning and the cancel calls in handleResponse find this
            // work. The check above stops repeated calls from queuing a second timer.
            WorkManager.getInstance(this).enqueue(countdownWorkRequest)
        }


        // Any exception while building the fuel list is swallowed. The two fuel views then keep
        // whatever visibility the layout gave them.
        try {

            if (!storeList.isNullOrEmpty()) {

                // The safe-call chain gives null if any level of the config is missing. In that
                // case no entry matches and the fuel views are left untouched.
                val fuelTypeMap = AppPreferences.getInstance().getAbConfig()?.data?.get(0)?.abconfig?.data?.kB2BFuelTypeMasterList
                val fuelTypeName = StringBuilder()
                // Counts matched entries only, and serves both for the separators and for the
                // shown count. Example: three stored entries where only the first and third are
                // map keys give "A, B" and counter 2, so "###" becomes "2".
                var counter = 0
                storeList?.forEachIndexed { _, it ->
                    if (fuelTypeMap != null && fuelTypeMap.contains(it.toString())){
                        if (counter != 0) {
                            fuelTypeName.append(", ")
                        }
                        fuelTypeName.append(
                            S4_2.p(
                                fuelTypeMap[it.toString()].toString(),null,6)
                        )
                        counter++
                    }

                }

                // Fuel views are shown only when at least one entry matched.
                if(fuelTypeName.isNotEmpty()){
                    (binding.firstItem as FuellingStartsBinding).fuelTypesCount.isVisible = true
                    (binding.firstItem as FuellingStartsBinding).fuelTypes.isVisible = true
                    val fuelTypeCount = S4_2.p("sh_ota_available_fuels", null, 6)
                    (binding.firstItem as FuellingStartsBinding).fuelTypesCount.text = fuelTypeCount.replace("###",counter.toString())
                    (binding.firstItem as FuellingStartsBinding).fuelTypes.text = fuelTypeName
                }

            }
        }
        catch (_: Exception) {

        }

    }

    /**
     * An ERROR status clears the cached OTA data and opens the error info screen. Any other status
     * is routed by its type. In the error branch with codes, finish() runs before the error screen
     * opens; when the error list is null or empty, this activity stays open.
     */
    fun handleResponse(responseBody: PumpFuellingResponse) {
        if (responseBody.status.equals("ERROR", ignoreCase = true)) {
            AppPreferences.clearOtaCachedData()
            if (responseBody.errors.isNullOrEmpty()) {
                AppUtils.openOtaErrorInfo(this, null)
            } else {
                finish()
                // Only the first error's code is used.
                val ota_code = responseBody.errors?.get(0)?.code

                try {
                    AppUtils.openOtaErrorInfo(this, ota_code)
                } catch (ex: IllegalArgumentException) {
                    AppUtils.openOtaErrorInfo(this, null)
                }
            }
        } else {

            // The type is lowercased before matching, so "PumpAuthorized" matches too. A null type
            // falls through to else.
            when (responseBody.type?.lowercase()) {
                "pumpauthorized" -> {
                    hideView((binding.thirdItem as FieldItemBinding).rootView, true)
                    hideView((binding.firstItem as FuellingStartsBinding).root, false)
                    showFuellingStarted()
                }

                "pumpcancelled" -> {
                    // Stops the fuel countdown so it does not keep running once the site has
                    // cancelled.
                    if (isCountdownRunning()) {
                        WorkManager.getInstance(this).cancelAllWorkByTag("fuel_countdown_timer")

                    }
                    FirebaseTracker.getInstance()
                        .logEvent(
                            FirebaseEvent.PAYMENT_PUBNUB_CANCEL_TRANSACTION
                        )
                    AppPreferences.clearOtaCachedData()
                    // Clearing pnEventType stops init from reopening the started panel later,
                    // since init checks it for "pumpauthorized".
                    AppPreferences.saveString("pnEventType", "")
                    // The error screen receives localisation keys for its button, message and
                    // title.
                    val errorRes = Otacode(
                        null, "sh_ok_got_it", "", "sh_tnx_cancel_by_site",
                        "", title = "sh_cancelled_by_site"
                    )
                    val intent = Intent(this, OTAErrorInfoActivity::class.java)
                    intent.putExtra("ota_error_code_object", errorRes)
                    // With SINGLE_TOP, an error screen already on top is reused instead of
                    // stacked. This activity is not finished here.
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    startActivity(intent)
                }

                "finalisetransaction" -> {
                    if (isCountdownRunning()) {
                        WorkManager.getInstance(this).cancelAllWorkByTag("fuel_countdown_timer")
                    }
                    FirebaseTracker.getInstance()
                        .logEvent(
                            FirebaseEvent.PAYMENT_PUBNUB_FINALIZE_TRANSACTION
                        )
                    AppPreferences.clearOtaCachedData()
                    AppPreferences.saveString("pnEventType", "")
                    val transactionNumber = responseBody.transactionNumber
                    val intent = Intent(this, OTAFuelingCompletedActivity::class.java)
                    intent.putExtra("txnId", transactionNumber)
                    startActivity(intent)
                    // Closes this activity and those below it in the task, so going back from the
                    // completed screen does not return to the payment flow.
                    finishAffinity()
                }

                else -> {
                    showProcessingState()
                }
            }
        }
    }

    /**
     * Shows the checking panel with a status title chosen by isProcessing and a please-wait
     * subtitle.
     */
    fun showProcessingState() {
        hideView((binding.thirdItem as FieldItemBinding).rootView, false)
        if (isProcessing)
            ((binding.thirdItem as FieldItemBinding).secondItem as TextView).text =
                S4_2.p("sh_processing", null, 6)
        else
            ((binding.thirdItem as FieldItemBinding).secondItem as TextView).text =
                S4_2.p("sh_authorising_pump", null, 6)
        ((binding.thirdItem as FieldItemBinding).thirdItem as TextView).text = S4_2.p("sh_please_wait", null, 6)
    }

    /**
     * Order matters here. Extras and observers are set up first, then the processing panel is
     * shown. A cached response is replayed next, followed by the first-launch and saved-event
     * checks, which can switch to the started panel. A key fetch starts last, and only if no
     * PubNub client exists.
     */
    override fun init() {
        paymentViewModel = ViewModelProvider(this)[OTAPaymentViewModel::class.java]

        backPressEnabled = false

        intent.extras?.let {
            // getString gives null for a missing key, and toString turns that into the text
            // "null". If extras are absent entirely, both lateinits stay unset and later reads
            // throw.
            paymentId = it.getString("paymentId").toString()
            pumpNumber = it.getString("pumpNumber").toString()
            isProcessing = it.getBoolean("isProcessing")
        }

        // Cancels the reserved pump (ActionClickListener 20); ScreenResponseObserver 4 handles the answer.
        (binding.firstItem as FuellingStartsBinding).cancelBtn.setOnClickListener(com.telverix.hydra.inbox.ui.view.ActionClickListener(this, 20))

        paymentViewModel?.pumpCancelData?.observe(this, ScreenResponseObserver(this, 4))
        // fetchPubNubSecretKey answers under tag 4 (pubNubSecretKeyData).
        paymentViewModel?.pubNubSecretKeyData?.observe(
            this,
            FunctionObserver({ responseObject: Any? ->
                val response = responseObject as ApiResponse?
                hideView((binding.secondItem as TrophyProgressBinding).frameRoot(), true)
                // Connects only when the body is a PubNubTokenResponse with a non-null, empty
                // warnings list. Null warnings, non-empty warnings or any other body take the
                // single retry path.
                when (val body = response?.responseBody) {
                    is PubNubTokenResponse -> {
                        if (body.warnings?.isEmpty() == true)
                            PubNubManager.connect(paymentId, body.pnArtifact, body.pnSubscriberKey)
                        else if (retryCount == 1) {
                            retryCount += 1
                            retryPayment()
                        }

                    }
                    else -> {
                        if (retryCount == 1) {
                            retryCount += 1
                            retryPayment()
                        }
                    }
                }
            }, 21)
        )

        showProcessingState()

        if (hasCachedResponse) {
            // Cleared before handling so the cached response is replayed only once.
            hasCachedResponse = false
            handleResponse(cachedPubNubResponse)
        }

        val savedEventType =
            AppPreferences.getString("pnEventType", null)
        // Comparing with == true treats a null flag as false. Resetting the flag limits this path
        // to the first launch.
        if (OTAPaymentSafetyFragment.sFirstLaunch == true) {
            OTAPaymentSafetyFragment.sFirstLaunch = false

            hideView((binding.thirdItem as FieldItemBinding).rootView, true)
            hideView((binding.firstItem as FuellingStartsBinding).root, false)

            showFuellingStarted()
        }

        savedEventType?.let {
            // Matches case-insensitively on substring, so any saved type containing
            // "pumpauthorized" reopens the started panel.
            if (it.lowercase().contains("pumpauthorized")) {
                hideView((binding.thirdItem as FieldItemBinding).rootView, true)
                hideView((binding.firstItem as FuellingStartsBinding).root, false)
                showFuellingStarted()
            }
        }

        if (PubNubManager.pubnub == null) {
            retryPayment()
        }

    }

    override fun onBackPressed() {
        // Calls through only while the flag is set; otherwise the press is dropped.
        if (backPressEnabled)
            super.onBackPressed()
    }

    /**
     * Fetches the recent PubNub history when the app returns to the foreground.
     */
    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(event: StringPair) {

        // Other event names are ignored.
        if (event.first == "app_foreground") {
            PubNubManager.fetchHistory()
        }

    }


    // Builds the view binding by hand instead of returning a layout id.
    override fun getLayoutId(): Int {
        // Inflates the layout and looks up every required child. A missing one throws
        // NullPointerException naming the resource. The method then assembles the nested bindings,
        // stores them in binding and viewBinding, and returns 0.
        val view = layoutInflater.inflate(LayoutIds.activity_payment_fuelling, null, false)
        val startsView = ViewBindings.findChildViewById<View>(view, ViewIds.fuelling_starts_layout)
            ?: throw missingViewError(view, ViewIds.fuelling_starts_layout)
        val cancelBtn = ViewBindings.findChildViewById<MaterialButton>(startsView, ViewIds.cancel_btn)
            ?: throw missingViewError(startsView, ViewIds.cancel_btn)
        val fuelTypes = ViewBindings.findChildViewById<TextView>(startsView, ViewIds.fuelTypes)
            ?: throw missingViewError(startsView, ViewIds.fuelTypes)
        val fuelTypesCount = ViewBindings.findChildViewById<TextView>(startsView, ViewIds.fuelTypesCount)
            ?: throw missingViewError(startsView, ViewIds.fuelTypesCount)
        val fuellingInfoText = ViewBindings.findChildViewById<TextView>(startsView, ViewIds.fuelling_info_text)
            ?: throw missingViewError(startsView, ViewIds.fuelling_info_text)
        val guideline = ViewBindings.findChildViewById<Guideline>(startsView, ViewIds.guideline)
            ?: throw missingViewError(startsView, ViewIds.guideline)
        val icon = ViewBindings.findChildViewById<ImageView>(startsView, ViewIds.icon)
            ?: throw missingViewError(startsView, ViewIds.icon)
        val subTitle = ViewBindings.findChildViewById<TextView>(startsView, ViewIds.sub_title)
            ?: throw missingViewError(startsView, ViewIds.sub_title)
        val timer = ViewBindings.findChildViewById<TextView>(startsView, ViewIds.timer)
            ?: throw missingViewError(startsView, ViewIds.timer)
        val title = ViewBindings.findChildViewById<TextView>(startsView, ViewIds.title)
            ?: throw missingViewError(startsView, ViewIds.title)
        val startsBinding = FuellingStartsBinding(
            startsView as ConstraintLayout, cancelBtn, fuelTypes, fuelTypesCount,
            fuellingInfoText, guideline, icon, subTitle, timer, title
        )

        // The progress frame is bound by TrophyProgressBinding.bindProgress instead of by hand.
        val progressView = ViewBindings.findChildViewById<View>(view, ViewIds.progress_bar)
            ?: throw missingViewError(view, ViewIds.progress_bar)
        val progressBinding = TrophyProgressBinding.bindProgress(progressView)

        // The checking panel reuses the same child ids as the started panel, but they are looked
        // up inside checkingView, so there is no clash.
        val checkingView = ViewBindings.findChildViewById<View>(view, ViewIds.unknown_layout)
            ?: throw missingViewError(view, ViewIds.unknown_layout)
        val checkingGuideline = ViewBindings.findChildViewById<Guideline>(checkingView, ViewIds.guideline)
            ?: throw missingViewError(checkingView, ViewIds.guideline)
        val checkingIcon = ViewBindings.findChildViewById<ImageView>(checkingView, ViewIds.icon)
            ?: throw missingViewError(checkingView, ViewIds.icon)
        val checkingSubTitle = ViewBindings.findChildViewById<TextView>(checkingView, ViewIds.sub_title)
            ?: throw missingViewError(checkingView, ViewIds.sub_title)
        val checkingTitle = ViewBindings.findChildViewById<TextView>(checkingView, ViewIds.title)
            ?: throw missingViewError(checkingView, ViewIds.title)
        val checkingBinding = FieldItemBinding(
            checkingView as ConstraintLayout, checkingIcon,
            checkingSubTitle, checkingTitle, 9
        )

        // The item order fixes the casts used elsewhere: first is the started panel, second is the
        // progress frame, third is the checking panel.
        binding = FieldItemBinding(view as ConstraintLayout, startsBinding, progressBinding, checkingBinding, 4)
        viewBinding = binding
        return 0
    }

    /**
     * getResourceName turns the numeric id into its resource name for the message.
     */
    private fun missingViewError(parent: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))


    /**
     * Every PumpFuellingResponse is stored in the companion before it is handled.
     * hasCachedResponse is not set here. Any other payload just shows the processing panel.
     */
    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PumpFuellingHolder) {
        val responseBody = event.response
        if (responseBody is PumpFuellingResponse) {
            cachedPubNubResponse = responseBody
            handleResponse(responseBody)
        } else {
            showProcessingState()
        }
    }

}
