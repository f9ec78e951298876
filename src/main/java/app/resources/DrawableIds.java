/*
 * Holds the largest of these named int id tables, as non-final static fields on an abstract class.
 * In this file every id is larger than the one above it, matching the ASCII order of the names.
 * The values run from 2131230853 to 2131231248, and no literal in AttrIds, ColorIds, DimenIds or
 * FontIds falls in that range. Some names also appear in ColorIds, and there the class qualifier
 * decides which value is read.
 */
package app.resources;

/**
 * abstract blocks new DrawableIds(), and with no constructor or method declared, the class only
 * groups the fields below.
 */
public abstract class DrawableIds {

    /**
     * None of these is a compile-time constant. Each value is read from the field when the code
     * runs, is not copied into callers at compile time, and can't be a case label.
     */
    public static int alert_triangle = 2131230853;
    public static int angry_inactive = 2131230854;
    /**
     * Ids skip numbers: 2131230855 and 2131230856 lie between angry_inactive and
     * attach_card_banner, and no field holds them, so neighbouring entries can't be assumed to be
     * one apart.
     */
    public static int attach_card_banner = 2131230857;
    public static int background_home_banner_ong = 2131230860;
    public static int banner = 2131230861;
    public static int bg_edittext = 2131230862;
    public static int bg_otp_item = 2131230863;
    public static int bg_otp_item_error = 2131230864;
    public static int bg_redeemed = 2131230865;
    public static int bg_shell_card_details = 2131230866;
    public static int bottom_navigation_view_item_tint = 2131230867;
    public static int bottom_radius_corner_bg = 2131230868;
    public static int btn_close_whitebg = 2131230873;
    public static int card_image = 2131230878;
    public static int card_remove_warning_image = 2131230879;
    public static int catalogue_reward_circle_icon = 2131230880;
    public static int cb_selector = 2131230881;
    public static int cb_selector_blue = 2131230882;
    public static int change_vehicle_icn = 2131230883;
    public static int check_box_tint = 2131230884;
    /**
     * This has the same name as ColorIds.checkbox_selector (2131099711) but a different value.
     * Importing both classes' fields statically would make the bare name ambiguous.
     */
    public static int checkbox_selector = 2131230885;
    public static int circle_shape = 2131230886;
    public static int circular_progress_bar = 2131230887;
    /**
     * connector jumps to 2131230907 from circular_progress_bar at 2131230887, and no field holds
     * the nineteen values in between.
     */
    public static int connector = 2131230907;
    public static int curved_bg = 2131230908;
    public static int custom_range_selector = 2131230909;
    public static int custom_tab_background = 2131230910;
    public static int deactivated_txt = 2131230911;
    /**
     * drop_down_icon (2131230918) follows deactivated_txt (2131230911) after six values that no
     * field holds.
     */
    public static int drop_down_icon = 2131230918;
    public static int edit_outlined = 2131230919;
    public static int faq_group_icon_selector = 2131230920;
    /**
     * gradient_progress at 2131230925 leaves four values after faq_group_icon_selector held by no
     * field.
     */
    public static int gradient_progress = 2131230925;
    public static int guest_center_image = 2131230926;
    public static int guestview_background = 2131230927;
    /**
     * gurst_temp_img comes after guestview_background because 'e' sorts below 'r'.
     * guest_center_image comes before guestview_background because '_' sorts below 'v'.
     */
    public static int gurst_temp_img = 2131230928;
    public static int happy_inactive = 2131230929;
    public static int heart_inactive = 2131230930;
    /**
     * home, home_selector, ic_home, ic_home_active, ic_home_icon and ic_home_user are six separate
     * ids, 2131230931, 2131230932 and 2131230999 to 2131231002, so similar names never share a
     * value.
     */
    public static int home = 2131230931;
    public static int home_selector = 2131230932;
    public static int ic_active_slide = 2131230933;
    public static int ic_add_black = 2131230934;
    public static int ic_ani_document = 2131230935;
    public static int ic_app_tour_icon = 2131230936;
    public static int ic_arrow_forward = 2131230937;
    public static int ic_arrow_right = 2131230938;
    public static int ic_arrow_up = 2131230939;
    public static int ic_attach_card = 2131230940;
    /**
     * ic_b2b_payment_added comes before ic_back_arrow because the digit 2 sorts below the letter
     * a.
     */
    public static int ic_b2b_payment_added = 2131230941;
    public static int ic_back_arrow = 2131230942;
    public static int ic_badge_default = 2131230943;
    public static int ic_baseline_delete_outline_24 = 2131230944;
    public static int ic_baseline_share = 2131230945;
    public static int ic_basket_icon = 2131230946;
    public static int ic_bl_blue = 2131230947;
    public static int ic_bonus_link = 2131230948;
    public static int ic_btc = 2131230949;
    public static int ic_calendar_blue = 2131230950;
    /**
     * ic_camera jumps to 2131230957 from ic_calendar_blue at 2131230950, and no field holds the
     * six values in between.
     */
    public static int ic_camera = 2131230957;
    public static int ic_card_default = 2131230958;
    public static int ic_card_detail = 2131230959;
    public static int ic_cart_empty = 2131230960;
    public static int ic_change_card = 2131230961;
    public static int ic_change_pin = 2131230962;
    public static int ic_check = 2131230963;
    public static int ic_check_black = 2131230964;
    public static int ic_circular_bg = 2131230965;
    public static int ic_circular_white = 2131230966;
    /**
     * No field holds 2131230967, which lies between ic_circular_white and ic_clock_icon.
     */
    public static int ic_clock_icon = 2131230968;
    public static int ic_close = 2131230969;
    public static int ic_coin_filled = 2131230970;
    public static int ic_coin_points = 2131230971;
    public static int ic_collapse = 2131230972;
    public static int ic_complete = 2131230973;
    public static int ic_confetti = 2131230974;
    public static int ic_copy = 2131230975;
    public static int ic_credit_card = 2131230976;
    public static int ic_current_location = 2131230977;
    public static int ic_deactive_slide = 2131230978;
    public static int ic_down_arrow = 2131230979;
    public static int ic_download_icon = 2131230980;
    public static int ic_earned = 2131230981;
    public static int ic_empty_cabinet = 2131230982;
    public static int ic_exclamation = 2131230983;
    public static int ic_expand = 2131230984;
    public static int ic_filter = 2131230985;
    public static int ic_filter_icon_active = 2131230986;
    public static int ic_fuel = 2131230987;
    public static int ic_gas_icn = 2131230988;
    public static int ic_gift = 2131230989;
    /**
     * The ic_gift names run in prefix order from 2131230989 to 2131230993, with ic_gift first and
     * ic_gift_badge_reward_inactive right after ic_gift_badge_reward.
     */
    public static int ic_gift_badge_reward = 2131230990;
    public static int ic_gift_badge_reward_inactive = 2131230991;
    public static int ic_gift_icon = 2131230992;
    public static int ic_gift_red = 2131230993;
    public static int ic_gps = 2131230994;
    public static int ic_green_tick_icon = 2131230995;
    public static int ic_grey_corned_bg = 2131230996;
    public static int ic_heart = 2131230997;
    public static int ic_help_icon = 2131230998;
    public static int ic_home = 2131230999;
    public static int ic_home_active = 2131231000;
    public static int ic_home_icon = 2131231001;
    public static int ic_home_user = 2131231002;
    public static int ic_india_flag = 2131231003;
    public static int ic_info_icon = 2131231004;
    /**
     * ic_launcher_background sits at 2131231006, after 2131231005, which no field holds. ColorIds
     * has a field of the same name at 2131099809.
     */
    public static int ic_launcher_background = 2131231006;
    public static int ic_launcher_foreground = 2131231007;
    public static int ic_left_icon = 2131231008;
    public static int ic_location = 2131231009;
    public static int ic_lock = 2131231010;
    public static int ic_lock_icon = 2131231011;
    public static int ic_long_selected_connector = 2131231012;
    /**
     * After ic_long_selected_connector (2131231012), three values go unheld before ic_manage_card
     * at 2131231016.
     */
    public static int ic_manage_card = 2131231016;
    public static int ic_map_marker_icon = 2131231017;
    public static int ic_map_pin = 2131231018;
    public static int ic_minus_iconsvg = 2131231019;
    public static int ic_more_info = 2131231020;
    /**
     * No field holds the four values 2131231021 to 2131231024 between ic_more_info and
     * ic_navigate_icon.
     */
    public static int ic_navigate_icon = 2131231025;
    public static int ic_navigation = 2131231026;
    public static int ic_new_card_placeholder = 2131231027;
    public static int ic_no_partner_reedemption = 2131231028;
    public static int ic_no_transactions_icon = 2131231029;
    public static int ic_path = 2131231030;
    public static int ic_payment = 2131231031;
    public static int ic_payment_card = 2131231032;
    public static int ic_phone_icon = 2131231033;
    public static int ic_plastic_gloss = 2131231034;
    public static int ic_play = 2131231035;
    public static int ic_plus_icon = 2131231036;
    public static int ic_plus_icon_blue = 2131231037;
    /**
     * ic_points_background comes before ic_points_bg because 'a' sorts below 'b' at the first
     * character where the names differ.
     */
    public static int ic_points_background = 2131231038;
    public static int ic_points_bg = 2131231039;
    public static int ic_profile_icon = 2131231040;
    public static int ic_profile_icon_active = 2131231041;
    public static int ic_promotional_icon = 2131231042;
    public static int ic_pump = 2131231043;
    public static int ic_qr_border = 2131231044;
    public static int ic_qr_code = 2131231045;
    public static int ic_rating_star_bg = 2131231046;
    public static int ic_rating_star_solid = 2131231047;
    public static int ic_redeemed = 2131231048;
    public static int ic_redemtion_icon = 2131231049;
    public static int ic_refer_a_friend = 2131231050;
    public static int ic_refresh_clock_icon = 2131231051;
    public static int ic_refresh_icn = 2131231052;
    public static int ic_refresh_offers = 2131231053;
    public static int ic_refresh_trans = 2131231054;
    public static int ic_reg_complete = 2131231055;
    public static int ic_reward_success_img = 2131231056;
    public static int ic_rewards_active = 2131231057;
    public static int ic_rewards_icon = 2131231058;
    public static int ic_sand_watch = 2131231059;
    public static int ic_scan_card_bg1 = 2131231060;
    public static int ic_scan_error = 2131231061;
    /**
     * ic_scan_card_bg1 and ic_scan_error come before ic_scancard because '_' sorts below 'c'.
     */
    public static int ic_scancard = 2131231062;
    public static int ic_search = 2131231063;
    /**
     * ic_selected_checkbox_icon (2131231064) and ic_unchecked_checkbox_icon (2131231097) lie far
     * apart, since the order follows each whole name.
     */
    public static int ic_selected_checkbox_icon = 2131231064;
    public static int ic_selected_connector = 2131231065;
    public static int ic_selected_icon = 2131231066;
    public static int ic_session_alert_icon = 2131231067;
    public static int ic_settings_icon = 2131231068;
    public static int ic_share = 2131231069;
    public static int ic_shell_card = 2131231070;
    public static int ic_shell_card_info = 2131231071;
    public static int ic_shell_go_plus = 2131231072;
    public static int ic_shell_illustrations = 2131231073;
    /**
     * ic_shell_logo and ic_shell_logo_1 are distinct consecutive ids, 2131231074 and 2131231075. A
     * prefix sorts before any longer name that extends it.
     */
    public static int ic_shell_logo = 2131231074;
    public static int ic_shell_logo_1 = 2131231075;
    public static int ic_sign_out_icon = 2131231076;
    public static int ic_small_notification_icon = 2131231077;
    public static int ic_smartpay = 2131231078;
    public static int ic_solid_imageview = 2131231079;
    public static int ic_sort = 2131231080;
    public static int ic_star = 2131231081;
    public static int ic_station_active = 2131231082;
    public static int ic_station_icon = 2131231083;
    public static int ic_station_map = 2131231084;
    public static int ic_station_rewards_icon = 2131231085;
    public static int ic_step = 2131231086;
    public static int ic_step_completed = 2131231087;
    public static int ic_step_ongoing = 2131231088;
    public static int ic_step_view_blue_grdient = 2131231089;
    public static int ic_step_view_white_gredient = 2131231090;
    public static int ic_success = 2131231091;
    public static int ic_tick_icon = 2131231092;
    public static int ic_timer = 2131231093;
    public static int ic_transaction_icon = 2131231094;
    public static int ic_trash_can = 2131231095;
    public static int ic_trophy = 2131231096;
    public static int ic_unchecked_checkbox_icon = 2131231097;
    public static int ic_unlock_icon = 2131231098;
    public static int ic_update_icon = 2131231099;
    public static int ic_user_icon = 2131231100;
    public static int ic_vector_not_selected = 2131231101;
    public static int ic_vehicle_pop_up_icn = 2131231102;
    public static int ic_view_tier = 2131231103;
    public static int ic_visa = 2131231104;
    public static int image_pre_auth = 2131231105;
    /**
     * indonesia_card_image is 2131231107; no field holds 2131231106, the value after
     * image_pre_auth.
     */
    public static int indonesia_card_image = 2131231107;
    public static int info = 2131231108;
    public static int layout_questionaries_bg = 2131231109;
    public static int layout_reward_circular_icon = 2131231110;
    public static int location_err_icn = 2131231111;
    public static int long_connector = 2131231112;
    /**
     * The step from long_connector (2131231112) to manage_card_delete (2131231121) leaves eight
     * values that no field holds.
     */
    public static int manage_card_delete = 2131231121;
    public static int meh_inactive = 2131231132;
    public static int membership_type_image = 2131231133;
    /**
     * my_card_active through my_debit_card take the four consecutive ids 2131231171 to 2131231174.
     * They come after 37 values, counted from membership_type_image at 2131231133, that no field
     * holds.
     */
    public static int my_card_active = 2131231171;
    public static int my_card_inactive = 2131231172;
    public static int my_card_selector = 2131231173;
    public static int my_debit_card = 2131231174;
    public static int no_rewards = 2131231178;
    /**
     * onboarding_01 (2131231193) follows no_rewards (2131231178) after fourteen values that no
     * field holds.
     */
    public static int onboarding_01 = 2131231193;
    public static int pay_pump_gradient = 2131231194;
    public static int profile_selector = 2131231196;
    public static int progress_bar_horizontal = 2131231197;
    public static int progress_states = 2131231198;
    public static int purple_jam_bg = 2131231199;
    public static int question_mark_circle = 2131231200;
    public static int red_ellipse = 2131231201;
    public static int redeem_btn_bg = 2131231202;
    public static int reward_selection = 2131231203;
    public static int rewardicon = 2131231204;
    public static int rewards_selector = 2131231205;
    public static int rounded_corner = 2131231206;
    /**
     * rounded_corner20 sorts between rounded_corner and rounded_corner_blue because the digit 2
     * comes before '_' in ASCII.
     */
    public static int rounded_corner20 = 2131231207;
    public static int rounded_corner_blue = 2131231208;
    public static int rounded_corner_catalogue_detail = 2131231209;
    public static int rounded_corner_dark = 2131231210;
    public static int rounded_corner_edittext = 2131231211;
    public static int rounded_corner_filled_blue = 2131231212;
    public static int rounded_corner_hint_color = 2131231213;
    public static int rounded_corner_manage_card_details = 2131231214;
    public static int rounded_corner_popup = 2131231215;
    public static int rounded_corner_semi = 2131231216;
    public static int rounded_corner_yellow_color = 2131231217;
    public static int rounded_dashes_line = 2131231218;
    public static int rounded_imageview = 2131231219;
    public static int rounded_oval = 2131231220;
    public static int rounded_solid_textview = 2131231221;
    public static int sad_emoji = 2131231222;
    public static int sad_inactive = 2131231223;
    /**
     * shell_b2b_background comes before shell_btob because '2' sorts below 't'. The five shell_
     * names hold 2131231224 to 2131231228.
     */
    public static int shell_b2b_background = 2131231224;
    public static int shell_btob = 2131231225;
    public static int shell_go_logo_1 = 2131231226;
    public static int shell_go_plus_inline = 2131231227;
    public static int shell_go_plus_yellow = 2131231228;
    public static int spinner_qty = 2131231229;
    /**
     * station_selector is 2131231232, two past spinner_qty at 2131231229, and no field holds
     * 2131231230 or 2131231231.
     */
    public static int station_selector = 2131231232;
    public static int swipe_arrow_forward = 2131231233;
    public static int swipe_btn_rounded_corner = 2131231234;
    /**
     * The tab_ names run in prefix order from 2131231235 to 2131231239: tab_indicator, its
     * _default, _selected and _selected_rectangle forms, then tab_selector.
     */
    public static int tab_indicator = 2131231235;
    public static int tab_indicator_default = 2131231236;
    public static int tab_indicator_selected = 2131231237;
    public static int tab_indicator_selected_rectangle = 2131231238;
    public static int tab_selector = 2131231239;
    public static int top_rounded_corner_background = 2131231243;
    /**
     * zero_px_transparent holds the highest value in this file, 2131231248. No field holds
     * 2131231244 to 2131231247, the values after top_rounded_corner_background.
     */
    public static int zero_px_transparent = 2131231248;
}
