/*
 * Sends one JSON payload of logs to the HYDRA_LOGS endpoint through the adapter's NetworkClient
 * and passes the status code and body to NetworkClient.handleResponse. The body runs to completion
 * in state 0 without suspending; state 1 only rethrows a failure it was resumed with. Any
 * exception from opening, reading or handling the response is swallowed. A connection that was
 * opened is disconnected in every case.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.telverix.hydra.android.sdk.logger

import com.telverix.hydra.android.sdk.network.EndPoint
import com.telverix.hydra.android.sdk.network.NetworkClient
import java.net.HttpURLConnection
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import org.json.JSONObject

internal class RemoteLoggerAdapterUploadLogs2(
    private val adapter: RemoteLoggerAdapter,
    private val remoteJSONObject: JSONObject,
    completion: Continuation<Any?>?
) : SuspendLambda(1, completion), Function1<Continuation<Any?>, Any?> {
    
    var label: Int = 0

    override fun invoke(p1: Continuation<Any?>): Any? {
        return (create(p1) as RemoteLoggerAdapterUploadLogs2).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val resData = Unit
        when (this.label) {
            0 -> {
                result.getOrThrow()
                val client = adapter.networkClient
                this.label = 1
                var connection: HttpURLConnection? = null
                try {
                    val endPoint = EndPoint.HYDRA_LOGS
                    // The payload is serialized with JSONObject.toString and handed to
                    // openConnection together with the endpoint's URL.
                    val httpsConn = client.openConnection(client.getUrl(endPoint), endPoint, remoteJSONObject.toString())
                    connection = httpsConn
                    // Only status 200 reads inputStream; any other code, such as 201 or 500, is
                    // read from errorStream instead.
                    if (httpsConn.responseCode == 200) {
                        // use closes the reader once readText has collected the whole body.
                        val response = httpsConn.inputStream.bufferedReader().use { it.readText() }
                        NetworkClient.handleResponse(httpsConn.responseCode, response)
                    } else {
                        val response = httpsConn.errorStream.bufferedReader().use { it.readText() }
                        NetworkClient.handleResponse(httpsConn.responseCode, response)
                    }
                } catch (e: Exception) {
                    // Upload failures are dropped; the connection is still closed below
                } finally {
                    // connection stays null if openConnection threw, so nothing is disconnected in
                    // that case.
                    connection?.disconnect()
                }
            }
            1 -> {
                result.getOrThrow()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return resData
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(p1: Continuation<*>): Continuation<Unit> {
        return RemoteLoggerAdapterUploadLogs2(adapter, remoteJSONObject, p1 as Continuation<Any?>) as Continuation<Unit>
    }
}
