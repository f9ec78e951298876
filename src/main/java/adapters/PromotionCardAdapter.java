package adapters;

import android.content.Context;

/**
 * The "my card" promotions list of the merged click listener (snackbar a_2 kind 28): the tag of
 * the screen that shows it ("myCard" opens the offer on a tap) and the context its rows live in.
 */
public class PromotionCardAdapter {
    public String sourceTag;
    public Context context;
}
