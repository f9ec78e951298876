/*
 * Handles a content response for WebViewActivity. A WebViewResponse with status 200 and a
 * non-empty list fills the page from the first entry; any other body or status goes to the
 * activity's API error handler. The entry's description is loaded as HTML into the WebView and
 * also stripped to plain text for the label. When the activity's button flag is set and the entry
 * has button text, the action button is shown as well.
 */
package com.cynovia.crm.common.views.activities

import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.cynovia.crm.common.crmModel.responseModel.WebViewResponse
import com.cynovia.crm.common.model.ApiResponse
import kotlin.jvm.internal.Lambda

internal class WebViewActivityLoadData1(private val activity: WebViewActivity) : Lambda<Unit>(1), Function1<Any?, Unit> {

    /**
     * A 200 response with a null or empty list changes nothing and reports no error.
     */
    override fun invoke(p1: Any?) {
        val response = p1 as ApiResponse?
        if (response?.responseBody is WebViewResponse) {
            val contentResponse = response?.responseBody as WebViewResponse
            if (contentResponse.status == 200) {
                if (contentResponse.webViewDataList != null && !contentResponse.webViewDataList.isEmpty()) {
                    activity.setTitleText(contentResponse.webViewDataList[0].name)
                    val description = contentResponse.webViewDataList[0].description
                    // A null description still loads an empty html element.
                    var text = "<html>" + (description?.trim() ?: "") + "</html>"
                    (activity.binding.icon as WebView).loadDataWithBaseURL(null, text, activity.mimeType, activity.encoding, null)
                    (activity.binding.icon as WebView).contentDescription = text
                    if (!TextUtils.isEmpty(description) && description != null) {
                        text = description
                        // Keeps only the part between the first closing head tag and any second
                        // one, dropping the head content.
                        if (text.contains("</head>")) {
                            text = text.split("</head>")[1]
                        }
                        // Each complete tag becomes a space, so "<p>Hi</p>" reads " Hi ".
                        val tagsRemovedTextNext =
                            text.replace("<(.*?)\\>".toRegex(), " ")
                        // Removes an unclosed "<" and everything after it up to the end of its
                        // line.
                        text = tagsRemovedTextNext.replace(
                            "<(.*?)\\\n".toRegex(), " ")
                        // Removes text running up to a leftover ">" on the same line, such as the
                        // tail of a tag split across lines.
                        val regex: Regex =
                            "(.*?)\\>".toRegex()
                        var tagsRemovedTextAMP = text.replace(regex, " ")
                        // &nbsp; becomes a space and &amp; becomes &, so "Tea &amp; cake" reads "Tea & cake".
                        tagsRemovedTextAMP = tagsRemovedTextAMP.replace("&nbsp;", " ")
                        tagsRemovedTextAMP = tagsRemovedTextAMP.replace("&amp;", "&")
                        (activity.binding.titleLabel as TextView).text = tagsRemovedTextAMP
                    }
                    // Only an explicit true shows the button; a null flag from an intent without
                    // extras counts as off.
                    if (activity.buttonEnabled == true) {
                        val buttontext = contentResponse.webViewDataList[0].buttontext
                        if (buttontext != null && buttontext.length > 0) {
                            // Replaces the title set from the entry's name with the entry's title
                            // whenever the button is shown.
                            activity.setTitleText(contentResponse.webViewDataList[0].title)
                            (activity.binding.rootView as MaterialButton).text = buttontext
                            (activity.binding.rootView as MaterialButton).visibility = View.VISIBLE
                            (activity.binding.rootView as MaterialButton).setOnClickListener(ActionClickListener(activity, 10))
                        }
                    }
                }
            } else {
                activity.handleApiError(response, false)
            }
        } else {
            activity.handleApiError(response, false)
        }
    }
}
