/*
 * Holds one int identifier per named layout in public static fields that other code reads by name.
 * The values rise strictly in the same order as the names sort. They run in unbroken blocks of
 * consecutive numbers, with a few skipped values between the blocks. No method here reads or
 * writes the fields: each gets its value when the class is initialized, on first access to any of
 * them, and keeps it unless outside code assigns a new one.
 */
package app.resources;

/**
 * Abstract only so that it can't be created with new; it has no abstract members and needs no
 * instances, since every field is static. It isn't final, so a subclass can be declared, but that
 * subclass shares these same static fields rather than getting its own.
 */
public abstract class LayoutIds {
  /**
   * The fields are neither final nor compile-time constants, so a switch statement can't use them
   * as case labels, and any caller may reassign one. A reassigned value is then seen by every
   * later reader in the same class loader. The activity_ block starts here at 2131558428 and runs
   * without gaps through activity_webview at 2131558506: 79 fields for 79 consecutive values.
   */
  public static int activity_add_card = 2131558428;

  /**
   * Because these fields aren't constant variables, callers read the current value at run time
   * instead of having it copied into their own code when they are built, so a value changed here
   * takes effect without rebuilding those callers.
   */
  public static int activity_add_payment = 2131558429;

  public static int activity_app_tour = 2131558430;

  public static int activity_badge_cabinet = 2131558431;

  public static int activity_badge_details = 2131558432;

  public static int activity_badges = 2131558433;

  public static int activity_bonus_link_card = 2131558434;

  public static int activity_card_details = 2131558435;

  public static int activity_catalogue_redeem = 2131558436;

  public static int activity_create_pin = 2131558437;

  /**
   * Within a gapless block a field's value follows from its position: activity_dashboard is the
   * eleventh activity_ field, so 2131558428 + 10 = 2131558438.
   */
  public static int activity_dashboard = 2131558438;

  public static int activity_debug_apis = 2131558439;

  public static int activity_delete_account = 2131558440;

  public static int activity_delete_confirm = 2131558441;

  public static int activity_dob = 2131558442;

  public static int activity_edit_number = 2131558443;

  public static int activity_edit_number_otp = 2131558444;

  public static int activity_email = 2131558445;

  public static int activity_email_otp = 2131558446;

  public static int activity_error_handler = 2131558447;

  public static int activity_exclusive_offers = 2131558448;

  public static int activity_faq = 2131558449;

  public static int activity_faq_detail = 2131558450;

  public static int activity_filter = 2131558451;

  public static int activity_governance = 2131558452;

  public static int activity_guest_view = 2131558453;

  public static int activity_hfive_call_back = 2131558454;

  public static int activity_hfive_web_view = 2131558455;

  public static int activity_info = 2131558456;

  public static int activity_kris_flyer = 2131558457;

  public static int activity_link_physical_card = 2131558458;

  /**
   * No two fields in the class share a value, since each is larger than the one before it; an
   * assignment that copies one field's value into another would leave two names for one number.
   */
  public static int activity_log_in = 2131558459;

  public static int activity_loyalty_card = 2131558460;

  public static int activity_manage_payment = 2131558461;

  public static int activity_map = 2131558462;

  public static int activity_member_benifits = 2131558463;

  public static int activity_migration_webview = 2131558464;

  public static int activity_new_catalogue_detail = 2131558465;

  public static int activity_new_transcation_detail = 2131558466;

  public static int activity_ob_vehicle = 2131558467;

  public static int activity_offer_detail = 2131558468;

  public static int activity_offers_all = 2131558469;

  public static int activity_offers_filter = 2131558470;

  public static int activity_ota_base = 2131558471;

  public static int activity_otastation_view = 2131558472;

  public static int activity_otp = 2131558473;

  public static int activity_partner_code = 2131558474;

  public static int activity_partner_ship_name = 2131558475;

  public static int activity_payment_details = 2131558476;

  public static int activity_payment_fuelling = 2131558477;

  public static int activity_payment_info = 2131558478;

  public static int activity_payment_profile_success = 2131558479;

  public static int activity_pdf_web_view = 2131558480;

  public static int activity_points_history = 2131558481;

  public static int activity_pre_auth_on_boarding = 2131558482;

  public static int activity_profile_detail = 2131558483;

  public static int activity_profile_list = 2131558484;

  public static int activity_profile_list_details = 2131558485;

  public static int activity_qrcode = 2131558486;

  public static int activity_redeem_offer = 2131558487;

  public static int activity_reedemption_type = 2131558488;

  public static int activity_refer_a_friend = 2131558489;

  public static int activity_registration = 2131558490;

  public static int activity_registration_city = 2131558491;

