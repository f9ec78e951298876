/*
 * Holds a flat table of nullable String values that Gson fills from a single JSON object, each
 * property bound by @SerializedName to exactly one member name. Gson creates the instance, every
 * initializer sets its property to null, and Gson then walks the object's members and writes each
 * recognised value straight into the matching backing field by reflection. Members it does not
 * recognise are skipped. There is no logic and no shared state beyond these fields, so a value is
 * present only when the payload carried that exact, case-sensitive key. Properties declared
 * private get no Kotlin accessors, while those declared without private, such as sh_balance, also
 * expose a getter and setter to other code.
 */
package com.cynovia.crm.common.model.response.strings

import com.google.gson.annotations.SerializedName

class Localize {
    /**
     * The Kotlin property name plays no part in decoding; only the annotation string is compared
     * with the JSON member name. Renaming ahAddCardTitle changes nothing on the wire, while
     * editing "ah_add_card_title" changes which member fills it. The ah_ prefix is part of that
     * string like any other character.
     */
    @SerializedName("ah_add_card_title") private var ahAddCardTitle: String? = null

    /**
     * This key carries no prefix at all. Gson compares the full member name, so a payload member
     * named sh_english would be ignored and this property would stay null.
     */
    @SerializedName("english") private var english: String? = null

    /**
     * Gson's String adapter also accepts a JSON number here and keeps its text rather than
     * failing. For example, {"indonesian": 5} stores "5".
     */
    @SerializedName("indonesian") private var indonesian: String? = null

    /**
     * sh_a_z and sh_z_a, near the end of this block, are two unrelated members. {"sh_a_z": "A"}
     * sets shAZ and leaves shZA null, because no property here reads from another property's key.
     */
    @SerializedName("sh_a_z") private var shAZ: String? = null

    /**
     * Keeping each property as String? matters because Gson writes fields by reflection and does
     * not check Kotlin's nullability. A JSON null reaching a property declared as non-null String
     * would still be stored, and it would only fail later where the value is used.
     */
    @SerializedName("sh_acc_complete_subtitle") private var shAccCompleteSubtitle: String? = null

    /**
     * A private property with default accessors compiles to a private field only, with no getter
     * or setter. Gson sets it through the field itself, and no setter runs during parsing.
     */
    @SerializedName("sh_acc_lock_subtitle") private var shAccLockSubtitle: String? = null

    @SerializedName("sh_account") private var shAccount: String? = null

    @SerializedName("sh_account_thanks") private var shAccountThanks: String? = null

    @SerializedName("sh_activate") private var shActivate: String? = null

    @SerializedName("sh_activated") private var shActivated: String? = null

    /**
     * Three separate members start with sh_add_email: this one, sh_add_email_u on the next
     * property, and sh_add_email_title in the second block. The suffixes are part of each key, so
     * each value is read and kept independently.
     */
    @SerializedName("sh_add_email") private var shAddEmail: String? = null

    @SerializedName("sh_add_email_u") private var shAddEmailU: String? = null

    @SerializedName("sh_add_plus") private var shAddPlus: String? = null

    @SerializedName("sh_add_to_cart") private var shAddToCart: String? = null

    @SerializedName("sh_address_them") private var shAddressThem: String? = null

    @SerializedName("sh_address_type") private var shAddressType: String? = null

    /**
     * sh_alphabetic_order_text and sh_alphabetic_revers_order_text on the next property are
     * separate keys. Each string must match the payload member character for character to be
     * filled.
     */
    @SerializedName("sh_alphabetic_order_text") private var shAlphabeticOrderText: String? = null

    @SerializedName("sh_alphabetic_revers_order_text") private var shAlphabeticReversOrderText: String? = null

    /**
     * sh_app_tour, sh_app_tour_subtitle and sh_app_tours are three keys. The plural differs only
     * by a final s and still maps to its own property.
     */
    @SerializedName("sh_app_tour") private var shAppTour: String? = null

    @SerializedName("sh_app_tour_subtitle") private var shAppTourSubtitle: String? = null

    @SerializedName("sh_app_tours") private var shAppTours: String? = null

    @SerializedName("sh_are_you_sure") private var shAreYouSure: String? = null

    @SerializedName("sh_ascending_by_points") private var shAscendingByPoints: String? = null

    @SerializedName("sh_available_points") private var shAvailablePoints: String? = null

    /**
     * This property follows the sh naming of its neighbours, but its key is plain birth_month
     * without that prefix. Only the key counts, so a payload member named sh_birth_month would be
     * skipped and shBirthMonth would remain null.
     */
    @SerializedName("birth_month") private var shBirthMonth: String? = null

    @SerializedName("sh_by_tapping_letsgo") private var shByTappingLetsgo: String? = null

    @SerializedName("sh_card_added") private var shCardAdded: String? = null

    @SerializedName("sh_card_details") private var shCardDetails: String? = null

    @SerializedName("sh_card_dob_bottom_text") private var shCardDobBottomText: String? = null

    @SerializedName("sh_card_dob_sub_heading") private var shCardDobSubHeading: String? = null

    @SerializedName("sh_card_number") private var shCardNumber: String? = null

    @SerializedName("sh_cart_header") private var shCartHeader: String? = null

    @SerializedName("sh_cart_redeemable_points") private var shCartRedeemablePoints: String? = null

    @SerializedName("sh_cart_subtotal") private var shCartSubtotal: String? = null

    @SerializedName("sh_cart_success_sub_heading") private var shCartSuccessSubHeading: String? = null

    @SerializedName("sh_cat_log_otp_des") private var shCatLogOtpDes: String? = null

    @SerializedName("sh_change") private var shChange: String? = null

    @SerializedName("sh_check_out_other_stations") private var shCheckOutOtherStations: String? = null

    @SerializedName("sh_city") private var shCity: String? = null

    @SerializedName("sh_closing_hours") private var shClosingHours: String? = null

    @SerializedName("sh_club_dob_subtitle") private var shClubDobSubtitle: String? = null

    @SerializedName("sh_condition_u") private var shConditionU: String? = null

    @SerializedName("sh_contact_csc") private var shContactCsc: String? = null

    @SerializedName("sh_contact_customer_service") private var shContactCustomerService: String? = null

    @SerializedName("sh_country_drop_down") private var shCountryDropDown: String? = null

    @SerializedName("sh_customer_exist") private var shCustomerExist: String? = null

    @SerializedName("sh_customer_service") private var shCustomerService: String? = null

    @SerializedName("sh_delinked_msg") private var shDelinkedMsg: String? = null

    @SerializedName("sh_delinked_success") private var shDelinkedSuccess: String? = null

    @SerializedName("sh_descending_by_points") private var shDescendingByPoints: String? = null

    @SerializedName("sh_did_not_receive_code") private var shDidNotReceiveCode: String? = null

    @SerializedName("sh_didnot_receive_code") private var shDidnotReceiveCode: String? = null

    @SerializedName("sh_dob_date_reg_in_club_card") private var shDobDateRegInClubCard: String? = null

    @SerializedName("sh_dob_error") private var shDobError: String? = null

    @SerializedName("sh_dob_example") private var shDobExample: String? = null

    @SerializedName("sh_dob_format_cap") private var shDobFormatCap: String? = null

    @SerializedName("sh_dob_format_small") private var shDobFormatSmall: String? = null

    @SerializedName("sh_dob_header") private var shDobHeader: String? = null

    @SerializedName("sh_dob_placeholder") private var shDobPlaceholder: String? = null

    @SerializedName("sh_double_tap") private var shDoubleTap: String? = null

    @SerializedName("sh_dropdown_menu") private var shDropdownMenu: String? = null

    @SerializedName("sh_earched_far_wide") private var shEarchedFarWide: String? = null

    @SerializedName("sh_edit_details") private var shEditDetails: String? = null

    @SerializedName("sh_email_already_verified") private var shEmailAlreadyVerified: String? = null

    @SerializedName("sh_email_app_err_msg") private var shEmailAppErrMsg: String? = null

    @SerializedName("sh_email_otp_sub_heading") private var shEmailOtpSubHeading: String? = null

    @SerializedName("sh_empty_catalouge") private var shEmptyCatalouge: String? = null

    @SerializedName("sh_enable_disable_offer") private var shEnableDisableOffer: String? = null

    @SerializedName("sh_encounter_issue") private var shEncounterIssue: String? = null

    @SerializedName("sh_enter_dob") private var shEnterDob: String? = null

    @SerializedName("sh_enter_mobile_number") private var shEnterMobileNumber: String? = null

    @SerializedName("sh_enter_referral_code") private var shEnterReferralCode: String? = null

    @SerializedName("sh_enter_shell_go_card_number") private var shEnterShellGoCardNumber: String? = null

    @SerializedName("sh_exclusive_offer_subtitle") private var shExclusiveOfferSubtitle: String? = null

    @SerializedName("sh_exclusive_offer_title") private var shExclusiveOfferTitle: String? = null

    @SerializedName("sh_exit") private var shExit: String? = null

    @SerializedName("sh_expiry_points") private var shExpiryPoints: String? = null

    @SerializedName("sh_facing_issue") private var shFacingIssue: String? = null

    @SerializedName("sh_feedback_add_email") private var shFeedbackAddEmail: String? = null

    @SerializedName("sh_feedback_info") private var shFeedbackInfo: String? = null

    @SerializedName("sh_feedback_verify_email") private var shFeedbackVerifyEmail: String? = null

    @SerializedName("sh_filter_title") private var shFilterTitle: String? = null

    @SerializedName("sh_filter_with_count") private var shFilterWithCount: String? = null

    /**
     * {"sh_find_card_number": "A"} sets shFindCardNumber only; shFindCardNum keeps its null. The
     * two key strings stop matching after sh_find_card_num, and neither property falls back on the
     * other.
     */
    @SerializedName("sh_find_card_num") private var shFindCardNum: String? = null

    @SerializedName("sh_find_card_number") private var shFindCardNumber: String? = null

    @SerializedName("sh_find_sell_station") private var shFindSellStation: String? = null

    @SerializedName("sh_first_name") private var shFirstName: String? = null

    @SerializedName("sh_form") private var shForm: String? = null

    @SerializedName("sh_from_date_greater") private var shFromDateGreater: String? = null

    @SerializedName("sh_full_detail") private var shFullDetail: String? = null

    @SerializedName("sh_gender") private var shGender: String? = null

