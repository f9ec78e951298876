package com.telverix.hydra.android.sdk.managers

import android.util.Log
import app.util.Logger2
import com.telverix.hydra.android.sdk.HydraConfig
import com.telverix.hydra.android.sdk.database.DBManager
import com.telverix.hydra.android.sdk.network.ClientCredentialsResponse
import com.telverix.hydra.android.sdk.network.NetworkManager
import com.telverix.hydra.android.sdk.utils.PayloadCipher
import com.telverix.hydra.android.sdk.utils.PayloadKey
import com.telverix.hydra.android.sdk.utils.StoredCredentialsDecryptor
import app.inbox.entity.StoredCredentials
import kotlinx.coroutines.sync.withLock
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class AuthManager(
    val config: HydraConfig,
    val database: DBManager,
    val client: NetworkManager
) {
    /**
     * Authorizes the client by checking for stored credentials and, if unavailable,
     * triggering a network fetch. Uses a Mutex to prevent concurrency issues.
     *
     * @return The client credentials, or `null` if none could be obtained or an error occurred.
     */
  suspend fun authorizeClient(onTokenSuccess: suspend () -> Unit, onTokenFailure: suspend () -> Unit): ClientCredentialsResponse? {
      // Callers sharing this client's mutex run lookup, fetch, save and authorization one at a
      // time.
      return client.mutex.withLock {
            try {
                val clientCredentialsResponse = Ref.ObjectRef<ClientCredentialsResponse>().apply {
                    element = database.getClientSecret(config.accountId)?.let {
                        StoredCredentialsDecryptor.decrypt(it)
                    }
                    if (element == null) {
                        // element is set only if the callback fires; otherwise it stays null and
                        // the failure branch logs.
                        client.fetchClientCredentials(object : ClientCredentialsCallback {
                            override fun onSuccess(response: String) {
                                val json = JSONObject(response)
                                element = ClientCredentialsResponse().apply {
                                    clientId = json.getString("client_id")
                                    clientSecret = json.getString("client_secret")
                                }
                            }

                            override fun onError(code: Int?, message: String?) {
                                Logger2.infoWithSuffix(config.accountId, "Client Credentials Error: $code $message")
                            }
                        })
                    }
                    val clientCredentials = element
                    if (clientCredentials != null) {
                        val key = PayloadKey.get()
                        val clientID = PayloadCipher.encrypt(clientCredentials.clientId, key)
                        val secret = PayloadCipher.encrypt(clientCredentials.clientSecret, key)
                        // When either PayloadCipher.failed check is true nothing is saved, yet
                        // authorization below still runs with these credentials.
                        if (PayloadCipher.failed(clientID) || PayloadCipher.failed(secret))
                            Log.e(config.accountId, " encryption of credentials failed")
                        else {
                            val accountId = config.accountId
                            requireNotNull(clientID)
                            requireNotNull(secret)
                            // This runs whenever the checks pass, including for credentials just
                            // read from the database, so the stored row is rewritten on each such
                            // call.
                            database.saveClientSecret(StoredCredentials(accountId, clientID, secret))
                        }
                        provideAuthWhenRequired(clientCredentials, onTokenSuccess, onTokenFailure)
                    } else {
                        Logger2.infoWithSuffix(config.accountId, "Client Credentials Generation Failed")
                    }
                }.element
                clientCredentialsResponse
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Ensures that a valid access token exists. If not, it fetches one.
     *
     * @param clientCredentials The client credentials to use for authorization.
     */
    suspend fun provideAuthWhenRequired(
        clientCredentials: ClientCredentialsResponse?,
        onTokenSuccess: suspend () -> Unit,
        onTokenFailure: suspend () -> Unit
    ) {
        try {
            // Null credentials make this a no-op.
            if (client.accessToken == null) {
                // primary runs when a token was obtained, secondary when authorization was refused.
                clientCredentials?.let {
                    client.performAuthorization(
                        ServicePair(
                            object : Operation {
                                override suspend fun invoke() = onTokenSuccess()
                            },
                            object : Operation {
                                override suspend fun invoke() = onTokenFailure()
                            }
                        ), it
                    )
                }
            } else {
                // A token is already held, so the work waiting for it can run.
                onTokenSuccess()
            }
        } catch (e: Exception) {
            // Errors are printed, not rethrown, so authorizeClient still returns the credentials.
            e.printStackTrace()
        }
    }
}
