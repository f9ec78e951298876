/*
 * Holds one int identifier per named style in public static, non-final fields that other code
 * reads by name. The names are ordered by character code, so every name that starts with a capital
 * letter comes before the lowercase ones, and the values rise in that same order. The capitalized
 * names have gaps between them. The lowercase names, from buttonWithNoBackground to slider_range,
 * take 84 consecutive values.
 */
package app.resources;

/**
 * Abstract with no abstract members, so it only prevents instances; because the fields aren't
 * final, any code can reassign them, and the change is shared by every reader.
 */
public abstract class StyleIds {
  /**
   * The first three fields take the consecutive values 2132017159 to 2132017161; BottomCornersOnly
   * then jumps to 2132017425.
   */
  public static int AppTheme = 2132017159;

  public static int AppTheme_AppBarOverlay = 2132017160;

  public static int AppTheme_PopupOverlay = 2132017161;

  public static int BottomCornersOnly = 2132017425;

  public static int BottomSheetDialogTheme = 2132017426;

  /**
   * BottomSheetDialogTheme sorts before BottomSheetDialog_transparent because T has a lower
   * character code than the underscore, and the values follow that order.
   */
  public static int BottomSheetDialog_transparent = 2132017427;

  public static int CustomAlertDialog = 2132017431;

  public static int CustomChipStyle = 2132017432;

  public static int CustomTabLayout = 2132017433;

  public static int CustomTabTextAppearance = 2132017434;

  /**
   * RatingBar at 2132017489, SelectorButton at 2132017507 and SpinnerQty at 2132017553 are not
   * consecutive, so values can't be derived from position among the capitalized names.
   */
  public static int RatingBar = 2132017489;

  public static int SelectorButton = 2132017507;

  public static int SpinnerQty = 2132017553;

  public static int SwitchToggleTheme = 2132017554;

  /**
   * This is the last capitalized name; the next value, 2132018240, is 469 higher.
   */
  public static int ThemeOverlay_App_BottomNavigationView = 2132017771;

  /**
   * From here to the end each value is one more than the one above, so a name's value is
   * 2132018240 plus its position counted from zero: defaultButton is fourth, giving 2132018240 + 3
   * = 2132018243.
   */
  public static int buttonWithNoBackground = 2132018240;

  public static int customBottomNavStyle = 2132018241;

  public static int customRatingBar = 2132018242;

  public static int defaultButton = 2132018243;

  public static int defaultButtonBold = 2132018244;

  public static int defaultButtonBold_4dp = 2132018245;

  public static int defaultDropDown = 2132018246;

  public static int defaultEditText = 2132018247;

  public static int defaultEditTextOutLined = 2132018248;

  public static int defaultOutlineButton = 2132018249;

  public static int defaultOutlineButton1 = 2132018250;

  public static int emailOtpEditText = 2132018251;

  public static int imageButton = 2132018252;

  public static int maskEditText = 2132018253;

  public static int messageEditText = 2132018254;

  public static int otpEditText = 2132018255;

  public static int referralEditText = 2132018256;

  public static int sfPro12C5 = 2132018257;

  public static int sfPro12C59 = 2132018258;

  public static int sfPro12Space0 = 2132018259;

  public static int sfPro12Space4C40 = 2132018260;

  public static int sfPro12Space4C59 = 2132018261;

  public static int sfPro12SpaceBold4C40 = 2132018262;

  public static int sfPro14C40 = 2132018263;

  public static int sfPro14C59 = 2132018264;

  public static int sfPro14C60 = 2132018265;

  public static int sfPro14Space3C40 = 2132018266;

  public static int sfPro14Space4C40 = 2132018267;

  public static int sfPro14Space5140 = 2132018268;

  public static int sfPro16C40 = 2132018269;

  public static int sfPro16C59 = 2132018270;

  /**
   * Digits in these names sort as characters, not numbers, so sfPro16Space05 comes before
   * sfPro16Space5C40, and both come before sfPro16Space757575.
   */
  public static int sfPro16Space05 = 2132018271;

  public static int sfPro16Space5C40 = 2132018272;

  public static int sfPro16Space5C7F = 2132018273;

  public static int sfPro16Space757575 = 2132018274;

  public static int sfPro16SpaceSmall = 2132018275;

  public static int sfPro18C59 = 2132018276;

  public static int sfPro20Space757575 = 2132018277;

  public static int sfProBold14C40 = 2132018278;

  public static int sfProRegular12C59 = 2132018279;

  public static int sfProRegular16 = 2132018280;

  public static int sfProTextBold12 = 2132018281;

  public static int sfProTextBold14C40 = 2132018282;

  public static int sfProTextBold16 = 2132018283;

  public static int sfProTextBold16BLACKC40O5 = 2132018284;

  public static int sfProTextBold16C40 = 2132018285;

  public static int sfProTextBold16C40O5 = 2132018286;

  public static int shellBold10Space2C40 = 2132018287;

  public static int shellBold12Space2C40 = 2132018288;

  public static int shellBold12Space4C40 = 2132018289;

  public static int shellBold14Space2C40 = 2132018290;

  public static int shellBold14Space3C40 = 2132018291;

  public static int shellBold14Space3Red = 2132018292;

  public static int shellBold14Space40 = 2132018293;

  public static int shellBold14Space4C40 = 2132018294;

  public static int shellBold16C40 = 2132018295;

  public static int shellBold16C59 = 2132018296;

  public static int shellBold16Space2C40 = 2132018297;

  public static int shellBold16Space4C40 = 2132018298;

  public static int shellBold18C015 = 2132018299;

  public static int shellBold18C40 = 2132018300;

  public static int shellBold18Space2C40 = 2132018301;

  public static int shellBold18Space3C40 = 2132018302;

  public static int shellBold18Space3Red = 2132018303;

  public static int shellBold20C59 = 2132018304;

  public static int shellBold24Red = 2132018305;

  public static int shellBold24StandardColor = 2132018306;

  public static int shellBold40C40 = 2132018307;

  public static int shellBoldSFRed = 2132018308;

  public static int shellBook12Space4C40 = 2132018309;

  public static int shellBook14C40 = 2132018310;

  public static int shellBook16Space1C40 = 2132018311;

  public static int shellBook16Space2C40 = 2132018312;

  public static int shellBook18Space2C40 = 2132018313;

  public static int shellBook18Space2C59 = 2132018314;

  public static int shellBook20C59 = 2132018315;

  public static int shellBookRegular16C015 = 2132018316;

  public static int shellBookRegular18C015 = 2132018317;

  public static int shellProRegular16C015 = 2132018318;

  public static int shellProRegular18C015 = 2132018319;

  public static int shellRegular18Space3C40 = 2132018320;

  public static int shellRoboto = 2132018321;

  public static int shellRobotoBold = 2132018322;

  /**
   * slider_range holds 2132018323, the last of the 84 consecutive values; it sorts after every
   * name that begins with sh because l has a higher character code than h.
   */
  public static int slider_range = 2132018323;
}