    /**
     * Three members begin with sh_gift_catalo. The spellings on this line and the next differ in
     * the order of their last letters, and sh_gift_catalouge_title adds a suffix. Gson matches
     * every character, so all three fill different properties.
     */
    @SerializedName("sh_gift_catalogue") private var shGiftCatalogue: String? = null

    @SerializedName("sh_gift_catalouge") private var shGiftCatalouge: String? = null

    @SerializedName("sh_gift_catalouge_title") private var shGiftCatalougeTitle: String? = null

    @SerializedName("sh_go_on") private var shGoOn: String? = null

    @SerializedName("sh_google_map") private var shGoogleMap: String? = null

    @SerializedName("sh_grant_permission") private var shGrantPermission: String? = null

    @SerializedName("sh_grant_permission_description") private var shGrantPermissionDescription: String? = null

    @SerializedName("sh_have_memberplus_code") private var shHaveMemberplusCode: String? = null

    @SerializedName("sh_hi") private var shHi: String? = null

    @SerializedName("sh_hi_user") private var shHiUser: String? = null

    @SerializedName("sh_how_do_i_win") private var shHowDoIWin: String? = null

    @SerializedName("sh_if_you") private var shIfYou: String? = null

    @SerializedName("sh_improve_exp") private var shImproveExp: String? = null

    @SerializedName("sh_indo_dob_subtitle") private var shIndoDobSubtitle: String? = null

    @SerializedName("sh_insurance_active_success_desc") private var shInsuranceActiveSuccessDesc: String? = null

    @SerializedName("sh_invalid_date_error") private var shInvalidDateError: String? = null

    @SerializedName("sh_invalid_date_error") private var shInvalidToDate: String? = null

    @SerializedName("sh_invite_friends") private var shInviteFriends: String? = null

    @SerializedName("sh_item_added_to_cart") private var shItemAddedToCart: String? = null

    /**
     * sh_keep_using, sh_keep_using_card and sh_keep_usingcard are three keys. The last two differ
     * by a single underscore, which is enough for Gson to treat them as unrelated members.
     */
    @SerializedName("sh_keep_using") private var shKeepUsing: String? = null

    @SerializedName("sh_keep_using_card") private var shKeepUsingCard: String? = null

    @SerializedName("sh_keep_usingcard") private var shKeepUsingcard: String? = null

    /**
     * Singular and plural forms arrive as separate members, sh_kilometer here and sh_kilometers
     * next. This class holds both as received and makes no choice between them by count.
     */
    @SerializedName("sh_kilometer") private var shKilometer: String? = null

    @SerializedName("sh_kilometers") private var shKilometers: String? = null

    @SerializedName("sh_last_name") private var shLastName: String? = null

    @SerializedName("sh_legal") private var shLegal: String? = null

    @SerializedName("sh_lets_go_agreement") private var shLetsGoAgreement: String? = null

    @SerializedName("sh_lets_go_s") private var shLetsGoS: String? = null

    @SerializedName("sh_letsgo") private var shLetsgo: String? = null

    @SerializedName("sh_link_now") private var shLinkNow: String? = null

    @SerializedName("sh_link_to_another") private var shLinkToAnother: String? = null

    @SerializedName("sh_linked_synced") private var shLinkedSynced: String? = null

    /**
     * Three liter keys follow: sh_liter_to_go, sh_liter_togo and sh_liters_to_go. Each is looked
     * up on its own, so a payload with only sh_liters_to_go leaves the first two null.
     */
    @SerializedName("sh_liter_to_go") private var shLiterToGo: String? = null

    @SerializedName("sh_liter_togo") private var shLiterTogo: String? = null

    @SerializedName("sh_liters_to_go") private var shLitersToGo: String? = null

    @SerializedName("sh_location_access_permission") private var shLocationAccessPermission: String? = null

    @SerializedName("sh_location_fetch_failed") private var shLocationFetchFailed: String? = null

    /**
     * sh_location_permission, sh_location_access_permission above it, and
     * sh_grant_location_permission_description in the second block are three independent keys.
     * Setting one in the payload does not populate the others.
     */
    @SerializedName("sh_location_permission") private var shLocationPermission: String? = null

    /**
     * sh_mail_otp_title and sh_mobile_otp_title further down are parallel but separate members.
     * Each title is present only if its own key was sent.
     */
    @SerializedName("sh_mail_otp_title") private var shMailOtpTitle: String? = null

    @SerializedName("sh_max_point_selected") private var shMaxPointSelected: String? = null

    @SerializedName("sh_max_three_months_error") private var shMaxThreeMonthsError: String? = null

    /**
     * sh_member_benefits is a different key from sh_member_benifits in the second block. The two
     * properties are filled independently even though their keys differ by one letter.
     */
    @SerializedName("sh_member_benefits") private var shMemberBenefits: String? = null

    /**
     * sh_min_age and sh_minimum_age, two properties below, are separate keys and hold separate
     * values.
     */
    @SerializedName("sh_min_age") private var shMinAge: String? = null

    @SerializedName("sh_min_point_selected") private var shMinPointSelected: String? = null

    @SerializedName("sh_minimum_age") private var shMinimumAge: String? = null

    @SerializedName("sh_minus_s") private var shMinusS: String? = null

    @SerializedName("sh_mobile_not_registered") private var shMobileNotRegistered: String? = null

    @SerializedName("sh_mobile_otp_title") private var shMobileOtpTitle: String? = null

    @SerializedName("sh_my_card_gift_empty_sub_header") private var shMyCardGiftEmptySubHeader: String? = null

    @SerializedName("sh_my_card_offers_empty") private var shMyCardOffersEmpty: String? = null

    @SerializedName("sh_nearest_station") private var shNearestStation: String? = null

    @SerializedName("sh_new_memberplus") private var shNewMemberplus: String? = null

    @SerializedName("sh_new_partnership") private var shNewPartnership: String? = null

    /**
     * This key contains an upper-case C. Gson's member-name comparison is case-sensitive, so
     * sh_new_partnershipc_code in a payload would not fill shNewPartnershipCCode.
     */
    @SerializedName("sh_new_partnershipC_code") private var shNewPartnershipCCode: String? = null

    @SerializedName("sh_new_phone") private var shNewPhone: String? = null

    @SerializedName("sh_nice_to_see_you_again") private var shNiceToSeeYouAgain: String? = null

    @SerializedName("sh_no_offers_msg") private var shNoOffersMsg: String? = null

    @SerializedName("sh_no_registration_on_ph") private var shNoRegistrationOnPh: String? = null

    @SerializedName("sh_no_rewards") private var shNoRewards: String? = null

    @SerializedName("sh_not_enough_points") private var shNotEnoughPoints: String? = null

    @SerializedName("sh_number_exists") private var shNumberExists: String? = null

    @SerializedName("sh_offers") private var shOffers: String? = null

    @SerializedName("sh_one_step_left") private var shOneStepLeft: String? = null

    @SerializedName("sh_oops") private var shOops: String? = null

    @SerializedName("sh_open") private var shOpen: String? = null

    @SerializedName("sh_other_activities") private var shOtherActivities: String? = null

    @SerializedName("sh_other_activities_small") private var shOtherActivitiesSmall: String? = null

    /**
     * sh_out_of, sh_out_of_s and sh_out_of_used are three keys. The trailing _s and _used are
     * plain characters of the key, not options that Gson interprets.
     */
    @SerializedName("sh_out_of") private var shOutOf: String? = null

    @SerializedName("sh_out_of_s") private var shOutOfS: String? = null

    @SerializedName("sh_out_of_used") private var shOutOfUsed: String? = null

    @SerializedName("sh_partnership_placeholder_indo") private var shPartnershipPlaceholderIndo: String? = null

    /**
     * sh_partnership_program here and sh_partnership_programme in the second block are two
     * different members, and each keeps its own value.
     */
    @SerializedName("sh_partnership_program") private var shPartnershipProgram: String? = null

    @SerializedName("sh_pdf_app_err_msg") private var shPdfAppErrMsg: String? = null

    @SerializedName("sh_pdf_download_error") private var shPdfDownloadError: String? = null

    @SerializedName("sh_pdf_generated") private var shPdfGenerated: String? = null

    @SerializedName("sh_personal_info") private var shPersonalInfo: String? = null

    @SerializedName("sh_personal_info_title") private var shPersonalInfoTitle: String? = null

    @SerializedName("sh_physical_card_pop_up_text") private var shPhysicalCardPopUpText: String? = null

    @SerializedName("sh_please_contact") private var shPleaseContact: String? = null

    @SerializedName("sh_please_refer") private var shPleaseRefer: String? = null

    @SerializedName("sh_plus_s") private var shPlusS: String? = null

    @SerializedName("sh_point_schedule_expire_info") private var shPointScheduleExpireInfo: String? = null

    @SerializedName("sh_prefix_v") private var shPrefixV: String? = null

    /**
     * Keys beginning with sh_privacy appear four times: this one, sh_privacy_notice_splash,
     * sh_privacy_notice_u and sh_privacy_p_u in the second block. None is derived from another;
     * each comes straight from its own member.
     */
    @SerializedName("sh_privacy_notice") private var shPrivacyNotice: String? = null

    @SerializedName("sh_privacy_notice_splash") private var shPrivacyNoticeSplash: String? = null

    @SerializedName("sh_privacy_notice_u") private var shPrivacyNoticeU: String? = null

    @SerializedName("sh_purchased_item") private var shPurchasedItem: String? = null

    @SerializedName("sh_quantity_and_name") private var shQuantityAndName: String? = null

    @SerializedName("sh_quantity_one") private var shQuantityOne: String? = null

    @SerializedName("sh_quantity_to_go") private var shQuantityToGo: String? = null

    @SerializedName("sh_rate_us") private var shRateUs: String? = null

    @SerializedName("sh_redeem_loyalty") private var shRedeemLoyalty: String? = null

    @SerializedName("sh_redeemable_oints") private var shRedeemableOints: String? = null

    @SerializedName("sh_redemption") private var shRedemption: String? = null

    /**
     * sh_redemption and sh_redemptions on the next property are separate members. Nothing in this
     * class maps a count onto one or the other.
     */
    @SerializedName("sh_redemptions") private var shRedemptions: String? = null

    @SerializedName("sh_refer_friend_title") private var shReferFriendTitle: String? = null

    @SerializedName("sh_refer_tnc") private var shReferTnc: String? = null

    @SerializedName("sh_register_now") private var shRegisterNow: String? = null

    @SerializedName("sh_remove") private var shRemove: String? = null

