/*
 * Runs login-related requests. An OTP generation coroutine publishes Idle, success or error states
 * through a StateFlow, and a walk-through content fetch is handled by ItemListener. It also holds
 * LiveData shared with LoginRepository and TransactionRepository, and the init block hands
 * loginResult and loginStatus to the repository so its results arrive here without extra wiring.
 */
package com.cynovia.crm.common.view_models

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.ApiFactory
import api.ApiResult
import api.ErrorResult
import api.Idle
import api.SuccessResult
import com.cynovia.crm.common.model.ApiResponse
import io.reactivex.rxjava3.core.Observable
import com.cynovia.crm.common.model.response.EmailOtpResponse
import com.cynovia.crm.common.model.response.walk_through.WalkThroughResponse
import com.cynovia.crm.common.repositories.ItemListener
import com.cynovia.crm.common.repositories.LoginRepository
import com.cynovia.crm.common.repositories.TransactionRepository
import config.ApiConfig
import config.CountryUtils
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import retrofit2.Response

class LoginViewModel : BaseViewModel() {
    override val repository = LoginRepository()

    @JvmField
    val loginResult = MutableLiveData<ApiResponse>()
    @JvmField
    val loginStatus = MutableLiveData<ApiResponse>()

    /**
     * otpState is a read-only view of the same flow.
     */
    val _otpState: MutableStateFlow<ApiResult<*>> = MutableStateFlow(Idle)
    val otpState = _otpState.asStateFlow()

    /**
     * Receives the fraud-status check of the OTP screen (through ResponseHandler2 type 0);
     * fraudStatusLiveData is its LiveData.
     */
    val fraudRepository = TransactionRepository()
    /**
     * Read once at construction, so it stays bound to the repository's LiveData instance of that
     * moment.
     */
    val fraudStatusLiveData: MutableLiveData<Any?> = fraudRepository.liveData

    init {
        repository.otpLiveData = loginResult
        repository.otpErrorLiveData = loginStatus
    }

    fun generateMarvelOtp() {
        viewModelScope.launch {
            // Reset to Idle first, so a repeated request does not leave an earlier success or
            // error showing.
            _otpState.value = Idle

            // The deferred is awaited at once, so the call runs in sequence within this coroutine.
            val deferredResult = async { repository.generateMarvelOtp() }
            try {
                val result = deferredResult.await()
                if (result is SuccessResult<*>) {
                    // A success whose response body is missing still yields a SuccessResult
                    // holding null.
                    val successResponse = (result.data as Response<*>).body() as EmailOtpResponse?
                    _otpState.value = SuccessResult(successResponse)
                } else {
                    // Any non-success result is turned into an exception, so the catch below maps
                    // it to ErrorResult.
                    throw Exception("Network response unsuccessful")
                }
            } catch (e: Exception) {
                _otpState.value =
                    ErrorResult(e.message ?: "An exception occured")
            }
        }
    }

    fun loadWalkThroughDetails() {
        // Uses "en" when no country information or selected language exists.
        val languageCode =
            if (CountryUtils.getCountryInformation() == null || (CountryUtils.getCountryInformation()
                    .getSelectedLanguage() == null)
            ) "en" else CountryUtils.getCountryInformation()
                .getSelectedLanguage()


        val url: String =
            "https://api.content.example/contentsystem/" + ApiConfig.appKeyPrefix + "walkthrough"

        // The client and the URL both use the fixed content host, with the app key prefix and
        // "walkthrough" appended to form the request path.
        val walkThroughDetails: Observable<Response<WalkThroughResponse>> =
            ApiFactory.createApi(
                "https://api.content.example/contentsystem/",
                false
            ).getWalkThroughDetails(url, languageCode)

        // Unlike the other requests, results are observed on the same scheduler used for
        // subscription, not on AndroidSchedulers.mainThread().
        walkThroughDetails.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(
            ItemListener(repository, 1)
        )
    }


}
