/*
 * Pairs int arrays of attribute identifiers with int index fields; each index field, prefixed by
 * an array's name, gives the position of one entry in that array. Each array is in ascending
 * order, and its index fields cover every position from 0 to its length minus one exactly once.
 */
package app.resources;

public abstract class StyleableIds {
  /**
   * CustomRatingBar_rating = 0 selects the first array entry, 2130969493, and
   * CustomRatingBar_starSpacing = 4 selects the last, 2130969582; since the indexes aren't final,
   * a changed index would point at a different entry.
   */
  public static int CustomRatingBar_rating = 0;

  public static int CustomRatingBar_starBgDrawable = 1;

  public static int CustomRatingBar_starCount = 2;

  public static int CustomRatingBar_starDrawable = 3;

  public static int CustomRatingBar_starSpacing = 4;

  public static int[] CustomRatingBar = {2130969493, 2130969579, 2130969580, 2130969581, 2130969582};

  /**
   * The two android_ indexes are declared out of order, cursorVisible at 1 before itemBackground
   * at 0; positions follow the array, whose first two entries, 16843056 and 16843090, are its
   * smallest.
   */
  public static int OtpView_android_cursorVisible = 1;

  public static int OtpView_android_itemBackground = 0;

  public static int OtpView_cursorColor = 2;

  public static int OtpView_cursorWidth = 3;

  public static int OtpView_hideLineWhenFilled = 4;

  public static int OtpView_isMasked = 5;

  public static int OtpView_itemCount = 6;

  public static int OtpView_itemHeight = 7;

  public static int OtpView_itemRadius = 8;

  public static int OtpView_itemSpacing = 9;

  public static int OtpView_itemWidth = 10;

  public static int OtpView_lineWidth = 11;

  public static int OtpView_maskingChar = 12;

  public static int OtpView_rtlTextDirection = 13;

  public static int OtpView_state_filled = 14;

  public static int OtpView_viewType = 15;

  public static int OtpViewTheme_otpViewStyle = 0;

  public static int[] OtpView = {16843056, 16843090, 2130968899, 2130968900, 2130969091, 2130969135, 2130969142, 2130969144, 2130969155, 2130969164, 2130969172, 2130969275, 2130969307, 2130969512, 2130969594, 2130969817};

  /**
   * This is a separate one-entry array, read through OtpViewTheme_otpViewStyle = 0, distinct from
   * the 16-entry OtpView array.
   */
  public static int[] OtpViewTheme = {2130969441};

  public static int StepView_active_color = 0;

  public static int StepView_inactive_color = 1;

  public static int StepView_inner_circle_padding = 2;

  public static int StepView_is_end = 3;

  public static int StepView_line_padding = 4;

  public static int StepView_line_padding_bottom = 5;

  public static int StepView_line_padding_top = 6;

  public static int StepView_line_stroke_width = 7;

  public static int StepView_state = 8;

  public static int StepView_text = 9;

  public static int StepView_text_color = 10;

  public static int StepView_text_size = 11;

  /**
   * StepView_text_size = 11 reads the last of the 12 entries, 2130969720.
   */
  public static int[] StepView = {2130968614, 2130969123, 2130969132, 2130969139, 2130969276, 2130969277, 2130969278, 2130969279, 2130969588, 2130969657, 2130969719, 2130969720};
}
