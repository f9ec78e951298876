package com.cynovia.crm.common.services

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import api.ApiFactory
import com.cynovia.crm.common.base.ResponseCallback
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.repositories.ResponseHandler2
import config.ApiConfig
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Asks the CMS for the app's versioning ("forceupdate" content) each time the app comes to the
 * foreground. ResponseHandler2 kind 1 reads the reply: it posts "force_update" or "soft_update"
 * and stores the update content, and calls finishUpdateCheck on every outcome. While one check is
 * in flight a further run asks nothing. The work itself succeeds as soon as the request is sent.
 * For a signed-in member it also asks the gateway's fraud status (the dashboards enqueue it for a
 * "fraud_suspected" notice): ResponseCallback's fraud kind posts "fraud_detected_confirmed".
 */
class ForceUpdateService(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        synchronized(ForceUpdateService::class.java) {
            if (checkInProgress) {
                return Result.success()
            }
            checkInProgress = true
        }
        try {
            val url = ApiConfig.cmsBaseUrl + ApiConfig.appKeyPrefix + "forceupdate"
            ApiFactory.createDefaultApi().checkForceUpdate(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResponseHandler2(this, 1))
            if (AppPreferences.getBoolean("userLoggedIn", false)) {
                ApiFactory.createApi(ApiConfig.apiBaseUrl, true).checkFraudStatus()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ResponseCallback(3))
            }
        } catch (e: Exception) {
            finishUpdateCheck()
            return Result.failure()
        }
        return Result.success()
    }

    companion object {
        @Volatile
        private var checkInProgress = false

        /** Ends the running check, so the next foreground asks again. */
        @JvmStatic
        fun finishUpdateCheck() {
            checkInProgress = false
        }
    }
}
