package com.cynovia.crm.singapore.views.activities

import android.app.Activity

/**
 * The open activities of the payment flow, so that an info screen can close them together (the
 * list is finished, then cleared).
 */
class AppState private constructor() {
    val paymentActivities: MutableList<Activity> = ArrayList()

    companion object {
        private val instance = AppState()

        @JvmStatic
        fun getInstance(): AppState = instance
    }
}
