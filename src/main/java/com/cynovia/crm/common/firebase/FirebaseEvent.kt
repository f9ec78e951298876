package com.cynovia.crm.common.firebase

/**
 * eventName is the string logged to Firebase Analytics. params lists the parameter keys the event
 * carries, and null means it is logged with no parameters.
 */
enum class FirebaseEvent(val eventName: String, val params: List<String>?) {
    SIGN_UP("sh_sign_up", null), LOGIN("sh_login", null),
    PAYMENT_PUMP_RESERVE_FAILED("payment_pumpreserve_failed", null),
    PAYMENT_PUBNUB_SUBSCRIBED("payment_pubnub_subscribed", null),
    PAYMENT_PUMP_RESERVE_INITIATED("payment_pumpreserve_initiated", null),
    PAYMENT_SELECT_FUEL_AMOUNT("payment_select_fuelamount", null),
    PAYMENT_PUBNUB_MANUAL_CANCEL_TRANSACTION(
        "payment_pubnub_manualcanceltransaction",
        null
    ),
    PAYMENT_PUBNUB_FINALIZE_TRANSACTION("payment_pubnub_finalizetransaction", null),
    PAYMENT_PUBNUB_CANCEL_TRANSACTION("payment_pubnub_canceltransaction", null),
    PAYMENT_PUBNUB_PUMP_AUTHORIZED("payment_pubnub_pumpauthorized", null),
    PAYMENT_ENTER_PUMP_NUMBER("payment_enter_pumpnumber", null),
    PAYMENT_SELECT_STATION("payment_select_station", null),
    PAYMENT_STATION_NOT_FOUND("payment_station_notfound", null),
    PAYMENT_STATION_FOUND("payment_station_found", null),
    PAYMENT_PIN_VALIDATION_CANCEL("payment_pin_validation_cancelled", null),
    PAYMENT_ADD_CARD_INITIATED("payment_addcard_initiated", null),
    PAYMENT_ADD_CARD_SUCCESS("payment_addcard_success", null),
    HOME_REDEEM_POINTS("home_redeem_points", null),
    HOME_REFER_A_FRIEND("home_refer_a_friend", null),
    HOME_NAVIGATE(
        "home_navigate",
        null
    ),
    HOME_STATION_NAME(
        "home_station_name",
        null
    ),
    HOME_TAB(
        "home_home_bn",
        null
    ),
    STATION_TAB(
        "home_station_bn",
        null
    ),
    MY_CARD_TAB(
        "home_mycard_bn",
        null
    ),
    OFFER_TAB(
        "home_offer_bn",
        null
    ),
    ACCOUNT_TAB(
        "home_account_bn",
        null
    ),
    /**
     * Guest home. The create-account event carries where it was tapped ("signinwidget",
     * "bottompanel", "offers") and, from an offer sheet, the offer title; the deal and benefit
     * events carry the offer or reward title.
     */
    GuestViewCreateAccountClick(
        "guestview_createaccount_click",
        listOf("source", "title")
    ),
    GuestViewSignInClick("guestview_signin_click", null),
    GuestViewExclusiveDealClick(
        "guestview_exclusivedeal_click",
        listOf("title")
    ),
    GuestViewProgramBenefitClick(
        "guestview_programbenefit_click",
        listOf("title")
    ),
    /**
     * Parameter keys are sent exactly as spelled, including mixed case such as "bannerID".
     * Renaming one separates new data from data logged before.
     */
    FIRST_CLICK_TRACKING(
        "firstclick_tracking",
        listOf("firstclick")
    ),
    HOME_V2_PROFILE_HEADER_TRACKING(
        "home_v2_profile",
        listOf("action", "flavour")
    ),
    HOME_V2_HERO_BANNER(
        "home_v2_hero_banner",
        listOf("bannerID", "flavour")
    ),
    HOME_V2_REDEEM_POINTS(
        "home_v2_redeem_points",
        listOf("flavour")
    ),
    LANGUAGE_TRACKING(
        "language_tracking",
        listOf("language")
    ),
    WHOOPS_API_FAILED_EVENT("whoops_screen_api_failed",  listOf(
            "api_error_endpoint", "api_error")),
    JOURNEY_LOCATION_API_FAILED(
        "journey_location_api_failed",  listOf(
            "api_error_endpoint", "api_error")
    ),
    /**
     * Event names are case-sensitive, so these capitalised strings must be kept exactly as written
     * to match earlier data.
     */
    RESET_PIN_ATTEMPT("Reset_pin _attempt", null),
    RESET_PIN_SUCCESS("Reset_pin_success", null)
}
