package rewards

import android.app.Activity

/**
 * The listener of the member-benefits load: it holds the screen whose benefits list is filled on a
 * background thread and then shown on that screen's UI thread.
 */
class RewardsLoader(@JvmField val activity: Activity)
