/*
 * Runs the partner code screen used in onboarding and from the membership screen. It builds its
 * own view binding and reads AB config flags. It fills the screen text from cached or freshly
 * fetched partnership content, and wires click listeners on binding.stationName, binding.timing
 * and binding.address. A typed code goes through CouponCodeAllowedHandler when the screen is
 * ON_BOARD_PARTNER opened from membership, and otherwise straight to checkRedeemable with
 * RedeemCouponObserver. Those handlers call back into this activity's public members (the flags,
 * showInvalidCodeError, proceedToVehicle and the companion updateCustomer), which is why those
 * members are public.
 */
package com.cynovia.crm.common.views.activities.onboarding

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Paint
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import api.ApiFactory
import app.resources.ColorIds
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.binding.PopupLayoutBinding
import app.ui.binding.ToolbarBinding
import com.google.android.gms.internal.measurement.V2_2
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.crmModel.responseModel.CustomerResponse
import com.cynovia.crm.common.enums.OnBoardingEnum
import com.cynovia.crm.common.enums.PartnerEnum
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.helper.CommonUtils
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.Datum
import com.cynovia.crm.common.model.response.PartnerShipTextResponse
import com.cynovia.crm.common.model.response.config.AbConfigResponse
import com.cynovia.crm.common.model.response.onboardcardinfo.OBFAQInfoResponse
import com.cynovia.crm.common.model.response.onboardcardinfo.OBFAQListItem
import com.cynovia.crm.common.view_models.CouponCodeViewModel
import com.cynovia.crm.common.view_models.PartnershipViewModel
import com.cynovia.crm.common.view_models.ViewModelResponseRouter
import com.cynovia.crm.common.views.activities.SwitchTextWatcher
import config.ApiConfig
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import config.CountryUtils
import java.util.Date
import java.util.Locale

class OBPartnerCodeActivity : BaseActivity() {
    /**
     * This is assigned only inside getLayoutId. Every method below reaches the views through it
     * and casts each property to the view type it needs.
     */
    lateinit var binding: PopupLayoutBinding

    var partnershipViewModel: PartnershipViewModel? = null

    /**
     * Comes from the partnerType extra. A null value takes the same branches as any partner type
     * other than ON_BOARD_PARTNER: the other title texts, the PartnerCodeClickListener path and
     * normal back handling.
     */
    var partnerType: PartnerEnum? = null

    var fromMembershipScreen: Boolean? = null

    var couponCodeViewModel: CouponCodeViewModel? = null

    /**
     * These three are filled by the getFaqInfo observer at the end of init and are read only when
     * binding.stationName is tapped.
     */
    var faqTitle : String? = null
    var faqDescription : String? = null
    var faqList : ArrayList<OBFAQListItem>? = null

    var abConfigResponse: AbConfigResponse? = null
    var schemeUpdatesVehicleType: Boolean? = null
    var vehicleTypeSupported: Boolean? = null
    var canResetToDefaultProgram:Boolean? = null

    /**
     * The LengthFilter built from this value limits typed input to 6 characters, and pasted text
     * longer than that is cut to its first 6.
     */
    val maxCodeLength = 6

