package com.cynovia.crm.compose.ui.screens.qrcode

import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Modifier
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.helper.AppPreferences

class QRCodeActivity : BaseActivity() {

    /**
     * Scoped to this activity, so it survives configuration changes and keeps the fetched QR code.
     */
    private val viewModel by viewModels<QrCodeViewModel>()

    companion object {}

    override fun beforeInit() {
        // Keep the QR code out of screenshots and recent-apps previews
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        setContent {
            // System bar inset padding keeps the QR code clear of the status and navigation bars.
            Scaffold(
                modifier = Modifier
                    .fillMaxSize()
                    .windowInsetsPadding(WindowInsets.systemBars)
            ) { innerPadding ->
                drawQrCodeScreen(viewModel, this@QRCodeActivity) { finish() }
            }
        }
    }

    override fun init() {
        val pref = AppPreferences.getInstance()
        val cardNum = pref.getString("digital_card_num", "")
        // The !! throws if the stored card number comes back null.
        viewModel.fetchQrCode(cardNum!!)
    }

    // Content is set through Compose, so there is no layout resource
    override fun getLayoutId(): Int = 0
}
