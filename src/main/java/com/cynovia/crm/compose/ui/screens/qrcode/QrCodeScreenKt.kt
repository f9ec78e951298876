/*
 * Renders a screen that shows a QR code built from view model state inside a bordered box, with a
 * countdown beneath it. QRCodeScreen collects the view model's uiState in a lifecycle-aware way.
 * It uses qrState to decide whether the box holds a progress indicator, only the border, or a
 * bitmap drawn by QRCodeImage. When the state carries both a creation and an expiry time,
 * QRCodeTimer counts down the gap and changes its wording and colour as time runs low or the code
 * expires. The close icon calls onClose directly, and the same callback is passed to the timer as
 * onBackButtonClick.
 */
package com.cynovia.crm.compose.ui.screens.qrcode

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import theme.ThemeColors
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.cynovia.crm.compose.ui.common.buttonstore.DefaultButton
import com.cynovia.crm.compose.ui.common.progressbar.HorizontalDottedProgress
import java.text.DecimalFormat
import java.text.NumberFormat
import app.resources.DrawableIds
import typography.AppTypography

/**
 * Encodes content as a QR matrix sized to the requested Dp in physical pixels and paints it pixel
 * by pixel into a bitmap, so the code stays sharp at any screen density.
 */
@Composable
fun QRCodeImage(content: String, size: Dp = 230.dp) {
    // Empty content draws nothing, so the caller's surrounding box stays visible on its own.
    if (content.isEmpty()) return

    val density = LocalDensity.current
    // Converts Dp to pixels and truncates them, e.g. 230.dp at density 2.0 gives a 460 by 460
    // matrix and bitmap.
    val sizePx = with(density) { size.toPx() }.toInt()

    // Keyed on content only, so the per-pixel loop reruns when the text changes rather than on
    // every recomposition.
    val qrBitmap = remember(content) {
        // Asks the encoder for a one-module quiet zone around the code.
        val hints = mapOf(EncodeHintType.MARGIN to 1)
        val bitMatrix = QRCodeWriter()
            .encode(
                content,
                BarcodeFormat.QR_CODE,
                sizePx,
                sizePx,
                hints
            )
        // RGB_565 has no alpha channel, which is enough for a pure black and white image.
        Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.RGB_565).apply {
            for (x in 0 until sizePx) {
                for (y in 0 until sizePx) {
                    // Set matrix cells become black pixels and clear cells white.
                    setPixel(
                        x,
                        y,
                        if (bitMatrix.get(x, y)) {
                            android.graphics.Color.BLACK
                        } else {
                            android.graphics.Color.WHITE
                        }
                    )
                }
            }
        }
    }

    Image(
        bitmap = qrBitmap.asImageBitmap(),
        contentDescription = "QR Code",
        modifier = Modifier.size(size)
    )
}

/**
 * Lays out the close row, title, QR box and optional timer, all driven by the collected uiState.
 */
@Composable
fun QRCodeScreen(
    viewModel: QrCodeViewModel,
    qrActivity: QRCodeActivity,
    onClose: (() -> Unit)
) {
    // The State object is kept alongside the delegated value so it can be passed on and read for
    // its current value later, rather than as a single snapshot.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    val state by uiState

    // Restarts whenever errorMessage changes, including on first composition.
    LaunchedEffect(state.errorMessage) {
        QRCodeScreenLambda1(uiState, qrActivity)()
    }

    Box(
        modifier = Modifier.fillMaxSize()
            .background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(16.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                IconButton(
                    onClick = onClose,
                    content = QrCodeCloseIcon
                )
            }

            Spacer(Modifier.height(24.dp))

            val qrTitle = S4_2.p("sh_qr_title", null, 6)
            Text(
                text = qrTitle,
                modifier = Modifier,
                style = AppTypography.titleStyle,
                fontSize = 20.sp,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(40.dp))

            Box(
                modifier = Modifier.size(240.dp),
                contentAlignment = Alignment.Center
            ) {
                // Decorative border/background
                Image(
                    painter = painterResource(DrawableIds.ic_qr_border),
                    contentDescription = "Background",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )

                // Dynamic content based on state
                when (state.qrState) {
                    // Shows dotted progress while loading; any state other than LOADING, ERROR or
                    // EXPIRED draws the QR from qrContent.
                    QrCodeEnum.LOADING -> {
                        HorizontalDottedProgress()
                    }

                    QrCodeEnum.ERROR, QrCodeEnum.EXPIRED -> {
                        // Only the border is shown
                    }

                    else -> {
                        QRCodeImage(content = state.qrContent)
                    }
                }
            }

            Spacer(modifier = Modifier.height(30.dp))

            // Both times must be non-empty, and they must also be numeric, since toLong throws on
            // anything else.
            if (state.creationTime.isNotEmpty() && state.expireTime.isNotEmpty()) {
                QRCodeTimer(
                    state.creationTime.toLong(),
                    state.expireTime.toLong(),
                    state.qrState,
                    onExpired = { QRCodeScreenLambda2(viewModel)() },
                    onBackButtonClick = onClose
                )
            }
        }
    }
}

