/*
 * Handles the OTP validation response for one OTPActivity. On a successful status in catalogue
 * mode it stores the two tokens and starts the redeem call. In login mode it also stores the
 * mobile, brand and deviceId and fetches customer details. Whether the first customer's status
 * reads "true" decides the handleCustomerResult argument. A failed status marks the OTP input as
 * expired or invalid, and a body that is not a LoginResponse shows the error fragment.
 */
package com.cynovia.crm.common.views.activities

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.gms.internal.measurement.V2_2
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.crmModel.responseModel.CustomerResponse
import com.cynovia.crm.common.crmModel.responseModel.LoginResponse
import com.cynovia.crm.common.custom.CustomOtpView
import com.cynovia.crm.common.firebase.FirebaseEvent
import com.cynovia.crm.common.firebase.FirebaseTracker
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.services.ApiWorkScheduler
import com.cynovia.crm.common.views.activities.offers.FunctionObserver
import kotlin.jvm.functions.Function1
import resources.R

/**
 * Reads isFromCatalogue, otpParameter, binding and loginViewModel from the activity and writes its
 * customer field.
 */
public class OtpValidationHandler(
    private val activity: OTPActivity
) : Function1<Any?, Unit>{

    /**
     * The response must be a non-null ApiResponse; anything else fails the cast before any branch
     * runs.
     */
    override fun invoke(response: Any?) {
        val apiResponse = response as ApiResponse
        if (apiResponse.responseBody is LoginResponse) {
            val loginResponse = apiResponse.responseBody as LoginResponse
            // Success requires a non-null status with success exactly true. A null or false
            // success value goes to the error branch.
            if (loginResponse.status != null && loginResponse.status!!.success == true) {
                if (activity.isFromCatalogue) {
                    // Each write is skipped when no AppPreferences instance exists; the redeem
                    // call still runs.
                    if (AppPreferences.getInstance() != null)
                        AppPreferences.putString("refreshToken", loginResponse.auth?.key)
                    if (AppPreferences.getInstance() != null)
                        AppPreferences.putString("authToken", loginResponse.auth?.token)
                    activity.redeemApiCall(null)
                } else {
                    if (AppPreferences.getInstance() != null)
                        AppPreferences
                            .putString("mobileNumber", activity.otpParameter?.mobile)
                    if (AppPreferences.getInstance() != null)
                        AppPreferences.putString("brand", activity.otpParameter?.brand)
                    if (AppPreferences.getInstance() != null)
                        AppPreferences.putString("deviceId", activity.otpParameter?.deviceId)
                    if (AppPreferences.getInstance() != null)
                        // The refresh token comes from auth.key and the auth token from
                        // auth.token.
                        AppPreferences.putString("refreshToken", loginResponse.auth?.key)
                    if (AppPreferences.getInstance() != null)
                        AppPreferences.putString("authToken", loginResponse.auth?.token)
                    activity.showProgressBar()
                    // The customer lookup uses the mobile from otpParameter; the result is
                    // observed against the activity's lifecycle.
                    val activateOTPResponseLiveData =
                        activity.loginViewModel.getCustomerDetails2(activity.otpParameter?.mobile, false)
                    activateOTPResponseLiveData.observe(
                        activity,
                        FunctionObserver(
                            { result: Any? ->
                                val customerResponse = result as ApiResponse?
                                if (customerResponse?.responseBody is CustomerResponse) {
                                    val apiResponse = customerResponse.responseBody as CustomerResponse
                                    // Only the first customer is used. An empty or missing list
                                    // goes to handleCustomerResult(false).
                                    if (apiResponse.customers != null && apiResponse.customers!!.customer != null && apiResponse.customers!!.customer!!.isNotEmpty()) {
                                        activity.customer =
                                            apiResponse.customers!!.customer!![0]
                                        // The success flag is compared as text ignoring case, so
                                        // "TRUE" passes. A null flag fails the check and leads to
                                        // handleCustomerResult(false).
                                        if (activity.customer?.itemStatus?.success.equals(
                                                "true",
                                                ignoreCase = true
                                            )
                                        ) {
                                            // Writes the tokens again, this time only when auth is
                                            // present.
                                            if (loginResponse.auth != null) {
                                                AppPreferences.putString("authToken", loginResponse.auth!!.token)
                                                AppPreferences.putString("refreshToken", loginResponse.auth!!.key)
                                            }
                                            if (AppPreferences.getInstance() != null)
                                                AppPreferences.saveCustomer(activity.customer)
                                            if (AppPreferences.getInstance() != null)
                                                AppPreferences
                                                    .putBoolean("is_registration_flow", true)
                                            val languageCode = AppPreferences
                                                .getSelectedCountryInformation()?.getSelectedLanguageName()
                                            // The language event is tracked only when the selected
                                            // country has a language name.
                                            if (languageCode != null) {
                                                val event = FirebaseEvent.LANGUAGE_TRACKING
                                                FirebaseTracker.getInstance()
                                                    .trackEvent(
                                                        event,
                                                        mapOf(
                                                            Pair(
                                                                V2_2.f(event, 0),
                                                                languageCode
                                                            )
                                                        )
                                                    )
                                            }
                                            ApiWorkScheduler.enqueueApiWork(
                                                activity,
                                                true,
                                                true,
                                                true,
                                                "",
                                                false
                                            )
                                            // Runs after the customer is saved, so
                                            // proceedAfterLogin can later read customer.userId.
                                            activity.handleCustomerResult(true)
                                        } else {
                                            activity.handleCustomerResult(false)
                                        }
                                    } else {
                                        activity.handleCustomerResult(false)
                                    }
                                } else {
                                    activity.showErrorFragment(customerResponse, false)
                                }
                            },
                            12
                        )

                    )
                }
            } else {
                // Code 1505 shows the expired-OTP text and leaves the boxes unchanged. Any other
                // failure gives the boxes the error background and shows the invalid-OTP text.
                if (loginResponse.status != null && loginResponse.status!!.code == 1505) (activity.binding!!.toLayout as TextView).text =
                    S4_2.p("sh_expired_otp")
                else {
                    (activity.binding!!.fromLayout as CustomOtpView).setItemBackground(
                        ContextCompat.getDrawable(
                            activity,
                            R.drawable.bg_otp_item_error
                        )
                    )
                    (activity.binding!!.toLayout as TextView).text =
                        S4_2.p("sh_invalid_otp")
                }
            }
        } else activity.showErrorFragment(apiResponse, false)
    }
}
