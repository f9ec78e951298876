package app.resources;

/**
 * Six ids, none repeated. The three that code uses (hold, slide_in_up, slide_push_down) are the
 * app's R.anim ids, since aapt places attr, not anim, at type 0x7f01.
 */
public abstract class AnimationIds {

    public static int hold = com.cynovia.crm.R.anim.hold;
    public static int left_to_right = com.cynovia.crm.R.anim.left_to_right;
    public static int right_to_left = com.cynovia.crm.R.anim.right_to_left;
    public static int slide_down = 2130772007;
    public static int slide_in_up = com.cynovia.crm.R.anim.slide_in_up;
    public static int slide_push_down = com.cynovia.crm.R.anim.slide_push_down;
}
