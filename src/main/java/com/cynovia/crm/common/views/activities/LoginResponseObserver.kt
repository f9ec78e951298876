/*
 * Handles LiveData values for the login screen and the OTA payment safety screen, choosing the
 * branch by the observer id given at construction. Branch 0 reads the login response and builds an
 * OTP request from the login parameters and the phone field. It then either opens the OTP screen
 * at once or, when remote config asks for encrypted OTP calls, requests a public key and registers
 * a second observer with id 1. Branch 1 signs the OTP request with that key and opens the OTP
 * screen. Any other id handles a pump status reply for the payment safety fragment. Owner and
 * argument are untyped, so the id must match the types passed, or the casts throw
 * ClassCastException.
 */
package com.cynovia.crm.common.views.activities

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.android.gms.internal.measurement.V2_2
import com.google.android.material.textfield.TextInputEditText
import com.cynovia.crm.common.helper.PumpAndOrderNavigation
import com.cynovia.crm.common.helper.CommonNavigation
import com.google.gson.Gson
import app.ui.binding.TrophyProgressBinding
import api.ApiFactory
import config.ApiConfig
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.crmModel.requestModel.LoginApiParameter
import com.cynovia.crm.common.crmModel.requestModel.OtpApiParameter
import com.cynovia.crm.common.crmModel.responseModel.LoginResponse
import com.cynovia.crm.common.crmModel.responseModel.PublicKeyResponse
import com.cynovia.crm.common.firebase.FirebaseEvent
import com.cynovia.crm.common.firebase.FirebaseTracker
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.CardJsonSerializer
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.payment.otastatus.OTACachedData
import com.cynovia.crm.common.model.payment.otastatus.OTAStatusResponse
import com.cynovia.crm.common.model.response.config.DataItem
import com.cynovia.crm.common.view_models.ViewModelResponseRouter
import com.cynovia.crm.common.views.ota.OTABaseActivity
import com.cynovia.crm.common.views.ota.OTAPaymentSafetyFragment
import java.util.Date

/**
 * The id, owner and argument are fixed at construction, so one instance always runs the same
 * branch with the same context.
 */
class LoginResponseObserver : Observer<Any?> {
    val observerId: Int
    val owner: Any?
    val argument: Any?

