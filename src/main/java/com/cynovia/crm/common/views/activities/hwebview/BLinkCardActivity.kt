/*
 * Asks the user to link a bonus card and decides when that step can be skipped. init disables the
 * link button and wires the link and logout buttons to HwebviewClickHandler with selectors 0 and
 * 1. It then reads the OnBoardingEnum passed as "onBoardType". On the DASHBOARD path it fetches
 * the digital card through HFiveViewModel. Once a non-empty card list arrives, it either marks
 * onboarding completed and moves to the registration flow when a "bonus_card_num" is stored, or
 * enables the link button. getLayoutId builds the PopupLayoutBinding that init reads, so it must
 * run first.
 */
package com.cynovia.crm.common.views.activities.hwebview

import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.material.button.MaterialButton
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.enums.OnBoardingEnum
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.helper.CommonUtils
import com.cynovia.crm.common.model.response.CustomerDetailsResponse
import app.ui.binding.PopupLayoutBinding
import app.ui.binding.TrophyProgressBinding
import app.resources.LayoutIds
import app.resources.ViewIds
import com.cynovia.crm.common.model.ApiResponse
import java.util.Date

class BLinkCardActivity : BaseActivity() {

    lateinit var binding: PopupLayoutBinding

    /**
     * Created in init through ViewModelProvider, so it is scoped to this activity and survives
     * configuration changes.
     */
    lateinit var hFiveViewModel: HFiveViewModel
    /**
     * Must come from the "onBoardType" extra. With no extras it stays unset and the DASHBOARD
     * check throws; a missing key makes the cast throw.
     */
    lateinit var onBoardingType: OnBoardingEnum
    override fun init() {
        hFiveViewModel = ViewModelProvider(this).get(HFiveViewModel::class.java)
        (binding.stationName as AppCompatTextView).text = S4_2.p("sh_link_your_bonus_link_card", null, 6)
        (binding.navigationView as AppCompatTextView).text = S4_2.p("sh_link_your_bonus_link_card_subTitle", null, 6)
        // Stays disabled until a branch below enables it. On the DASHBOARD path it stays disabled
        // if the response is not a CustomerDetailsResponse or the card list is null or empty.
        BaseActivity.setViewEnabled(binding.address as MaterialButton, false)
        (binding.address as MaterialButton).text = S4_2.p("sh_link_my_card", null, 6)
        (binding.distance as MaterialButton).text = S4_2.p("sh_bl_link_info_logout", null, 6)

        (binding.address as MaterialButton).setOnClickListener(HwebviewClickHandler(this, 0))

        (binding.distance as MaterialButton).setOnClickListener(HwebviewClickHandler(this, 1))
        val bundle = intent.extras
        bundle?.let { extras ->
            onBoardingType = extras.getSerializable("onBoardType") as OnBoardingEnum
        }
        if (onBoardingType == OnBoardingEnum.DASHBOARD) {
            // The progress frame gets hideView false before the request and true once any response
            // is delivered, even one that is not an ApiResponse.
            BaseActivity.hideView((this.binding.timing as TrophyProgressBinding).frameRoot(), false)
            this.hFiveViewModel.getDigitalCard()
                .observe(this) { response ->
                    BaseActivity.hideView((this.binding.timing as TrophyProgressBinding).frameRoot(), true)
                    (response as? ApiResponse)?.let { apiResponse ->
                        if (apiResponse.responseBody is CustomerDetailsResponse) {
                            (apiResponse.responseBody as CustomerDetailsResponse).also { customerDetailsResponse ->
                                customerDetailsResponse.cardDetails?.let {
                                    // Only a non-empty cardDetails list lets the flow continue,
                                    // and storeCardPrefixes runs before the stored card number is
                                    // read.
                                    if (it.size > 0) {
                                        AppUtils.storeCardPrefixes(customerDetailsResponse)
                                        // TextUtils.isEmpty treats both the "" default and a null
                                        // value as empty, so either one leads to the else branch
                                        // that enables linking.
                                        AppPreferences.prefs.getString("bonus_card_num", "").let { cardNum ->
                                            if(!TextUtils.isEmpty(cardNum)){
                                                // The two maps carry onboarding "completed" and the
                                                // current time formatted by
                                                // CommonUtils.isoDateFormat. The update is started,
                                                // then the registration flow opens and this screen
                                                // finishes, without waiting here on any result.
                                                hFiveViewModel.updateCustomer2(AppUtils.buildCustomerRequest(linkedMapOf<Any, Any>("onboarding" to "completed"),
                                                        linkedMapOf<Any, Any>("onboarding_date" to CommonUtils.isoDateFormat.format(Date())), true, null, 0))
                                                CommonUtils.openOnboardingFlow(this, BaseActivity.getCustomer2(),OnBoardingEnum.REGISTRATION)
                                                finish()
                                            }else{
                                                BaseActivity.setViewEnabled(binding.address as MaterialButton, true)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
        } else {
            // Any onBoardingType other than DASHBOARD skips the card fetch and allows linking
            // immediately.
            BaseActivity.setViewEnabled(binding.address as MaterialButton, true)
        }
    }

    override fun getLayoutId(): Int {
        val view = layoutInflater.inflate(LayoutIds.activity_bonus_link_card, null, false)
        // id follows each lookup, so the exception names the first absent child. The order is link
        // button, logout button, image, progress_bar, subTitle, then title.
        var id = ViewIds.btnLinkCard
        val linkCardButton = ViewBindings.findChildViewById<MaterialButton>(view, id)
        if (linkCardButton != null) {
            id = ViewIds.btnLogoutBLInfo
            val logoutButton = ViewBindings.findChildViewById<MaterialButton>(view, id)
            if (logoutButton != null) {
                id = ViewIds.ivBLImage
                val image = ViewBindings.findChildViewById<View>(view, id)
                if (image != null) {
                    id = ViewIds.progress_bar
                    val progressView = ViewBindings.findChildViewById<View>(view, id)
                    if (progressView != null) {
                        // progress_bar is bound as a nested TrophyProgressBinding via
                        // bindProgress. init later casts binding.timing back to that type to
                        // toggle its frameRoot.
                        val progress = TrophyProgressBinding.bindProgress(progressView)
                        id = ViewIds.subTitle
                        val subTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                        if (subTitle != null) {
                            id = ViewIds.tvBonusLinkTitle
                            val title = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                            if (title != null) {
                                // The root must be a ConstraintLayout, or the cast throws before
                                // binding is assigned.
                                binding = PopupLayoutBinding(view as ConstraintLayout, linkCardButton, logoutButton, image, progress,
                                        subTitle as Any, title, 0)
                                viewBinding = binding
                                return 0
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
