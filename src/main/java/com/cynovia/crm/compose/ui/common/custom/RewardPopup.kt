/*
 * Shows a bottom-sheet style popup: a card with rounded top corners holding a close button, a bold
 * title and an HTML body, with a logo overlapping the card's top edge and an optional progress
 * indicator on top. HowItWorksPopUp builds the layout and passes the HTML string to HtmlWebView,
 * which wraps an Android WebView through AndroidView. The popup keeps no state, so closing it is
 * left to the caller through onClose.
 */
package com.cynovia.crm.compose.ui.common.custom

import android.webkit.WebView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import theme.ThemeColors
import app.resources.DrawableIds
import typography.AppTypography

@Composable
fun HowItWorksPopUp(
    title: String,
    htmlContent: String,
    onClose: () -> Unit,
    showProgress: Boolean = false,
) {
    // Box draws its children in order, so the card comes first, then the progress indicator over
    // it, then the logo on top of both.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // The 30dp top padding pushes the card down, so the 56dp logo aligned to the Box's top
        // centre hangs 30dp above the card and 26dp into it.
        Column(
            modifier = Modifier
                .padding(top = 30.dp)
                .background(
                    ThemeColors.popupBackground,
                    shape = RoundedCornerShape(
                        topStart = 16.dp,
                        topEnd = 16.dp,
                        bottomStart = 0.dp,
                        bottomEnd = 0.dp
                    )
                )
        ) {
            IconButton(
                onClick = onClose,
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(top = 16.dp, end = 16.dp),
                content = { RewardPopupLambda1() }
            )

            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp),
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start,
                style = AppTypography.baseTextStyle

            )

            HtmlWebView(htmlContent)

            Spacer(modifier = Modifier.height(30.dp))
        }
        // This is aligned in the outer Box rather than placed in the Column, so it overlays the
        // card content without taking layout space.
        if (showProgress) {
            HorizontalDottedProgress(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = 16.dp, vertical = 16.dp)
            )
        }
        Image(
            painter = painterResource(DrawableIds.ic_shell_logo),
            contentDescription = "Logo",
            modifier = Modifier
                .size(56.dp)
                .align(Alignment.TopCenter)
        )
    }
}

@Composable
fun HtmlWebView(htmlContent: String) {
    // factory creates the WebView once, and update loads the current htmlContent into that same
    // view, so a new string replaces the page without building another WebView.
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                // With a null base URL, relative links in the HTML have nothing to resolve
                // against, so the markup must carry its own content.
                loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null)
            }
        },
        update = { webView ->
            webView.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null)
        }
    )
}
