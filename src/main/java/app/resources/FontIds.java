/*
 * Holds named int ids as non-final static fields on an abstract class. The ids rise with name
 * order from 2131296256, and no field holds 2131296258.
 */
package app.resources;

public abstract class FontIds {

    public static int avenir_demi = 2131296256;
    public static int avenir_next_regular = 2131296257;
    public static int roboto_bold = 2131296259;
    public static int sf_pro_italic = 2131296260;
    public static int sf_pro_text_regular = 2131296261;
    public static int shell_bold_regular = 2131296262;
    public static int shell_book_regular = 2131296263;
    public static int shell_pro_text_bold = 2131296264;
    public static int shellbook_semibold = 2131296265;
}