    @SerializedName("sh_replace") private var shReplace: String? = null

    @SerializedName("sh_replace_card_msg") private var shReplaceCardMsg: String? = null

    @SerializedName("sh_rewards_empty_description") private var shRewardsEmptyDescription: String? = null

    @SerializedName("sh_rewards_onway") private var shRewardsOnway: String? = null

    @SerializedName("sh_rooted_desc") private var shRootedDesc: String? = null

    @SerializedName("sh_rooted_title") private var shRootedTitle: String? = null

    @SerializedName("sh_screenshot_taken") private var shScreenshotTaken: String? = null

    @SerializedName("sh_search_by_category") private var shSearchByCategory: String? = null

    @SerializedName("sh_search_by_points") private var shSearchByPoints: String? = null

    @SerializedName("sh_select_country_drop_down") private var shSelectCountryDropDown: String? = null

    @SerializedName("sh_send_again") private var shSendAgain: String? = null

    @SerializedName("sh_settings") private var shSettings: String? = null

    @SerializedName("sh_show_again") private var shShowAgain: String? = null

    @SerializedName("sh_show_list") private var shShowList: String? = null

    @SerializedName("sh_software_version") private var shSoftwareVersion: String? = null

    @SerializedName("sh_sort_by_header") private var shSortByHeader: String? = null

    @SerializedName("sh_splash_bottom_refer_to") private var shSplashBottomReferTo: String? = null

    @SerializedName("sh_splash_bottom_tnc") private var shSplashBottomTnc: String? = null

    @SerializedName("sh_state") private var shState: String? = null

    @SerializedName("sh_station_no_data_found") private var shStationNoDataFound: String? = null

    @SerializedName("sh_station_rewards") private var shStationRewards: String? = null

    @SerializedName("sh_station_timing_info") private var shStationTimingInfo: String? = null

    /**
     * Step-count wording is split across several keys: sh_one_step_left, sh_step_left,
     * sh_steps_left and sh_two_steps_left. The class stores each as received and performs no
     * count-based selection among them.
     */
    @SerializedName("sh_step_left") private var shStepLeft: String? = null

    @SerializedName("sh_steps_left") private var shStepsLeft: String? = null

    @SerializedName("sh_sub_total") private var shSubTotal: String? = null

    @SerializedName("sh_success_fully_redeem") private var shSuccessFullyRedeem: String? = null

    @SerializedName("sh_talkback_back") private var shTalkbackBack: String? = null

    @SerializedName("sh_talkback_maximum_points") private var shTalkbackMaximumPoints: String? = null

    @SerializedName("sh_talkback_minimum_points") private var shTalkbackMinimumPoints: String? = null

    @SerializedName("sh_talkback_shell_logo") private var shTalkbackShellLogo: String? = null

    @SerializedName("sh_talkback_tnc_pp_reg") private var shTalkbackTncPpReg: String? = null

    @SerializedName("sh_talkback_tnc_pp_splash") private var shTalkbackTncPpSplash: String? = null

    @SerializedName("sh_terms_u") private var shTermsU: String? = null

    @SerializedName("sh_thanks_visiting_shell") private var shThanksVisitingShell: String? = null

    @SerializedName("sh_the_walkthrough") private var shTheWalkthrough: String? = null

    /**
     * Terms keys come in several forms: sh_terms_u, sh_tnc, sh_tnc_u, sh_tnc_apply_u, sh_view_tnc
     * and sh_view_tnc_u. Each maps to its own property, so changing the payload value for one key
     * does not affect the others.
     */
    @SerializedName("sh_tnc") private var shTnc: String? = null

    @SerializedName("sh_to") private var shTo: String? = null

    @SerializedName("sh_to_unlock_reward") private var shToUnlockReward: String? = null

    @SerializedName("sh_trans_not_found") private var shTransNotFound: String? = null

    /**
     * sh_transactions and sh_transactions_to_go on the next property share a start, but Gson never
     * matches on a prefix, so each is filled only from its full name.
     */
    @SerializedName("sh_transactions") private var shTransactions: String? = null

    @SerializedName("sh_transactions_to_go") private var shTransactionsToGo: String? = null

    @SerializedName("sh_two_steps_left") private var shTwoStepsLeft: String? = null

    @SerializedName("sh_update") private var shUpdate: String? = null

    @SerializedName("sh_update_latest") private var shUpdateLatest: String? = null

    @SerializedName("sh_updated_scheme") private var shUpdatedScheme: String? = null

    @SerializedName("sh_url_error") private var shUrlError: String? = null

    @SerializedName("sh_used") private var shUsed: String? = null

    @SerializedName("sh_valid_until") private var shValidUntil: String? = null

    @SerializedName("sh_vehicle_header") private var shVehicleHeader: String? = null

    @SerializedName("sh_vehicle_subtitle") private var shVehicleSubtitle: String? = null

    @SerializedName("sh_vehicle_type") private var shVehicleType: String? = null

    @SerializedName("sh_verify_email_btn_u") private var shVerifyEmailBtnU: String? = null

    @SerializedName("sh_verify_otp") private var shVerifyOtp: String? = null

    /**
     * sh_view_all_partic shares a start with sh_view_all_participating and
     * sh_view_all_participation in the second block. Gson needs the whole member name, so this
     * property fills only from the shortened key.
     */
    @SerializedName("sh_view_all_partic") private var shViewAllPartic: String? = null

    @SerializedName("sh_view_tnc") private var shViewTnc: String? = null

    @SerializedName("sh_view_tnc_u") private var shViewTncU: String? = null

    @SerializedName("sh_visit_to_go") private var shVisitToGo: String? = null

    @SerializedName("sh_voucher") private var shVoucher: String? = null

    @SerializedName("sh_welcome_msg") private var shWelcomeMsg: String? = null

    @SerializedName("sh_whats_new") private var shWhatsNew: String? = null

    @SerializedName("sh_wondering_card_number") private var shWonderingCardNumber: String? = null

    /**
     * sh_you_redeemed and sh_you_redeemed_points in the second block are separate members. A
     * payload carrying only the longer key leaves this one null.
     */
    @SerializedName("sh_you_redeemed") private var shYouRedeemed: String? = null

    @SerializedName("sh_your_points_balance") private var shYourPointsBalance: String? = null

    @SerializedName("sh_your_referral_code") private var shYourReferralCode: String? = null

    @SerializedName("sh_z_a") private var shZA: String? = null

    /**
     * sh_zero_points closes the camel-case block, whose properties are ordered mostly by key.
     * Gson's reflective adapter finds fields by member name, so declaration order has no effect on
     * which value lands where.
     */
    @SerializedName("sh_zero_points") private var shZeroPoints: String? = null

    /**
     * From here on each property name copies its key, so the ordering follows plain character
     * codes. Upper-case letters sort before lower-case ones, which is why
     * sh_MobileChangeSignoutInfo, sh_PushNotification, sh_SMS and sh_View_details come before
     * sh_account_completed.
     */
    @SerializedName("sh_MobileChangeSignoutInfo") private var sh_MobileChangeSignoutInfo: String? = null

    /**
     * sh_PushNotification and sh_push_notifications further down differ in case, underscores and
     * the final s. A payload matching one leaves the other null.
     */
    @SerializedName("sh_PushNotification") private var sh_PushNotification: String? = null

    /**
     * sh_SMS is all upper case after the prefix and is unrelated to sh_sms_notifications further
     * down. Matching sh_sms in lower case would not fill this property.
     */
    @SerializedName("sh_SMS") private var sh_SMS: String? = null

    /**
     * The property name has an upper-case V, but the key is all lower case, and the key decides,
     * so the payload member must be sh_view_details. It is also distinct from sh_home_view_details
     * and sh_view_transaction_details.
     */
    @SerializedName("sh_view_details") private var sh_View_details: String? = null

    @SerializedName("sh_account_completed") private var sh_account_completed: String? = null

    @SerializedName("sh_account_created") private var sh_account_created: String? = null

    @SerializedName("sh_account_deleted_msg") private var sh_account_deleted_msg: String? = null

    @SerializedName("sh_activity_details") private var sh_activity_details: String? = null

    @SerializedName("sh_add") private var sh_add: String? = null

    /**
     * This key mixes camel case into the snake-case form. Matching is exact and case-sensitive, so
     * the member must be sent with the same capitals to reach this property.
     */
    @SerializedName("sh_addKrisFlyer") private var sh_addKrisFlyer: String? = null

    @SerializedName("sh_add_email_title") private var sh_add_email_title: String? = null

    @SerializedName("sh_add_payment") private var sh_add_payment: String? = null

    @SerializedName("sh_add_payment_method") private var sh_add_payment_method: String? = null

    @SerializedName("sh_add_payment_sub_title") private var sh_add_payment_sub_title: String? = null

    @SerializedName("sh_add_payment_title") private var sh_add_payment_title: String? = null

    @SerializedName("sh_all_done") private var sh_all_done: String? = null

    @SerializedName("sh_amenities") private var sh_amenities: String? = null

    @SerializedName("sh_amount_info") private var sh_amount_info: String? = null

    @SerializedName("sh_and_u") private var sh_and_u: String? = null

    @SerializedName("sh_app_rating_status") private var sh_app_rating_status: String? = null

    @SerializedName("sh_are_you_sure_desc") private var sh_are_you_sure_desc: String? = null

    @SerializedName("sh_attach_card") private var sh_attach_card: String? = null

    @SerializedName("sh_attach_new_card") private var sh_attach_new_card: String? = null

    @SerializedName("sh_authorising_pump") private var sh_authorising_pump: String? = null

    @SerializedName("sh_available_at") private var sh_available_at: String? = null

    @SerializedName("sh_back_to_homepage") private var sh_back_to_homepage: String? = null

    /**
     * Declared without private, so Kotlin generates getSh_balance() and setSh_balance() for
     * callers, including Java ones. A value assigned through the setter replaces whatever Gson
     * decoded, since both write the same backing field. This key is unrelated to
     * sh_your_points_balance in the first block.
     */
    @SerializedName("sh_balance") var sh_balance: String? = null

    @SerializedName("sh_barcode_info") private var sh_barcode_info: String? = null

    @SerializedName("sh_basic_account_details") private var sh_basic_account_details: String? = null

    @SerializedName("sh_bonus_card_number_text") private var sh_bonus_card_number_text: String? = null

    @SerializedName("sh_by_category") private var sh_by_category: String? = null

