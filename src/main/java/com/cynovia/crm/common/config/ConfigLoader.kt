package com.cynovia.crm.common.config

import android.content.Context
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

/**
 * Queues a [ConfigWorker] tagged with the config to fetch, "HOMECONFIG" or "ABCONFIG". The worker
 * runs once a network connection is available.
 */
object ConfigLoader {

    @JvmStatic
    fun load(context: Context, tag: String) {
        val request = OneTimeWorkRequest.Builder(ConfigWorker::class.java)
            .addTag(tag)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .build()
        WorkManager.getInstance(context.applicationContext).enqueue(request)
    }

    /**
     * Same as [load].
     */
    @JvmStatic
    fun fetch(context: Context, tag: String) {
        load(context, tag)
    }
}
