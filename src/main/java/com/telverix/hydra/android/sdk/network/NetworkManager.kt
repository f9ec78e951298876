/*
 * Sends the SDK's HTTP calls to the Hydra host and acts on the replies. openConnection2 builds
 * every request as a POST with endpoint-specific headers, an optionally encrypted body and, for
 * HTTPS, a public-key pin check; the other methods read the status and body of the connection it
 * returns. fetchClientCredentials hands its reply to a callback, and performAuthorization
 * exchanges a client id and secret for a token that parseToken keeps in accessToken, which later
 * requests send and 401 replies clear. sendQueue posts an event batch, and handleSuccess and
 * handleFailure then remove stored events through processEvents and clearEventsFromDb, by event id
 * or by request id. retryCount and lastRetryTime carry retry state between calls.
 */
package com.telverix.hydra.android.sdk.network

import android.content.Context
import android.os.Bundle
import android.net.http.X509TrustManagerExtensions
import android.util.Base64
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import com.telverix.hydra.android.sdk.DeviceInfoLoader
import com.telverix.hydra.android.sdk.HydraConfig
import com.telverix.hydra.android.sdk.initDeviceDetails
import com.telverix.hydra.android.sdk.database.DBManager
import com.telverix.hydra.android.sdk.event.EventManager
import com.telverix.hydra.android.sdk.event.EventType
import com.telverix.hydra.android.sdk.managers.ClientCredentialsCallback
import com.telverix.hydra.android.sdk.managers.ServicePair
import com.telverix.hydra.android.sdk.response.EventResponse
import com.telverix.hydra.android.sdk.utils.ResponseCode.StatusCode
import com.telverix.hydra.android.sdk.utils.PayloadCipher
import com.google.android.gms.internal.mlkit_vision_barcode.a0_2
import com.telverix.hydra.android.sdk.utils.PayloadKey
import app.inbox.entity.EventEntity
import app.util.Logger2
import dao.DaoTask
import dao.UserEventQueryTask
import config.ApiConfig
import tracking.EventTracker
import java.io.IOException
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.util.Arrays
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLException
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import kotlinx.coroutines.sync.Mutex
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.json.JSONException
import org.json.JSONObject
import prefs.SharedPreferencesProvider

/**
 * Keeps mutable state (accessToken, retryCount, lastRetryTime) shared across calls, so one
 * instance spans the token and event flows.
 */
