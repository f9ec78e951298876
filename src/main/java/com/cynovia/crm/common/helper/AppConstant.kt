package com.cynovia.crm.common.helper

/** Extra keys of the result an info screen returns to its caller. */
object AppConstant {
    /** The screen's outcome flag. */
    const val KEY_BOOLEAN = "key_boolean"

    /** What the caller should do next ("skip", or the register label). */
    const val USER_DATA = "user_data"

    /** Set when a card was replaced rather than added. */
    const val IS_REPLACE = "is_replace"
}
