package com.cynovia.crm.common.custom.ratingbar

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRatingBar

/**
 * Five-star rating bar of the in-app rating sheet. The listener gets each new rating the user
 * picks (0 to 5).
 */
class StarRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatRatingBar(context, attrs) {

    fun setOnRatingChangeListener(listener: (Float) -> Unit) {
        setOnRatingBarChangeListener { _, rating, fromUser ->
            if (fromUser) listener(rating)
        }
    }
}
