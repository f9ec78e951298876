package com.cynovia.crm.common.view_models

import androidx.lifecycle.MutableLiveData
import api.ApiFactory
import com.google.android.gms.internal.measurement.V2_2
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.model.request.AddEmailRequest
import com.cynovia.crm.common.model.request.EmptyRequest
import com.cynovia.crm.common.model.request.UpdateEmailRequest
import com.cynovia.crm.common.model.request.newemailupdate.NewEmailUpdateRequestModal
import com.cynovia.crm.common.repositories.ResponseHolder
import config.ApiConfig
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class ProfileViewModel : BaseViewModel() {
    /**
     * All fields start null and nothing in this class assigns them, so callers must set or
     * null-check them first.
     */
    @JvmField
    var profileLiveData: MutableLiveData<Any>? = null
    @JvmField
    var personalData: MutableLiveData<Any>? = null
    @JvmField
    var contactData: MutableLiveData<Any>? = null
    @JvmField
    var vehicleData: MutableLiveData<Any>? = null
    @JvmField
    var preferenceData: MutableLiveData<Any>? = null
    @JvmField
    var settingsData: MutableLiveData<Any>? = null
    @JvmField
    var walletData: MutableLiveData<Any>? = null

    private val helper = AppPreferences.getInstance()
    /** Holder of the profile requests' LiveData targets; Java callers read it as a field. */
    @JvmField
    val store = ResponseHolder()

    /** Replies of the email OTP requests: OTP resend, add, update, and update with the PIN. */
    @JvmField
    var emailOTPLiveData: MutableLiveData<Any>? = null
    @JvmField
    var addEmailLiveData: MutableLiveData<Any>? = null
    @JvmField
    var updateEmailLiveData: MutableLiveData<Any>? = null
    @JvmField
    var updateNewEmailLiveData: MutableLiveData<Any>? = null

    /** Adds the request's address to the customer, verified by the OTP in token. */
    fun fetchAddEmailLiveData(request: AddEmailRequest) {
        val liveData = MutableLiveData<Any>()
        addEmailLiveData = liveData
        V2_2.t(
            LiveDataResponsePoster(liveData, 0), 4,
            ApiFactory.createApi(ApiConfig.apiBaseUrl, true)
                .addEmail(request.token, request.entityValue, EmptyRequest())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        )
    }

    /** Replaces the customer's address with the request's one, verified by the OTP in token. */
    fun updateEmailLiveData(request: UpdateEmailRequest) {
        val liveData = MutableLiveData<Any>()
        updateEmailLiveData = liveData
        V2_2.t(
            LiveDataResponsePoster(liveData, 0), 7,
            ApiFactory.createApi(ApiConfig.apiBaseUrl, true)
                .updateEmail(request.token, request.entityValue, EmptyRequest())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        )
    }

    /** Replaces the customer's address through the identifier update that also checks the PIN. */
    fun newEmailUpdateLiveData(request: NewEmailUpdateRequestModal, otp: String?) {
        val liveData = MutableLiveData<Any>()
        updateNewEmailLiveData = liveData
        V2_2.t(
            LiveDataResponsePoster(liveData, 0), 8,
            ApiFactory.createApi(ApiConfig.apiBaseUrl, true)
                .updateEmailNew(otp, request.newIdentifierValue, request)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        )
    }
}
