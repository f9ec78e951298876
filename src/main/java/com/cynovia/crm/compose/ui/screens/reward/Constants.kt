/*
 * Holds the lower-case names of reward categories and filter types as string constants nested
 * under CategoryTypes; there is no logic here.
 */
package com.cynovia.crm.compose.ui.screens.reward

/** Category and filter type names the rewards screens order their chips by. */
object Constants {
    object CategoryTypes {
        const val FOS = "fos"
        const val VIKTORY = "viktory"
        const val LIVEFRESH = "livefresh"
        const val PREMIUMVALUEPACKS = "premiumvaluepacks"
        /**
         * Unlike the other names, this one contains a space, so a key matches it only with that
         * space in place.
         */
        const val REDEEM_NOW = "redeem now"
        const val BESTSELLERS = "bestsellers"
        const val TRENDINGNOW = "trendingnow"
        const val GIFTCARDS = "giftcards"
        const val DIGIBAZAAR = "digibazaar"
        const val EXPERIENTIALS = "experientials"
        const val SHELL_RETAIL = "shell_retail"
        const val QMALL = "qmall"
        const val A_TO_Z = "a_to_z"
        const val EXPIRY = "expiry"
        const val LOCATION = "location"
        const val NEW_OFFER = "new_offer"
    }
}
