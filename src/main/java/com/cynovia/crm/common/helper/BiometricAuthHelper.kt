package com.cynovia.crm.common.helper

import android.content.Context
import android.os.SystemClock
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.internal.mlkit_vision_common.S4_2

/**
 * The biometric prompt of the app (androidx.biometric). The device check (canAuthenticate and its
 * other names) asks BiometricManager for a strong biometric that is enrolled. "Enabled" means the
 * signed-in customer also has a biometric credential stored in AuthSession, i.e. turned
 * biometrics on for payments. The flow argument ("B2C_PAYMENT", "B2B_PAYMENT" or null) names the
 * payment flow asking; every flow shares the same device check and credential.
 */
class BiometricAuthHelper private constructor(context: Context) {

    private val appContext: Context = context.applicationContext ?: context

    /** Receives the result of the prompt on screen; cleared with setCallback(null). */
    private var callback: BiometricPrompt.AuthenticationCallback? = null

    /** When a prompt was last shown (elapsed realtime), 0 before the first. */
    private var lastPromptAt = 0L

    fun setCallback(callback: BiometricPrompt.AuthenticationCallback?) {
        this.callback = callback
    }

    /** True when the device has an enrolled strong biometric the prompt can use. */
    fun canAuthenticate(flow: String?): Boolean =
        BiometricManager.from(appContext)
            .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS

    fun isBiometricAvailable(flow: String?): Boolean = canAuthenticate(flow)

    /**
     * Whether to offer turning biometrics on: the device can authenticate and the member has not
     * put the offer off (InfoActivity's ENABLE_BIOMETRIC Cancel raises "biometric_counter", and
     * past the limit, like a signed-in skip, stores "biometric_enabled" false).
     */
    fun canEnableBiometric(flow: String?): Boolean = canAuthenticate(flow) &&
        AppPreferences.getInt("biometric_counter") == 0 && AppPreferences.getBoolean("biometric_enabled", true)

    /** True when the signed-in customer has a biometric credential stored. */
    fun isBiometricsEnabled(flow: String?): Boolean =
        !AuthSession.getInstance().biometricCredential.isNullOrEmpty()

    /** Biometrics turned on by the customer and usable on this device. */
    fun isEnabled(flow: String?): Boolean = isBiometricsEnabled(flow) && canAuthenticate(flow)

    /**
     * isEnabled, and no prompt was shown in the last DEBOUNCE_MS, so a double tap does not stack
     * two prompts.
     */
    fun isEligibleWithDebounce(flow: String?): Boolean {
        if (!isEnabled(flow)) {
            return false
        }
        return lastPromptAt == 0L || SystemClock.elapsedRealtime() - lastPromptAt >= DEBOUNCE_MS
    }

    /**
     * Shows the prompt. onSuccess runs when a biometric is accepted; onFailure when the prompt
     * ends without it (cancel, lockout, error). A rejected finger only lets the user try again.
     */
    fun authenticate(activity: FragmentActivity, onSuccess: () -> Unit, onFailure: () -> Unit) {
        prompt(
            activity, S4_2.p("sh_enable_biometrics_title"), S4_2.p("sh_cancel"),
            onSuccess, onNegative = onFailure, onError = onFailure, onCancel = onFailure
        )
    }

    /**
     * The payment prompt. onSuccess runs when a biometric is accepted; onFallBackClick when the
     * user picks the PIN instead (negative button) or biometrics cannot be used any more (lockout,
     * hardware error), so the PIN screen takes over. A plain cancel does nothing.
     */
    fun showPrompt(activity: FragmentActivity, onSuccess: () -> Unit, onFallBackClick: () -> Unit) {
        prompt(
            activity, S4_2.p("sh_enter_securepin_biometric_title"), S4_2.p("sh_cancel"),
            onSuccess, onNegative = onFallBackClick, onError = onFallBackClick, onCancel = null
        )
    }

    private fun prompt(
        activity: FragmentActivity,
        title: String,
        negativeText: String,
        onSuccess: () -> Unit,
        onNegative: () -> Unit,
        onError: () -> Unit,
        onCancel: (() -> Unit)?,
    ) {
        lastPromptAt = SystemClock.elapsedRealtime()
        val resultCallback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                onSuccess()
            }

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                when (errorCode) {
                    BiometricPrompt.ERROR_NEGATIVE_BUTTON -> onNegative()
                    BiometricPrompt.ERROR_USER_CANCELED, BiometricPrompt.ERROR_CANCELED -> onCancel?.invoke()
                    else -> onError()
                }
            }
        }
        callback = resultCallback
        val biometricPrompt = BiometricPrompt(
            activity,
            ContextCompat.getMainExecutor(activity),
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    callback?.onAuthenticationSucceeded(result)
                }

                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    callback?.onAuthenticationError(errorCode, errString)
                }

                override fun onAuthenticationFailed() {
                    callback?.onAuthenticationFailed()
                }
            }
        )
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(title)
            .setNegativeButtonText(negativeText)
            .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
            .build()
        biometricPrompt.authenticate(promptInfo)
    }

    companion object {
        private const val DEBOUNCE_MS = 1000L

        @Volatile
        private var shared: BiometricAuthHelper? = null

        @JvmStatic
        fun getInstance(context: Context): BiometricAuthHelper =
            shared ?: synchronized(this) {
                shared ?: BiometricAuthHelper(context).also { shared = it }
            }

        /** The same helper as getInstance; the payment screens use this name. */
        @JvmStatic
        fun InitializeAppWithValues(activity: FragmentActivity): BiometricAuthHelper = getInstance(activity)

        @JvmStatic
        fun authenticate(
            helper: BiometricAuthHelper,
            activity: FragmentActivity,
            onSuccess: () -> Unit,
            onFailure: () -> Unit
        ) = helper.authenticate(activity, onSuccess, onFailure)

        @JvmStatic
        fun isAvailable(helper: BiometricAuthHelper): Boolean = helper.canAuthenticate(null)
    }
}