    @SerializedName("sh_by_continuing") private var sh_by_continuing: String? = null

    @SerializedName("sh_cancel") private var sh_cancel: String? = null

    @SerializedName("sh_cancel_fuelling") private var sh_cancel_fuelling: String? = null

    @SerializedName("sh_cancel_request") private var sh_cancel_request: String? = null

    @SerializedName("sh_cancellation_confirmed") private var sh_cancellation_confirmed: String? = null

    @SerializedName("sh_cancellation_seek_help") private var sh_cancellation_seek_help: String? = null

    @SerializedName("sh_cancellation_unsuccessful") private var sh_cancellation_unsuccessful: String? = null

    @SerializedName("sh_cant_deselect_card") private var sh_cant_deselect_card: String? = null

    @SerializedName("sh_car") private var sh_car: String? = null

    @SerializedName("sh_card_confirm") private var sh_card_confirm: String? = null

    @SerializedName("sh_card_linked") private var sh_card_linked: String? = null

    @SerializedName("sh_card_migration_details") private var sh_card_migration_details: String? = null

    @SerializedName("sh_card_number_error") private var sh_card_number_error: String? = null

    @SerializedName("sh_card_set_default") private var sh_card_set_default: String? = null

    @SerializedName("sh_catalogue_filter_title") private var sh_catalogue_filter_title: String? = null

    @SerializedName("sh_catalogue_redeem_kris_success_msg") private var sh_catalogue_redeem_kris_success_msg: String? = null

    @SerializedName("sh_catalogue_redeem_partner_success_msg") private var sh_catalogue_redeem_partner_success_msg: String? = null

    @SerializedName("sh_catalogue_redeem_success_msg") private var sh_catalogue_redeem_success_msg: String? = null

    @SerializedName("sh_change_bl_card") private var sh_change_bl_card: String? = null

    @SerializedName("sh_change_card") private var sh_change_card: String? = null

    @SerializedName("sh_change_country") private var sh_change_country: String? = null

    @SerializedName("sh_change_number") private var sh_change_number: String? = null

    @SerializedName("sh_change_shell_go_card") private var sh_change_shell_go_card: String? = null

    @SerializedName("sh_changes_saved") private var sh_changes_saved: String? = null

    @SerializedName("sh_city_error") private var sh_city_error: String? = null

    @SerializedName("sh_city_mand") private var sh_city_mand: String? = null

    @SerializedName("sh_city_others") private var sh_city_others: String? = null

    /**
     * Keys ending in _android, such as sh_clear_all_android on the next line, are full keys of
     * their own. No code here prefers them over the plain form, so sh_clear_all and
     * sh_clear_all_android each hold whatever their own member carried.
     */
    @SerializedName("sh_clear_all") private var sh_clear_all: String? = null

    @SerializedName("sh_clear_all_android") private var sh_clear_all_android: String? = null

    @SerializedName("sh_closed_now") private var sh_closed_now: String? = null

    @SerializedName("sh_clubsmart_card") private var sh_clubsmart_card: String? = null

    @SerializedName("sh_clubsmart_title") private var sh_clubsmart_title: String? = null

    @SerializedName("sh_complete_account_desc") private var sh_complete_account_desc: String? = null

    @SerializedName("sh_completed") private var sh_completed: String? = null

    @SerializedName("sh_confirm") private var sh_confirm: String? = null

    @SerializedName("sh_confirm_details") private var sh_confirm_details: String? = null

    @SerializedName("sh_confirm_otp") private var sh_confirm_otp: String? = null

    @SerializedName("sh_confirm_payment") private var sh_confirm_payment: String? = null

    /**
     * sh_congrats and sh_congratulations on the next property are two independent members. Neither
     * is filled when only the other appears in the payload.
     */
    @SerializedName("sh_congrats") private var sh_congrats: String? = null

    @SerializedName("sh_congratulations") private var sh_congratulations: String? = null

    @SerializedName("sh_contact") private var sh_contact: String? = null

    @SerializedName("sh_continue") private var sh_continue: String? = null

    @SerializedName("sh_continue_payment") private var sh_continue_payment: String? = null

    @SerializedName("sh_copy") private var sh_copy: String? = null

    @SerializedName("sh_copy_code_android") private var sh_copy_code_android: String? = null

    @SerializedName("sh_couldnt_found_card") private var sh_couldnt_found_card: String? = null

    /**
     * This country key and the four that follow are read one by one. A payload that lists only
     * some countries leaves the rest null, and this class keeps no collection of them to iterate.
     */
    @SerializedName("sh_country_india") private var sh_country_india: String? = null

    @SerializedName("sh_country_indonesia") private var sh_country_indonesia: String? = null

    @SerializedName("sh_country_malaysia") private var sh_country_malaysia: String? = null

    @SerializedName("sh_country_oman") private var sh_country_oman: String? = null

    @SerializedName("sh_country_singapore") private var sh_country_singapore: String? = null

    @SerializedName("sh_country_subtitle") private var sh_country_subtitle: String? = null

    @SerializedName("sh_coupons_available") private var sh_coupons_available: String? = null

    @SerializedName("sh_create_account") private var sh_create_account: String? = null

    @SerializedName("sh_create_an_account") private var sh_create_an_account: String? = null

    @SerializedName("sh_credit_card_details") private var sh_credit_card_details: String? = null

    @SerializedName("sh_credit_debit_card") private var sh_credit_debit_card: String? = null

    @SerializedName("sh_current_location") private var sh_current_location: String? = null

    @SerializedName("sh_decrease_quantity") private var sh_decrease_quantity: String? = null

    @SerializedName("sh_default") private var sh_default: String? = null

    @SerializedName("sh_delete") private var sh_delete: String? = null

    @SerializedName("sh_delete_account") private var sh_delete_account: String? = null

    @SerializedName("sh_delete_account_subtitle") private var sh_delete_account_subtitle: String? = null

    @SerializedName("sh_delete_account_title") private var sh_delete_account_title: String? = null

    @SerializedName("sh_delete_card_confirm_text") private var sh_delete_card_confirm_text: String? = null

    @SerializedName("sh_desc") private var sh_desc: String? = null

    @SerializedName("sh_didnt_recieve") private var sh_didnt_recieve: String? = null

    @SerializedName("sh_do_it_later") private var sh_do_it_later: String? = null

    @SerializedName("sh_do_you_have_a_shell_go_card") private var sh_do_you_have_a_shell_go_card: String? = null

    /**
     * sh_dob_format is a third key beside sh_dob_format_cap and sh_dob_format_small from the first
     * block, and the three do not share a value.
     */
    @SerializedName("sh_dob_format") private var sh_dob_format: String? = null

    @SerializedName("sh_dob_mand") private var sh_dob_mand: String? = null

    @SerializedName("sh_dob_title") private var sh_dob_title: String? = null

    @SerializedName("sh_dont_have_partner_code") private var sh_dont_have_partner_code: String? = null

    @SerializedName("sh_dot") private var sh_dot: String? = null

    @SerializedName("sh_download_recepipt") private var sh_download_recepipt: String? = null

    @SerializedName("sh_edit") private var sh_edit: String? = null

    @SerializedName("sh_email") private var sh_email: String? = null

    @SerializedName("sh_email_address_mand") private var sh_email_address_mand: String? = null

    @SerializedName("sh_email_error") private var sh_email_error: String? = null

    @SerializedName("sh_email_exists") private var sh_email_exists: String? = null

    @SerializedName("sh_email_notifications") private var sh_email_notifications: String? = null

    @SerializedName("sh_email_updated") private var sh_email_updated: String? = null

    @SerializedName("sh_empty_cart_subtitle") private var sh_empty_cart_subtitle: String? = null

    @SerializedName("sh_empty_cart_title") private var sh_empty_cart_title: String? = null

    /**
     * Public like sh_balance, so getSh_empty_expired_points_desc() and its setter exist. The
     * neighbouring sh_empty_expired_points_title is private and has neither.
     */
    @SerializedName("sh_empty_expired_points_desc") var sh_empty_expired_points_desc: String? = null

    @SerializedName("sh_empty_expired_points_title") private var sh_empty_expired_points_title: String? = null

    /**
     * Also public. Its title counterpart is sh_empty_expiring_title rather than
     * sh_empty_expiring_points_title, and that property is private.
     */
    @SerializedName("sh_empty_expiring_points_desc") var sh_empty_expiring_points_desc: String? = null

    @SerializedName("sh_empty_expiring_title") private var sh_empty_expiring_title: String? = null

    @SerializedName("sh_empty_go_plus_title") private var sh_empty_go_plus_title: String? = null

    @SerializedName("sh_empty_partner_offer_desc") private var sh_empty_partner_offer_desc: String? = null

    @SerializedName("sh_empty_partner_offer_title") private var sh_empty_partner_offer_title: String? = null

    @SerializedName("sh_empty_predeem_desc") private var sh_empty_predeem_desc: String? = null

    @SerializedName("sh_empty_redeem_desc") private var sh_empty_redeem_desc: String? = null

    @SerializedName("sh_empty_redeem_title") private var sh_empty_redeem_title: String? = null

    @SerializedName("sh_empty_reward") private var sh_empty_reward: String? = null

    @SerializedName("sh_empty_trans_desc") private var sh_empty_trans_desc: String? = null

    @SerializedName("sh_empty_trans_title") private var sh_empty_trans_title: String? = null

    @SerializedName("sh_enable_marketing_consent") private var sh_enable_marketing_consent: String? = null

    @SerializedName("sh_enter_here") private var sh_enter_here: String? = null

    @SerializedName("sh_enter_memberplus_code") private var sh_enter_memberplus_code: String? = null

    @SerializedName("sh_enter_new_email") private var sh_enter_new_email: String? = null

    @SerializedName("sh_enter_new_number") private var sh_enter_new_number: String? = null

    @SerializedName("sh_enter_otp") private var sh_enter_otp: String? = null

    @SerializedName("sh_enter_otp_to_mobile") private var sh_enter_otp_to_mobile: String? = null

    @SerializedName("sh_enter_partnership_code") private var sh_enter_partnership_code: String? = null

    @SerializedName("sh_enter_phone_number") private var sh_enter_phone_number: String? = null

    @SerializedName("sh_enter_pump_number") private var sh_enter_pump_number: String? = null

    @SerializedName("sh_enter_the_referral_code") private var sh_enter_the_referral_code: String? = null

    @SerializedName("sh_enter_valid") private var sh_enter_valid: String? = null

