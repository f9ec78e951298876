/*
 * Receives the help-content API response. When the body is a `WebViewResponse` with status 200 and
 * a non-empty list, it sorts the entries with `SortComparator(10)` and shows them through a
 * `HelpAdapter` in the `RecyclerView` inside `binding.firstItem`. A status of 200 with a null or
 * empty list changes nothing. Any other status or body type goes to `handleApiError`.
 */
package com.cynovia.crm.common.views.activities

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TrophyProgressBinding
import com.cynovia.crm.common.crmModel.responseModel.WebViewData
import com.cynovia.crm.common.crmModel.responseModel.WebViewResponse
import com.cynovia.crm.common.model.ApiResponse
import app.help.HelpAdapter
import app.sort.SortComparator

internal class HelpDataHandler(private val activity: WebViewListActivity) : Function1<Any?, Unit> {
    override fun invoke(response: Any?) {
        // A null response passes through the cast as null; a non-null value of another type throws
        // `ClassCastException`.
        val apiResponse: ApiResponse? = response as ApiResponse?
        val helpData = apiResponse?.responseBody
        if (helpData is WebViewResponse) {
            val (status: Int?, webViewDataList: List<WebViewData>?) = helpData
            if (status == 200) {
                // For an empty list the existing adapter and layout manager stay as they are, and
                // no error is reported.
                if (webViewDataList != null && !webViewDataList.isEmpty()) {
                    val adapter = HelpAdapter(
                        webViewDataList.sortedWith(SortComparator(10)), activity
                    )
                    ((activity.binding.firstItem as TrophyProgressBinding).secondView as RecyclerView).layoutManager =
                        LinearLayoutManager(activity)
                    ((activity.binding.firstItem as TrophyProgressBinding).secondView as RecyclerView).adapter = adapter
                }
            } else {
                activity.handleApiError(apiResponse, false)
            }
        } else {
            activity.handleApiError(apiResponse, false)
        }
    }
}
