package app.resources;

/**
 * Six ids, none repeated, and they rise with the alphabetical order of the field names.
 */
public abstract class AnimationIds {

    public static int hold = 2130771997;
    public static int left_to_right = 2130771998;
    public static int right_to_left = 2130772006;
    public static int slide_down = 2130772007;
    public static int slide_in_up = 2130772008;
    public static int slide_push_down = 2130772009;
}
