/*
 * Catalogues the app's analytics events: each constant pairs the name logged to Firebase Analytics
 * with an ordered list of parameter keys. The constructor takes the keys as a nullable list and
 * turns null into an empty list when params is initialised, so every accessor below returns a
 * non-null list. All the accessor properties and functions read that one params list, so they
 * always agree, and changing a constant's key list changes what each of them returns. Every field
 * is a val and set once per constant, so no call order is needed.
 */
package com.cynovia.crm.common.firebase

/**
 * eventName is the string logged to Firebase Analytics. paramKeys lists the parameter keys the
 * event carries, and null means it is logged with no parameters (params is then empty).
 */
enum class FirebaseEvent(val eventName: String, keyList: List<String>?) {
    /**
     * Two constants share this line; both pass null, so their params is an empty list of size 0,
     * never null.
     */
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
     * This is the first constant with keys: its params has size 1 and holds "firstclick" at index
     * 0.
     */
    FIRST_CLICK_TRACKING(
        "firstclick_tracking",
        listOf("firstclick")
    ),
    /**
     * Keys keep the order they are listed in, so here index 0 is "action" and index 1 is
     * "flavour", and swapping them swaps the positions callers see.
     */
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
    /**
     * These two events use equal key lists, but each is built by its own listOf call, so editing
     * one list leaves the other unchanged.
     */
    WHOOPS_API_FAILED_EVENT("whoops_screen_api_failed",  listOf(
            "api_error_endpoint", "api_error")),
    JOURNEY_LOCATION_API_FAILED(
        "journey_location_api_failed",  listOf(
            "api_error_endpoint", "api_error")
    ),
    RESET_PIN_ATTEMPT("Reset_pin _attempt", null),
    RESET_PIN_SUCCESS("Reset_pin_success", null),
    SIGNOUT("sh_signout", null),
    ADD_PAYMENT("payment_add_payment", null),
    PAYMENT_ADD_CARD_INITIATED_B2B("payment_addcard_initiated_b2b", null),
    PAYMENT_ADD_CARD_INITIATED_B2B_CARD("payment_addcard_initiated_b2b_card", null),
    PAYMENT_SELECT_CONFIRM("payment_select_confirm", null),
    PAYMENT_INQUIRY_IN_PROGRESS("payment_inquiry_inprogress", null),
    PAYMENT_INQUIRY_SUCCESS("payment_inquiry_success", null),
    PAYMENT_INQUIRY_ERROR("payment_inquiry_error", null),
    PUMP_ACTIVATE_SUCCESS("payment_pumpactivate_success", null),
    PUMP_ACTIVATE_ERROR("payment_pumpactivate_error", null),
    PAYMENT_PIN_VALIDATION_FAIL("payment_pin_validation_failed", null),
    PAYMENT_PIN_ACCOUNT_BLOCKED("payment_pin_account_blocked", null),
    PAYMENT_ENTER_DETAILS_TIMEOUT("payment_enterdetails_timeout", null),
    PAYMENT_EDIT_OFFER("payment_edit_offer", null),
    PAYMENT_EDIT_MOP("payment_edit_mop", null),
    PAYMENT_EDIT_FUEL_AMOUNT("payment_edit_fuelamount", null),
    PAYMENT_BACK_BUTTON_SAFETY_MESSAGE("payment_backbutton_safetymessage", null),
    PAYMENT_BACK_BUTTON_CONFIRM_DETAIL("payment_backbutton_confirmdetail", null),
    PAYMENT_TRANSACTION_RECEIPT_HOME("payment_transactionreceipt_home", null),
    PAYMENT_TRANSACTION_RECEIPT_DOWNLOAD_RECEIPT("payment_transactionreceipt_download", null),
    PAYMENT_TRANSACTION_RECEIPT_SEND_TO_EMAIL("payment_transactionreceipt_sendtoemail", null),
    PROFILE_MANAGE_MOP("profile_manage_mop", null),
    PROFILE_MANAGE_MOP_CHANGE_DEFAULT("profile_manage_mop_changedefault", null),
    PROFILE_MANAGE_MOP_DELETE_CARD("profile_manage_mop_deletecard", null),
    BIOMETRIC_SETTING_TOGGLED_ON("biometric_setting_toggled_on", null),
    BIOMETRIC_SETTING_TOGGLED_OFF("biometric_setting_toggled_off", null),
    BIOMETRIC_SETUP_ACCEPTED_PAYMENT("biometric_setup_accepted_payment", null),
    BIOMETRIC_SETUP_SKIPPED_PAYMENT("biometric_setup_skipped_payment", null),
    REGISTRATiON_PIN_SETUP_CREATEPIN("registration_pin_setup_createpin", null),
    REGISTRATION_PIN_SETUP_RE_ENTER_CREATEPIN("registration_pin_setup_reenter_createpin", null),
    REGISTRATION_PIN_SETUP_SKIPPED("registration_pin_setup_skipped", null),
    REGISTRATION_BIOMETRICS_SETUP_CONTINUE("registration_biometrics_setup_continue", null),
    REGISTRATION_BIOMETRICS_SETUO_SKIPPED("registration_biometrics_setup_skipped", null),
    REGISTRATION_ADD_CARD_CONTINUE("registration_addcard_continue", null),
    REGISTRATION_ADD_CARD_SKIPPED("registration_addcard_skipped", null),
    HOME_VIEW_B2B_BANNER("home_view_b2b_banner", null),
    /**
     * "flavour" is a key in this and several other events; each constant holds its own list, so
     * the key string must be spelled the same on every one.
     */
    SMART_PAY_BUTTON_CLICK("smart_pay_button_click", listOf("flavour")),
    MILESTONE_CLICK("milestone_click", listOf("promotion_name", "flavour")),
    /**
     * The constants from here on use mixed-case names; Enum.valueOf and name work with these
     * identifiers, not eventName, so valueOf("milestone_detail_pageview") throws
     * IllegalArgumentException.
     */
    MileStoneDetailPageView("milestone_detail_pageview", listOf("promotion_name", "status", "achieved_value")),
    J4UofferdetailLocateClick("j4u_offerdetail_locate_click", listOf("promotion_name")),
    J4UOfferDetailCTAClick("j4u_offerdetail_cta_click", listOf("promotion_name", "cta")),
    NearbyStationsSelected("nearby_stations_selected", listOf("station_name", "latitude", "longitude")),
    FilterTileSelected("filter_tile_selected", listOf("filter_name", "filter_state")),
    FilterCheckBox("filter_checkbox", listOf("filter_name", "filter_state")),
    /**
     * Unlike the two filter events above it, this one passes null, so it carries no filter_name or
     * filter_state key.
     */
    FilterApplyButton("filter_apply_button", null),
    CarouselChangeClick("carousel_change_click", null),
    SignInSelectClick("signin_select_click", null),
    CreateAccountClick("create_account_click", null),
    ContinueAsGuestClick("continue_as_guest_click", null),
    WelcomeGotItClick("welcome_gotit_click", null),
    GuestViewSignInClick("guestview_signin_click", null),
    GuestViewCreateAccountClick("guestview_create_account_click", listOf("source", "offer_title")),
    GuestViewExclusiveDealClick("guestview_exclusive_deal_click", listOf("offer_title")),
    GuestViewProgramBenefitClick("guestview_program_benefit_click", listOf("reward_title")),
    PhoneNumberFilled("phone_number_filled", listOf("entry_mode")),
    SignupBackButtonClick("signup_back_button_click", listOf("source")),
    SignupCreateAccountClick("signup_create_account_click", listOf("source", "referral")),
    /**
     * Every MyCard constant lists "timestamp": it sits at index 0 here and in the two single-key
     * constants below, but at index 1, after promotion_name, in the rest.
     */
    MyCardShowQRClick("mycard_show_qr_click", listOf("timestamp", "active_rewards")),
    MyCardOffersClick("mycard_offers_click", listOf("promotion_name", "timestamp")),
    MyCardViewAllClick("mycard_view_all_click", listOf("timestamp")),
    MyCardRefreshOffers("mycard_refresh_offers", listOf("timestamp")),
    MyCardRewardsClick("mycard_rewards_click", listOf("promotion_name", "timestamp")),
    MyCardGiftsClick("mycard_gifts_click", listOf("promotion_name", "timestamp")),
    MyCardRewardsToggleOn("mycard_rewards_toggle_on", listOf("promotion_name", "timestamp")),
    MyCardRewardsToggleOff("mycard_rewards_toggle_off", listOf("promotion_name", "timestamp")),
    MyCardGiftsToggleOn("mycard_gifts_toggle_on", listOf("promotion_name", "timestamp")),
    MyCardGiftsToggleOff("mycard_gifts_toggle_off", listOf("promotion_name", "timestamp")),
    RewardsTabClick("rewards_tab_click", listOf("tab_name")),
    OfferTabOfferClick("offertab_offer_click", listOf("offer_name", "section", "tag")),
    OfferTabChipsClick("offertab_chips_click", listOf("chip_name")),
    OfferTabShowMoreClick("offertab_show_more_click", listOf("section")),
    OfferTabShowQRClick("offertab_show_qr_click", listOf("offer_name", "section", "tag")),
    OfferTabShowBarcodeClick("offertab_show_barcode_click", listOf("offer_name", "section", "tag")),
    OfferTabActivateClick("offertab_activate_click", listOf("offer_name", "section", "tag")),
    OfferTabBackToTopClick("offertab_back_to_top_click", null),
    PartnerOfferDetailView("partner_offer_detail_view", listOf("coupon_description")),
    PartnerOfferDetailCopyCode("partner_offer_detail_copy_code", listOf("coupon_description")),
    GiftCatalogPageview("giftcatalog_pageview", listOf("tab_name")),
    GiftCatalogChipSelected("giftcatalog_chip_selected", listOf("chip_name")),
    /**
     * This is the only constant with four keys, so its params has size 4, with "points" at index
     * 2.
     */
    GiftCatalogTileClick("giftcatalog_tile_click", listOf("reward_title", "reward_id", "points", "tag")),
    GiftCatalogBackToTopClick("giftcatalog_back_to_top_click", null),
    GiftDetailPageView("giftdetail_pageview", listOf("reward_title", "reward_description")),
    GiftDetailImageInteraction("giftdetail_image_interaction", listOf("image", "image_url")),
    GiftDetailQuantityChange("giftdetail_quantity_change", listOf("reward_title", "quantity_action")),
    GiftDetailTandCClick("giftdetail_tandc_click", listOf("reward_title")),
    GiftDetailRedeemClick("giftdetail_redeem_click", listOf("reward_title", "quantity", "points")),
    ConfirmRedeemSwipe("confirm_redeem_swipe", listOf("reward_title")),
    ConfirmRedeemSwipePageview("confirm_redeem_swipe_pageview", listOf("reward_title")),
    ConfirmRedeemCloseClick("confirm_redeem_close_click", listOf("reward_title", "redeemed")),
    RedeemSummaryClose("redeem_summary_close", listOf("reward_title")),
    /**
     * The semicolon ends the constant list, and Kotlin requires it before an enum body declares
     * members such as params.
     */
    RedeemSummaryButtonClick("redeem_summary_button_click", listOf("reward_title", "reward_type", "label"));

    /** The parameter keys by position; empty for an event logged without parameters. */
    @get:JvmName("paramsList")
    val params: List<String> = keyList ?: emptyList()

    // Callers read the same key list under these names too.
    @get:JvmName("paramKeysList")
    val paramKeys: List<String> get() = params
    fun getParams(): List<String> = params
    fun getParamKeys(): List<String> = params
    fun getParameterKeys(): List<String> = params
    fun parameterKeys(): List<String> = params
    /**
     * getAllValue returns the same key list; no parameter values are stored anywhere in this enum.
     */
    fun getAllValue(): List<String> = params
    fun getKeys(): List<String> = params
}