  public static int activity_registration_name = 2131558492;

  public static int activity_registration_vehicle = 2131558493;

  public static int activity_scan_physical_card = 2131558494;

  public static int activity_search = 2131558495;

  public static int activity_select_membership = 2131558496;

  public static int activity_settings = 2131558497;

  public static int activity_splash = 2131558498;

  public static int activity_station_details = 2131558499;

  public static int activity_submit_feedback = 2131558500;

  public static int activity_tnc = 2131558501;

  public static int activity_transactions_filter = 2131558502;

  public static int activity_unified_onboarding = 2131558503;

  public static int activity_voc = 2131558504;

  public static int activity_web_view_list = 2131558505;

  public static int activity_webview = 2131558506;

  /**
   * add_card_pop_up continues straight after activity_webview at 2131558507, so the sequence
   * doesn't break between the activity_ names and the next names in sort order; this block runs to
   * confirm_payment_dialog at 2131558520.
   */
  public static int add_card_pop_up = 2131558507;

  public static int add_payment_info = 2131558508;

  public static int address_deletion_popup = 2131558509;

  public static int bottom_sheet_info_layout = 2131558510;

  public static int bottomsheet_daywisestore = 2131558511;

  public static int bottomsheet_showlist = 2131558512;

  public static int card_details_balance = 2131558513;

  public static int card_details_bottom_view = 2131558514;

  public static int cart_qty_drop_down = 2131558515;

  public static int cart_toolbar = 2131558516;

  public static int catalogue_redeem_success_layout_new = 2131558517;

  public static int catalogue_redeem_success_layout_old = 2131558518;

  public static int change_vehicle_pop_up = 2131558519;

  public static int confirm_payment_dialog = 2131558520;

  /**
   * One value is skipped here: confirm_payment_dialog holds 2131558520 and this field holds
   * 2131558522, so no field in the class holds 2131558521.
   */
  public static int delete_card_pop_up = 2131558522;

  /**
   * A larger gap comes before edit_profile_field: after 2131558522 the next value is 2131558539,
   * leaving the sixteen numbers 2131558523 to 2131558538 unused by any field.
   */
  public static int edit_profile_field = 2131558539;

  public static int edit_profile_text = 2131558540;

  public static int empty_badges_layout = 2131558541;

  public static int empty_view = 2131558542;

  /**
   * One value, 2131558543, is skipped after empty_view; the fragment_ fields then take sixteen
   * consecutive values from 2131558544 to fragment_voc_survey at 2131558559.
   */
  public static int fragment_active_badge = 2131558544;

  public static int fragment_card_number = 2131558545;

  public static int fragment_card_remove_warning = 2131558546;

  public static int fragment_confirm_fuel_selection = 2131558547;

  public static int fragment_enter_card_number = 2131558548;

  public static int fragment_error = 2131558549;

  public static int fragment_expired_badge = 2131558550;

  public static int fragment_fuel_selection = 2131558551;

  public static int fragment_new_home = 2131558552;

  public static int fragment_offers = 2131558553;

  public static int fragment_on_board_child = 2131558554;

  public static int fragment_profile = 2131558555;

  public static int fragment_pump_edit = 2131558556;

  public static int fragment_saftey_auth = 2131558557;

  public static int fragment_select_station = 2131558558;

  public static int fragment_voc_survey = 2131558559;

  /**
   * fuel_rewards_popup picks up at 2131558560, directly after fragment_voc_survey, and the run
   * continues to home_delivery_overview_screen at 2131558566.
   */
  public static int fuel_rewards_popup = 2131558560;

  public static int fuelling_starts = 2131558561;

  public static int fuelling_unknown = 2131558562;

  public static int gps_not_enabled = 2131558563;

  public static int guest_offer_bottom_sheet = 2131558564;

  public static int guest_rewards_bottom_sheet = 2131558565;

  public static int home_delivery_overview_screen = 2131558566;

  /**
   * in_app_rating jumps from 2131558566 to 2131558571, leaving 2131558567 to 2131558570 unused. It
   * sorts before the india_ names because the underscore has a lower character code than the
   * letter d.
   */
  public static int in_app_rating = 2131558571;

  /**
   * 2131558572 is skipped before the india_ fields, which take five consecutive values up to
   * india_view_rewards_list_empty at 2131558577.
   */
  public static int india_activity_profile_edit = 2131558573;

  public static int india_fragment_attach_card = 2131558574;

  public static int india_row_catalogue = 2131558575;

  public static int india_row_category_catalogue = 2131558576;

  public static int india_view_rewards_list_empty = 2131558577;

  /**
   * The indonesia_ fields follow with no gap: 27 values from 2131558578 to
   * indonesia_station_rewards at 2131558604.
   */
  public static int indonesia_activity_card_number_dob = 2131558578;

