/*
 * Fills the FAQ list screen from a network result. A WebViewResponse with status 200 and a
 * non-empty list replaces faqList, sorted by displayOrder, and pushes it to the adapter, while
 * other statuses and response types go to handleApiError.
 */
package com.cynovia.crm.common.views.activities

import com.cynovia.crm.common.crmModel.responseModel.WebViewResponse
import com.cynovia.crm.common.model.ApiResponse

class FaqDetailCallback(faqNameActivity: FAQNameActivity) : (Any?) -> Unit {

    private var faqNameActivity = faqNameActivity

    override fun invoke(p1: Any?) {
        var response = p1 as ApiResponse?
        when (response?.responseBody) {
            is WebViewResponse -> {
                (response?.responseBody as WebViewResponse).let {
                    // The first two components of the response are taken as the status and the
                    // item list.
                    val (status, data) = it
                    if (status != null && status == 200) {
                        data?.let {
                            // A null or empty list keeps the current items and reports no error.
                            if (data.isNotEmpty()) {
                                //set data
                                faqNameActivity.faqList = data.toMutableList()
                                //sorting
                                if(faqNameActivity.faqList.size>1) faqNameActivity.faqList.sortBy {
                                    it.displayOrder
                                }
                                faqNameActivity.faqAdapter?.replaceItems(faqNameActivity.faqList)
                            }
                        }
                    }else faqNameActivity.handleApiError(response, false)
                }
            }

            else -> {
                faqNameActivity.handleApiError(response, false)
            }
        }
    }

}
