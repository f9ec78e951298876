/*
 * Runs the payment PIN flows: an MFA registration check, loading a public key for PIN encryption,
 * and PIN validation either alone or together with a pump reservation. Network work is handed to
 * PaymentPinLiveData in new coroutines on the IO dispatcher. Results come back through that
 * object's LiveData, which this class exposes again under other names. Both validation paths first
 * run checkMigration, which may replace the AuthSession token string before it is sent as the
 * encrypted PIN. If migration fails, a built ApiResponse with code 100 or 101 is posted to
 * validationResult instead.
 */
package com.cynovia.crm.common.views.ota

import api.ApiFactory
import api.ErrorResult
import api.SuccessResult
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.helper.AuthSession
import com.cynovia.crm.common.helper.CardJsonSerializer
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.payment.PinAndPumpReserveRequest
import com.cynovia.crm.common.model.payment.paymentpin.BiometricPublicKeyResponse
import com.cynovia.crm.common.model.payment.paymentpin.MigratePinRequest
import com.cynovia.crm.common.model.payment.paymentpin.MigratePinResponse
import com.cynovia.crm.common.model.payment.paymentpin.PaymentPinRequest
import com.cynovia.crm.common.model.payment.paymentpin.ValidatePinResponse
import com.cynovia.crm.common.model.payment.pumpreserve.PumpReserveRequest
import com.cynovia.crm.common.view_models.BaseViewModel
import config.ApiConfig
import java.security.MessageDigest
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

class PaymentPinViewModel : BaseViewModel() {
    /**
     * Every request in this class goes through this object. The four result fields below are the
     * same LiveData objects under other names; for example, validationResult is
     * pinRepository.errorStatus.
     */
    val pinRepository = PaymentPinLiveData()
    private val preferences = AppPreferences.getInstance()
    /**
     * Computed once, when the view model is built. It is null when the first config entry lacks
     * kPaymentEnableVersion; otherwise it holds AppUtils.isVersionAtLeast applied to that value.
     */
    val pinCreationSupported =
        preferences.abConfig.data?.get(0)?.abconfig?.data?.kPaymentEnableVersion?.let { it1 ->
            AppUtils.isVersionAtLeast(
                it1
            )
        }
    val mfaResult = pinRepository.reserveStatus
    val biometricKeyResult = pinRepository.pinStatus
    val validationResult = pinRepository.errorStatus
    val reserveResult = pinRepository.pinAndReserveStatus
    @JvmField var pin: String? = null
    /** False for the first PIN entry, true for the confirmation entry. */
    @JvmField var isConfirming = false
    @JvmField var isBusy = false
    /** The PIN last encrypted for sending; PIN-validation results store it once accepted. */
    @JvmField var encryptedPin: String = ""

