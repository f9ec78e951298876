package com.cynovia.crm.common.views.ota

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import app.resources.LayoutIds
import app.resources.ViewIds
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.model.ApiResponse
import com.google.android.gms.internal.mlkit_vision_common.S4_2

/**
 * Confirms that biometrics are now used for payments: shows the enabled message over the screen
 * and closes on a tap, or by itself when dismissDialogAutometically.
 */
class UseBioMetricsConfirmationActivity : BaseActivity() {

    companion object {
        /** The MFA response that enabled biometrics, kept for the confirmation. */
        @JvmField
        var loginResponse: ApiResponse? = null

        @JvmStatic
        fun create(
            context: Activity,
            isFromDashboard: Boolean,
            loginResponse: ApiResponse?,
            dimBackground: Boolean,
            dismissDialogAutometically: Boolean
        ) {
            this.loginResponse = loginResponse
            val intent = Intent(context, UseBioMetricsConfirmationActivity::class.java)
            intent.putExtra("isFromDashboard", isFromDashboard)
            intent.putExtra("dimBackground", dimBackground)
            intent.putExtra("dismissDialogAutometically", dismissDialogAutometically)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = LayoutIds.progress_bar_layout

    override fun init() {
        findViewById<TextView>(ViewIds.tvMessage)!!.text = S4_2.p("sh_biometric_enabled_successfully")
        val root = findViewById<android.view.View>(android.R.id.content)!!
        root.setOnClickListener { finish() }
        if (intent.getBooleanExtra("dismissDialogAutometically", false)) {
            root.postDelayed({ finish() }, 2000)
        }
    }
}
