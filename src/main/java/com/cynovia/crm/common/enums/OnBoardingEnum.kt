/*
 * Enumerates four onboarding constants: registration, dashboard, BONUSLINK and payment.
 */
package com.cynovia.crm.common.enums

enum class OnBoardingEnum {
    REGISTRATION,
    DASHBOARD,
    BONUSLINK,
    PAYMENT
}
