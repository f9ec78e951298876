/*
 * Handles the PubNub token response after confirmation, then routes by payment provider. The
 * spinner and confirm button are reset first. A warning-free token is cached on the fragment and
 * used to connect PubNubManager, while a warned or failed response reloads payment details once.
 * Whatever that outcome, the card's provider parameters then choose 2C2P, CFGW with PIN or
 * biometric checks, or direct pump activation.
 */
package com.cynovia.crm.common.views.ota

import app.navigation.NavigationHelper
import com.cynovia.crm.common.helper.PumpAndOrderNavigation
import android.view.View
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.enums.HFiveEnum
import com.cynovia.crm.common.firebase.FirebaseEvent
import com.cynovia.crm.common.firebase.FirebaseTracker
import com.cynovia.crm.common.helper.AuthSession
import com.cynovia.crm.common.helper.BiometricAuthHelper
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.PubNubTokenResponse
import com.cynovia.crm.common.pubnub.PubNubManager
import com.cynovia.crm.common.views.activities.hwebview.HFiveWebViewActivity
import config.CountryUtils

internal class PubNubTokenObserver(private val fragment: ConfirmFuelSelectionFragment) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        val res = value as ApiResponse?
        fragment.binding.progressBarConfirm.root.visibility = View.GONE
        fragment.setConfirmButtonEnabled(true)
        when (res?.responseBody) {
            is PubNubTokenResponse -> {
                val pnTokenResponse = res?.responseBody as PubNubTokenResponse
                // warnings must be non-null and empty; a null warnings list falls through to the
                // retry branch.
                if (pnTokenResponse.warnings?.isEmpty() == true) {
                    fragment.pendingWebUrl = pnTokenResponse.getPNArtifact()
                    fragment.pendingPaymentToken = pnTokenResponse.getPNSubscriberKey()
                    fragment.saveOtaCachedData()
                    PubNubManager.connect(fragment.paymentId, pnTokenResponse.getPNArtifact(),pnTokenResponse.getPNSubscriberKey())
                    FirebaseTracker.getInstance().logEvent(FirebaseEvent.PAYMENT_PUBNUB_SUBSCRIBED)
                } else if (fragment.retryCount == 1) {
                    fragment.retryCount++
                    fragment.loadPaymentDetails()
                }
            }
            else -> {
                if (fragment.retryCount == 1) {
                    fragment.retryCount++
                    fragment.loadPaymentDetails()
                }
            }
        }


        // Provider parameters come from the first country entry's config for the card's
        // paymentProviderType. Any null along the chain leaves kPSPParams null, which matches
        // neither identifier below, so nothing more happens.
        var kPSPParams = fragment.selectedCard.paymentProviderType?.let {
            CountryUtils.getCountryDataList()?.get(0)?.abconfig?.data?.getkPSPParams(it)
        }
        if (kPSPParams?.getkPSPIdentifier().equals("2C2P", ignoreCase = true)) {
            // Puts paymentId and the entered pump number into BaseActivity's static userEmail and
            // userToken fields.
            BaseActivity.userEmail = fragment.paymentId
            BaseActivity.userToken = fragment.binding.edPumpNumber.text.toString()

            // With 3DS enabled the 2C2P web view opens; otherwise fuelling starts directly for the
            // entered pump number.
            if (kPSPParams?.is3dsEnabled()==true) {
                NavigationHelper.INSTANCE.openHFiveWebView(fragment.activity as BaseActivity, HFiveEnum.SG_2C2P_OTA)
            } else {
                fragment.activity?.let {
                    PumpAndOrderNavigation.openFuelling(it, fragment.paymentId, fragment.binding.edPumpNumber.text.toString(), true)
                }
            }
        }else if(kPSPParams?.getkPSPIdentifier().equals("CFGW", ignoreCase = true)){

            // When PIN validation for B2B_PAYMENT is on, the user confirms with biometrics or a
            // PIN; otherwise the pump is activated without either.
            if (CountryUtils.getCountryDataList()?.get(0)?.abconfig?.data?.getkPINValidationVersion("B2B_PAYMENT") == true) {
                val userPhoneNumber = AuthSession.getInstance().mobileNumber
                val hasBiometricWithPin =fragment.activity?.let { BiometricAuthHelper.getInstance(it) }

                // Biometrics are offered only with a stored mobile number and an eligible helper.
                // Success shows the spinner and validates the biometric PIN. The fallback button,
                // or ineligibility, opens the PIN screen with no reserve request or store details.
                if (!userPhoneNumber.isNullOrEmpty() && hasBiometricWithPin?.isEligibleWithDebounce("B2B_PAYMENT") == true) {
                    hasBiometricWithPin.showPrompt(
                        fragment.requireActivity(),
                        onSuccess = {
                            fragment.binding.progressBarConfirm.root.visibility = View.VISIBLE
                            fragment.paymentPinViewModel.validateBiometricPin()
                        },
                        onFallBackClick = {
                            PumpAndOrderNavigation.askPinForPumpReserve(
                                fragment.requireActivity(), fragment.paymentResultLauncher,
                                null,
                                null, null
                            )
                        },
                    )
                } else {
                    PumpAndOrderNavigation.askPinForPumpReserve(
                        fragment.requireActivity(), fragment.paymentResultLauncher,
                        null,
                        null, null
                    )
                }
            } else {
                fragment.activatePump()
            }

        }

    }
}