    /**
     * On success this returns 0 and stores the binding in both binding and viewBinding. The six
     * views are passed to PopupLayoutBinding in the order they were found.
     */
    override fun getLayoutId(): Int {
        val view = layoutInflater.inflate(LayoutIds.activity_partner_code, null, false)
        // each required child view is looked up in turn; the first missing one is reported
        var id = ViewIds.OBPartnerToolbar
        val toolbarView = ViewBindings.findChildViewById<View>(view, id)
        if (toolbarView != null) {
            val toolbar = ToolbarBinding.bind(toolbarView)
            id = ViewIds.btnConfirm
            val btnConfirm = ViewBindings.findChildViewById<MaterialButton>(view, id)
            if (btnConfirm != null) {
                id = ViewIds.edPartnerShipCode
                val edPartnerShipCode = ViewBindings.findChildViewById<TextInputEditText>(view, id)
                if (edPartnerShipCode != null) {
                    id = ViewIds.edPartnerShipCodeLayout
                    val edPartnerShipCodeLayout = ViewBindings.findChildViewById<TextInputLayout>(view, id)
                    if (edPartnerShipCodeLayout != null) {
                        id = ViewIds.tvHelpText
                        val tvHelpText = ViewBindings.findChildViewById<TextView>(view, id)
                        if (tvHelpText != null) {
                            id = ViewIds.tvSkip
                            val tvSkip = ViewBindings.findChildViewById<TextView>(view, id)
                            if (tvSkip != null) {
                                binding = PopupLayoutBinding(
                                    view as ConstraintLayout, toolbar, btnConfirm, edPartnerShipCode,
                                    edPartnerShipCodeLayout, tvHelpText, tvSkip, 5
                                )
                                viewBinding = binding
                                return 0
                            }
                        }
                    }
                }
            }
        }
        // Example: if btnConfirm is found but edPartnerShipCode is not, id still holds
        // ViewIds.edPartnerShipCode, so the exception names that resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun init() {
        // Both view models are scoped to this activity, so handlers that read partnershipViewModel
        // or couponCodeViewModel from it get the same instances.
        partnershipViewModel = ViewModelProvider(this).get(PartnershipViewModel::class.java)
        couponCodeViewModel = ViewModelProvider(this).get(CouponCodeViewModel::class.java)
        abConfigResponse = AppPreferences.getInstance().getAbConfig()
        // All three flags read entry DEFAULT_CODE (0) of the AB config data, and any null link in
        // the chain leaves a flag null. The checks below treat a null schemeUpdatesVehicleType and
        // a null canResetToDefaultProgram as false, and a null vehicleTypeSupported as true.
        schemeUpdatesVehicleType =
            abConfigResponse?.data?.get(DEFAULT_CODE)?.abconfig?.data?.getkSchemeUpdatesVehicleType()
        canResetToDefaultProgram = abConfigResponse?.data?.get(DEFAULT_CODE)?.abconfig?.data?.getkCanResetToDefaultProgram()
        vehicleTypeSupported =
            abConfigResponse?.data?.get(DEFAULT_CODE)?.abconfig?.data?.fetchKVehicletypeSupported()
        setButtonState(binding.address as MaterialButton, this, false)
        setBackButton(false)
        (binding.navigateTxt as TextInputEditText).filters = arrayOf(InputFilter.LengthFilter(maxCodeLength))
        // This must run before bindPartnershipData, which branches on both values. getBoolean
        // gives false when the key is absent. So fromMembershipScreen is non-null whenever there
        // are extras and null only without them, and every check compares it to true.
        intent.extras?.let { bundle ->
            partnerType = bundle.getSerializable("partnerType") as PartnerEnum?
            fromMembershipScreen = bundle.getBoolean("fromMembershipScreen")
        }
        val arrPartnerText = AppPreferences.getPartnerShipText()
        // Cached partnership text is bound at once when its first entry has a partnership block;
        // otherwise it is fetched, cached and bound when the reply arrives.
        if(arrPartnerText != null && arrPartnerText.size > 0 && arrPartnerText[0].partnership != null) {
            bindPartnershipData(arrPartnerText[0])
        }else {
            partnershipViewModel?.let { viewModel ->
                val language = if (CountryUtils.getCountryInformation() != null &&
                    CountryUtils.getCountryInformation().getSelectedLanguage() != null
                ) CountryUtils.getCountryInformation().getSelectedLanguage() else "en"
                // A new MutableLiveData is assigned before the request is made, and the observer
                // added after the request attaches to this new instance.
                viewModel.contentLiveData = MutableLiveData()
                val callback = ViewModelResponseRouter(viewModel, 13)
                val url = ApiConfig.cmsBaseUrl + ApiConfig.appKeyPrefix + "partnership"
                // The request runs on the io scheduler and its result is observed on the main
                // thread.
                V2_2.t(
                    callback, 15,
                    ApiFactory.create(ApiConfig.cmsBaseUrl, false)
                        .getPartnerShipTitle(url, language)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                )
                viewModel.contentLiveData.observe(this, Observer {
                    it as ApiResponse
                    if (it.responseBody is PartnerShipTextResponse) {
                        val orderResponse = it.responseBody as PartnerShipTextResponse
                        // A status other than 200, including null, is dropped without binding any
                        // text.
                        if (orderResponse.status == null || orderResponse.status != 200) {
                            return@Observer
                        }

                        // The whole data collection is cached, and its entry 0 is bound. The
                        // cached path reads element 0 as well, so both paths show the same entry.
                        if (orderResponse.data != null && orderResponse.data.isNotEmpty() && orderResponse.data[DEFAULT_CODE]?.partnership != null) {
                            AppPreferences.savePartnerShipText(orderResponse.data)
                            bindPartnershipData(orderResponse.data[DEFAULT_CODE]!!)
                        }
                    }
                })
            }
        }
        (binding.stationName as TextView).setOnClickListener {
            // The popup is shown even before FAQ data has arrived. Its title, description and list
            // are set only once faqList is non-null.
            val partnerCodeInfoPopupBtmSheet = PartnerCodeInfoPopup.newInstance()
            if(faqList!=null){
                partnerCodeInfoPopupBtmSheet.setTitle(faqTitle)
                partnerCodeInfoPopupBtmSheet.setDescription(faqDescription)
                partnerCodeInfoPopupBtmSheet.setList(faqList)
            }
            partnerCodeInfoPopupBtmSheet.show(supportFragmentManager, PartnerCodeInfoPopup.TAG)
        }
        (binding.navigateTxt as TextInputEditText).addTextChangedListener(SwitchTextWatcher(this, 8))

        (binding.timing as TextView).setOnClickListener {
            // Outside onboarding (the link kCanResetToDefaultProgram shows) the app's listener leaves the code step.
            if (partnerType != PartnerEnum.ON_BOARD_PARTNER) {
                PartnerCodeClickListener(this, 1).onClick(it); return@setOnClickListener
            }
            // Example: with both flags null the vehicle screen opens, while
            // schemeUpdatesVehicleType true or vehicleTypeSupported false goes straight to the
            // customer update.
            if (schemeUpdatesVehicleType != true && vehicleTypeSupported != false) {
                proceedToVehicle()
            }else{
                updateCustomer(this)
            }
        }

        binding.address.setOnClickListener {

            val scope = (binding.navigateTxt as TextInputEditText).getText().toString().trim()

            // Any error text from an earlier attempt is cleared before each new check.
            clearErrorState()

            // The coupon-series gate applies only to ON_BOARD_PARTNER opened from membership. It
            // passes kAllowedPartnerSeriesID, the typed code and the stored mobile number. The
            // return keeps the direct checkRedeemable below from also running.
            if (partnerType == PartnerEnum.ON_BOARD_PARTNER && fromMembershipScreen == true) {
                hideProgressBar()
                couponCodeViewModel?.let { viewModel ->
                    viewModel.fetchCouponDetails(scope)?.run {
                        // Each tap adds an observer, owned by this activity, to the LiveData that
                        // fetchCouponDetails returns.
                        observe(this@OBPartnerCodeActivity, Observer<Any?>(CouponCodeAllowedHandler(this@OBPartnerCodeActivity, abConfigResponse?.data?.get(DEFAULT_CODE)?.abconfig?.data?.kAllowedPartnerSeriesID, scope, AppPreferences.prefs.getString("mobileNumber", ""))))
                    }
                }
                return@setOnClickListener
            }

            // A missing or null mobileNumber preference is sent as an empty string.
            partnershipViewModel?.checkRedeemable(scope, AppPreferences.prefs.getString("mobileNumber", "") ?: "")?.run {
                observe(this@OBPartnerCodeActivity, RedeemCouponObserver(this@OBPartnerCodeActivity))
            }
        }
        // This is requested once, apart from the partnership text path. Only entries whose type
        // matches partnercodeinfo, ignoring case, are kept, and when several match the last one
        // wins. showProgressBar is called on every emission.
        partnershipViewModel?.getFaqInfo("partnercodeinfo")?.observe(this, Observer {
            it as ApiResponse
            showProgressBar()
            if (it.responseBody is OBFAQInfoResponse){
                val response = it.responseBody as OBFAQInfoResponse
                if(response!=null && response.status!=null){
                    if(response.status == 200 && response.data!=null && response.data.isNotEmpty()){
                        for (data in response.data){
                            if(data?.type.equals("partnercodeinfo", true)){
                                faqDescription = data?.description
                                faqTitle = data?.title
                                faqList = data?.contentjson?.obFAQList as ArrayList<OBFAQListItem>?
                            }
                        }
                    }
                }
            }
        })
    }

