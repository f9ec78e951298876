/*
 * Holds named int ids as static fields on an abstract class. The ids follow the character order of
 * the names, not any number inside a name. In this file each id is larger than the one above it,
 * spanning 2131165265 to 2131165917.
 */
package app.resources;

public abstract class DimenIds {

    /**
     * The fields are not final, so a reader gets whatever the field holds at the moment it is
     * read. None of them can be used as a switch case label.
     */
    public static int activity_horizontal_margin = 2131165265;
    public static int activity_vertical_margin = 2131165266;
    public static int angle_80 = 2131165267;
    public static int angle_90 = 2131165268;
    public static int app_bar_height = 2131165269;
    /**
     * bottom_bar_elevation is 2131165271, not 2131165270; no field holds the value after
     * app_bar_height.
     */
    public static int bottom_bar_elevation = 2131165271;
    public static int design_fab_image_size = 2131165302;
    /**
     * Because the order goes by character, dp_0, dp_1, dp_10 and dp_100 take the consecutive ids
     * 2131165334 to 2131165337, and dp_11 only follows at 2131165338.
     */
    public static int dp_0 = 2131165334;
    public static int dp_1 = 2131165335;
    public static int dp_10 = 2131165336;
    public static int dp_100 = 2131165337;
    public static int dp_11 = 2131165338;
    public static int dp_110 = 2131165339;
    public static int dp_12 = 2131165340;
    public static int dp_120 = 2131165341;
    public static int dp_132 = 2131165342;
    public static int dp_136 = 2131165343;
    public static int dp_14 = 2131165344;
    public static int dp_140 = 2131165345;
    public static int dp_145 = 2131165346;
    public static int dp_148 = 2131165347;
    public static int dp_15 = 2131165348;
    public static int dp_156 = 2131165349;
    public static int dp_16 = 2131165350;
    public static int dp_160 = 2131165351;
    public static int dp_168 = 2131165352;
    public static int dp_18 = 2131165353;
    public static int dp_180 = 2131165354;
    public static int dp_186 = 2131165355;
    /**
     * For the same reason dp_2 comes right after dp_186 (2131165355), at 2131165356. A numeric
     * sort of these names would give a different order.
     */
    public static int dp_2 = 2131165356;
    public static int dp_20 = 2131165357;
    public static int dp_204 = 2131165358;
    public static int dp_22 = 2131165359;
    public static int dp_220 = 2131165360;
    public static int dp_222 = 2131165361;
    public static int dp_24 = 2131165362;
    public static int dp_240 = 2131165363;
    public static int dp_242 = 2131165364;
    public static int dp_25 = 2131165365;
    public static int dp_250 = 2131165366;
    public static int dp_260 = 2131165367;
    public static int dp_27 = 2131165368;
    public static int dp_270 = 2131165369;
    public static int dp_28 = 2131165370;
    public static int dp_280 = 2131165371;
    public static int dp_290 = 2131165372;
    public static int dp_3 = 2131165373;
    public static int dp_30 = 2131165374;
    public static int dp_300 = 2131165375;
    public static int dp_32 = 2131165376;
    public static int dp_328 = 2131165377;
    public static int dp_330 = 2131165378;
    public static int dp_34 = 2131165379;
    public static int dp_36 = 2131165380;
    public static int dp_360 = 2131165381;
    public static int dp_37 = 2131165382;
    public static int dp_38 = 2131165383;
    public static int dp_4 = 2131165384;
    public static int dp_40 = 2131165385;
    /**
     * dp_40_negative sorts between dp_40 and dp_41, because a name that is a prefix of a longer
     * one comes first.
     */
    public static int dp_40_negative = 2131165386;
    public static int dp_41 = 2131165387;
    public static int dp_42 = 2131165388;
    public static int dp_44 = 2131165389;
    public static int dp_45 = 2131165390;
    public static int dp_46 = 2131165391;
    public static int dp_48 = 2131165392;
    public static int dp_5 = 2131165393;
    public static int dp_50 = 2131165394;
    public static int dp_52 = 2131165395;
    public static int dp_56 = 2131165396;
    public static int dp_6 = 2131165397;
    public static int dp_60 = 2131165398;
    public static int dp_64 = 2131165399;
    public static int dp_7 = 2131165400;
    public static int dp_70 = 2131165401;
    public static int dp_76 = 2131165402;
    public static int dp_78 = 2131165403;
    public static int dp_8 = 2131165404;
    public static int dp_80 = 2131165405;
    public static int dp_84 = 2131165406;
    public static int dp_87 = 2131165407;
    public static int dp_90 = 2131165408;
    public static int dp_92 = 2131165409;
    public static int dp_94 = 2131165410;
    public static int dp_96 = 2131165411;
    public static int dp_98 = 2131165412;
    /**
     * No field holds any of the 479 values between dp_98 (2131165412) and otp_view_cursor_width
     * (2131165892). From here to the end of the file, the ids run without a break.
     */
    public static int otp_view_cursor_width = 2131165892;
    public static int otp_view_item_line_width = 2131165893;
    public static int otp_view_item_radius = 2131165894;
    public static int otp_view_item_size = 2131165895;
    public static int otp_view_item_spacing = 2131165896;
    public static int otp_view_item_width = 2131165897;
    public static int padding = 2131165898;
    /**
     * The nineteen sp_ fields take the consecutive ids 2131165899 to 2131165917, again in
     * character order, so sp_2 sits between sp_18 and sp_20 and sp_98 comes last.
     */
    public static int sp_10 = 2131165899;
    public static int sp_12 = 2131165900;
    public static int sp_14 = 2131165901;
    public static int sp_15 = 2131165902;
    public static int sp_16 = 2131165903;
    public static int sp_18 = 2131165904;
    public static int sp_2 = 2131165905;
    public static int sp_20 = 2131165906;
    public static int sp_24 = 2131165907;
    public static int sp_28 = 2131165908;
    public static int sp_29 = 2131165909;
    public static int sp_32 = 2131165910;
    public static int sp_40 = 2131165911;
    public static int sp_44 = 2131165912;
    public static int sp_48 = 2131165913;
    public static int sp_6 = 2131165914;
    public static int sp_60 = 2131165915;
    public static int sp_8 = 2131165916;
    public static int sp_98 = 2131165917;
}