    @SerializedName("sh_enxisting_shell_card_title") private var sh_enxisting_shell_card_title: String? = null

    @SerializedName("sh_exclusive_benefits_sub_title") private var sh_exclusive_benefits_sub_title: String? = null

    @SerializedName("sh_exclusive_benefits_title") private var sh_exclusive_benefits_title: String? = null

    @SerializedName("sh_existing_loyality_member") private var sh_existing_loyality_member: String? = null

    @SerializedName("sh_existing_payment_method") private var sh_existing_payment_method: String? = null

    @SerializedName("sh_expired_otp") private var sh_expired_otp: String? = null

    @SerializedName("sh_expired_points") private var sh_expired_points: String? = null

    @SerializedName("sh_expires_on") private var sh_expires_on: String? = null

    @SerializedName("sh_faq") private var sh_faq: String? = null

    @SerializedName("sh_feedback_submitted_msg") private var sh_feedback_submitted_msg: String? = null

    @SerializedName("sh_feedback_text") private var sh_feedback_text: String? = null

    @SerializedName("sh_few_more_steps") private var sh_few_more_steps: String? = null

    @SerializedName("sh_fill_for_personalized_offers") private var sh_fill_for_personalized_offers: String? = null

    @SerializedName("sh_fill_up_to") private var sh_fill_up_to: String? = null

    @SerializedName("sh_filter") private var sh_filter: String? = null

    @SerializedName("sh_filters") private var sh_filters: String? = null

    @SerializedName("sh_find_shell_station_u") private var sh_find_shell_station_u: String? = null

    @SerializedName("sh_finish") private var sh_finish: String? = null

    @SerializedName("sh_first_name_error") private var sh_first_name_error: String? = null

    @SerializedName("sh_first_name_mand") private var sh_first_name_mand: String? = null

    @SerializedName("sh_four_wheeler") private var sh_four_wheeler: String? = null

    @SerializedName("sh_fraud_info_subtitle") private var sh_fraud_info_subtitle: String? = null

    @SerializedName("sh_fraud_info_title") private var sh_fraud_info_title: String? = null

    @SerializedName("sh_fuel_pump") private var sh_fuel_pump: String? = null

    @SerializedName("sh_fuel_rewards") private var sh_fuel_rewards: String? = null

    @SerializedName("sh_fuel_tracker_sales") private var sh_fuel_tracker_sales: String? = null

    @SerializedName("sh_fuelling_in_progress") private var sh_fuelling_in_progress: String? = null

    @SerializedName("sh_full_tank") private var sh_full_tank: String? = null

    @SerializedName("sh_generate_otp") private var sh_generate_otp: String? = null

    @SerializedName("sh_generic_seek_help") private var sh_generic_seek_help: String? = null

    @SerializedName("sh_generic_try_again") private var sh_generic_try_again: String? = null

    @SerializedName("sh_get_new_update") private var sh_get_new_update: String? = null

    @SerializedName("sh_get_started") private var sh_get_started: String? = null

    @SerializedName("sh_go_back_android") private var sh_go_back_android: String? = null

    @SerializedName("sh_go_plus_benefits") private var sh_go_plus_benefits: String? = null

    @SerializedName("sh_go_points") private var sh_go_points: String? = null

    @SerializedName("sh_go_to_home") private var sh_go_to_home: String? = null

    @SerializedName("sh_go_to_mycards") private var sh_go_to_mycards: String? = null

    @SerializedName("sh_go_to_offers") private var sh_go_to_offers: String? = null

    @SerializedName("sh_got_it") private var sh_got_it: String? = null

    @SerializedName("sh_governance") private var sh_governance: String? = null

    @SerializedName("sh_governance_error") private var sh_governance_error: String? = null

    @SerializedName("sh_governorate") private var sh_governorate: String? = null

    @SerializedName("sh_gps_required") private var sh_gps_required: String? = null

    @SerializedName("sh_grand_total") private var sh_grand_total: String? = null

    @SerializedName("sh_grant_location_permission_description") private var sh_grant_location_permission_description: String? = null

    @SerializedName("sh_having_trouble_title") private var sh_having_trouble_title: String? = null

    @SerializedName("sh_heard_about_us") private var sh_heard_about_us: String? = null

    @SerializedName("sh_help") private var sh_help: String? = null

    @SerializedName("sh_holiday") private var sh_holiday: String? = null

    @SerializedName("sh_home") private var sh_home: String? = null

    @SerializedName("sh_home_complete_profile") private var sh_home_complete_profile: String? = null

    @SerializedName("sh_home_complete_profile_title") private var sh_home_complete_profile_title: String? = null

    @SerializedName("sh_home_offer_title") private var sh_home_offer_title: String? = null

    @SerializedName("sh_home_ref_alt_text") private var sh_home_ref_alt_text: String? = null

    @SerializedName("sh_home_ref_subtitle") private var sh_home_ref_subtitle: String? = null

    @SerializedName("sh_home_ref_title") private var sh_home_ref_title: String? = null

    @SerializedName("sh_home_smartpay_alttxt") private var sh_home_smartpay_alttxt: String? = null

    @SerializedName("sh_home_smartpay_subtitle") private var sh_home_smartpay_subtitle: String? = null

    @SerializedName("sh_home_smartpay_title") private var sh_home_smartpay_title: String? = null

    @SerializedName("sh_home_view_details") private var sh_home_view_details: String? = null

    @SerializedName("sh_home_whatsnew_alttxt") private var sh_home_whatsnew_alttxt: String? = null

    @SerializedName("sh_home_whatsnew_subtitle") private var sh_home_whatsnew_subtitle: String? = null

    @SerializedName("sh_home_whatsnew_title") private var sh_home_whatsnew_title: String? = null

    @SerializedName("sh_how_to_earn_points") private var sh_how_to_earn_points: String? = null

    @SerializedName("sh_how_to_use_it") private var sh_how_to_use_it: String? = null

    @SerializedName("sh_incorrect_station") private var sh_incorrect_station: String? = null

    @SerializedName("sh_increase_quantity") private var sh_increase_quantity: String? = null

    @SerializedName("sh_insufficient_balance") private var sh_insufficient_balance: String? = null

    @SerializedName("sh_insurance") private var sh_insurance: String? = null

    @SerializedName("sh_invalid_otp") private var sh_invalid_otp: String? = null

    @SerializedName("sh_invalid_referral") private var sh_invalid_referral: String? = null

    @SerializedName("sh_just_ok") private var sh_just_ok: String? = null

    @SerializedName("sh_keep_going") private var sh_keep_going: String? = null

    /**
     * sh_km is a third distance key next to sh_kilometer and sh_kilometers in the first block, and
     * sh_talkback_km and sh_talkback_kilometers add two more. All five are separate properties.
     */
    @SerializedName("sh_km") private var sh_km: String? = null

    @SerializedName("sh_kris_flyer") private var sh_kris_flyer: String? = null

    /**
     * This key and the one on the next line differ only in err versus error. Each member fills its
     * own property.
     */
    @SerializedName("sh_kris_flyer_err_msg") private var sh_kris_flyer_err_msg: String? = null

    @SerializedName("sh_kris_flyer_error_msg") private var sh_kris_flyer_error_msg: String? = null

    @SerializedName("sh_kris_flyer_link_member") private var sh_kris_flyer_link_member: String? = null

    @SerializedName("sh_kris_flyer_new_mem_num") private var sh_kris_flyer_new_mem_num: String? = null

    @SerializedName("sh_kris_flyer_placeholder") private var sh_kris_flyer_placeholder: String? = null

    @SerializedName("sh_kris_flyer_subtitle") private var sh_kris_flyer_subtitle: String? = null

    @SerializedName("sh_kris_flyer_success") private var sh_kris_flyer_success: String? = null

    @SerializedName("sh_kris_flyer_title") private var sh_kris_flyer_title: String? = null

    @SerializedName("sh_krisflyer_not_linked_subtitle") private var sh_krisflyer_not_linked_subtitle: String? = null

    @SerializedName("sh_krisflyer_not_linked_title") private var sh_krisflyer_not_linked_title: String? = null

    @SerializedName("sh_krisflyer_redeem_info") private var sh_krisflyer_redeem_info: String? = null

    @SerializedName("sh_language_selection") private var sh_language_selection: String? = null

    @SerializedName("sh_last_name_error") private var sh_last_name_error: String? = null

    @SerializedName("sh_last_name_mand") private var sh_last_name_mand: String? = null

    @SerializedName("sh_lets_get_started") private var sh_lets_get_started: String? = null

    @SerializedName("sh_link_my_card") private var sh_link_my_card: String? = null

    @SerializedName("sh_link_your_bonus_link_card") private var sh_link_your_bonus_link_card: String? = null

    /**
     * This key ends in subTitle with an upper-case T, unlike the sub_title spelling of other keys.
     * The payload must match these capitals exactly or the value is dropped.
     */
    @SerializedName("sh_link_your_bonus_link_card_subTitle") private var sh_link_your_bonus_link_card_subTitle: String? = null

    @SerializedName("sh_loading") private var sh_loading: String? = null

    @SerializedName("sh_locate_pump_number") private var sh_locate_pump_number: String? = null

    @SerializedName("sh_locations_count") private var sh_locations_count: String? = null

    @SerializedName("sh_locked") private var sh_locked: String? = null

    @SerializedName("sh_love_it") private var sh_love_it: String? = null

    @SerializedName("sh_loyalty_card_title") private var sh_loyalty_card_title: String? = null

    @SerializedName("sh_manage_payment") private var sh_manage_payment: String? = null

    @SerializedName("sh_manage_payment_desc") private var sh_manage_payment_desc: String? = null

    @SerializedName("sh_map_android") private var sh_map_android: String? = null

    @SerializedName("sh_map_not_found") private var sh_map_not_found: String? = null

    @SerializedName("sh_maximum_requests") private var sh_maximum_requests: String? = null

    @SerializedName("sh_meantime") private var sh_meantime: String? = null

    @SerializedName("sh_member_benifits") private var sh_member_benifits: String? = null

    @SerializedName("sh_member_benift_description") private var sh_member_benift_description: String? = null

    @SerializedName("sh_membership_code_invalid") private var sh_membership_code_invalid: String? = null

    @SerializedName("sh_message") private var sh_message: String? = null

    @SerializedName("sh_migrated_card_footer") private var sh_migrated_card_footer: String? = null