    override fun onChanged(value: Any?) {
        when (observerId) {
            0 -> {
                val activity = owner as LoginActivity
                val loginParameter = argument as LoginApiParameter
                val response = value as ApiResponse
                if (response.responseBody is LoginResponse) {
                    val responseBody = response.responseBody as LoginResponse
                    if (responseBody.status?.code == 200) {
                        val otpParameter = OtpApiParameter()
                        otpParameter.mobile = loginParameter.mobile
                        otpParameter.brand = loginParameter.brand
                        // The country code is joined to the field text after its first
                        // countryCodeLength characters are dropped, so "+919876543210" with length
                        // 3 gives code + "9876543210"; text shorter than that length makes
                        // substring throw StringIndexOutOfBoundsException.
                        otpParameter.mobileTemp = activity.selectedCountry.countrycode +
                            (activity.binding.rootView as TextInputEditText).text.toString()
                                .substring(activity.countryCodeLength)
                        otpParameter.deviceId = loginParameter.deviceId
                        otpParameter.sessionId = responseBody.user?.sessionId
                        // Any failure while reading the config falls back to false, such as a
                        // missing config, an empty data list, a null field hit by !! or a failed
                        // cast, so the plain OTP path is used.
                        val shouldEncryptOtp = try {
                            (AppPreferences.getInstance().getConfig().data!![0] as DataItem)
                                .abconfig!!.data!!.shouldEncryptOTPCall
                        } catch (e: Exception) {
                            false
                        }
                        if (shouldEncryptOtp) {
                            // Fetch the public key first; the OTP request is signed once it arrives.
                            activity.showLoading()
                            val viewModel = activity.viewModel
                            val brand = otpParameter.brand
                            // A fresh MutableLiveData holds no value, so the observer added below
                            // cannot receive a key left over from an earlier request.
                            viewModel.bonusLiveData = MutableLiveData()
                            V2_2.t(
                                ViewModelResponseRouter(viewModel, 16),
                                24,
                                ApiFactory.create(ApiConfig.authBaseUrl, false).getPublicKey(brand)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                            )
                            val data = viewModel.bonusLiveData!!
                            // Returning here skips the direct navigation below; the OTP screen
                            // opens only after branch 1 receives the key.
                            data.observe(activity, LoginResponseObserver(1, activity, otpParameter))
                            return
                        }
                        FirebaseTracker.getInstance()
                            .logEvent(FirebaseEvent.PhoneNumberFilled, activity.cachedValues, "Login")
                        CommonNavigation.openOtp(activity, otpParameter, activity.isLoginMode, false)
                    } else {
                        // A status other than 200, including a null status, is reported as an API
                        // error and no navigation happens.
                        responseBody.status.toString()
                        activity.showApiError(response, false)
                    }
                } else {
                    // Any body that is not a LoginResponse, such as an error payload, is reported
                    // the same way.
                    activity.showApiError(response, false)
                }
            }

            1 -> {
                val activity = owner as LoginActivity
                val otpParameter = argument as OtpApiParameter
                val response = value as ApiResponse
                if (response.responseBody is PublicKeyResponse) {
                    val responseBody = response.responseBody as PublicKeyResponse
                    if (responseBody.publicKey != null) {
                        // The timestamp is set before serializing, so it is part of the JSON that
                        // gets encrypted; hash is still unset at that moment, so it is not part of
                        // its own input.
                        otpParameter.timeStamp = Date().time
                        otpParameter.hash = CardJsonSerializer.encrypt(
                            Gson().toJson(otpParameter),
                            responseBody.publicKey
                        )
                        FirebaseTracker.getInstance()
                            .logEvent(FirebaseEvent.PhoneNumberFilled, activity.cachedValues, "Login")
                        CommonNavigation.openOtp(activity, otpParameter, activity.isLoginMode, false)
                    } else {
                        activity.showApiError(response, false)
                    }
                } else {
                    activity.showApiError(response, false)
                }
            }

            else -> {
                // Reached for every id other than 0 or 1; here the owner must be an
                // OTAPaymentSafetyFragment and the argument an OTACachedData.
                val fragment = owner as OTAPaymentSafetyFragment
                val cachedData = argument as OTACachedData
                fragment.activity as BaseActivity
                // Progress is hidden and actions are re-enabled before the result is checked, so
                // the screen becomes usable again whatever state comes back.
                BaseActivity.hideView(
                    (fragment.binding.progressLayout as TrophyProgressBinding).root,
                    true
                )
                fragment.toggleActions(true)
                // Only the reserve and activation states act; any other state leaves the fragment
                // as it is and shows no error.
                if (value is OTAStatusResponse) {
                    val transactionState = value.transactionState
                    if (transactionState == "PUMP_RESERVE_SUCCESS") {
                        // The static flag is set even when the fragment has no activity, in which
                        // case no screen opens.
                        OTAPaymentSafetyFragment.isPumpReserved = true
                        val currentActivity = fragment.activity
                        if (currentActivity != null) {
                            currentActivity.startActivity(Intent(currentActivity, OTABaseActivity::class.java))
                        }
                    } else if (transactionState == "PUMP_ACTIVATION_SUCCESS") {
                        OTAPaymentSafetyFragment.isPumpActivated = true
                        val currentActivity = fragment.activity
                        if (currentActivity != null) {
                            // The payment id and pump number come from the cached data passed in
                            // at construction.
                            PumpAndOrderNavigation.openFuelling(currentActivity, cachedData.paymentId, cachedData.pumpNumber, false)
                        }
                    }
                } else {
                    (fragment.activity as BaseActivity).showApiError(null, false)
                }
            }
        }
    }

    /**
     * The observerId chosen here picks the branch in onChanged and sets which types owner and
     * argument must have.
     */
    constructor(observerId: Int, owner: Any?, argument: Any?) {
        this.observerId = observerId
        this.owner = owner
        this.argument = argument
    }
}
