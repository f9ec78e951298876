/*
 * Runs as a WorkManager coroutine worker that stores its start time in preferences, then requests
 * the AB configuration from the CMS and hands the response to ConfigResponseCallback.
 */
package com.cynovia.crm.common.services.abConfigService

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import api.ApiFactory
import com.cynovia.crm.common.helper.CommonNavigation
import com.cynovia.crm.common.config.Config
import com.cynovia.crm.common.config.ConfigResponseCallback
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.CommonUtils
import config.ApiConfig
import java.util.Date
import com.cynovia.crm.common.model.response.config.AbConfigResponse
import retrofit2.Callback

class ABConfigService(
    context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        val timeFormat = CommonUtils.timeFormat
        val startTime = timeFormat.format(Date())
        AppPreferences.saveString("service_start_time", startTime)
        // The request URL is the CMS base, the app key prefix and the AB config key joined with no
        // separators.
        val apiKey: String = ApiConfig.cmsBaseUrl + ApiConfig.appKeyPrefix +
                CommonNavigation.configKey(Config.AB_CONFIG)
        val apiService = ApiFactory.createApi(
            ApiConfig.cmsBaseUrl,
            false
        )

        // Kind 0 is the AB-config branch: it stores the config and updates the base URLs.
        apiService.getAbConfiguration(apiKey)
            .enqueue(ConfigResponseCallback(Config.AB_CONFIG, 0) as Callback<AbConfigResponse>)

        // Success is returned as soon as the call is enqueued, so the worker neither waits for the
        // response nor sees its failure.
        return Result.success()
    }

}
