package com.cynovia.crm.common.services

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import api.ApiFactory
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.AuthSession
import com.cynovia.crm.common.model.payment.paymentpin.MigratePinRequest
import config.ApiConfig

/**
 * Migrates the stored payment PIN token of the signed-in customer (POST migrate-pin), the same
 * exchange PaymentPinViewModel runs before a PIN check. Queued by HomeFragment as unique work.
 */
class MigratePinWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        val auth = AuthSession.getInstance()
        val customerId = AppPreferences.getCustomer().userId
        val token = auth.tokenString
        // Nothing to migrate without a customer whose id is stored with a PIN token.
        if (customerId == null || auth.existingCustomerIds?.containsKey(customerId) != true || token.isNullOrEmpty()) {
            return Result.success()
        }
        return try {
            val body = ApiFactory.createApi(ApiConfig.apiBaseUrl, true)
                .migratePin(MigratePinRequest(customerId, token))
                .execute()
                .body()
            val newPin = body?.newEncryptedPin
            if (body?.status == "success" && !newPin.isNullOrEmpty()) {
                auth.saveTokenString(newPin)
                Result.success()
            } else {
                Result.failure()
            }
        } catch (e: Exception) {
            Result.failure()
        }
    }
}