  public static int indonesia_activity_catalogue = 2131558579;

  public static int indonesia_activity_catalogue_cart = 2131558580;

  public static int indonesia_activity_catalogue_filter = 2131558581;

  public static int indonesia_activity_catalogue_sort = 2131558582;

  public static int indonesia_activity_country_selection = 2131558583;

  public static int indonesia_activity_enter_card_number = 2131558584;

  public static int indonesia_activity_language = 2131558585;

  public static int indonesia_activity_notification = 2131558586;

  public static int indonesia_activity_onboarding_card_details = 2131558587;

  public static int indonesia_activity_partnership = 2131558588;

  public static int indonesia_activity_physical_card_deatil = 2131558589;

  public static int indonesia_activity_profile_card_flow = 2131558590;

  public static int indonesia_activity_profile_edit = 2131558591;

  public static int indonesia_activity_profile_edit_menu = 2131558592;

  public static int indonesia_activity_registration_name = 2131558593;

  public static int indonesia_activity_registration_vehicle = 2131558594;

  public static int indonesia_activity_remove_card = 2131558595;

  public static int indonesia_country_selection_cell = 2131558596;

  public static int indonesia_help_feat_cell = 2131558597;

  public static int indonesia_help_linear_cell = 2131558598;

  public static int indonesia_help_web_cell = 2131558599;

  public static int indonesia_layout_catalogue_filter_sort = 2131558600;

  public static int indonesia_layout_help = 2131558601;

  public static int indonesia_layout_pop_up_dialog = 2131558602;

  public static int indonesia_profile_list_date_filter = 2131558603;

  public static int indonesia_station_rewards = 2131558604;

  /**
   * From item_address_input_field at 2131558605 the values stay consecutive through
   * layout_whats_new at 2131558673, one run of 69 fields.
   */
  public static int item_address_input_field = 2131558605;

  public static int item_carousal_image = 2131558606;

  public static int item_country_dropdown = 2131558607;

  public static int item_flexlayout = 2131558608;

  public static int kris_flyer_pop_up = 2131558609;

  public static int language_cell = 2131558610;

  public static int layout_badges_cabinet_item = 2131558611;

  public static int layout_badges_item = 2131558612;

  public static int layout_barcode_item = 2131558613;

  public static int layout_catalogue_nav_card = 2131558614;

  public static int layout_child_questions = 2131558615;

  public static int layout_complete_partner_code = 2131558616;

  public static int layout_complete_profile_items = 2131558617;

  public static int layout_daywise_info = 2131558618;

  public static int layout_emoji_rating = 2131558619;

  public static int layout_exclusive_offers_item = 2131558620;

  public static int layout_featured_offers = 2131558621;

  public static int layout_filter_chip_item = 2131558622;

  public static int layout_fuel_custom_input = 2131558623;

  public static int layout_fuel_reward_textview = 2131558624;

  public static int layout_fuel_selection = 2131558625;

  public static int layout_generic_items = 2131558626;

  public static int layout_group_questions = 2131558627;

  public static int layout_guest_rewards_item = 2131558628;

  public static int layout_home_profile = 2131558629;

  public static int layout_home_slider = 2131558630;

  public static int layout_home_slider_item = 2131558631;

  public static int layout_home_status_banner = 2131558632;

  public static int layout_image_slider_item = 2131558633;

  public static int layout_in_app_rating = 2131558634;

  public static int layout_item_tracker = 2131558635;

  public static int layout_line = 2131558636;

  public static int layout_member_benifts = 2131558637;

  public static int layout_membership_item = 2131558638;

  public static int layout_migrate_card = 2131558639;

  public static int layout_nearest_store = 2131558640;

  public static int layout_new_home_store = 2131558641;

  public static int layout_new_points = 2131558642;

  public static int layout_new_points_only = 2131558643;

  public static int layout_ntd_purchased_items = 2131558644;

  public static int layout_ntd_total_earnings = 2131558645;

  public static int layout_ntd_total_paid = 2131558646;

  public static int layout_offers_item = 2131558647;

  public static int layout_onboard_screen = 2131558648;

  public static int layout_paid_via_ntd = 2131558649;

  public static int layout_partner_offer_reedemption = 2131558650;

  public static int layout_payment = 2131558651;

  public static int layout_payment_business = 2131558652;

  public static int layout_points_only = 2131558653;

  public static int layout_pop_up_dialog = 2131558654;

  public static int layout_pre_auth_steps_item = 2131558655;

  public static int layout_questionnaire_fragment = 2131558656;

  public static int layout_reedeem_error_screen = 2131558657;

