package com.cynovia.crm.common.base

import android.view.WindowManager

/**
 * The older BaseActivity form: the screen inflates its binding in inflateAndBindViews (setting
 * viewBinding and returning 0, so BaseActivity shows that binding's root) instead of naming a layout.
 */
abstract class BaseActivityCallbacks : BaseActivity() {
    abstract fun inflateAndBindViews(): Int

    override fun getLayoutId(): Int = inflateAndBindViews()

    /** True keeps the window out of screenshots and the recent-apps preview (FLAG_SECURE). */
    fun setSecureFlag(secure: Boolean) {
        if (secure) window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        else window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }
}
