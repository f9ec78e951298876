package com.cynovia.crm.common.helper

import com.cynovia.crm.common.model.response.CustomerDetailsResponse

/** Customer helpers of the older version; the card details are saved as AppUtils saves them. */
object CustomerHelper {
    /** Stores the digital, bonus, physical and club card numbers by their prefixes. */
    @JvmStatic
    fun saveCardDetails(response: CustomerDetailsResponse) = AppUtils.storeCardPrefixes(response)
}
