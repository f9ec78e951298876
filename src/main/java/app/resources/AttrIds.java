/*
 * Holds a table of named int ids as static fields on an abstract class, so nothing is built or
 * called. In this file each id is larger than the one above it, following the ASCII order of the
 * names.
 */
package app.resources;

public abstract class AttrIds {

    /**
     * The fields are not final, so they are not compile-time constants: each read fetches the
     * field's current value, and none can serve as a switch case label.
     */
    public static int active_color = 2130968614;
    public static int cursorColor = 2130968899;
    public static int cursorWidth = 2130968900;
    public static int hideLineWhenFilled = 2130969091;
    public static int inactive_color = 2130969123;
    public static int inner_circle_padding = 2130969132;
    public static int isMasked = 2130969135;
    public static int is_end = 2130969139;
    public static int itemCount = 2130969142;
    public static int itemHeight = 2130969144;
    public static int itemRadius = 2130969155;
    public static int itemSpacing = 2130969164;
    public static int itemWidth = 2130969172;
    /**
     * Capitals sort before the underscore, so lineWidth (2130969275) gets the id just below
     * line_padding (2130969276).
     */
    public static int lineWidth = 2130969275;
    public static int line_padding = 2130969276;
    public static int line_padding_bottom = 2130969277;
    public static int line_padding_top = 2130969278;
    public static int line_stroke_width = 2130969279;
    public static int maskingChar = 2130969307;
    public static int otpViewStyle = 2130969441;
    public static int rating = 2130969493;
    public static int rtlTextDirection = 2130969512;
    public static int starBgDrawable = 2130969579;
    public static int starCount = 2130969580;
    public static int starDrawable = 2130969581;
    public static int starSpacing = 2130969582;
    public static int state = 2130969588;
    public static int state_filled = 2130969594;
    public static int text = 2130969657;
    public static int text_color = 2130969719;
    public static int text_size = 2130969720;
    public static int viewType = 2130969817;
}