/**
 * Counts down from expireTime minus creationTime, treated as seconds, and shows the result as
 * HH:MM:SS with a heading that depends on state and time left.
 */
@Composable
fun QRCodeTimer(
    creationTime: Long,
    expireTime: Long,
    qrState: QrCodeEnum,
    onExpired: () -> Unit,
    onBackButtonClick: () -> Unit
) {
    // A zero or negative span calls onExpired once and renders no timer at all.
    if (expireTime <= creationTime) {
        LaunchedEffect(Unit) {
            QRCodeTimerLambda1(onExpired)()
        }
        return
    }
    // Without a key, this keeps its first value even if the time arguments change on later
    // recompositions.
    val remainingSeconds = remember { mutableLongStateOf(expireTime - creationTime) }

    // Unit key means this runs once per entry into composition and is not restarted by
    // recomposition.
    LaunchedEffect(Unit) {
        QRCodeTimerLambda3(onExpired, remainingSeconds)()
    }

    // Recomputed only when the remaining seconds change, e.g. 3725 gives 01:02:05.
    val expireFormatted = remember(remainingSeconds.longValue) {
        val decimalFormat: NumberFormat = DecimalFormat("00")
        // Hours are taken modulo 24, so a span of 90000 seconds shows as 01:00:00.
        val hours = remainingSeconds.longValue / 3600 % 24
        val minutes = remainingSeconds.longValue / 60 % 60
        val seconds = remainingSeconds.longValue % 60
        decimalFormat.format(hours) + ":" + decimalFormat.format(minutes) + ":" + decimalFormat.format(seconds)
    }

    // The key chosen is the expired text when qrState is EXPIRED, the expiring-soon text under 60
    // seconds, and the normal subtitle otherwise.
    val expireText = S4_2.p(
        when (qrState) {
            QrCodeEnum.EXPIRED -> "sh_this_qr_expired"
            else -> if (remainingSeconds.longValue < 60L) "sh_qr_code_expiring_soon" else "sh_qr_subtitle"
        },
        null,
        6
    )

    // Uses the primary colour only while the code is not expired and at least a minute remains;
    // otherwise it uses the alert colour, e.g. 59 seconds left turns the countdown to the alert
    // colour.
    val textColor = if (qrState != QrCodeEnum.EXPIRED && remainingSeconds.longValue >= 60L) {
        ThemeColors.primaryTextColor
    } else {
        ThemeColors.alertColor
    }

    Column(
        modifier = Modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = expireText,
            fontSize = 14.sp,
            modifier = Modifier,
            style = AppTypography.descriptionStyle,
            textAlign = TextAlign.Center
        )

        Spacer(Modifier.height(20.dp))

        Text(
            text = expireFormatted,
            fontSize = 24.sp,
            color = textColor,
            fontWeight = FontWeight.Bold,
            modifier = Modifier,
            style = AppTypography.timerStyle,
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(20.dp))

        Spacer(modifier = Modifier.weight(1f))
        // The go-back button appears only in the EXPIRED state.
        if (qrState == QrCodeEnum.EXPIRED) {
            val btnText = S4_2.p("sh_go_back", null, 6)
            DefaultButton(
                text = btnText,
                modifier = Modifier.padding(bottom = 24.dp),
                isButtonEnabled = true,
                onButtonClick = {
                    QRCodeTimerLambda4(onBackButtonClick)()
                })
        }
    }
}