    @SerializedName("sh_migration_extra_benefits") private var sh_migration_extra_benefits: String? = null

    @SerializedName("sh_miss_you") private var sh_miss_you: String? = null

    @SerializedName("sh_miss_you_desc") private var sh_miss_you_desc: String? = null

    @SerializedName("sh_mobile_number") private var sh_mobile_number: String? = null

    @SerializedName("sh_mobile_number_error") private var sh_mobile_number_error: String? = null

    @SerializedName("sh_motorbike") private var sh_motorbike: String? = null

    @SerializedName("sh_multiple_station_found") private var sh_multiple_station_found: String? = null

    @SerializedName("sh_my_account") private var sh_my_account: String? = null

    @SerializedName("sh_my_card") private var sh_my_card: String? = null

    @SerializedName("sh_my_shell_offer") private var sh_my_shell_offer: String? = null

    @SerializedName("sh_mycard_member_benifits") private var sh_mycard_member_benifits: String? = null

    @SerializedName("sh_mycard_qr_description") private var sh_mycard_qr_description: String? = null

    @SerializedName("sh_mycard_selected_rewards") private var sh_mycard_selected_rewards: String? = null

    @SerializedName("sh_navigate") private var sh_navigate: String? = null

    /**
     * Singular and plural point keys come in pairs, negative here and positive further down. Each
     * member is decoded on its own, and an absent singular is not filled from the plural.
     */
    @SerializedName("sh_negative_point") private var sh_negative_point: String? = null

    @SerializedName("sh_negative_points") private var sh_negative_points: String? = null

    @SerializedName("sh_network_issue") private var sh_network_issue: String? = null

    @SerializedName("sh_new_fuel_tracker_sales") private var sh_new_fuel_tracker_sales: String? = null

    @SerializedName("sh_new_sales_to_go") private var sh_new_sales_to_go: String? = null

    @SerializedName("sh_new_update_msg") private var sh_new_update_msg: String? = null

    @SerializedName("sh_newsletter") private var sh_newsletter: String? = null

    @SerializedName("sh_next") private var sh_next: String? = null

    /**
     * If a payload repeats a member, Gson's reflective adapter writes the field once per
     * occurrence, so the last one wins. {"sh_no": "A", "sh_no": "B"} leaves "B" here.
     */
    @SerializedName("sh_no") private var sh_no: String? = null

    @SerializedName("sh_no_application_can_handle_this") private var sh_no_application_can_handle_this: String? = null

    @SerializedName("sh_no_card_available") private var sh_no_card_available: String? = null

    @SerializedName("sh_no_code") private var sh_no_code: String? = null

    @SerializedName("sh_no_continue") private var sh_no_continue: String? = null

    @SerializedName("sh_no_internet_connection") private var sh_no_internet_connection: String? = null

    @SerializedName("sh_no_other_activities_desc") private var sh_no_other_activities_desc: String? = null

    @SerializedName("sh_no_other_activities_title") private var sh_no_other_activities_title: String? = null

    @SerializedName("sh_no_result_found") private var sh_no_result_found: String? = null

    @SerializedName("sh_no_reward_applied") private var sh_no_reward_applied: String? = null

    @SerializedName("sh_no_station_found") private var sh_no_station_found: String? = null

    @SerializedName("sh_no_thank_you") private var sh_no_thank_you: String? = null

    @SerializedName("sh_not_a_member") private var sh_not_a_member: String? = null

    @SerializedName("sh_not_applicable") private var sh_not_applicable: String? = null

    @SerializedName("sh_not_good") private var sh_not_good: String? = null

    @SerializedName("sh_not_now") private var sh_not_now: String? = null

    @SerializedName("sh_not_selected") private var sh_not_selected: String? = null

    @SerializedName("sh_not_transfeered_over") private var sh_not_transfeered_over: String? = null

    @SerializedName("sh_notification_subtitle") private var sh_notification_subtitle: String? = null

    @SerializedName("sh_notifications") private var sh_notifications: String? = null

    @SerializedName("sh_nozzle_lifted_info") private var sh_nozzle_lifted_info: String? = null

    @SerializedName("sh_offer_locked") private var sh_offer_locked: String? = null

    @SerializedName("sh_offer_on_way") private var sh_offer_on_way: String? = null

    @SerializedName("sh_offers_in_progress") private var sh_offers_in_progress: String? = null

    @SerializedName("sh_ok_done") private var sh_ok_done: String? = null

    @SerializedName("sh_ok_got_it") private var sh_ok_got_it: String? = null

    /**
     * A member whose value is a JSON object or array cannot become a String, so Gson throws
     * JsonSyntaxException. Because decoding stops at that error, no Localize is returned at all,
     * rather than one with only this property empty.
     */
    @SerializedName("sh_okay") private var sh_okay: String? = null

    @SerializedName("sh_onboarding_completed") private var sh_onboarding_completed: String? = null

    @SerializedName("sh_open_now") private var sh_open_now: String? = null

    @SerializedName("sh_opening_hours") private var sh_opening_hours: String? = null

    @SerializedName("sh_ota_fuel_amount") private var sh_ota_fuel_amount: String? = null

    @SerializedName("sh_other1_title") private var sh_other1_title: String? = null

    @SerializedName("sh_other2_title") private var sh_other2_title: String? = null

    @SerializedName("sh_otp_resend") private var sh_otp_resend: String? = null

    @SerializedName("sh_otp_sent_to") private var sh_otp_sent_to: String? = null

    @SerializedName("sh_paid_via") private var sh_paid_via: String? = null

    @SerializedName("sh_partner_code_helptext") private var sh_partner_code_helptext: String? = null

    @SerializedName("sh_partner_code_title") private var sh_partner_code_title: String? = null

    @SerializedName("sh_partner_offers") private var sh_partner_offers: String? = null

    @SerializedName("sh_partner_offers_camel") private var sh_partner_offers_camel: String? = null

    @SerializedName("sh_partner_offers_unable_to_load") private var sh_partner_offers_unable_to_load: String? = null

    /**
     * This key has another upper-case T in subTitle and splits partner_ship with an underscore. It
     * does not share a value with sh_partnership_code on the next property.
     */
    @SerializedName("sh_partner_ship_code_subTitle") private var sh_partner_ship_code_subTitle: String? = null

    @SerializedName("sh_partnership_code") private var sh_partnership_code: String? = null

    @SerializedName("sh_partnership_code_invalid") private var sh_partnership_code_invalid: String? = null

    @SerializedName("sh_partnership_programme") private var sh_partnership_programme: String? = null

    @SerializedName("sh_pay_at_pump") private var sh_pay_at_pump: String? = null

    @SerializedName("sh_payment_added_success") private var sh_payment_added_success: String? = null

    @SerializedName("sh_payment_failure") private var sh_payment_failure: String? = null

    @SerializedName("sh_payment_issue") private var sh_payment_issue: String? = null

    @SerializedName("sh_payment_method") private var sh_payment_method: String? = null

    @SerializedName("sh_phone_number") private var sh_phone_number: String? = null

    @SerializedName("sh_physical_card") private var sh_physical_card: String? = null

    @SerializedName("sh_physical_card_title") private var sh_physical_card_title: String? = null

    @SerializedName("sh_please_enter_dob") private var sh_please_enter_dob: String? = null

    @SerializedName("sh_please_rate_us") private var sh_please_rate_us: String? = null

    @SerializedName("sh_please_wait") private var sh_please_wait: String? = null

    /**
     * sh_point, sh_points, sh_pts, sh_pts_android and sh_s_points are five different keys. Any of
     * them may be absent, and each absent one is null independently.
     */
    @SerializedName("sh_point") private var sh_point: String? = null

    @SerializedName("sh_points") private var sh_points: String? = null

    @SerializedName("sh_points_earned") private var sh_points_earned: String? = null

    @SerializedName("sh_points_expired") private var sh_points_expired: String? = null

    @SerializedName("sh_points_expired_desc") private var sh_points_expired_desc: String? = null

    /**
     * Public, as is sh_points_expiring_desc below, while the nearby sh_points_expired and
     * sh_points_expiring_on stay private. Only the public ones can be read through generated
     * getters.
     */
    @SerializedName("sh_points_expiring") var sh_points_expiring: String? = null

    @SerializedName("sh_points_expiring_desc") var sh_points_expiring_desc: String? = null

    @SerializedName("sh_points_expiring_on") private var sh_points_expiring_on: String? = null

    @SerializedName("sh_points_redeemed") private var sh_points_redeemed: String? = null

    @SerializedName("sh_points_returned") private var sh_points_returned: String? = null

    @SerializedName("sh_positive_point") private var sh_positive_point: String? = null

    @SerializedName("sh_positive_points") private var sh_positive_points: String? = null

    @SerializedName("sh_pre_set_fuel_amount") private var sh_pre_set_fuel_amount: String? = null

    @SerializedName("sh_preferred_language") private var sh_preferred_language: String? = null

    @SerializedName("sh_privacy_p_u") private var sh_privacy_p_u: String? = null

    @SerializedName("sh_problem_processing_payment") private var sh_problem_processing_payment: String? = null

    @SerializedName("sh_proceed_migration") private var sh_proceed_migration: String? = null

    @SerializedName("sh_proceed_to_cancel") private var sh_proceed_to_cancel: String? = null

    @SerializedName("sh_proceed_to_delete") private var sh_proceed_to_delete: String? = null

    @SerializedName("sh_products") private var sh_products: String? = null

    @SerializedName("sh_profile_completed_subtitle") private var sh_profile_completed_subtitle: String? = null

    @SerializedName("sh_profile_shell_go_card") private var sh_profile_shell_go_card: String? = null

    @SerializedName("sh_pts") private var sh_pts: String? = null

    @SerializedName("sh_pts_android") private var sh_pts_android: String? = null

    @SerializedName("sh_pump") private var sh_pump: String? = null

    @SerializedName("sh_pump_already_in_use") private var sh_pump_already_in_use: String? = null

    @SerializedName("sh_pump_fuelling_safety_msg") private var sh_pump_fuelling_safety_msg: String? = null

    @SerializedName("sh_pump_in_use") private var sh_pump_in_use: String? = null

    @SerializedName("sh_pump_is_ready_to_fuel") private var sh_pump_is_ready_to_fuel: String? = null

    @SerializedName("sh_pump_issue") private var sh_pump_issue: String? = null

    @SerializedName("sh_pump_limit_err_msg") private var sh_pump_limit_err_msg: String? = null

