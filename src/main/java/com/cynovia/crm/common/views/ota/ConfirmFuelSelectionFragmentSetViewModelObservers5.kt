/*
 * Handles the result of a payment PIN validation call on the fuel confirmation screen by hiding
 * the progress bar and re-enabling the confirm button first, then branching on the
 * ValidatePinResponse code. Codes 100 and 101 both open the PIN prompt through
 * paymentResultLauncher, and only 101 passes a pump reserve request and station identifiers. Any
 * other code is first checked against a fraud code list from the stored A/B config, and a match
 * posts an EventBus event. Otherwise, lock codes open an info screen, 300 is routed by payment
 * provider identifier, and any remaining code is forwarded as a PumpReserveResponse to
 * otaPaymentViewModel.paymentInquiryData.
 */
package com.cynovia.crm.common.views.ota

import com.cynovia.crm.common.helper.PumpAndOrderNavigation
import org.greenrobot.eventbus.EventBus
import android.view.View
import app.payload.ApiResultHolder
import com.cynovia.crm.common.helper.CountryNavigation
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.enums.InfoScreens
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.payment.paymentpin.ValidatePinResponse
import com.cynovia.crm.common.model.payment.pumpreserve.PumpReserveResponse
import config.CountryUtils
import java.util.Locale

internal class ConfirmFuelSelectionFragmentSetViewModelObservers5(private val fragment: ConfirmFuelSelectionFragment) :
    Function1<ApiResponse?, Unit> {

    override fun invoke(response: ApiResponse?) {

        // Progress is hidden and the button re-enabled before any branching, so every outcome,
        // including API errors, leaves the screen usable unless a later branch disables the button
        // again.
        fragment.binding.progressBarConfirm.root.setVisibility(View.GONE)
        fragment.setConfirmButtonEnabled(true)

        // A null response, or a body of any other type, skips every branch below and goes to
        // handleApiError at the end.
        val responseBody = response?.responseBody
        if (responseBody is ValidatePinResponse) {
            if (responseBody.responseCode == 100) {
                PumpAndOrderNavigation.askPinForPumpReserve(
                    fragment.requireActivity(),
                    fragment.paymentResultLauncher,
                    null,
                    null,
                    null
                )
            } else if (responseBody.responseCode == 101) {
                // The store code gets a ".01" suffix, so storeCode "A12" becomes "A12.01", and a
                // null storeCode becomes ".01" through orEmpty.
                PumpAndOrderNavigation.askPinForPumpReserve(
                    fragment.requireActivity(),
                    fragment.paymentResultLauncher,
                    fragment.buildPumpReserveRequest(),
                    ConfirmFuelSelectionFragment.stationInfo.storeId,
                    "${ConfirmFuelSelectionFragment.stationInfo.storeCode.orEmpty()}.01"

                )
            } else {

                // Fraud codes come from the first config entry only, and a null anywhere in this
                // chain makes isFraudStatus null, which is treated as not fraud.
                val abConfigResponse = AppPreferences.getInstance().getAbConfig()
                val fraudCodes =
                    abConfigResponse?.data?.get(0)?.abconfig?.data?.pumpReserveFraudCodesList
                val isFraudStatus =
                    fraudCodes?.contains(responseBody.status?.code.toString())
                if (isFraudStatus == true) {
                    // handle fraud scenario
                    BaseActivity.userName = "pump_reserve_fraud"
                    // The event is posted on the default EventBus with a fixed code, so any
                    // subscriber registered for ApiResultHolder receives it. The static
                    // BaseActivity.userName is set just before posting.
                    val event = ApiResultHolder()
                    event.code = "fraud_detected_confirmed"
                    EventBus.getDefault().post(event)
                } else {
                    val paymentProviderType = fragment.selectedCard.paymentProviderType
                    // kPSPParams is looked up only when the card has a provider type. When it
                    // stays null, the nullable String.equals calls below return false, so no
                    // identifier-specific step runs.
                    val kPSPParams =
                        paymentProviderType?.let {
                            CountryUtils.getCountryDataList()?.get(0)?.abconfig?.data?.getkPSPParams(it)
                        }
                    when (responseBody.responseCode) {
                        // These codes are treated as account locks and always end the handler with
                        // the return below.
                        304, 423, 1526, 1530 -> {

                            // For the CFGW identifier, payment status is checked before the lock
                            // screen opens.
                            if (kPSPParams?.kPSPIdentifier.equals("CFGW", ignoreCase = true)) {
                                fragment.checkPaymentStatus()
                            }

                            // The response message is stored under MFA_BLOCKED for every lock
                            // code, including 423.
                            AppPreferences.saveString(
                                "MFA_BLOCKED",
                                responseBody.responseMessage
                            )

                            // Code 423 opens MFA_ACCOUNT_LOCKED, while 304, 1526 and 1530 open
                            // PAYMENT_PIN_ACCOUNT_LOCKED.
                            if (responseBody.responseCode != 423) {

                                CountryNavigation.openInfo(
                                    fragment.requireActivity(),
                                    (fragment.activity as BaseActivity).countryInformation?.countryname?.lowercase(
                                        Locale.ROOT
                                    ),
                                    InfoScreens.PAYMENT_PIN_ACCOUNT_LOCKED
                                )

                            } else {

                                CountryNavigation.openInfo(
                                    fragment.requireActivity(),
                                    (fragment.activity as BaseActivity).countryInformation?.countryname?.lowercase(
                                        Locale.ROOT
                                    ),
                                    InfoScreens.MFA_ACCOUNT_LOCKED
                                )

                            }
                            return
                        }

                        // For code 300, only the 2C2P and CFGW identifiers trigger an action. Any
                        // other identifier does nothing, and the confirm button stays enabled.
                        300 -> {
                            if (kPSPParams?.kPSPIdentifier.equals("2C2P", ignoreCase = true)) {
                                // The button is disabled before the inquiry data is posted, so it
                                // cannot be pressed again while that result is pending.
                                fragment.setConfirmButtonEnabled(false)
                                // postValue delivers the value to observers on the main thread
                                // later, not within this call.
                                fragment.otaPaymentViewModel.paymentInquiryData.postValue(
                                    PumpReserveResponse(
                                        processInstanceId = responseBody.processInstanceId,
                                        data = responseBody.data,
                                        success = responseBody.success,
                                        global = responseBody.global,
                                        errors  = responseBody.errors
                                    )
                                )
                            } else if ((kPSPParams?.kPSPIdentifier ?: "").equals(
                                    "CFGW",
                                    ignoreCase = true
                                )
                            ) {
                                fragment.activatePump()
                            }
                            return
                        }

                        else -> {
                            // Every unlisted code takes this path: the button is disabled and the
                            // response fields are copied into a PumpReserveResponse for the
                            // paymentInquiryData observers.
                            fragment.setConfirmButtonEnabled(false)
                            fragment.otaPaymentViewModel.paymentInquiryData.postValue(
                                PumpReserveResponse(
                                    processInstanceId = responseBody.processInstanceId,
                                    data = responseBody.data,
                                    success = responseBody.success,
                                    global = responseBody.global,
                                    errors  = responseBody.errors
                                )
                            )
                        }
                    }
                }
            }
        } else {
            (fragment.activity as BaseActivity).handleApiError(response, false)
        }
    }
}
