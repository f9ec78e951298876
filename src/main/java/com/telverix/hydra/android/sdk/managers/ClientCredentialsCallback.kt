package com.telverix.hydra.android.sdk.managers

/**
 * Outcome of NetworkManager.fetchClientCredentials: the (decrypted) reply body, or the HTTP code
 * and error text (a null code when the call itself failed).
 */
interface ClientCredentialsCallback {
    fun onSuccess(response: String)

    fun onError(code: Int?, message: String?)
}
