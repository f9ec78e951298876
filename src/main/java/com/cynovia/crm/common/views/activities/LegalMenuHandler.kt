/*
 * Builds the legal menu from the API response. With status 200 and a non-empty list, the entries
 * are sorted by `order` through `LegalMenuComparator`. The rows in `binding.thirdItem` are then
 * replaced with one inflated `row_legal` row per entry, each showing its title. Each row gets a
 * `LegalLinkClickListener` that holds the list and the row's index. Any other status or body type
 * goes to `handleApiError`.
 */
package com.cynovia.crm.common.views.activities

import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.cynovia.crm.common.crmModel.responseModel.WebViewData
import com.cynovia.crm.common.crmModel.responseModel.WebViewResponse
import com.cynovia.crm.common.model.ApiResponse
import app.resources.LayoutIds
import app.resources.ViewIds
import java.util.Collections

internal class LegalMenuHandler(private val activity: WebViewListActivity) :
    Function1<Any?, Unit> {
    override fun invoke(response: Any?) {
        val apiResponse: ApiResponse? = response as ApiResponse?
        val helpData = apiResponse?.responseBody
        if (helpData is WebViewResponse) {
            val status: Int? = helpData.status
            val webViewDataList: List<WebViewData>? = helpData.webViewDataList
            if (status == 200) {
                if (webViewDataList != null && !webViewDataList.isEmpty()) {
                    webViewDataList?.let { list ->
                        Collections.sort(list, FunctionComparator(LegalMenuComparator))
                        val labelView = activity.binding.thirdItem as LinearLayout
                        // Old rows are removed first, so a repeated response replaces the menu
                        // instead of adding a second copy.
                        labelView.removeAllViews()
                        val inflater = activity.layoutInflater
                        for (i in list.indices) {
                            // The row is inflated without a parent and is only attached by
                            // `addView` below.
                            val view = inflater.inflate(LayoutIds.row_legal, null, false)
                            val lblItemName = ViewIds.lblItemName
                            // A row layout with no `lblItemName` child throws, and the message
                            // names the missing resource.
                            val textView: TextView = ViewBindings.findChildViewById<TextView>(view, lblItemName)
                                ?: throw NullPointerException(
                                    "Missing required view with ID: " + view.resources.getResourceName(lblItemName)
                                )
                            val row = view as LinearLayout
                            textView.text = list[i].title
                            row.setOnClickListener(
                                LegalLinkClickListener(activity, list, i)
                            )
                            (activity.binding.thirdItem as LinearLayout).addView(row)
                        }
                    }
                }
            } else {
                activity.handleApiError(apiResponse, false)
            }
        } else {
            activity.handleApiError(apiResponse, false)
        }
    }
}
