/*
 * Shows a QR code for the digital card number stored in AppPreferences. beforeInit marks the
 * window secure and sets Compose content that renders QRCodeScreen with the shared view model and
 * a close callback that finishes this activity. init reads the stored card number and asks the
 * view model to fetch the code, which QRCodeScreen receives through that same view model.
 */
package com.cynovia.crm.compose.ui.screens.qrcode

import android.view.WindowManager
import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.helper.AppPreferences

class QRCodeActivity : BaseActivity() {

    /**
     * viewModels scopes the view model to this activity, so it survives configuration changes and
     * the screen keeps its fetched state.
     */
    private val viewModel by viewModels<QrCodeViewModel>()

    companion object {
        // Starts this screen from any activity with an explicit intent that carries no extras.
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, QRCodeActivity::class.java))
        }
    }

    override fun beforeInit() {
        // Keep the QR code out of screenshots and recent-apps previews
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        // The Scaffold is padded by the system bar insets, and the lambda passed to QRCodeScreen
        // closes the screen by finishing this activity.
        setContentView(ComposeView(this).apply { setContent {
            Scaffold(
                modifier = Modifier
                    .fillMaxSize()
                    .windowInsetsPadding(WindowInsets.systemBars)
            ) { innerPadding ->
                QRCodeScreen(viewModel, this@QRCodeActivity) { finish() }
            }
        } })
    }

    override fun init() {
        // This stored card number is the only input to the QR code request.
        val cardNum = AppPreferences.getString("digital_card_num", "")
        viewModel.fetchQrCode(cardNum!!)
    }

    // Content is set through Compose, so there is no layout resource
    override fun getLayoutId(): Int = 0
}
