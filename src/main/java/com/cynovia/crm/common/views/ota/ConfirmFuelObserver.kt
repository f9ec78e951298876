/*
 * Routes LiveData results for the fuel confirmation screen back into the owning
 * ConfirmFuelSelectionFragment. The constructor's type picks which response an instance expects: 0
 * is payment preferences, 1 is pump reserve, 2 is pump activate, and any other value is pump
 * cancel. Each branch hides the fragment's confirm progress bar, then either writes results into
 * fragment fields and calls its methods, or shows error info. The reserve branch stores
 * pumpReserveResponse and paymentId on the fragment, and the activate branch later reads them to
 * open fuelling, so activate success depends on an earlier successful reserve.
 */
package com.cynovia.crm.common.views.ota

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.cynovia.crm.common.firebase.FirebaseEvent
import com.cynovia.crm.common.firebase.FirebaseTracker
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.model.payment.pumpactivate.PumpActivateResponse
import com.cynovia.crm.common.model.payment.pumpreserve.PumpReserveResponse
import com.cynovia.crm.common.model.response.PaymentPreferenceResponse
import com.cynovia.crm.common.model.response.PumpCancelResponse
import com.cynovia.crm.common.model.response.config.KPSPParams
import config.CountryUtils
import app.payload.ApiResultHolder

/**
 * type is fixed at construction and checked on every change, so one instance always handles the
 * same response kind for the fragment in ref.
 */