    companion object {
        const val DEFAULT_CODE = 0

        /**
         * Sends a customer update that marks onboarding completed and stamps the current time in
         * CommonUtils.isoDateFormat. It lives in the companion so handlers can call it with an
         * activity. If partnershipViewModel is null nothing is sent, although hideProgressBar has
         * already run.
         */
        fun updateCustomer(mActivity:OBPartnerCodeActivity) {
            mActivity.hideProgressBar()
            val data = linkedMapOf<Any, Any>("onboarding" to "completed")
            val date = CommonUtils.isoDateFormat.format(Date())
            val infoMap = linkedMapOf<Any, Any>("onboarding_date" to date)

            val customer = mActivity.partnershipViewModel?.updateCustomer2(
                AppUtils.buildCustomerRequest(data,
                    infoMap,
                    true, null, 0
                )
            )
            customer?.observe(mActivity, Observer { response ->
                response as ApiResponse
                mActivity.showProgressBar()
                if (response.responseBody is CustomerResponse) {
                    try {
                        val customerResponse = response.responseBody as CustomerResponse
                        if(customerResponse.status!=null){
                            // Only code 200 continues. AppUtils.mergeCustomerResponse runs before
                            // BaseActivity.getCustomer2() is read for the registration flow, and
                            // then this activity finishes.
                            if (customerResponse.status.code != null && customerResponse.status.code == 200) {

                                AppUtils.mergeCustomerResponse(customerResponse)
                                CommonUtils.openOnboardingFlow(mActivity, BaseActivity.getCustomer2(), OnBoardingEnum.REGISTRATION)
                                mActivity.finish()
                            } else {
                                mActivity.handleApiError(response, false)
                            }
                        }else {
                            mActivity.handleApiError(response, false)
                        }
                    } catch (e: Exception) {
                        // An exception thrown while merging, opening the flow or finishing is
                        // reported through handleApiError instead of escaping the observer.
                        mActivity.handleApiError(response, false)
                    }
                } else {
                    mActivity.handleApiError(response, false)
                }
            })
        }
    }

