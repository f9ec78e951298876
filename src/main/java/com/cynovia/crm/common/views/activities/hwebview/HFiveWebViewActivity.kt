/*
 * Hosts a WebView whose page and JavaScript bridge are chosen by the HFiveEnum type passed in the
 * "webViewType" extra. init sets the toolbar and starts the work for that type: a page load
 * through HFiveViewModel, a tiring hash fetch, a PubNub key fetch or a direct URL load. It then
 * registers observers and one JavaScriptBridge, named by the same ordinal. onWebCallback routes by
 * ordinal to another screen, posts a result to resultData, or calls finishIt. For the payment
 * flows, onMessageEvent either stores an ERROR response that finishIt later reports, or navigates
 * and closes. init reads binding, which only getLayoutId assigns.
 */
package com.cynovia.crm.common.views.activities.hwebview

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings

import databinding.HFiveWebViewBinding
import app.ui.binding.ToolbarBinding
import app.ui.binding.TrophyProgressBinding

import com.cynovia.crm.common.helper.CountryNavigation
import com.cynovia.crm.common.helper.PumpAndOrderNavigation
import app.resources.LayoutIds
import app.resources.ViewIds
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.enums.HFiveEnum
import com.cynovia.crm.common.enums.InfoScreens
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.payment.pumpreserve.Error
import com.cynovia.crm.common.model.request.TiringHashRequest
import com.cynovia.crm.common.model.response.PubNubTokenResponse
import com.cynovia.crm.common.model.response.PumpFuellingResponse
import com.cynovia.crm.common.pubnub.PubNubManager
import com.cynovia.crm.common.views.activities.ActivityWebViewClient
import com.cynovia.crm.common.views.ota.OTAFuellingActivity
import com.cynovia.crm.common.views.payment.AddPaymentActivity
import com.cynovia.crm.common.views.payment.OTAPaymentViewModel

import config.CountryUtils

import app.payload.PumpFuellingHolder