    @SerializedName("sh_pump_not_found") private var sh_pump_not_found: String? = null

    @SerializedName("sh_pump_number_on_top") private var sh_pump_number_on_top: String? = null

    @SerializedName("sh_pump_reserve_fail") private var sh_pump_reserve_fail: String? = null

    @SerializedName("sh_push_notifications") private var sh_push_notifications: String? = null

    @SerializedName("sh_qty") private var sh_qty: String? = null

    @SerializedName("sh_quantity") private var sh_quantity: String? = null

    @SerializedName("sh_rating_header") private var sh_rating_header: String? = null

    @SerializedName("sh_rating_subheader") private var sh_rating_subheader: String? = null

    @SerializedName("sh_reason_for_points") private var sh_reason_for_points: String? = null

    @SerializedName("sh_redeem") private var sh_redeem: String? = null

    @SerializedName("sh_redeem_coupon_redeemed_error_msg") private var sh_redeem_coupon_redeemed_error_msg: String? = null

    @SerializedName("sh_redeem_fail_msg") private var sh_redeem_fail_msg: String? = null

    @SerializedName("sh_redeem_now") private var sh_redeem_now: String? = null

    @SerializedName("sh_redeem_offer_sub_title") private var sh_redeem_offer_sub_title: String? = null

    @SerializedName("sh_redeem_offer_title") private var sh_redeem_offer_title: String? = null

    @SerializedName("sh_redeem_points_alert_title") private var sh_redeem_points_alert_title: String? = null

    @SerializedName("sh_redeem_voucher") private var sh_redeem_voucher: String? = null

    @SerializedName("sh_redeem_voucher_error_msg") private var sh_redeem_voucher_error_msg: String? = null

    @SerializedName("sh_redeem_voucher_success_msg") private var sh_redeem_voucher_success_msg: String? = null

    @SerializedName("sh_redemption_details") private var sh_redemption_details: String? = null

    @SerializedName("sh_redemptions_count_x") private var sh_redemptions_count_x: String? = null

    @SerializedName("sh_reedem_points") private var sh_reedem_points: String? = null

    @SerializedName("sh_refer_friend_header") private var sh_refer_friend_header: String? = null

    @SerializedName("sh_refer_friend_subtitle") private var sh_refer_friend_subtitle: String? = null

    @SerializedName("sh_referal_code_copied") private var sh_referal_code_copied: String? = null

    @SerializedName("sh_referral_tnc_title") private var sh_referral_tnc_title: String? = null

    /**
     * sh_referral_tnc_title and this _android variant are both kept. A reader of one gets null if
     * the payload carried only the other.
     */
    @SerializedName("sh_referral_tnc_title_android") private var sh_referral_tnc_title_android: String? = null

    @SerializedName("sh_register") private var sh_register: String? = null

    @SerializedName("sh_remaining_points") private var sh_remaining_points: String? = null

    @SerializedName("sh_remaining_time_to_fuel") private var sh_remaining_time_to_fuel: String? = null

    @SerializedName("sh_remove_attached_card") private var sh_remove_attached_card: String? = null

    @SerializedName("sh_remove_card") private var sh_remove_card: String? = null

    @SerializedName("sh_replace_card") private var sh_replace_card: String? = null

    @SerializedName("sh_resend") private var sh_resend: String? = null

    @SerializedName("sh_residence_title") private var sh_residence_title: String? = null

    @SerializedName("sh_rest_of_india") private var sh_rest_of_india: String? = null

    @SerializedName("sh_restart_app") private var sh_restart_app: String? = null

    @SerializedName("sh_retry") private var sh_retry: String? = null

    @SerializedName("sh_reward_alt_text") private var sh_reward_alt_text: String? = null

    @SerializedName("sh_reward_not_applicable") private var sh_reward_not_applicable: String? = null

    @SerializedName("sh_reward_toggle_failed") private var sh_reward_toggle_failed: String? = null

    @SerializedName("sh_reward_unlocked") private var sh_reward_unlocked: String? = null

    @SerializedName("sh_rewards") private var sh_rewards: String? = null

    @SerializedName("sh_s_points") private var sh_s_points: String? = null

    @SerializedName("sh_sales_to_go") private var sh_sales_to_go: String? = null

    @SerializedName("sh_save") private var sh_save: String? = null

    @SerializedName("sh_scan_shell_card") private var sh_scan_shell_card: String? = null

    @SerializedName("sh_search_here") private var sh_search_here: String? = null

    @SerializedName("sh_see_all") private var sh_see_all: String? = null

    @SerializedName("sh_see_you_soon") private var sh_see_you_soon: String? = null

    @SerializedName("sh_select") private var sh_select: String? = null

    @SerializedName("sh_select_all_hyperlink") private var sh_select_all_hyperlink: String? = null

    @SerializedName("sh_select_country") private var sh_select_country: String? = null

    @SerializedName("sh_select_fuel_amount") private var sh_select_fuel_amount: String? = null

    @SerializedName("sh_select_pump") private var sh_select_pump: String? = null

    @SerializedName("sh_select_station") private var sh_select_station: String? = null

    @SerializedName("sh_select_vechile") private var sh_select_vechile: String? = null

    @SerializedName("sh_selected") private var sh_selected: String? = null

    @SerializedName("sh_selection_amount_change") private var sh_selection_amount_change: String? = null

    @SerializedName("sh_send_receipt_to_my_email") private var sh_send_receipt_to_my_email: String? = null

    @SerializedName("sh_set_selection") private var sh_set_selection: String? = null

    @SerializedName("sh_shell_escape_member_desc") private var sh_shell_escape_member_desc: String? = null

    @SerializedName("sh_shell_go") private var sh_shell_go: String? = null

    @SerializedName("sh_shell_go_card") private var sh_shell_go_card: String? = null

    @SerializedName("sh_shell_go_plus_offers") private var sh_shell_go_plus_offers: String? = null

    @SerializedName("sh_shell_memberplus") private var sh_shell_memberplus: String? = null

    @SerializedName("sh_shell_offers") private var sh_shell_offers: String? = null

    @SerializedName("sh_show_barcode") private var sh_show_barcode: String? = null

    @SerializedName("sh_sign_in") private var sh_sign_in: String? = null

    @SerializedName("sh_sign_out") private var sh_sign_out: String? = null

    @SerializedName("sh_sign_out_subtitle") private var sh_sign_out_subtitle: String? = null

    @SerializedName("sh_sign_out_title") private var sh_sign_out_title: String? = null

    @SerializedName("sh_skip") private var sh_skip: String? = null

    /**
     * sh_skip_add_later and sh_skip_n_add_later differ by the _n_ segment, and sh_skip and
     * sh_skip_hyperlink are further separate keys.
     */
    @SerializedName("sh_skip_add_later") private var sh_skip_add_later: String? = null

    @SerializedName("sh_skip_hyperlink") private var sh_skip_hyperlink: String? = null

    @SerializedName("sh_skip_n_add_later") private var sh_skip_n_add_later: String? = null

    @SerializedName("sh_sms_notifications") private var sh_sms_notifications: String? = null

    @SerializedName("sh_snack_msg_attach_card") private var sh_snack_msg_attach_card: String? = null

    @SerializedName("sh_sort") private var sh_sort: String? = null

    @SerializedName("sh_state_error") private var sh_state_error: String? = null

    @SerializedName("sh_state_mand") private var sh_state_mand: String? = null

    @SerializedName("sh_station") private var sh_station: String? = null

    @SerializedName("sh_station_details") private var sh_station_details: String? = null

    @SerializedName("sh_stations") private var sh_stations: String? = null

    @SerializedName("sh_still_to_go") private var sh_still_to_go: String? = null

    /**
     * The store keys sit in alphabetical rather than weekday order: one per weekday, plus
     * sh_store_empty_time and sh_store_timings. Gson looks them up by name, so reordering the
     * declarations would not change any value.
     */
    @SerializedName("sh_store_empty_time") private var sh_store_empty_time: String? = null

    @SerializedName("sh_store_friday") private var sh_store_friday: String? = null

    @SerializedName("sh_store_monday") private var sh_store_monday: String? = null

    @SerializedName("sh_store_saturday") private var sh_store_saturday: String? = null

    @SerializedName("sh_store_sunday") private var sh_store_sunday: String? = null

    @SerializedName("sh_store_thursday") private var sh_store_thursday: String? = null

    @SerializedName("sh_store_timings") private var sh_store_timings: String? = null

    @SerializedName("sh_store_tuesday") private var sh_store_tuesday: String? = null

    @SerializedName("sh_store_wednesday") private var sh_store_wednesday: String? = null

    @SerializedName("sh_subject") private var sh_subject: String? = null

    @SerializedName("sh_submit") private var sh_submit: String? = null

    @SerializedName("sh_submit_feedback") private var sh_submit_feedback: String? = null

    @SerializedName("sh_subscribe_info_title") private var sh_subscribe_info_title: String? = null

    /**
     * The talkback_ segment belongs to each key, so sh_talkback_city, sh_talkback_state and the
     * rest of this group never share values with sh_city or sh_state. A payload must carry both
     * forms for both properties to be set.
     */
    @SerializedName("sh_talkback_barcode") private var sh_talkback_barcode: String? = null

    @SerializedName("sh_talkback_bonus_link_logo") private var sh_talkback_bonus_link_logo: String? = null

    @SerializedName("sh_talkback_cart") private var sh_talkback_cart: String? = null

    @SerializedName("sh_talkback_catalogue_sort_asc_name") private var sh_talkback_catalogue_sort_asc_name: String? = null

    @SerializedName("sh_talkback_catalogue_sort_desc_name") private var sh_talkback_catalogue_sort_desc_name: String? = null

    @SerializedName("sh_talkback_change_country") private var sh_talkback_change_country: String? = null

    @SerializedName("sh_talkback_city") private var sh_talkback_city: String? = null

    @SerializedName("sh_talkback_clear_search") private var sh_talkback_clear_search: String? = null

    @SerializedName("sh_talkback_current_location") private var sh_talkback_current_location: String? = null

    @SerializedName("sh_talkback_dismiss") private var sh_talkback_dismiss: String? = null

    @SerializedName("sh_talkback_dob_example") private var sh_talkback_dob_example: String? = null

    @SerializedName("sh_talkback_download") private var sh_talkback_download: String? = null

    @SerializedName("sh_talkback_empty_reward_icon") private var sh_talkback_empty_reward_icon: String? = null