  public static int layout_referal_item = 2131558658;

  public static int layout_reward_item = 2131558659;

  public static int layout_rewards_badge_details_item = 2131558660;

  public static int layout_rewards_benefit = 2131558661;

  public static int layout_row_points = 2131558662;

  public static int layout_select_station = 2131558663;

  public static int layout_shop_with_points = 2131558664;

  public static int layout_station_opening_info = 2131558665;

  public static int layout_store_card = 2131558666;

  public static int layout_store_detail_oman = 2131558667;

  public static int layout_survey_emoji_item = 2131558668;

  public static int layout_top_sticky_warning = 2131558669;

  public static int layout_tracker_parent = 2131558670;

  public static int layout_transcation_basic_info = 2131558671;

  public static int layout_transcation_detail_header = 2131558672;

  public static int layout_whats_new = 2131558673;

  /**
   * my_card_header follows the widest gap in the class: after 2131558673 the next value is
   * 2131558722, so the 48 numbers from 2131558674 to 2131558721 belong to no field.
   */
  public static int my_card_header = 2131558722;

  public static int new_activity_offers_filter = 2131558723;

  public static int new_redeem_pop_up = 2131558724;

  public static int not_enough_point_catalogue_view = 2131558725;

  /**
   * Values 2131558726 to 2131558731 are skipped after not_enough_point_catalogue_view; from
   * onboard_item the run is unbroken to search_item_view at 2131558768, 37 fields.
   */
  public static int onboard_item = 2131558732;

  public static int paid_via_cell = 2131558733;

  public static int payment_profile_step_item = 2131558734;

  public static int payment_session_expired_dialog = 2131558735;

  public static int popup_new_look = 2131558736;

  public static int profile_address_ui = 2131558737;

  public static int profile_edit_menu_item = 2131558738;

  public static int progress_bar_layout = 2131558739;

  public static int rate_on_playstore = 2131558740;

  public static int redeem_pop_up = 2131558741;

  public static int reg_check_box_filed = 2131558742;

  public static int reg_dob_filed = 2131558743;

  public static int reg_drop_down_filed = 2131558744;

  public static int reg_edit_text_field = 2131558745;

  public static int reg_text_view = 2131558746;

  public static int revamp_activity_new_catalogue_detail = 2131558747;

  public static int revamp_activity_offer_detail = 2131558748;

  public static int row_amenity = 2131558749;

  public static int row_cart = 2131558750;

  public static int row_faq = 2131558751;

  public static int row_filter = 2131558752;

  public static int row_heading_item = 2131558753;

  public static int row_legal = 2131558754;

  public static int row_line = 2131558755;

  public static int row_offers = 2131558756;

  public static int row_offers_all = 2131558757;

  public static int row_profile_menu = 2131558758;

  public static int row_promotion = 2131558759;

  public static int row_redemption = 2131558760;

  public static int row_rewards = 2131558761;

  public static int row_store_card = 2131558762;

  public static int row_store_detail = 2131558763;

  public static int row_timings_view = 2131558764;

  public static int row_tracker = 2131558765;

  public static int row_transaction = 2131558766;

  public static int row_transaction_date_filter = 2131558767;

  public static int search_item_view = 2131558768;

  /**
   * Three values, 2131558769 to 2131558771, are skipped before simple_dropdown_for_countries.
   */
  public static int simple_dropdown_for_countries = 2131558772;

  public static int simple_dropdown_item_1line = 2131558773;

  public static int singapore_card_info_dialog = 2131558774;

  /**
   * 2131558775 is skipped between singapore_card_info_dialog and station_filter_cell.
   */
  public static int station_filter_cell = 2131558776;

  public static int station_view_offers = 2131558777;

  public static int subscription_pop_up = 2131558778;

  /**
   * 2131558779 is skipped before thank_you_layout; the last run then goes without gaps to the
   * final field.
   */
  public static int thank_you_layout = 2131558780;

  public static int timer_view = 2131558781;

  public static int toolbar = 2131558782;

  public static int toolbar_catalogue_detail = 2131558783;

  public static int toolbar_for_detail = 2131558784;

  public static int toolbar_offer_detail = 2131558785;

  public static int tracker_view = 2131558786;

  public static int transaction_list_header_text = 2131558787;

  public static int view_empty_gift = 2131558788;

  public static int view_empty_list = 2131558789;

  public static int view_empty_offers = 2131558790;

  public static int view_rewards_empty = 2131558791;

  /**
   * This is the largest value in the class, 2131558792. The range from 2131558428 spans 365
   * numbers; the gaps skip 82 of them, leaving the 283 that the fields hold.
   */
  public static int voc_survay_popup = 2131558792;
}
