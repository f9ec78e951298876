/*
 * Ten constants with no fields, so only name and ordinal tell them apart.
 */
package com.cynovia.crm.common.views.payment

enum class AddPaymentEnum {
    REGISTRATION, HOME, PROFILE, OTA_OB, OTA_CONFIRM, OTA_CONFIRM_MANAGE, FROM_OUTSIDE_DASHBOARD,
    BECOME_TEAMMATE, MANAGEPAYMENT, STATION
}
