package com.cynovia.crm.common.model.response

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.cynovia.crm.common.helper.AppUtils
import kotlinx.parcelize.Parcelize

/**
 * A data class representing information about a payment method.
 */
@Parcelize
data class PaymentMethodInfo(
    @SerializedName("CardExp")
    val cardExp: String? = null,
    @SerializedName("SHELL_MOP")
    val sHELLMOP: String? = null,
    @SerializedName("CardType")
    val cardType: String? = null,
    @SerializedName("CardHolder")
    val cardHolder: String? = null,
    @SerializedName("CardNoMask")
    val cardNoMask: String? = null,
    @SerializedName("PanLstDigits")
    private val panLstDigits: String? = null,
    @SerializedName("SHELL_MOP_NAME")
    val sHELLMOPNAME: String? = null,
    @SerializedName("fleetIdPrompt")
    private val fleetIdPrompt: String? = null,
    @SerializedName("odometerPrompt")
    private val odometerPrompt: String? = null
) : Parcelable {

    /**
     * Retrieves the Drawable associated with the card type.
     *
     * @param context The context used to load the drawable.
     * @return The Drawable representing the card type.
     */
    fun getIcon(context: Context): Drawable {
        return AppUtils.getCardIcon(context, cardType)
    }

    // Falls back to the last (up to) six characters of the masked card number.
    fun getPanLastDigits(): String {
        // A non-null panLstDigits wins even when empty; "" is returned only when both fields are
        // null.
        return panLstDigits ?: cardNoMask?.let {
            // Capping at the string's length keeps the substring start at zero or above:
            // "XXXX1234" (8 chars) gives "XX1234", while "1234" comes back whole.
            val length = it.length.coerceIn(0, 6)
            it.substring(it.length - length)
        } ?: ""
    }

    fun getShowFleetIdPrompt(): Boolean {
        // Only "true", in any letter case, counts as true; "1", "yes" or null give false.
        return fleetIdPrompt?.toBoolean() ?: false
    }

    fun getShowOdometerPrompt(): Boolean {
        return odometerPrompt?.toBoolean() ?: false
    }

}
