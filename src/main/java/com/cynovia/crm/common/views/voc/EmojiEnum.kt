/*
 * Each constant carries a fixed integer index from 0 to 5.
 */
package com.cynovia.crm.common.views.voc

enum class EmojiEnum(val index: Int) {
    /**
     * NONE is declared last but has index 0, so index never equals ordinal.
     */
    ANGRY(1), SAD(2), MEH(3), HAPPY(4), HEARTS(5), NONE(index = 0)
}