    @SerializedName("sh_talkback_enter_otp") private var sh_talkback_enter_otp: String? = null

    @SerializedName("sh_talkback_enter_referral") private var sh_talkback_enter_referral: String? = null

    @SerializedName("sh_talkback_entered_number") private var sh_talkback_entered_number: String? = null

    @SerializedName("sh_talkback_entered_otp") private var sh_talkback_entered_otp: String? = null

    @SerializedName("sh_talkback_entered_referral") private var sh_talkback_entered_referral: String? = null

    @SerializedName("sh_talkback_error") private var sh_talkback_error: String? = null

    @SerializedName("sh_talkback_featured_offers") private var sh_talkback_featured_offers: String? = null

    @SerializedName("sh_talkback_filter") private var sh_talkback_filter: String? = null

    @SerializedName("sh_talkback_filter_range_slider_by_points") private var sh_talkback_filter_range_slider_by_points: String? = null

    @SerializedName("sh_talkback_first_name") private var sh_talkback_first_name: String? = null

    @SerializedName("sh_talkback_hint") private var sh_talkback_hint: String? = null

    @SerializedName("sh_talkback_image") private var sh_talkback_image: String? = null

    @SerializedName("sh_talkback_kilometers") private var sh_talkback_kilometers: String? = null

    @SerializedName("sh_talkback_km") private var sh_talkback_km: String? = null

    @SerializedName("sh_talkback_last_name") private var sh_talkback_last_name: String? = null

    @SerializedName("sh_talkback_member_benifit") private var sh_talkback_member_benifit: String? = null

    @SerializedName("sh_talkback_minus") private var sh_talkback_minus: String? = null

    @SerializedName("sh_talkback_navigate") private var sh_talkback_navigate: String? = null

    @SerializedName("sh_talkback_not_selected") private var sh_talkback_not_selected: String? = null

    @SerializedName("sh_talkback_plus") private var sh_talkback_plus: String? = null

    @SerializedName("sh_talkback_points") private var sh_talkback_points: String? = null

    @SerializedName("sh_talkback_qrcode") private var sh_talkback_qrcode: String? = null

    @SerializedName("sh_talkback_reedemed") private var sh_talkback_reedemed: String? = null

    @SerializedName("sh_talkback_refresh") private var sh_talkback_refresh: String? = null

    @SerializedName("sh_talkback_rewards_image_default") private var sh_talkback_rewards_image_default: String? = null

    @SerializedName("sh_talkback_selected") private var sh_talkback_selected: String? = null

    @SerializedName("sh_talkback_shell_attach_card") private var sh_talkback_shell_attach_card: String? = null

    @SerializedName("sh_talkback_shell_club_card") private var sh_talkback_shell_club_card: String? = null

    @SerializedName("sh_talkback_shell_go_card") private var sh_talkback_shell_go_card: String? = null

    @SerializedName("sh_talkback_shell_go_plus_logo") private var sh_talkback_shell_go_plus_logo: String? = null

    @SerializedName("sh_talkback_state") private var sh_talkback_state: String? = null

    @SerializedName("sh_talkback_transaction_idr") private var sh_talkback_transaction_idr: String? = null

    @SerializedName("sh_talkback_transaction_rupees") private var sh_talkback_transaction_rupees: String? = null

    @SerializedName("sh_talkback_vehicle") private var sh_talkback_vehicle: String? = null

    @SerializedName("sh_tap_to_check_reward") private var sh_tap_to_check_reward: String? = null

    @SerializedName("sh_technical_issue") private var sh_technical_issue: String? = null

    @SerializedName("sh_tell_me_more") private var sh_tell_me_more: String? = null

    @SerializedName("sh_thanks_all_done") private var sh_thanks_all_done: String? = null

    @SerializedName("sh_thanks_for_visiting") private var sh_thanks_for_visiting: String? = null

    @SerializedName("sh_tnc_apply_u") private var sh_tnc_apply_u: String? = null

    @SerializedName("sh_tnc_u") private var sh_tnc_u: String? = null

    /**
     * When this object is written back with Gson's toJson, each non-null property is emitted under
     * its annotated key, private ones included. Null properties are left out unless the Gson
     * instance enables serializeNulls.
     */
    @SerializedName("sh_total") private var sh_total: String? = null

    @SerializedName("sh_total_charged") private var sh_total_charged: String? = null

    @SerializedName("sh_total_paid") private var sh_total_paid: String? = null

    /**
     * Public. getSh_total_pts() returns null whenever the payload had no sh_total_pts member, so
     * callers need a null check or a default.
     */
    @SerializedName("sh_total_pts") var sh_total_pts: String? = null

    @SerializedName("sh_transaction_cannot_cancel") private var sh_transaction_cannot_cancel: String? = null

    @SerializedName("sh_transaction_cannot_cancelled") private var sh_transaction_cannot_cancelled: String? = null

    @SerializedName("sh_transaction_details") private var sh_transaction_details: String? = null

    @SerializedName("sh_transaction_number_copied") private var sh_transaction_number_copied: String? = null

    @SerializedName("sh_two_wheeler") private var sh_two_wheeler: String? = null

    @SerializedName("sh_uh_oh") private var sh_uh_oh: String? = null

    @SerializedName("sh_unlocked") private var sh_unlocked: String? = null

    @SerializedName("sh_update_bl_pin") private var sh_update_bl_pin: String? = null

    @SerializedName("sh_update_pin") private var sh_update_pin: String? = null

    @SerializedName("sh_update_the_app") private var sh_update_the_app: String? = null

    @SerializedName("sh_upgrade") private var sh_upgrade: String? = null

    /**
     * sh_upto_one_redemption_available and sh_upto_redemptions_available are separate keys.
     * Nothing here picks one by the number of redemptions.
     */
    @SerializedName("sh_upto_one_redemption_available") private var sh_upto_one_redemption_available: String? = null

    @SerializedName("sh_upto_redemptions_available") private var sh_upto_redemptions_available: String? = null

    @SerializedName("sh_user_not_available") private var sh_user_not_available: String? = null

    @SerializedName("sh_valid_sell_all") private var sh_valid_sell_all: String? = null

    /**
     * sh_valid_until_s is independent of sh_valid_until in the first block; the _s suffix is
     * literal key text.
     */
    @SerializedName("sh_valid_until_s") private var sh_valid_until_s: String? = null

    @SerializedName("sh_vechile_selection_desc") private var sh_vechile_selection_desc: String? = null

    @SerializedName("sh_vehicle_both") private var sh_vehicle_both: String? = null

    @SerializedName("sh_vehicle_confirm_subitle") private var sh_vehicle_confirm_subitle: String? = null

    @SerializedName("sh_vehicle_confirm_title") private var sh_vehicle_confirm_title: String? = null

    @SerializedName("sh_vehicle_error") private var sh_vehicle_error: String? = null

    @SerializedName("sh_vehicle_tnc") private var sh_vehicle_tnc: String? = null

    @SerializedName("sh_vehicle_type_confirm") private var sh_vehicle_type_confirm: String? = null

    @SerializedName("sh_verify") private var sh_verify: String? = null

    @SerializedName("sh_verify_email") private var sh_verify_email: String? = null

    @SerializedName("sh_view_all_participating") private var sh_view_all_participating: String? = null

    @SerializedName("sh_view_all_participation") private var sh_view_all_participation: String? = null

    @SerializedName("sh_view_edit_account") private var sh_view_edit_account: String? = null

    @SerializedName("sh_view_in_my_card") private var sh_view_in_my_card: String? = null

    @SerializedName("sh_view_member_benifit") private var sh_view_member_benifit: String? = null

    @SerializedName("sh_view_my_home_page") private var sh_view_my_home_page: String? = null

    @SerializedName("sh_view_offers") private var sh_view_offers: String? = null

    @SerializedName("sh_view_redemptions") private var sh_view_redemptions: String? = null

    @SerializedName("sh_view_tier") private var sh_view_tier: String? = null

    @SerializedName("sh_view_transaction_details") private var sh_view_transaction_details: String? = null

    @SerializedName("sh_voucher_code_exists") private var sh_voucher_code_exists: String? = null

    @SerializedName("sh_voucher_code_hint") private var sh_voucher_code_hint: String? = null

    @SerializedName("sh_voucher_copied") private var sh_voucher_copied: String? = null

    @SerializedName("sh_way_to_go") private var sh_way_to_go: String? = null

    @SerializedName("sh_we_sent_otp") private var sh_we_sent_otp: String? = null

    @SerializedName("sh_we_sent_you_code") private var sh_we_sent_you_code: String? = null

    @SerializedName("sh_welcome_to_shell_asia") private var sh_welcome_to_shell_asia: String? = null

    @SerializedName("sh_where_to_find_android") private var sh_where_to_find_android: String? = null

    @SerializedName("sh_whoops") private var sh_whoops: String? = null

    @SerializedName("sh_whoops_msg") private var sh_whoops_msg: String? = null

    /**
     * {"sh_yes": true} stores the text "true", because Gson's String adapter turns a JSON boolean
     * into its string form rather than rejecting it.
     */
    @SerializedName("sh_yes") private var sh_yes: String? = null

    @SerializedName("sh_yes_attach_card") private var sh_yes_attach_card: String? = null

    @SerializedName("sh_yes_please") private var sh_yes_please: String? = null

    /**
     * This key extends sh_yes_please. Gson needs the complete name, so the shorter key never fills
     * this property, and the longer one never fills the property above.
     */
    @SerializedName("sh_yes_please_marketing_screen") private var sh_yes_please_marketing_screen: String? = null

    @SerializedName("sh_yes_proceed") private var sh_yes_proceed: String? = null

    @SerializedName("sh_you_redeemed_points") private var sh_you_redeemed_points: String? = null

    @SerializedName("sh_your_account_created") private var sh_your_account_created: String? = null

    @SerializedName("sh_your_current_location") private var sh_your_current_location: String? = null

    @SerializedName("sh_your_offers") private var sh_your_offers: String? = null

    @SerializedName("sh_your_rewards") private var sh_your_rewards: String? = null

    @SerializedName("sh_your_shell_go_plus_card") private var sh_your_shell_go_plus_card: String? = null

    @SerializedName("sh_your_transaction_cancelled") private var sh_your_transaction_cancelled: String? = null

    @SerializedName("sh_your_voucher_code") private var sh_your_voucher_code: String? = null

    @SerializedName("sh_yyyy_mm_dd") private var sh_yyyy_mm_dd: String? = null
}
