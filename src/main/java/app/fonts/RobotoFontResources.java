package app.fonts;

/**
 * The font resource id of Roboto regular: the id between avenir_next_regular and roboto_bold that
 * app.resources.FontIds leaves without a field.
 */
public abstract class RobotoFontResources {

    public static int roboto = 2131296258;
}
