/*
 * Ties each email screen context to string keys for its title and subtitle and to two display
 * flags, which callers read through the getters below. The constants share their values in two
 * groups: the update keys go with PROFILE_EDIT through TRANSACTION_RECEIPT and with
 * ADD_EMAIL_PAYMENTS, and the verify keys go with the B2B entries, FORGOT_PAYMENT_PIN and
 * ADD_EMAIL_PAYMENTS_VERIFICATION.
 */
package com.cynovia.crm.common.enums

enum class EmailScreen(private val title: String, private val subtitle: String, private val isBackButtonRequired: Boolean, private val infoIcon: Boolean) {
    PROFILE_EDIT(
        title = "sh_update_your_email",
        subtitle = "sh_update_your_email_subttl",
        isBackButtonRequired = true,
        infoIcon = false),
    /** Adding or verifying the profile's email outside the payments flow. */
    ADD_EMAIL(
        title = "sh_update_your_email",
        subtitle = "sh_update_your_email_subttl",
        isBackButtonRequired = true,
        infoIcon = false),
    HOME_SCREEN_INCOMPLETE_ACTION(
        title = "sh_update_your_email",
        subtitle = "sh_update_your_email_subttl",
        isBackButtonRequired = true,
        infoIcon = false),
    SUBMIT_FEEDBACK(
        title = "sh_update_your_email",
        subtitle = "sh_update_your_email_subttl",
        isBackButtonRequired = true,
        infoIcon = false),
    TRANSACTION_RECEIPT(
        title = "sh_update_your_email",
        subtitle = "sh_update_your_email_subttl",
        isBackButtonRequired = true,
        infoIcon = false),
    /**
     * The only constant with isBackButtonRequired false; infoIcon is true from here to the last
     * constant and false for every entry above.
     */
    B2B_CARD_ADDITION_REGISTRATION(
        title = "sh_verify_your_email",
        subtitle = "sh_verify_your_email_subttl",
        isBackButtonRequired = false,
        infoIcon = true),
    B2B_CARD_ADDITION(
        title = "sh_verify_your_email",
        subtitle = "sh_verify_your_email_subttl",
        isBackButtonRequired = true,
        infoIcon = true),
    FORGOT_PAYMENT_PIN(
        title = "sh_verify_your_email",
        subtitle = "sh_verify_your_email_subttl",
        isBackButtonRequired = true,
        infoIcon = true),
    /** Adding a payment method without an email on file: the email is added first. */
    ADD_EMAIL_PAYMENTS(
        title = "sh_update_your_email",
        subtitle = "sh_update_your_email_subttl",
        isBackButtonRequired = true,
        infoIcon = true),
    /** Adding a payment method with an unverified email: the email is verified first. */
    ADD_EMAIL_PAYMENTS_VERIFICATION(
        title = "sh_verify_your_email",
        subtitle = "sh_verify_your_email_subttl",
        isBackButtonRequired = true,
        infoIcon = true)
    /**
     * The semicolon closes the constant list so that member functions can follow.
     */
    ;

    /**
     * Private constructor properties get no generated accessors, so these functions are the only
     * way to read the values from outside the enum.
     */
    fun getTitle() = title

    fun getSubtitle() = subtitle

    fun isBackButtonRequired() = isBackButtonRequired

    fun getInfoIcon() = infoIcon
}
