package callbacks

import androidx.fragment.app.Fragment
import com.cynovia.crm.common.views.fragments.PromotionClickListener

/**
 * The callback a fragment hands its activity (BaseActivity.setCallback); the kind says what it
 * does. Kind 29: the My card screen reloads its rewards list.
 */
class FragmentCallback(val fragment: Fragment, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            29 -> (fragment as PromotionClickListener).onRefresh()
        }
    }
}