class ConfirmFuelObserver(
    val ref: ConfirmFuelSelectionFragment,
    val type: Int
) : Observer<Any?> {

    /**
     * Takes Any? so one class can observe LiveData of several types. Each branch checks the
     * runtime type with is before it reads any fields.
     */
    override fun onChanged(`object`: Any?) {
        // type selects which of the fragment's responses this observer handles
        when (type) {
            0 -> {
                ref?.let { fragmentRef ->
                    if (fragmentRef.isAdded) {
                        fragmentRef.binding.progressBarConfirm.root.visibility = View.GONE
                        // A value of another type, including null, skips card selection but still
                        // refreshes the payment view below.
                        if (`object` is PaymentPreferenceResponse) {
                            `object`.let { response ->
                                val paymentDataList = response.data
                                // A null or empty list leaves hasCachedData and selectedCard as
                                // they were.
                                if (!paymentDataList.isNullOrEmpty()) {
                                    fragmentRef.hasCachedData = true
                                    // The card flagged default wins over list order, e.g.
                                    // [A(default=false), B(default=true)] selects B.
                                    var selected = paymentDataList.firstOrNull { it?.default == true }
                                    if (selected == null) {
                                        // return leaves onChanged entirely, so with [null, X] and
                                        // no default, hasCachedData is already true but
                                        // updatePaymentView is skipped.
                                        selected = paymentDataList[0] ?: return
                                    }
                                    fragmentRef.selectedCard = selected
                                }
                            }
                        }
                        fragmentRef.updatePaymentView()
                    }
                }
            }
            1 -> {
                // No isAdded check here, unlike type 0.
                ref?.let { fragmentRef ->
                    fragmentRef.binding.progressBarConfirm.root.visibility = View.GONE
                    // A null result only hides the progress bar; a non-null result of another type
                    // goes to handleApiError.
                    if (`object` != null) {
                        if (`object` is PumpReserveResponse) {
                            `object`.let { response ->
                                val preferences = AppPreferences.getInstance().abConfig
                                // The fraud list comes from the first abConfig entry; a null
                                // anywhere in the chain means no code counts as fraud.
                                val fraudCodesList = preferences?.data?.get(0)?.abconfig?.data?.pumpReserveFraudCodesList
                                // A reserve status listed as a fraud code stops the flow
                                if (fraudCodesList != null && fraudCodesList.contains(response.status?.code.toString())) {
                                    // Fraud path: marks BaseActivity.userName and posts an
                                    // ApiResultHolder coded fraud_detected_confirmed on the
                                    // default EventBus. paymentInquiryData is not cleared here. A
                                    // missing status code is compared as the text "null".
                                    com.cynovia.crm.common.base.BaseActivity.userName = "pump_reserve_fraud"
                                    val event = ApiResultHolder()
                                    event.code = "fraud_detected_confirmed"
                                    org.greenrobot.eventbus.EventBus.getDefault().post(event)
                                } else {
                                    val selectedPaymentCard = fragmentRef.selectedCard
                                    val paymentProviderType = selectedPaymentCard.paymentProviderType
                                    val countryDataList = CountryUtils.getCountryDataList()
                                    var selectedPSPParams: KPSPParams? = null
                                    if (paymentProviderType != null && countryDataList != null) {
                                        // Provider settings are looked up in the first country
                                        // entry by the selected card's provider type. A null
                                        // provider type or country list leaves selectedPSPParams
                                        // null, so neither provider branch runs.
                                        selectedPSPParams = countryDataList[0]?.abconfig?.data?.getkPSPParams(paymentProviderType)
                                    }
                                    // The comparison ignores case, so "2c2p" also matches. A null
                                    // identifier compares as false.
                                    if (selectedPSPParams?.getkPSPIdentifier().equals("2C2P", ignoreCase = true)) {
                                        // 2C2P needs both success and a non-empty webPaymentUrl. A
                                        // success with an empty URL takes the error path below.
                                        if (response.success == true && !TextUtils.isEmpty(response.data?.additionalFields?.webPaymentUrl)) {
                                            fragmentRef.pumpReserveResponse = response
                                            fragmentRef.paymentId = response.data?.paymentId.toString()
                                            fragmentRef.loadPaymentDetails()
                                            com.cynovia.crm.common.base.BaseActivity.userEmail = fragmentRef.paymentId
                                            // A null paymentToken is stored as the text "null",
                                            // since toString is applied to a nullable value.
                                            com.cynovia.crm.common.base.BaseActivity.userPhone = response.data?.additionalFields?.webPaymentUrl.toString()
                                            com.cynovia.crm.common.base.BaseActivity.userRegion = response.data?.additionalFields?.paymentToken.toString()
                                            com.cynovia.crm.common.base.BaseActivity.userToken = fragmentRef.binding.edPumpNumber.text.toString()
                                            fragmentRef.setConfirmButtonEnabled(true)
                                            // webPaymentUrl and paymentToken are read back from
                                            // userPhone and userRegion, so these lines must stay
                                            // after those assignments.
                                            fragmentRef.webPaymentUrl = com.cynovia.crm.common.base.BaseActivity.userPhone
                                            fragmentRef.paymentToken = com.cynovia.crm.common.base.BaseActivity.userRegion
                                            // Saved last, after every fragment field from this
                                            // response is set.
                                            fragmentRef.saveOtaCachedData()
                                        } else {
                                            val errorGroups = response.errors
                                            // With errors present, the failure is logged to
                                            // Firebase and the first error's code opens the error
                                            // info. With null or empty errors, the generic
                                            // handleApiError runs instead.
                                            if (errorGroups != null && errorGroups.isNotEmpty()) {
                                                FirebaseTracker.getInstance().logEvent(
                                                    FirebaseEvent.PAYMENT_PUMP_RESERVE_FAILED
                                                )
                                                fragmentRef.setConfirmButtonEnabled(true)
                                                // If openOtaErrorInfo throws
                                                // IllegalArgumentException for the code, it is shown
                                                // again with a null code.
                                                try {
                                                    AppUtils.openOtaErrorInfo(
                                                        fragmentRef.requireActivity(),
                                                        errorGroups[0]?.code
                                                    )
                                                } catch (iae: IllegalArgumentException) {
                                                    AppUtils.openOtaErrorInfo(fragmentRef.requireActivity(), null)
                                                }
                                            } else {
                                                (fragmentRef.activity as com.cynovia.crm.common.base.BaseActivity).handleApiError(null, false)
                                            }
                                        }
                                    } else if (selectedPSPParams?.getkPSPIdentifier().equals("CFGW", ignoreCase = true)) {
                                        // CFGW needs only success, sets no BaseActivity fields,
                                        // leaves the confirm button unchanged on success, and logs
                                        // no Firebase event on failure.
                                        if (response.success == true) {
                                            fragmentRef.pumpReserveResponse = response
                                            fragmentRef.paymentId = response.data?.paymentId.toString()
                                            fragmentRef.loadPaymentDetails()
                                            fragmentRef.saveOtaCachedData()
                                        } else {
                                            val errorGroups2 = response.errors
                                            if (errorGroups2 != null && errorGroups2.isNotEmpty()) {
                                                fragmentRef.setConfirmButtonEnabled(true)
                                                try {
                                                    AppUtils.openOtaErrorInfo(
                                                        fragmentRef.requireActivity(),
                                                        errorGroups2[0]?.code
                                                    )
                                                } catch (iae: IllegalArgumentException) {
                                                    AppUtils.openOtaErrorInfo(fragmentRef.requireActivity(), null)
                                                }
                                            } else {
                                                (fragmentRef.activity as com.cynovia.crm.common.base.BaseActivity).handleApiError(null, false)
                                            }
                                        }
                                    }
                                    // Runs after either provider branch, and also when the
                                    // identifier matches neither, but never on the fraud path.
                                    fragmentRef.otaPaymentViewModel.paymentInquiryData.postValue(null)
                                }
                            }
                        } else {
                            (fragmentRef.activity as com.cynovia.crm.common.base.BaseActivity).handleApiError(null, false)
                        }
                    }
                }
            }
            2 -> {
                ref?.let { fragmentRef ->
                    fragmentRef.binding.progressBarConfirm.root.visibility = View.GONE
                    if (`object` != null) {
                        if (`object` is PumpActivateResponse) {
                            `object`.let { actResp ->
                                if (actResp.success == true) {
                                    // Reads the reserve response stored by type 1. If its data or
                                    // paymentId is null, a successful activate does nothing.
                                    fragmentRef.pumpReserveResponse.let { reserveResp ->
                                        reserveResp.data?.let { dataItem ->
                                            dataItem.paymentId?.let { paymentIdVal ->
                                                val activity = fragmentRef.activity
                                                // A fragment no longer attached to an activity skips
                                                // navigation.
                                                if (activity != null) {
                                                    com.cynovia.crm.common.helper.PumpAndOrderNavigation.openFuelling(
                                                        activity,
                                                        paymentIdVal,
                                                        fragmentRef.binding.edPumpNumber.text.toString(),
                                                        false
                                                    )
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // On failure the button is re-enabled, the cached OTA data is
                                    // cleared and the pnEventType key is reset before the error is
                                    // shown.
                                    fragmentRef.setConfirmButtonEnabled(true)
                                    AppPreferences.clearOtaCachedData()
                                    AppPreferences.saveString(
                                        "pnEventType",
                                        ""
                                    )
                                    try {
                                        // getOrNull(0) turns null or empty errors into a null
                                        // code, so error info is still shown.
                                        val code = actResp.errors?.getOrNull(0)?.code
                                        AppUtils.openOtaErrorInfo(fragmentRef.requireActivity(), code)
                                    } catch (iae: IllegalArgumentException) {
                                        AppUtils.openOtaErrorInfo(fragmentRef.requireActivity(), null)
                                    }
                                }
                            }
                        } else {
                            (fragmentRef.activity as com.cynovia.crm.common.base.BaseActivity).handleApiError(null, false)
                        }
                    }
                }
            }
            else -> {
                // Handles every type other than 0, 1 and 2. Unlike the other branches, it
                // re-enables the confirm button before looking at the result.
                ref?.let { fragmentRef ->
                    fragmentRef.setConfirmButtonEnabled(true)
                    fragmentRef.binding.progressBarConfirm.root.visibility = View.GONE
                    // The success check needs both the type and success == true. A null result
                    // falls through to handleApiError, unlike types 1 and 2, which ignore null.
                    if (`object` is PumpCancelResponse && (`object` as PumpCancelResponse).success == true) {
                        AppPreferences.clearOtaCachedData()
                        AppPreferences.saveString(
                            "pnEventType",
                            ""
                        )
                        // After a successful cancel, a new reservation starts unless
                        // paymentInProgress is set.
                        if (!fragmentRef.paymentInProgress) {
                            fragmentRef.reservePump()
                        }
                    } else if (`object` is PumpCancelResponse) {
                        // A failed cancel still clears the cache and resets pnEventType, but does
                        // not reserve again.
                        AppPreferences.clearOtaCachedData()
                        AppPreferences.saveString(
                            "pnEventType",
                            ""
                        )
                        // Same fallback as the other branches: a rejected error code is retried as
                        // null.
                        try {
                            val code = (`object` as PumpCancelResponse).errors?.getOrNull(0)?.code
                            AppUtils.openOtaErrorInfo(fragmentRef.requireActivity(), code)
                        } catch (iae: IllegalArgumentException) {
                            AppUtils.openOtaErrorInfo(fragmentRef.requireActivity(), null)
                        }
                    } else {
                        (fragmentRef.activity as com.cynovia.crm.common.base.BaseActivity).handleApiError(null, false)
                    }
                }
            }
        }
    }
}
