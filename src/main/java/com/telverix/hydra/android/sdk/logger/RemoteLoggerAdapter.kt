package com.telverix.hydra.android.sdk.logger

import app.util.Logger2
import com.telverix.hydra.android.sdk.SdkConfig
import com.telverix.hydra.android.sdk.managers.AuthManager
import com.telverix.hydra.android.sdk.network.EndPoint
import com.telverix.hydra.android.sdk.network.NetworkManager
import com.telverix.hydra.android.sdk.utils.LogType
import java.net.HttpURLConnection
import java.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONArray
import org.json.JSONObject

/**
 * Queues the SDK's log lines up to SdkConfig.logLevel and uploads them to the host's mapp/logs in
 * batches once 50 are queued. Its suspend functions are the ordinary form of the decompiled
 * continuation classes RemoteLoggerAdapterLog1, ...FlushLogs1, ...UploadLogsWithAuthCheck2,
 * ...CreateObjAndUploadList1 and ...UploadLogs2 (left out of the build).
 */
class RemoteLoggerAdapter(
    private val scope: CoroutineScope,
    internal val authHandler: AuthManager,
    internal val networkClient: NetworkManager
) : LoggerAdapter {

    internal val logQueue: MutableList<LogEntry> = ArrayList()

    internal val mutex = Mutex()

    override fun log(message: String, logType: LogType) {
        scope.launch {
            mutex.withLock {
                try {
                    // Entries with a level number above SdkConfig.logLevel are skipped and never
                    // queued.
                    if (logType.level <= SdkConfig.logLevel) {
                        // The timestamp is the current UTC instant in ISO-8601 text form.
                        val timestamp = Clock.systemUTC().instant().toString()
                        logQueue.add(LogEntry(logType.name, message, timestamp))
                        // Once the queue passes this size, the whole queue is discarded rather than
                        // trimmed.
                        if (logQueue.size > 2147483635) logQueue.clear()
                    }
                } catch (e: Exception) {
                    // A failed entry is dropped
                }
            }
            // The flush starts only after the mutex is released. It runs once 50 or more entries
            // are queued.
            if (logQueue.size >= 50) flushLogs()
        }
    }

    fun flushLogs() {
        scope.launch {
            try {
                // The queue is copied and then emptied, so the upload works on a fixed list. New
                // entries then start a fresh batch.
                val list = mutex.withLock {
                    ArrayList(logQueue).also { logQueue.clear() }
                }
                // The upload runs once the client holds its access token. A failure is only logged.
                if (list.isNotEmpty()) authHandler.authorizeClient({ createObjAndUploadList(list) }, {})
            } catch (e: Exception) {
                e.printStackTrace()
                Logger2.error("Upload logs failure flush logs")
            }
        }
    }

    /** The batch as {"logs": [{level, message, timestamp}]}, then uploaded. */
    suspend fun createObjAndUploadList(list: List<LogEntry>?) {
        val logs = JSONArray()
        list?.forEach {
            logs.put(JSONObject().apply {
                put("level", it.level)
                put("message", it.message)
                put("timestamp", it.timestamp)
            })
        }
        uploadLogs(JSONObject().put("logs", logs))
    }

    /** Posts the batch as JSON text to the HYDRA_LOGS endpoint; a failed upload is dropped. */
    suspend fun uploadLogs(remoteJSONObject: JSONObject) {
        var connection: HttpURLConnection? = null
        try {
            val endPoint = EndPoint.HYDRA_LOGS
            connection = networkClient.openConnection2(networkClient.buildUrl(endPoint), endPoint, remoteJSONObject.toString())
            // Only status 200 reads inputStream; other codes read errorStream.
            val code = connection.responseCode
            val response = (if (code == 200) connection.inputStream else connection.errorStream)
                ?.bufferedReader()?.use { it.readText() }
            if (code != 200) Logger2.error("Upload logs failed: $code $response")
        } catch (e: Exception) {
            // Upload failures are dropped; the connection is still closed below
        } finally {
            connection?.disconnect()
        }
    }
}
