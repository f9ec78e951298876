/*
 * Applies the FAQ content response to FAQActivity. A WebViewResponse with status 200 and a
 * non-empty list replaces activity.faqs, sorts it with SortComparator(5) when it has more than one
 * entry, and hands it to the adapter. A null or non-200 status, or any other body including a null
 * response, goes to handleApiError with false. A 200 with a null or empty list changes nothing.
 */
package com.cynovia.crm.common.views.activities

import com.cynovia.crm.common.crmModel.responseModel.WebViewResponse
import com.cynovia.crm.common.model.ApiResponse
import app.sort.SortComparator

class WebContentCallback(private val activity: FAQActivity) : Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        val response = result as ApiResponse?
        if (response?.responseBody is WebViewResponse) {
            val webViewResponse = response.responseBody as WebViewResponse
            val responseCode = webViewResponse.status

            //200=success
            if (responseCode == null || responseCode != 200) {
                activity.handleApiError(response, false)
                return
            }
            webViewResponse.run {
                if (webViewDataList != null && webViewDataList!!.size > 0) {
                    // toMutableList builds a new list, so sortWith sorts the copy in place and
                    // leaves webViewDataList untouched.
                    activity.faqs = webViewDataList?.toMutableList()
                    val faqs = activity.faqs
                    if (faqs != null && faqs.size > 1)
                        faqs.sortWith(SortComparator(5))
                    activity.faqAdapter?.replaceItems(activity.faqs)
                }
            }
        } else {
            activity.handleApiError(response, false)
        }
    }
}
