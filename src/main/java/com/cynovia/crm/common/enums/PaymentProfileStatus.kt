package com.cynovia.crm.common.enums

/**
 * Status of one payment-profile step: not started, in progress, or done.
 */
enum class PaymentProfileStatus {
        NOT,
        ONGOING,
        COMPLETE
}