    /**
     * The OB texts (titleOB, actionButtonOB) are used only for ON_BOARD_PARTNER, and any other
     * partnerType, null included, uses the EP texts. For ON_BOARD_PARTNER, fromMembershipScreen
     * true shows the toolbar back button and hides binding.timing; otherwise the reverse happens.
     */
    fun bindPartnershipData(partnershipTextResponse: com.cynovia.crm.common.model.response.Datum){
        (binding.timing as TextView).text = AppUtils.fromHtmlCompat(S4_2.p("sh_dont_have_partner_code", null, 6))
        (binding.timing as TextView).paintFlags = (binding.timing as TextView).paintFlags or Paint.UNDERLINE_TEXT_FLAG
        (binding.navigationView as TextInputLayout).hint = S4_2.p("sh_enter_here", null, 6)
        when (partnerType) {
            PartnerEnum.ON_BOARD_PARTNER -> {
                (binding.distance as ToolbarBinding).backButton.visibility = if (fromMembershipScreen == true) View.VISIBLE else View.GONE
                (binding.timing as TextView).visibility =  if (fromMembershipScreen == true) View.GONE else View.VISIBLE
                setTitleText(partnershipTextResponse.partnership?.titleOB)
                partnershipTextResponse.partnership?.onBoardingSubtitle?.let { setSubTitle(it, false) }
                (binding.stationName as TextView).text = AppUtils.fromHtmlCompat(partnershipTextResponse.partnership?.subtitle)
                (binding.stationName as TextView).paintFlags = (binding.stationName as TextView).paintFlags or Paint.UNDERLINE_TEXT_FLAG
                (binding.address as MaterialButton).text = partnershipTextResponse.partnership?.actionButtonOB
            }
            else -> {
                setTitleText(partnershipTextResponse.partnership?.titleEP)
                partnershipTextResponse.partnership?.onBoardingSubtitle?.let { setSubTitle(it, false) }
                (binding.stationName as TextView).text = AppUtils.fromHtmlCompat(partnershipTextResponse.partnership?.subtitle)
                (binding.stationName as TextView).paintFlags = (binding.stationName as TextView).paintFlags or Paint.UNDERLINE_TEXT_FLAG
                (binding.address as MaterialButton).text = partnershipTextResponse.partnership?.actionButtonEP
                // The flag passed to hideView is the inverse of canResetToDefaultProgram, so a
                // null value is handled like false.
                if(canResetToDefaultProgram == true) {
                    hideView(binding.timing as TextView, false)
                } else {
                    hideView(binding.timing as TextView, true)
                }
            }
        }
    }

