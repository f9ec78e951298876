/*
 * Handles clicks for the refer-a-friend screen, and the action number given at construction picks
 * the behaviour. Action 0 opens the system share chooser with the activity's shareMessage,
 * ignoring rapid repeat clicks. Action 1 copies the text of the binding's subtitleView to the
 * clipboard and shows a confirmation. Any other value opens WebViewActivity with the terms HTML
 * and a title taken from the binding.
 */
package com.cynovia.crm.common.views.activities

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import crash.CrashReporter

class ReferAFriendClickListener(
    val activity: ReferAFriendActivity,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // Repeated taps within the rapid-click window are ignored, so the chooser does not
                // open twice.
                if (!activity.isRapidClick()) {
                    try {
                        val shareIntent = Intent(Intent.ACTION_SEND)
                        shareIntent.type = "text/plain"
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Northway")
                        shareIntent.putExtra(Intent.EXTRA_TEXT, activity.shareMessage)
                        activity.startActivity(Intent.createChooser(shareIntent, "share"))
                    } catch (e: Exception) {
                        // A failure to start the chooser is logged rather than allowed to crash
                        // the activity.
                        CrashReporter.getInstance().logException(e)
                    }
                }
            }
            1 -> {
                activity.apply {
                    (binding.subtitleView as TextView).text?.let { text ->
                        val message = S4_2.p("sh_referal_code_copied", null, 6)
                        // The copied text is used as both the clip label and the clip content, and
                        // a null text skips the copy and the message.
                        val clipboard: ClipboardManager = getSystemService(Context.CLIPBOARD_SERVICE)  as ClipboardManager
                        //creating a new variable for our primary clip.
                        val clip =
                            ClipData.newPlainText(text, text)

                        //setting clip to our clip {Clipboard} manager.
                        clipboard.setPrimaryClip(clip)
                        showMessage(message, false)
                    }
                }
            }
            else -> {
                // Every action other than 0 and 1 ends up here, so a wrong action number silently
                // opens the terms page.
                activity.apply {
                    startActivity(
                        Intent(
                            this,
                            WebViewActivity::class.java
                        ).apply {
                            putExtra("html_text", tncHtml)
                            putExtra("title", (binding.progressView as TextView).text.toString())
                        }
                    )
                }
            }
        }
    }
}