import java.net.URLEncoder

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HFiveWebViewActivity : BaseActivity(), JavaScriptCallback {

    private lateinit var hFiveViewModel: HFiveViewModel

    /**
     * Assigned only in getLayoutId. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: HFiveWebViewBinding

    companion object {
        /**
         * This lives in the companion, so it is shared by all instances and outlives a finished
         * activity. onWebCallback posts 200 here for types with no branch of their own, and a new
         * observer receives the last posted value.
         */
        val resultData = MutableLiveData<Int>()

        /** resultData under the name the view-based My card screen reads. */
        val resultLiveData: MutableLiveData<Int>
            get() = resultData

        /**
         * Puts the enum as a Serializable under "webViewType", the key init reads back. init casts
         * that value without a null check.
         */
        fun start(activity: android.app.Activity, hFiveType: HFiveEnum) {
            activity.startActivity(android.content.Intent(activity, HFiveWebViewActivity::class.java).putExtra("webViewType", hFiveType))
        }
    }

    /**
     * Set only by onMessageEvent for an ERROR status. finishIt checks it first and shows the error
     * info instead of the normal navigation.
     */
    var pumpFuellingResponse: PumpFuellingResponse? = null
    lateinit var hFiveType: HFiveEnum

    private var otaPaymentViewModel: OTAPaymentViewModel? = null

    /**
     * partnerId and encryptedSignature must both be non-empty for loadPartnerPage to load
     * anything.
     */
    var partnerId: String? = null
    var encryptedSignature: String? = null
    var sessionToken: String? = null
    var userId: String? = null

    val partnerIdKey = "partnerid"
    /**
     * Starts with "&" so it can be appended right after the partner id value as the second query
     * parameter.
     */
    val encryptedSignatureKey = "&encryptedsignature"
    val encodingType = "UTF-8"
    val languageValue = "lk"
    val cardNumberKey = "cardnumber"

    override fun init() {
        hFiveViewModel = ViewModelProvider(this)[HFiveViewModel::class.java]
        intent.extras?.let {
            // If the intent has no extras, hFiveType stays unset and the check below throws when
            // it reads it.
            hFiveType = it.getSerializable("webViewType") as HFiveEnum
        }
        otaPaymentViewModel = ViewModelProvider(this)[OTAPaymentViewModel::class.java]
        // These four types run without the app bar. onBackPressed also ignores back for the same
        // four, so only the page can end the flow.
        if (hFiveType == HFiveEnum.ON_BOARDING || hFiveType == HFiveEnum.SG_2C2P || hFiveType == HFiveEnum.SG_2C2P_OTA || hFiveType == HFiveEnum.SG_B2B_ADD_CARD) {
            hideView(binding.toolbarBinding.appBarRoot, true)
        } else {
            setupToolbar(false)
        }
        hideTitle()
        with(binding) {
            // JavaScript must be on for the page to reach the bridge registered further down.
            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true
            webView.settings.pluginState = WebSettings.PluginState.ON
            webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
            // Branches follow the ordinal of the HFiveEnum type
            when (hFiveType.ordinal) {
                // Reordering the constants in HFiveEnum reroutes every ordinal-based when in this
                // class, including the ones in onWebCallback, finishIt and the bridge naming.
                0 -> {
                    hFiveViewModel.loadPage("onboarding")
                }

                1 -> {
                    AppPreferences.getInstance()
                    // An absent preference yields "", so the request then carries an empty card
                    // number.
                    val cachedBonusCardNum = AppPreferences.prefs.getString("bonus_card_num", "")
                    val tiringHashRequest = TiringHashRequest()
                    tiringHashRequest.cardNumber = cachedBonusCardNum
                    hFiveViewModel.hfiveRepository.fetchTiringHashData(tiringHashRequest)
                }

                2 -> {
                    hFiveViewModel.loadPage("changecard")
                }

                3, 4, 5 -> {
                    hFiveViewModel.loadPage("changepin")
                }

                6, 7 -> {
                    hideView(binding.loader.getRoot(), true)
                    // The observer registered below connects PubNub once this fetch returns a
                    // PubNubTokenResponse.
                    otaPaymentViewModel?.fetchPubNubSecretKey(userEmail)
                    binding.webView.loadUrl(userPhone)
                }

                8 -> {
                    hideView(binding.loader.getRoot(), true)
                    // Every link in this chain is null-safe. If any is missing, or "CFGW" has no
                    // URL, nothing is loaded.
                    val params = AppPreferences.getInstance()
                        .getAbConfig().data?.get(0)?.abconfig?.data?.getkPSPParams("CFGW")
                    params?.getkPSPUrl()?.let { binding.webView.loadUrl(it) }
                }

                else -> {}
            }
            webView.setDownloadListener(HFiveDownloadListener(this@HFiveWebViewActivity))
        }
        hFiveViewModel.onBoardHashLiveData.observe(this, HFiveObserver(this, 0))
        hFiveViewModel.tiringHashLiveData.observe(this, HFiveObserver(this, 1))

        // Only a PubNubTokenResponse body triggers connect. An error or any other body is ignored,
        // so a failed key fetch leaves PubNub unconnected.
        otaPaymentViewModel?.pubNubSecretKeyData?.observe(this, Observer { state: Any? ->
            when (val body = (state as? ApiResponse)?.responseBody) {
                is PubNubTokenResponse -> {
                    PubNubManager.connect(userEmail, body.pnArtifact, body.pnSubscriberKey)
                }

                else -> {
                    // Do nothing
                }
            }
        })

        binding.webView.webViewClient = ActivityWebViewClient(this, 1)
        // The bridge name must match the object the loaded page calls. Types 6 and 7 share one
        // name, 8 has its own, and every other type uses a third.
        when (hFiveType.ordinal) {
            6, 7 -> {
                binding.webView.addJavascriptInterface(
                    JavaScriptBridge(this),
                    "paymentAckCallbackHandler"
                )
            }

            8 -> {
                binding.webView.addJavascriptInterface(
                    JavaScriptBridge(this),
                    "addCardAckCallbackHandler"
                )
            }

            else -> {
                binding.webView.addJavascriptInterface(
                    JavaScriptBridge(this),
                    "shellBonusLinkCallbackHandler"
                )
            }
        }
    }

    /**
     * Returns early once the activity is destroyed, or when the URL contains "undefined" in any
     * letter case. A null URL passes both checks. For type 8 it then matches neither "success" nor
     * "cancelled", so the screen stays open.
     */
    fun onWebCallback(url: String?) {
        if (isDestroyed) {
            return
        }
        if (url?.contains("undefined", true) == true) {
            return
        }
        when (hFiveType.ordinal) {
            0, 2 -> {
                // Passes the same type on to HFiveCallBackActivity and then finishes, so back does
                // not return to this page.
                val intent = Intent(this, HFiveCallBackActivity::class.java)
                intent.putExtra("webViewType", hFiveType)
                startActivity(intent)
                finish()
            }

            5 -> {
                finish()
            }

            6, 7 -> {
                finishIt()
            }

            8 -> {
                // These are case-sensitive substring checks. A URL with neither word leaves the
                // screen open.
                if (url?.contains("success") == true) {
                    AddPaymentActivity.showApprovalPending = true
                    finish()
                } else if (url?.contains("cancelled") == true) {
                    finish()
                }
            }

            else -> {
                //Dismiss activity on success with same activity flow
                resultData.postValue(200)
                finish()
            }
        }
    }

    /**
     * A stored ERROR response takes precedence over everything else. The first error's code is
     * shown, or null if errors is empty or null, and no inquiry or navigation follows.
     */
    fun finishIt() {
        if (pumpFuellingResponse != null) {
            if (pumpFuellingResponse?.errors?.isNotEmpty() == true) {
                val error: Error? = pumpFuellingResponse?.errors!![0]
                AppUtils.openOtaErrorInfo(this, error?.code)
            } else
                AppUtils.openOtaErrorInfo(this, null)
            finish()
            return
        }
        // Without a stored error, this asks for a payment inquiry. It then opens the tokenization
        // info screen for 6 or the fuelling screen for 7, and finishes.
        otaPaymentViewModel?.requestPaymentInquiry(userEmail)
        when (hFiveType.ordinal) {
            6 -> {
                CountryNavigation.openInfo(
                    this,
                    countryInformation?.countryname?.lowercase(),
                    InfoScreens.TOKENIZATION_IN_PROGRESS
                )
            }

            7 -> {
                PumpAndOrderNavigation.openFuelling(this, userEmail, userToken, false)
            }

            else -> {}
        }
        finish()
    }

    /*
    Loads the root path URL with the encoded partner id and encrypted signature
    */

    fun loadPartnerPage(url: String?) {
        // The URL is the root path from the first country's AB config plus url. Both values are
        // URL-encoded, so a partnerId of "a b" is sent as "a+b".
        val environment = CountryUtils.getCountryDataList()
        val abConfig = environment?.get(0)?.abconfig?.data
        val mainUrl = abConfig?.fetchkBLGeneralRootPath() + url
        if (!TextUtils.isEmpty(partnerId) && !TextUtils.isEmpty(encryptedSignature)) {
            val encodedPartnerId = URLEncoder.encode(partnerId, encodingType)
            val encodedSignature = URLEncoder.encode(encryptedSignature, encodingType)
            val queryString =
                "$mainUrl?$partnerIdKey" + "=" + encodedPartnerId + encryptedSignatureKey + "=" + encodedSignature
            binding.webView.loadUrl(queryString)
        }
    }

    override fun getLayoutId(): Int {
        // Binds the views by hand in a fixed order: progress bar, toolbar, then WebView. id is
        // advanced before each lookup, so the exception names the first view that is missing;
        // views after it are not checked.
        val view = layoutInflater.inflate(LayoutIds.activity_hfive_web_view, null, false)
        var id = ViewIds.progress_bar
        val progressBarView = ViewBindings.findChildViewById<View>(view, id)
        if (progressBarView != null) {
            val progressBar = TrophyProgressBinding.bind(progressBarView)
            id = ViewIds.web_toolbar
            val toolbarView = ViewBindings.findChildViewById<View>(view, id)
            if (toolbarView != null) {
                val toolbar = ToolbarBinding.bind(toolbarView)
                id = ViewIds.web_view
                val webView = ViewBindings.findChildViewById<WebView>(view, id)
                if (webView != null) {
                    binding = HFiveWebViewBinding(view as ConstraintLayout, progressBar, toolbar, webView, 0)
                    viewBinding = binding
                    return 0
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBackPressed() {
        // Back is ignored for the four types that init shows without the app bar.
        when (hFiveType) {
            HFiveEnum.ON_BOARDING, HFiveEnum.SG_2C2P, HFiveEnum.SG_2C2P_OTA, HFiveEnum.SG_B2B_ADD_CARD -> {}
            else -> super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // All three bridge names are removed whatever the type, since init added exactly one of
        // them.
        with(binding.webView) {
            removeJavascriptInterface("paymentAckCallbackHandler")
            removeJavascriptInterface("addCardAckCallbackHandler")
            removeJavascriptInterface("shellBonusLinkCallbackHandler")
            destroy()
        }
    }

    /**
     * With priority 10, this subscriber gets PumpFuellingHolder events on the main thread before
     * lower-priority subscribers.
     */
    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PumpFuellingHolder) {
        val responseData = event.response
        if (responseData != null) {
            // Every non-null response is cached on OTAFuellingActivity, ERROR ones included.
            OTAFuellingActivity.cachedPubNubResponse = responseData
            OTAFuellingActivity.hasCachedResponse = true
            when {
                // An ERROR status only stores the response and keeps the screen open. finishIt,
                // reached through onWebCallback for types 6 and 7, reports it later.
                responseData.status?.equals("ERROR", ignoreCase = true) == true -> {
                    pumpFuellingResponse = responseData
                }

                else -> {
                    when (responseData.type?.lowercase()) {
                        "addpaymentpreference" -> {
                            // INFO marks a result as pending, and any other status shows the
                            // generic error info. In both cases the PubNub client is then torn
                            // down.
                            if (responseData.status.equals("INFO", true)) {
                                AddPaymentActivity.isResultPending = true
                            } else AppUtils.openOtaErrorInfo(this, null)
                            PubNubManager.pubnub?.removeListener(PubNubManager.listener)
                            PubNubManager.pubnub?.unsubscribeAll()
                            PubNubManager.pubnub?.destroy()
                        }

                        "pumpauthorized" -> {
                            PumpAndOrderNavigation.openFuelling(this, userEmail, userToken, false)
                        }

                        else -> {}
                    }
                    // Every non-ERROR message finishes the activity, including types that match
                    // neither branch.
                    finish()
                }
            }
        }
    }

}
