/*
 * Enumerates the CMS data keys; PAYMENT_METHOD_INFO is its only constant.
 */
package com.cynovia.crm.common.cmsData

enum class CMSEnum {
        PAYMENT_METHOD_INFO
}