    /**
     * Undoes the error styling from showInvalidCodeError and the already-redeemed helper text. It
     * runs at the start of each confirm tap and before the vehicle screen opens.
     */
    fun clearErrorState() {
        (binding.navigationView as TextInputLayout).helperText = null
        (binding.navigationView as TextInputLayout).boxStrokeColor = getColor(ColorIds.edit_bottom_color)
        (binding.navigationView as TextInputLayout).setHintTextColor(
            ColorStateList.valueOf(getColor(ColorIds.hint_color)))
    }

    fun proceedToVehicle() {
        // A non-empty stored userVehicle skips the vehicle screen and goes straight to
        // updateCustomer. Otherwise the input is cleared and OBVehicleActivity is started with the
        // same partnerType, and this activity stays open.
        if (!TextUtils.isEmpty(AppPreferences.prefs.getString("userVehicle", null))) {
            updateCustomer(this)
            return
        }
        (binding.navigateTxt as TextInputEditText).setText("")
        clearErrorState()
        val o: PartnerEnum? = partnerType
        val intent = Intent(this, OBVehicleActivity::class.java)
                .apply {
                    putExtra("partnerType", o)
                }
        startActivity(intent)
    }

    fun showInvalidCodeError() {
        (binding.navigationView as TextInputLayout).boxStrokeColor = getColor(ColorIds.colorAccent)
        (binding.navigationView as TextInputLayout).setHintTextColor(
            ColorStateList.valueOf(getColor(ColorIds.colorAccent)))
        // Only a country name equal to "india" after lowercasing gets the membership-code message.
        // Any other name, or a null countryInformation, gets the partnership-code message.
        if (countryInformation?.countryname?.lowercase(Locale.getDefault()) == "india") {
            (binding.navigationView as TextInputLayout).helperText = S4_2.p("sh_membership_code_invalid", null, 6)
        } else {
            (binding.navigationView as TextInputLayout).helperText = S4_2.p("sh_partnership_code_invalid", null, 6)
        }
    }

    /**
     * For ON_BOARD_PARTNER, a fromMembershipScreen that is false or null consumes the press with
     * no effect. Every other partnerType, including null, gets the default behaviour.
     */
    override fun onBackPressed() {
        if (partnerType == PartnerEnum.ON_BOARD_PARTNER) {   //back is blocked here unless opened from the membership screen
            if (fromMembershipScreen == true) {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }
}