class NetworkManager(
    private val context: Context,
    private val config: HydraConfig,
    private val eventDao: DBManager,
    private val eventQueue: EventTracker,
    private val deviceInfoLoader: DeviceInfoLoader
) {

    /**
     * Set by parseToken and cleared on 401 replies or an unreadable token; null means
     * openConnection2 adds no Authorization header in its default branch.
     */
    internal var accessToken: Authorization? = null

    internal val mutex = Mutex()

    /**
     * Read only through getTimeoutMillis; the connections opened here set their own 20000 ms read
     * and connect timeouts.
     */
    private val timeoutMillis = 5000L

    /**
     * Increased by sendQueue on each thrown error, including the IOException handleFailure throws,
     * and reset to 0 only after a 200 or 201 reply.
     */
    private var retryCount = 0

    /**
     * Nothing in this class updates this value; it changes only through setLastRetryTime.
     */
    private var lastRetryTime: Long = 0L

    fun getRetryCount(): Int = retryCount

    fun getTimeoutMillis(): Long = timeoutMillis

    fun getLastRetryTime(): Long = lastRetryTime

    fun setLastRetryTime(time: Long) {
        lastRetryTime = time
    }


    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * Returns an already connected connection with the body written and the pin check passed; the
     * caller reads the response and must disconnect it. Besides the declared exceptions it throws
     * SSLPeerUnverifiedException when no certificate in the trusted chain matches an accepted pin.
     */
    fun openConnection2(
        urlPath: String,
        endPoint: EndPoint,
        jsonPayload: String?
    ): HttpURLConnection {
        val url = URL(urlPath)
        val conn =
            url.openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.readTimeout = 20000
        conn.connectTimeout = 20000
        conn.setRequestProperty("Accept", "application/json")
        // Encrypted endpoints send cipher output rather than JSON, and the key-type header tells
        // the host how to read it.
        conn.setRequestProperty(
            "Content-Type",
            if (endPoint.getEncrypt()) "application/octet-stream" else "application/json"
        )
        if (endPoint.getEncrypt()) {
            conn.setRequestProperty("X-CAP-ENC-KEY-TYPE", "DEFAULT")
        }

        // Branches on the constant's position in EndPoint's declaration, so reordering the enum
        // changes which headers each endpoint gets. Positions 0 and 2 add a request id from the
        // current instant in ISO-8601 text, 2 also adds Basic credentials, 3 adds nothing, and
        // every other endpoint gets the bearer token.
        when (endPoint.ordinal) {
            0 -> {
                conn.setRequestProperty("X-Cap-Requestid", java.time.Instant.now().toString())
            }
            2 -> {
                conn.setRequestProperty("X-Cap-Requestid", java.time.Instant.now().toString())
                // For example accountId "a" and environment "b" give "a:b", which encodes to
                // "YTpi" and is sent as "Basic YTpi".
                val clientCredentials = "${config.accountId}:${config.environment}"
                // NO_WRAP: a header value cannot end in the line break DEFAULT appends.
                val encoded = Base64.encodeToString(
                    clientCredentials.toByteArray(Charsets.UTF_8),
                    Base64.NO_WRAP
                )
                conn.setRequestProperty("Authorization", "Basic $encoded")
            }
            3 -> {
                // No extra headers for this endpoint
            }
            else -> {
                // Copied to a local so the null check still holds at the use; accessToken is a
                // mutable property that other calls set to null.
                val token = accessToken
                if (token != null) {
                    conn.setRequestProperty("Authorization", "${token.tokenType} ${token.accessToken}")
                }
            }
        }

        if ("POST" != "GET") {
            conn.doInput = true
            conn.doOutput = true

            // A null payload writes no body. With encryption on, the JSON text is replaced by
            // PayloadCipher's output under PayloadKey before it is written.
            if (jsonPayload != null) {
                val wr = OutputStreamWriter(conn.outputStream)
                val payloadToSend =
                    if (endPoint.getEncrypt()) PayloadCipher.encrypt(jsonPayload, PayloadKey.get())
                    else jsonPayload
                wr.write(payloadToSend)
                wr.flush()
            }
        } else {
            conn.doInput = false
            conn.doOutput = true
        }

        // Writing the body already connects, in which case this call has no effect; without a body
        // it opens the connection so serverCertificates can be read below.
        conn.connect()

        // A plain-http host (ApiConfig.hostOverride's stand-in) has no certificates to pin.
        if (config.isValid && conn is HttpsURLConnection) {
            val defaultTrustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            defaultTrustManagerFactory.init(null as KeyStore?)
            val trustManager =
                defaultTrustManagerFactory.trustManagers.filterIsInstance<X509TrustManager>()
                    .firstOrNull()
            // X509TrustManagerExtensions.checkServerTrusted returns the chain built up to a
            // trusted root, so pins are compared against that verified chain rather than the raw
            // list the server sent.
            val trustManagerExt = X509TrustManagerExtensions(trustManager)
            // Only config.sslPublicKey is accepted when it is set; otherwise the built-in pin is
            // the single accepted value.
            val acceptedPins: Set<String> = config.sslPublicKey?.let { setOf(it) } ?: setOf(
                "lkf8UCvrapVtqMtZPLLZMEXeIYXK1NkAotnRNywqCM8"
            )
            try {
                val md = java.security.MessageDigest.getInstance("SHA-256")
                val serverCertificates = conn.serverCertificates
                val peerCertChain = Arrays.copyOf(
                    serverCertificates,
                    serverCertificates.size,
                    Array<X509Certificate>::class.java
                )
                val host = conn.url.host
                val trustedChain: List<X509Certificate> =
                    try {
                        // A chain that fails platform validation becomes an SSLException, so
                        // callers see an SSL failure before any pin is compared.
                        trustManagerExt.checkServerTrusted(peerCertChain, "RSA", host)
                    } catch (e: CertificateException) {
                        throw SSLException(e)
                    }
                var foundPin = false
                var peerCertChainMsg = ""
                for (cert in trustedChain) {
                    // Each pin is the unwrapped Base64 of SHA-256 over the certificate's encoded
                    // public key; digest() resets md, so every certificate is hashed alone. The
                    // leaf, an intermediate or the root may match, and the loop stops at the first
                    // one that does.
                    val publickey: ByteArray = cert.publicKey.encoded
                    md.update(publickey, 0, publickey.size)
                    val pin: String = Base64.encodeToString(md.digest(), Base64.NO_WRAP)
                    // Collects every pin checked so far, so the failure message lists the whole
                    // chain when nothing matches.
                    peerCertChainMsg += "sha256/$pin : ${cert.subjectDN}\n"
                    if (acceptedPins.contains(pin)) {
                        foundPin = true
                        break
                    }
                }
                // fetchClientCredentials and performAuthorization give this exception type its own
                // handling in their catch blocks.
                if (!foundPin)
                    throw SSLPeerUnverifiedException("Certificate pinning failure\n  Peer certificate chain:\n$peerCertChainMsg")
            } catch (e: NoSuchAlgorithmException) {
                throw SSLException(e)
            }
        }

        // The OAuth body carries the client secret, so it is kept out of the log
        Logger2.debug(
            "Http Request : \n " +
                    "Request Api : ${conn.url}\n " +
                    "Request Type : ${conn.requestMethod}\n " +
                    "Request Body : ${if (endPoint == EndPoint.OAUTH) "[redacted]" else jsonPayload}"
        )
        return conn
    }

    /**
     * A null response does nothing. Events whose status reports success == false are logged and
     * deleted only when shouldClearProcessedEvents is true; all other events, including those with
     * no status, are always deleted. handleSuccess passes true and handleFailure passes false,
     * keeping failed events for a retry. An event with a null id throws a NullPointerException.
     */
    suspend fun processEvents(eventResponse: EventResponse?, shouldClearProcessedEvents: Boolean) {
        eventResponse ?: return
        eventResponse.events?.forEach { event ->
            val eventStatus = event.status
            // A null success flag does not count as a failure, so such an event is deleted.
            if (eventStatus != null && eventStatus.success == false) {
                Logger2.debug(
                    StringBuilder().append("Failed Event : \n")
                        .append(" Event id :${event.id}\n")
                        .append(" Error code :${eventStatus.code}\n")
                        .append(" Error message :${eventStatus.message}")
                        .toString()
                )
 
                if (shouldClearProcessedEvents) {
                    eventDao.clearUserEvents(event.id!!)
                }
            } else {
                eventDao.clearUserEvents(event.id!!)
            }
        }
    }

    /**
     * Deletes, oldest first, every stored UserEvent that was sent under reqId, logging each with
     * the HTTP status and message.
     */
    suspend fun clearEventsFromDb(httpManagerStatus: Int, reqId: String?, msg: String?) {
        // Load the stored events that were sent with this request
        val userEventDao = eventDao.database.userEventDao()
        // The query has a single placeholder, hence the argument count of 1.
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM UserEvent WHERE request_id = ? ORDER BY created_at ASC",
            1
        )
        // A bound NULL never satisfies "request_id = ?" in SQL, so a null reqId loads and deletes
        // no rows.
        if (reqId == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, reqId)
        }
        val signal = createCancellationSignal()
        // Runs the query outside a transaction with a cancellation signal; the untyped result is
        // cast to a list and each element to EventEntity.
        val eventEntities = CoroutinesRoom.execute(
            userEventDao.database,
            false,
            signal,
            UserEventQueryTask(userEventDao, query, 0)
        ) as List<*>
        eventEntities.forEach { entity ->
            val event = entity as EventEntity
            Logger2.debug("Failed Event : \n Event id :${event.eventId}\n Error code :${httpManagerStatus}\n Error message :$msg")
            eventDao.clearUserEvents(event.eventId)
        }
    }

    /**
     * Posts the account id, environment, signature and OS name. A 200 reply goes to onSuccess,
     * decrypted when the host marks it encrypted; any other status goes to onError with that
     * status and the error body, and a thrown error goes to onError with a null status.
     */
    suspend fun fetchClientCredentials(listener: ClientCredentialsCallback) {
        var urlConnection: HttpURLConnection? = null
        try {
            val endpoint = EndPoint.CLIENT_CREDENTIALS
            val fullUrl = buildUrl(endpoint)
 
            val requestBody = JSONObject().apply {
                put("account_id", config.accountId)
                put("bundle_identifier", config.environment)
                // Calling first() on an empty result throws, and the catch below turns that into
                // onError(null, message).
                put("signature", "SHA256 - ${a0_2.b(context).first()}")
                put("os_name", "android")
            }
 
            urlConnection = openConnection2(fullUrl, endpoint, requestBody.toString())
 
            val response = urlConnection.responseCode
            if (response != 200) {
                val errorResponse = urlConnection.errorStream.bufferedReader().use { it.readText() }
                listener.onError(response, errorResponse)
                return
            }
 
            // The header's presence, not its value, decides whether the body is decrypted.
            val encryptionHeader = urlConnection.getHeaderField("X-CAP-ENC-KEY-TYPE")
            val responseBody = urlConnection.inputStream.bufferedReader().use { it.readText() }
            Logger2.verbose("*************************************************************************")
            Logger2.verbose("Http Success Response : \n ResponseCode : $response\n JsonResponse : $responseBody")
            if (!encryptionHeader.isNullOrBlank()) {
                val decryptedResponse = PayloadCipher.decrypt(responseBody, PayloadKey.get())
                // A body that cannot be decrypted is reported through onError with the 200 status.
                if (decryptedResponse != null) {
                    listener.onSuccess(decryptedResponse)
                } else {
                    listener.onError(response, "Response could not be decrypted")
                }
            } else {
                listener.onSuccess(responseBody)
            }
 
        } catch (ex: Throwable) {
            // Only a pin failure runs the extra database task, inside a transaction; every error,
            // that one included, still ends in onError below.
            when (ex) {
                is SSLPeerUnverifiedException -> {
                    val userEventDao = eventDao.database.userEventDao()
                    CoroutinesRoom.execute(
                        userEventDao.database,
                        true,
                        DaoTask(4, userEventDao, null)
                    )
                }
            }
            // A null status tells the listener that no HTTP status was received.
            listener.onError(null, ex.message)
        } finally {
            try {
                // Errors from disconnect are dropped so they cannot replace the outcome already
                // reported.
                urlConnection?.disconnect()
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * Joins config.apiKey with the endpoint path and throws IllegalArgumentException when the base
     * is empty or the result is not a valid HTTP URL. With an override, only scheme, host and port
     * change; if the override names no port, its scheme's default port is used.
     */
    fun buildUrl(endPoint: EndPoint): String {
        // The Hydra host comes only from the SDK config (kHydraURL of the AB config).
        val baseUrl = config.apiKey
        require(!baseUrl.isNullOrEmpty()) { "Hydra base URL missing from HydraConfig" }
        // ApiConfig.hostOverride (tests, start command) sends it to the stand-in: scheme, host and
        // port replaced, path kept, as api.ApiFactory does for the app's clients.
        val override = ApiConfig.hostOverride?.toHttpUrl()
            ?: return "$baseUrl${endPoint.getEndPoint()}"
        return "$baseUrl${endPoint.getEndPoint()}".toHttpUrl().newBuilder()
            .scheme(override.scheme).host(override.host).port(override.port).build().toString()
    }

    /**
     * All four fields are required; a missing field, a wrong type or malformed JSON throws
     * JSONException and leaves accessToken null, so a failed parse also removes any earlier token.
     */
    fun parseToken(response: String){
        try {
            val jsonResponse = JSONObject(response)
            accessToken = Authorization().apply {
                accessToken = jsonResponse.getString("access_token")
                scope = jsonResponse.getString("scope")
                tokenType = jsonResponse.getString("token_type")
                expiresIn = jsonResponse.getInt("expires_in")
            }
        } catch (ex: JSONException) {
            Logger2.verbose("Response parser exception occurred")
            accessToken = null
        }
    }

    /**
     * Returns true after a 200 or 201 reply has removed its events, and false otherwise. A
     * retryable status or a 401 makes handleFailure throw, which the catch counts and answers by
     * scheduling a retry flush; other failed statuses return false with no retry.
     */
    suspend fun sendQueue(context: Context, jsonObject: JSONObject):Boolean {
        var urlConnection: HttpURLConnection? = null
        return try {
            val endpoint = EndPoint.EVENTS
            val fullUrl = buildUrl(endpoint)
 
            urlConnection = openConnection2(fullUrl, endpoint, jsonObject.toString())
 
            val response = urlConnection.responseCode
            val responseBody = if (response == 200 || response == 201) {
                urlConnection.inputStream.bufferedReader().use { it.readText() }
            } else {
                urlConnection.errorStream.bufferedReader().use { it.readText() }
            }
 
            if (response == 200 || response == 201) {
                handleSuccess(response, responseBody)
                retryCount = 0  
                return true
            } else {
                // A batch without "request_id" throws JSONException here, which the catch handles
                // as a retry.
                val reqId = jsonObject.getString("request_id")
                handleFailure(response, urlConnection.responseMessage, responseBody, reqId)
                return false
            }
        } catch (ex: Throwable) {
            // Every throwable lands here: network and pin failures, JSON errors and
            // handleFailure's IOException all schedule an EVENT_FAILURE_RETRY flush.
            retryCount++
            eventQueue.callback?.scheduleQueueFlush(context,EventType.EVENT_FAILURE_RETRY)
            false
        } finally {
            try { urlConnection?.disconnect() } catch (_: Throwable) { }
        }
 
    }

    /**
     * Sorts a failed batch into retry, drop the token, or delete the batch's events; throwing
     * IOException is how it asks sendQueue to retry.
     */
    @Throws(IOException::class)
    suspend fun handleFailure(httpStatusCode: Int, message: String, response: String, requestId:String) {
        Logger2.debug("Response Failure : ${httpStatusCode} , $message")
 
        // Status 0 and every code not listed here map to Unknown.
        val statusCode = when (httpStatusCode) {
            200 -> StatusCode.OK
            201 -> StatusCode.Created
            500 -> StatusCode.InternalServerError
            400 -> StatusCode.BadRequest
            401 -> StatusCode.Unauthorized
            404 -> StatusCode.NotFound
            405 -> StatusCode.MethodNotAllowed
            403 -> StatusCode.Forbidden
            501 -> StatusCode.NotImplemented
            502 -> StatusCode.BadGateway
            503 -> StatusCode.ServiceUnavailable
            504 -> StatusCode.GatewayTimeout
            505 -> StatusCode.HttpVersionNotSupported
            408 -> StatusCode.RequestTimeOut
            521 -> StatusCode.MultipleActionAtTime
            511 -> StatusCode.NetworkAuthenticationRequired
            429 -> StatusCode.TooManyRequests
            415 -> StatusCode.UnsupportedMediaType
            461 -> StatusCode.SearchEngineBusy
            0 -> StatusCode.Unknown
            1060 -> StatusCode.BatchLimitExceeded
            1061 -> StatusCode.LookUpTypeRequired
            1062 -> StatusCode.InvalidControl
            1064 -> StatusCode.InvalidOrdId
            else -> StatusCode.Unknown
        }
 
        // Checked before the Unauthorized branch: events the body reports as successful are
        // deleted, failed ones are kept, then the throw makes sendQueue retry.
        if (statusCode.isRetryable) {
            val eventResponse = EventResponse.fromJson(response)
            processEvents(eventResponse, false)
            throw IOException("$httpStatusCode : ${statusCode.description}")
        }
 
        when (statusCode) {
            // Clearing the token makes the following requests go without an Authorization header
            // until a new token is fetched; the batch's events stay stored.
            StatusCode.Unauthorized -> {
                accessToken = null
                throw IOException("$httpStatusCode : ${statusCode.description}")
            }
            else -> {
                // Any other non-retryable status deletes every event sent under this request id,
                // so those events are never sent again.
                clearEventsFromDb(httpStatusCode,requestId,message)
            }
        }
 
    }

    /**
     * Passes true, so every listed event is deleted, including ones the host reports as failed.
     */
    suspend fun handleSuccess(httpStatusCode: Int, response: String){
        Logger2.debug("*************************************************************************")
        Logger2.debug("Http Success Response : \n ResponseCode : $httpStatusCode\n JsonResponse : $response")
        processEvents(EventResponse.fromJson(response), true)
    }

    /**
     * The pull notifications the host holds for the signed-in member (CUID) that this device has
     * not had yet, each as the data Bundle a push message brings (nested objects as JSON text).
     * A failed call gives none.
     */
    suspend fun fetchPullNotifications(): List<Bundle> {
        val messages = ArrayList<Bundle>()
        var urlConnection: HttpURLConnection? = null
        try {
            val endpoint = EndPoint.PULL_NOTIFICATIONS
            // Device details are loaded first so the device id below is filled in; a missing CUID
            // is sent as an empty string.
            deviceInfoLoader.initDeviceDetails()
            val requestBody = JSONObject().apply {
                put("cuid", SharedPreferencesProvider.getPreferences().getString("CUID", "").orEmpty())
                put("device_id", deviceInfoLoader.deviceInfo?.uniqueId)
            }
            urlConnection = openConnection2(buildUrl(endpoint), endpoint, requestBody.toString())
            val response = urlConnection.responseCode
            if (response != 200) {
                // A 401 clears the token, like handleFailure does for events.
                if (response == 401) accessToken = null
                Logger2.debugWithSuffix(config.accountId, "Pull notifications failed: $response")
                return messages
            }
            val responseBody = urlConnection.inputStream.bufferedReader().use { it.readText() }
            // A reply without a "messages" array yields an empty list.
            val array = JSONObject(responseBody).optJSONArray("messages") ?: return messages
            for (i in 0 until array.length()) {
                val message = array.getJSONObject(i)
                messages.add(Bundle().apply {
                    // Every value is stored as its string form, so a JSON null becomes the text
                    // "null".
                    for (key in message.keys()) putString(key, message.get(key).toString())
                })
            }
        } catch (ex: Throwable) {
            // A failure partway through the array returns the messages already collected.
            Logger2.infoWithSuffix(config.accountId, ex.message)
        } finally {
            try {
                urlConnection?.disconnect()
            } catch (e: Throwable) {
            }
        }
        return messages
    }

    /**
     * Posts a client_credentials grant using the id and secret from clientCredentialsResponse.
     * servicePair.primary runs only after a new token is stored; a 401 or a pin failure runs
     * servicePair.secondary when it is set, and all other outcomes are only logged.
     */
    suspend fun performAuthorization(servicePair: ServicePair,clientCredentialsResponse: ClientCredentialsResponse) {
        var urlConnection: HttpURLConnection? = null
        try {
            val jsonObject = JSONObject()
            val endpoint = EndPoint.OAUTH
            val fullUrl = buildUrl(endpoint)
 
            jsonObject.apply {
                put("client_secret",clientCredentialsResponse.clientSecret)
                put("client_id", clientCredentialsResponse.clientId)
                put("grant_type", "client_credentials")
            }
            urlConnection = openConnection2(fullUrl, endpoint, jsonObject.toString())
            val response = urlConnection.responseCode
            val responseMessage = urlConnection.responseMessage

            if (response == 200) {
                val encryptionHeader = urlConnection.getHeaderField("X-CAP-ENC-KEY-TYPE")
                val responseJson = urlConnection.inputStream.bufferedReader().use { it.readText() }
                if (!encryptionHeader.isNullOrBlank()) {
                    val decryptedResponse = PayloadCipher.decrypt(responseJson, PayloadKey.get())
                    if (decryptedResponse != null) {
                        parseToken(decryptedResponse)
                    } else {
                        // A body that cannot be decrypted leaves no token, so primary is not
                        // called.
                        accessToken = null
                    }
                } else {
                    parseToken(responseJson)
                }
                // parseToken leaves accessToken null whenever the body cannot be read, so this
                // check covers a failed parse as well as a failed decryption.
                if (accessToken != null) {
                    servicePair.primary()
                } else {
                    Logger2.debugWithSuffix(config.accountId, "Token response could not be read")
                }
            } else {
                if (response == 401) {
                    val errorResponse = urlConnection.errorStream.bufferedReader().use { it.readText() }
                    Logger2.debugWithSuffix(
                        config.accountId,
                        "Authentication Failed: \n\t$errorResponse"
                    )
                    servicePair.secondary?.invoke()
                } else {
                    Logger2.debugWithSuffix(
                        config.accountId,
                        "Invalid HTTP status code received - $response"
                    )
                }
            }
        } catch (ex: Throwable) {
            Logger2.infoWithSuffix(config.accountId, ex.message)
            // Any other thrown error is only logged, and neither callback runs.
            when (ex) {
                is SSLPeerUnverifiedException -> {
                    servicePair.secondary?.invoke()
                }
            }
        } finally {
            try {
                urlConnection?.disconnect()
            } catch (e: Throwable) {
            }
        }
    }

}
