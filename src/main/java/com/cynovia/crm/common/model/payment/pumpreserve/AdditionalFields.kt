/*
 * Gson model with one optional "hash" field, null when the key is absent.
 */
package com.cynovia.crm.common.model.payment.pumpreserve

import com.google.gson.annotations.SerializedName

data class AdditionalFields(@SerializedName("hash")
                            val hash:String?=null)