    // Migrates the locally stored PIN for the current user; true when nothing needs migrating or migration succeeded.
    private suspend fun checkMigration(): Boolean {
        val auth = AuthSession.getInstance()
        val customerId = AppPreferences.getCustomer().userId
        val token = auth.tokenString
        val ids = auth.existingCustomerIds
        val currentId = AppPreferences.getCustomer().userId
        // There is nothing to migrate when the current user id is missing from AuthSession's
        // existing customer ids (a null map counts as missing) or when there is no token. A null
        // user id skips this check, and customerId!! below then throws, which the outer catch
        // turns into false.
        if (currentId != null && ids?.containsKey(currentId) != true) {
            return true
        }
        if (token.isNullOrEmpty()) return true
        try {
            val request = MigratePinRequest(customerId!!, token)
            // The call runs blocking on the IO dispatcher. A non-2xx response is thrown and caught
            // inside, so it and transport errors both become an ErrorResult, which the when below
            // maps to false.
            val result = withContext(Dispatchers.IO) {
                try {
                    val response = ApiFactory
                        .createApi(ApiConfig.apiBaseUrl, true)
                        .migratePin(request)
                        .execute()
                    if (response.isSuccessful) {
                        SuccessResult(response)
                    } else {
                        throw Exception("Network response unsuccessful")
                    }
                } catch (e: Exception) {
                    ErrorResult(e.message ?: "An exception occurred")
                }
            }
            when (result) {
                is SuccessResult<*> -> {
                    // This cast is unchecked; only the SuccessResult type is tested at runtime.
                    val migrateResult = (result as SuccessResult<Response<MigratePinResponse>>)
                    val migrateResponse: Response<MigratePinResponse> = migrateResult.data
                    val migrateResponseBody = migrateResponse.body()
                    // Only status "success" with a non-empty newEncryptedPin counts. The new value
                    // replaces the session token string, which the validate methods then read as
                    // the PIN to send. An empty value throws, and the outer catch returns false
                    // without touching the token.
                    if (migrateResponseBody != null && migrateResponseBody.status == "success") {
                        if (migrateResponseBody.newEncryptedPin == null || migrateResponseBody.newEncryptedPin.isEmpty()) {
                            throw NullPointerException("New encrypted pin is null or empty")
                        }
                        auth.saveTokenString(migrateResponseBody.newEncryptedPin)
                        return true
                    }
                    return false
                }

                else -> {
                    return false
                }
            }
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Joins the five values in this order with no separator, hashes the UTF-8 bytes with SHA-256
     * and returns 64 lowercase hex characters. A null pspName or currencyCode adds the text null.
     * For example, requestId "42", pspName null, device "d", currency "EUR" and method "PIN" hash
     * the string "42nulldEURPIN".
     */
    fun generateHashKey(
        requestId: String,
        pspName: String?,
        deviceIdentifier: String,
        currencyCode: String?,
        paymentMethod: String
    ): String {
        val combined = requestId + pspName + deviceIdentifier + currencyCode + paymentMethod
        val md = MessageDigest.getInstance("SHA-256")
        val digest = md.digest(combined.toByteArray(Charsets.UTF_8))
        // For %x, Java formats a Byte as unsigned, so each byte gives exactly two digits, negative
        // bytes included.
        return digest.joinToString("") { "%02x".format(it) }
    }

    /**
     * Returns at once; the key response arrives later in biometricKeyResult, which encryptPin
     * reads.
     */
    fun loadBiometricPublicKey() {
        CoroutineScope(Dispatchers.IO).launch {
            pinRepository.getBiometricPublicKey()
        }
    }

    /**
     * Reads whatever key response is stored at call time. If no BiometricPublicKeyResponse has
     * arrived yet, an empty string is passed to CardJsonSerializer.encrypt as the key.
     */
    fun encryptPin(pin: String): String {
        val maybeKey = (biometricKeyResult.value as ApiResponse?)?.responseBody
        val publicKey: String =
            (maybeKey as? BiometricPublicKeyResponse)
                ?.publicKey
                ?: ""
        return CardJsonSerializer
            .encrypt(
                pin,
                publicKey
            )
    }

    /**
     * Only an explicit true counts; a missing config entry or value gives false.
     */
    fun isPinCreationEnabled(): Boolean {
        return preferences.abConfig.data?.get(0)?.abconfig?.data?.kPINCreationVersion == true
    }

    fun checkMfaRegistration() {
        val brand = AppPreferences.prefs.getString("brand", ApiConfig.brandName)
        // A missing or blank stored device id is replaced by a random UUID, which is saved so
        // later calls reuse it.
        val deviceId = AppPreferences.prefs.getString("deviceId", "")?.takeIf { it.isNotBlank() }
            ?: UUID.randomUUID().toString().also { AppPreferences.saveString("deviceId", it) }
        val authToken = AppPreferences.prefs.getString("authToken", "")
        val request = PaymentPinRequest(brand, deviceId, authToken)
        val value = pinRepository.reserveStatus
        // The previous mfaResult is cleared on the calling thread before the request starts, so
        // observers don't act on an earlier answer.
        value.setValue(null)
        CoroutineScope(Dispatchers.IO).launch {
            pinRepository.isMfaRegistered(
                request
            )
        }
    }

    fun validateBiometricPin() {
        CoroutineScope(Dispatchers.IO).launch {
            // Migration must finish before the token is read, because it may overwrite
            // AuthSession's token string with the migrated value.
            val migrationSuccess = checkMigration()
            if (migrationSuccess) {
                val newEncryptedPin = AuthSession.getInstance().tokenString
                val brand = AppPreferences.prefs.getString("brand", ApiConfig.brandName)
                val deviceId = AppPreferences.prefs.getString("deviceId", "")?.takeIf { it.isNotBlank() }
                    ?: UUID.randomUUID().toString().also { AppPreferences.saveString("deviceId", it) }
                val authToken = AppPreferences.prefs.getString("authToken", "")
                val userEmail = AppPreferences.prefs.getString("userEmail", "")
                // The session token string goes in as the encrypted PIN, next to the "EMAIL" type
                // and the stored email.
                val request = PaymentPinRequest(
                    brand,
                    deviceId,
                    authToken,
                    "EMAIL",
                    userEmail,
                    newEncryptedPin,
                )
                pinRepository.validatePin(request)
            } else {
                // postValue is used because this runs on an IO thread. Code 100 marks a migration
                // failure here; the pump-reserve flow posts 101 for the same case, so observers of
                // validationResult can tell the two flows apart.
                validationResult.postValue(
                    ApiResponse(
                        responseCode = 100,
                        responseBody = ValidatePinResponse(
                            responseCode = 100,
                            responseMessage = "Migration failed"
                        ),
                        error = null,
                        message = null,
                    )
                )
            }
        }
    }

    fun validateBiometricPinAndPumpReserve(
        authorizationMethod: String,
        pumpReserveRequest: PumpReserveRequest,
        storeId: String,
        storeCode: String,
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val migrationSuccess = checkMigration()
            if (migrationSuccess) {
                val newEncryptedPin = AuthSession.getInstance().tokenString
                val brand = AppPreferences.prefs.getString("brand", ApiConfig.brandName)
                // Unlike validateBiometricPin, this method takes the device id from
                // AppUtils.getOrCreateDeviceId() and not from preferences.
                val deviceId = AppUtils.getOrCreateDeviceId()
                val authToken = AppPreferences.prefs.getString("authToken", "")
                val userEmail = AppPreferences.prefs.getString("userEmail", "")
                val paymentPinRequest = PaymentPinRequest(
                    brand,
                    deviceId,
                    authToken,
                    "EMAIL",
                    userEmail,
                    newEncryptedPin,
                    paymentMethod = authorizationMethod
                )
                // The current time in milliseconds as a decimal string. The same value goes into
                // both the hash and the combined request, so the two always match.
                val requestId = Date().time.toString()
                val deviceIdentifier = AppUtils.getOrCreateDeviceId()
                // The hash covers the request id, PSP identifier, device id, currency and
                // authorization method, in that order.
                val hashKey = generateHashKey(
                    requestId,
                    pumpReserveRequest.pspIdentifier,
                    deviceIdentifier,
                    pumpReserveRequest.currencyCode, authorizationMethod
                )
                val pinAndPumpReserveRequest =
                    PinAndPumpReserveRequest(pumpReserveRequest, paymentPinRequest, hashKey, requestId)
                // Sends the PIN check and the reservation as one combined request; the result is
                // handled by pinRepository.
                pinRepository.validatePinAndPumpReserve(storeId, storeCode, pinAndPumpReserveRequest)
            } else {
                validationResult.postValue(
                    ApiResponse(
                        responseCode = 101,
                        responseBody = ValidatePinResponse(
                            responseCode = 101,
                            responseMessage = "Migration failed"
                        ),
                        error = null,
                        message = null,
                    )
                )
            }
        }
    }
}
