/*
 * Applies a content response to OBCardMigrationWebView when the body is a WebViewResponse with
 * status 200 and a non-empty list, using only the first entry. That entry's title becomes the
 * screen title, and its description is loaded into the web view wrapped in html tags and also set
 * as the web view's content description. A plain-text copy for the label is built by keeping only
 * the part after the first </head> and stripping tags and two entities. A null response or another
 * body type leaves the screen unchanged.
 */
package com.cynovia.crm.common.views.activities.onboarding

import android.text.TextUtils
import android.webkit.WebView
import android.widget.TextView
import com.cynovia.crm.common.crmModel.responseModel.WebViewResponse
import com.cynovia.crm.common.model.ApiResponse

internal class OBCardMigrationWebViewLoadCardMigrationData1(
    val activity: OBCardMigrationWebView
) : (Any?) -> Unit {
    override fun invoke(response: Any?) {
        val apiResponse = response as ApiResponse?
        if (apiResponse?.responseBody is WebViewResponse) {
            val webViewResponse = apiResponse.responseBody as WebViewResponse?
            if (webViewResponse != null && webViewResponse.status != null) {
                val status = webViewResponse.status;
                val dataList = webViewResponse.webViewDataList;
                if (status != null && status == 200 && dataList != null && dataList.isNotEmpty()) {
                    activity.setTitleText(dataList[0].title)

                    // A null description leaves nothing between the tags.
                    val summaryData = "<html>" + (dataList[0].description?.trim() ?: "") + "</html>";
                    (activity.binding.secondaryView as WebView).loadDataWithBaseURL(null, summaryData, activity.mimeType, activity.encoding, null)
                    (activity.binding.secondaryView as WebView).contentDescription = summaryData
                    activity.showProgressBar()
                    if (!TextUtils.isEmpty(dataList[0].description)) {
                        val cardFooter: String = dataList[0].description!!;
                        var str: String = cardFooter
                        if (cardFooter.contains("</head>")) {
                            // Keeps the second piece only: "<head>x</head><p>Hi</p>" gives
                            // "<p>Hi</p>", and with two </head> markers only the text between them
                            // is kept.
                            val strSplit = cardFooter.split("</head>").toTypedArray();
                            str = strSplit[1];
                        }
                        // Strip the markup so the description can be shown as plain text
                        var cardFooterTxt: String = str.replace("<(.*?)\\>".toRegex(), " ");
                        // Handles a tag that opens on one line and closes on a later one,
                        // replacing from < through the end of its line, newline included.
                        cardFooterTxt = cardFooterTxt.replace("<(.*?)\\\n".toRegex(), " ");
                        // Replaces everything up to a leftover > on a line, removing the tail of a
                        // tag that began on an earlier line.
                        cardFooterTxt = cardFooterTxt.replace("(.*?)\\>".toRegex(), " ");
                        // &nbsp; becomes a space and &amp; becomes &, so "Fuel &amp; Go" shows as "Fuel & Go".
                        cardFooterTxt = cardFooterTxt.replace("&nbsp;".toRegex(), " ");
                        cardFooterTxt = cardFooterTxt.replace("&amp;".toRegex(), "&");
                        (activity.binding.contentView as TextView).text = cardFooterTxt;

                    }

                }
            }
        }
    }
}
