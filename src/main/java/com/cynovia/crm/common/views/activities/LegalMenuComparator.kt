/*
 * Compares two `WebViewData` entries by `order` so that the legal menu is sorted in ascending
 * order.
 */
package com.cynovia.crm.common.views.activities

import com.cynovia.crm.common.crmModel.responseModel.WebViewData

internal object LegalMenuComparator : Function2<WebViewData, WebViewData, Int> {
    override fun invoke(o1: WebViewData, o2: WebViewData): Int {
        // Missing orders sort as 0
        return (o1.order ?: 0).compareTo(o2.order ?: 0)
    }
}
