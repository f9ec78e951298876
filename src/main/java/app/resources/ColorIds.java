/*
 * Holds named int ids as non-final static fields on an abstract class, read as plain values. In
 * this file each id is larger than the one above it, following the ASCII order of the names. The
 * values run from 2131099648 to 2131100364, and no literal in AttrIds, DimenIds, DrawableIds or
 * FontIds falls in that range.
 */
package app.resources;

public abstract class ColorIds {

    /**
     * Names that start with a capital come first in ASCII order, so StepTittleColor and
     * TabIndicatorColor hold the two lowest ids, 2131099648 and 2131099649.
     */
    public static int StepTittleColor = 2131099648;
    public static int TabIndicatorColor = 2131099649;
    /**
     * Ids are not contiguous. After TabIndicatorColor the next value is 2131099683, and no field
     * holds the 33 numbers in between, so an id can't be found by adding an offset to a
     * neighbour's.
     */
    public static int badge_details_heading = 2131099683;
    public static int badges_sub_title_color = 2131099684;
    public static int black = 2131099686;
    public static int blue_checkbox = 2131099687;
    public static int bottomnav_tab_text_color = 2131099688;
    public static int buttonDisableTextColor = 2131099695;
    public static int card_background = 2131099700;
    public static int card_background_trans = 2131099701;
    public static int card_bg = 2131099702;
    public static int card_bg_color = 2131099703;
    public static int card_deactivated = 2131099704;
    public static int card_status_color = 2131099705;
    public static int checkbox_default_color = 2131099710;
    /**
     * DrawableIds.checkbox_selector (2131230885) has the same name but a different value, so the
     * class qualifier decides which id a caller gets.
     */
    public static int checkbox_selector = 2131099711;
    public static int chip_background_color = 2131099712;
    public static int chip_text_color = 2131099713;
    /**
     * colorAccent through colorTextEmail come before color_blue because capital letters sort below
     * the underscore.
     */
    public static int colorAccent = 2131099714;
    public static int colorBackground = 2131099715;
    public static int colorBorderStroke = 2131099716;
    public static int colorNavTextDeselect = 2131099717;
    public static int colorPrimary = 2131099718;
    public static int colorPrimaryDark = 2131099719;
    public static int colorRipple = 2131099720;
    public static int colorTextEmail = 2131099721;
    public static int color_blue = 2131099722;
    public static int color_center = 2131099723;
    public static int color_hyperlink_blue = 2131099724;
    public static int color_light_grey = 2131099725;
    public static int color_white = 2131099726;
    public static int cr_timer_color = 2131099738;
    public static int default_button_text_color = 2131099739;
    public static int divider = 2131099782;
    public static int edit_bottom_color = 2131099783;
    public static int gray_background = 2131099788;
    public static int header_title_color = 2131099789;
    public static int hint_color = 2131099792;
    public static int home_progress_bar_active = 2131099793;
    public static int home_progress_bar_inactive = 2131099794;
    /**
     * DrawableIds also has an ic_launcher_background field, with value 2131231006; the two are
     * distinct ids.
     */
    public static int ic_launcher_background = 2131099809;
    public static int image_background_color = 2131099810;
    public static int indicator_active = 2131099811;
    public static int indicator_inactive = 2131099812;
    public static int inputBorderColor = 2131099813;
    public static int inputBoxStrokeColor = 2131099814;
    public static int lightGrey = 2131099815;
    /**
     * This is the widest jump in the file: lightGrey is 2131099815 and otp_hint_color is
     * 2131100309, with 493 values in between held by no field.
     */
    public static int otp_hint_color = 2131100309;
    public static int popup_background_color = 2131100310;
    public static int popup_divided_grey = 2131100311;
    public static int popup_stroke_color = 2131100312;
    public static int purple_jam = 2131100323;
    public static int redeem_button_home = 2131100324;
    public static int redeem_button_text_color = 2131100325;
    public static int rewards_popup_checkbox_color = 2131100326;
    public static int shell_green = 2131100333;
    public static int status_red = 2131100334;
    public static int steps_done = 2131100335;
    public static int steps_undone = 2131100336;
    public static int switch_on = 2131100337;
    public static int tab_inactive = 2131100344;
    public static int textGreen = 2131100345;
    public static int textPrimaryColor = 2131100346;
    public static int textSecondaryColor = 2131100347;
    public static int textStandardColor = 2131100348;
    public static int textTitleColor = 2131100349;
    public static int text_grey = 2131100350;
    public static int text_light_gray = 2131100351;
    public static int tracker_bg = 2131100354;
    public static int transaction_points = 2131100355;
    public static int transparent = 2131100356;
    public static int white = 2131100360;
    public static int yellow = 2131100361;
    public static int yellowShell = 2131100362;
    public static int yellow_bg = 2131100363;
    /**
     * yellow_bg and yelloww_bg are separate fields with consecutive ids, 2131100363 and
     * 2131100364.
     */
    public static int yelloww_bg = 2131100364;
}
