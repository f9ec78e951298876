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
import com.cynovia.crm.common.base.LiveDataObserver
import com.cynovia.crm.common.enums.OnBoardingEnum
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.helper.CommonUtils
import com.cynovia.crm.common.model.response.CustomerDetailsResponse
import app.ui.binding.PopupLayoutBinding
import app.ui.binding.TrophyProgressBinding
import res.R
import java.util.Date

class BLinkCardActivity : BaseActivity() {

    lateinit var binding: PopupLayoutBinding

    lateinit var hFiveViewModel: HFiveViewModel
    lateinit var onBoardingType: OnBoardingEnum
    override fun init() {
        hFiveViewModel = ViewModelProvider(this).get(HFiveViewModel::class.java)
        (binding.subtitleView as AppCompatTextView).text = S4_2.p("sh_link_your_bonus_link_card", null, 6)
        (binding.titleView as AppCompatTextView).text = S4_2.p("sh_link_your_bonus_link_card_subTitle", null, 6)
        // Starts disabled. It is enabled later only when no bonus card number is stored, or at
        // once for non-dashboard entry types.
        BaseActivity.setViewEnabled(binding.iconView as MaterialButton, false)
        (binding.iconView as MaterialButton).text = S4_2.p("sh_link_my_card", null, 6)
        (binding.contentView as MaterialButton).text = S4_2.p("sh_bl_link_info_logout", null, 6)

        (binding.iconView as MaterialButton).setOnClickListener {
            clickEvent(
                ClickEvent(
                    action = ActionType.ACTION_KEY_NEXT, view = binding.root
                )
            )
        }

        (binding.contentView as MaterialButton).setOnClickListener {
            clickEvent(
                ClickEvent(
                    action = ActionType.ACTION_KEY_LOGOUT, view = binding.root
                )
            )
        }
        // "onBoardType" is required. With no extras, onBoardingType stays uninitialised and the
        // check below throws; a missing key makes the cast throw.
        val bundle = intent.extras
        bundle?.let { extras ->
            onBoardingType = extras.getSerializable("onBoardType") as OnBoardingEnum
        }
        // Only the dashboard entry checks the digital card before allowing linking.
        if (onBoardingType == OnBoardingEnum.DASHBOARD) {
            // The progress frame gets false while the request runs and true once a response is
            // delivered.
            BaseActivity.hideView((this.binding.extraView as TrophyProgressBinding).frameRoot, false)
            this.hFiveViewModel.getDigitalCard()
                .observe(this, LiveDataObserver({
                    // Runs on every delivery, including a null response, so the progress frame is
                    // always toggled back.
                    BaseActivity.hideView((this.binding.extraView as TrophyProgressBinding).frameRoot, true)
                    it?.let { apiResponse ->
                        if (apiResponse.responseBody is CustomerDetailsResponse) {
                            (apiResponse.responseBody as CustomerDetailsResponse).also { customerDetailsResponse ->
                                customerDetailsResponse.cardDetails?.let {
                                    // A missing or empty card list, or a response of another type,
                                    // leaves the link button disabled with no further action.
                                    if (it.size > 0) {
                                        AppUtils.storeCardPrefixes(customerDetailsResponse)
                                        // The "" default makes an absent card number count as
                                        // empty.
                                        AppPreferences.prefs.getString("bonus_card_num", "").let { cardNum ->
                                            if(!TextUtils.isEmpty(cardNum)){
                                                // Marks onboarding completed with the current time
                                                // in CommonUtils.isoDateFormat, then moves on to the
                                                // registration onboarding flow.
                                                hFiveViewModel.updateCustomer2(AppUtils.buildCustomerRequest(mutableMapOf("onboarding" to "completed"),
                                                        mutableMapOf("onboarding_date" to CommonUtils.isoDateFormat.format(Date())),true))
                                                CommonUtils.openOnboardingFlow(this, BaseActivity.getCustomer2(),OnBoardingEnum.REGISTRATION)
                                                // Finished so back does not return to the linking
                                                // screen.
                                                finish()
                                            }else{
                                                BaseActivity.setViewEnabled(binding.iconView as MaterialButton, true)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }, 25))
        } else {
            // Other entry points skip the card check and allow linking at once.
            BaseActivity.setViewEnabled(binding.iconView as MaterialButton, true)
        }
    }

    /**
     * Binds by hand and returns 0, and the first missing view aborts with its resource name.
     * progress_bar is an included layout bound through TrophyProgressBinding.
     */
    override fun getLayoutId(): Int {
        val view = layoutInflater.inflate(R.layout.activity_bonus_link_card, null, false)
        var id = R.id.btnLinkCard
        val linkCardButton = ViewBindings.findChildViewById<MaterialButton>(view, id)
        if (linkCardButton != null) {
            id = R.id.btnLogoutBLInfo
            val logoutButton = ViewBindings.findChildViewById<MaterialButton>(view, id)
            if (logoutButton != null) {
                id = R.id.ivBLImage
                val image = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                if (image != null) {
                    id = R.id.progress_bar
                    val progressView = ViewBindings.findChildViewById<View>(view, id)
                    if (progressView != null) {
                        val progress = TrophyProgressBinding.bind(progressView)
                        id = R.id.subTitle
                        val subTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                        if (subTitle != null) {
                            id = R.id.tvBonusLinkTitle
                            val title = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                            if (title != null) {
                                binding = PopupLayoutBinding(view as ConstraintLayout, linkCardButton, logoutButton, image, progress,
                                        subTitle, title, 0)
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
