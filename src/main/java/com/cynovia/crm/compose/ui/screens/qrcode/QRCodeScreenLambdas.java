/*
 * Holds one statically created ComposableLambda that wraps the close-icon content from
 * QrCodeCloseIconKt, so every composition reuses that same instance.
 */
package com.cynovia.crm.compose.ui.screens.qrcode;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class QRCodeScreenLambdas {

    public static final ComposableLambda qrCodeLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    724765410, false,
                    QrCodeCloseIconKt.getQrCodeCloseIcon()
            );
}
