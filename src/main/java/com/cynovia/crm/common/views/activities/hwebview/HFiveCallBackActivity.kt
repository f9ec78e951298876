/*
 * Waits on the digital card for the HFive flow named by the "webViewType" extra. init fetches the
 * card through HFiveViewModel and finishes once a non-empty card list arrives, after storing the
 * card prefixes. For ON_BOARDING with a stored "bonus_card_num", it first marks onboarding
 * completed and opens the registration flow. getLayoutId inflates activity_hfive_call_back and
 * sets viewBinding from the progress and toolbar includes; init never touches that binding
 * directly.
 */
package com.cynovia.crm.common.views.activities.hwebview

import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.enums.HFiveEnum
import com.cynovia.crm.common.enums.OnBoardingEnum
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.helper.CommonUtils
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.CustomerDetailsResponse
import com.cynovia.crm.common.views.activities.offers.FunctionObserver
import app.ui.binding.ToolbarBinding
import app.ui.binding.TrophyProgressBinding
import res.R
import java.util.Date

class HFiveCallBackActivity : BaseActivity() {
    /**
     * Must arrive as "webViewType". Without extras it stays unset and the check below throws; a
     * missing key fails the cast.
     */
    lateinit var hFiveType: HFiveEnum
    lateinit var hFiveViewModel: HFiveViewModel
    override fun init() {
        hFiveViewModel = ViewModelProvider(this).get(HFiveViewModel::class.java)
        val bundle = intent.extras
        bundle?.let { extras ->
            hFiveType = extras.getSerializable("webViewType") as HFiveEnum
        }
        // Every type except ON_BOARDING gets the toolbar's back arrow.
        if (hFiveType != HFiveEnum.ON_BOARDING) {
            setBackButton(false)
        }
        // Title and progress bar are hidden before the fetch starts, and nothing in this class
        // shows them again.
        hideTitle()
        hideProgressBar()
        this.hFiveViewModel.getDigitalCard()
                .observe(this, FunctionObserver({
                    (it as ApiResponse?)?.let { apiResponse ->
                        if (apiResponse.responseBody is CustomerDetailsResponse) {
                            (apiResponse.responseBody as CustomerDetailsResponse).also { customerDetailsResponse ->
                                customerDetailsResponse.cardDetails?.let {
                                    if (it.size > 0) {
                                        AppUtils.storeCardPrefixes(customerDetailsResponse)
                                        AppPreferences.prefs.getString("bonus_card_num", "").let { cardNum ->
                                            if (hFiveType == HFiveEnum.ON_BOARDING && !TextUtils.isEmpty(cardNum)) {
                                                hFiveViewModel.updateCustomer2(AppUtils.buildCustomerRequest(linkedMapOf<Any, Any>("onboarding" to "completed"),
                                                        linkedMapOf<Any, Any>("onboarding_date" to CommonUtils.isoDateFormat.format(Date())), true, null, 8))
                                                CommonUtils.openOnboardingFlow(this, BaseActivity.getCustomer2(), OnBoardingEnum.REGISTRATION)
                                            }
                                            // Runs for every non-empty card list, whether or not
                                            // the onboarding branch ran, so this screen closes
                                            // after any lookup that returns cards.
                                            finish()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }, 26))
    }

    override fun getLayoutId(): Int {
        val view = layoutInflater.inflate(R.layout.activity_hfive_call_back, null, false)
        // id tracks the lookup, so the exception names progress_barHF or toolbarHF, whichever is
        // missing first.
        var id = R.id.progress_barHF
        val progressView = ViewBindings.findChildViewById<View>(view, id)
        if (progressView != null) {
            val progress = TrophyProgressBinding.bind(progressView)
            id = R.id.toolbarHF
            val toolbarView = ViewBindings.findChildViewById<View>(view, id)
            if (toolbarView != null) {
                val toolbar = ToolbarBinding.bind(toolbarView)
                // Only viewBinding is set, since this class keeps no binding field of its own. 0
                // is returned instead of a layout id.
                viewBinding = TrophyProgressBinding(view as ConstraintLayout, progress, toolbar, 0)
                return 0
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
