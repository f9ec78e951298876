/*
 * Refreshes config based on the tags of the work request. "HOMECONFIG" fetches either home config
 * V2 or the older home config, depending on the stored AB flag. "ABCONFIG" refetches AB config
 * only when the service session has expired.
 */
package com.cynovia.crm.common.config

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConfigWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        val tags = tags
        // The stored AB config is read once, before the loop, so every tag sees the same flag.
        val abConfig = AppPreferences.getInstance().abConfig.data?.firstOrNull()?.abconfig
        // A request carrying both tags runs both branches, and unknown tags are ignored.
        for (tag in tags) {
            if (tag == "HOMECONFIG") {
                if(abConfig?.data != null && abConfig.data.kIsNewHomeUIEnabled) {
                    CoroutineScope(Dispatchers.IO).launch {
                        fetchHomeConfig(Config.HOME_CONFIG_V2)
                    }
                }else{
                    CoroutineScope(Dispatchers.IO).launch {
                        fetchHomeConfig(Config.HOME_CONFIG)
                    }
                }
            } else if (tag == "ABCONFIG") {

                if (AppUtils.isServiceSessionExpired()) {
                    CoroutineScope(Dispatchers.IO).launch {
                        fetchAbConfig(Config.AB_CONFIG)
                    }
                }
            }
        }
        // Indicate whether the work finished successfully with the Result
        return Result.success()
    }
}
