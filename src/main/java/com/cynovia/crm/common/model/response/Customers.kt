/*
 * Gson model of a customer record; email and external_id are typed Any, so Gson fills them with
 * whatever JSON type arrives: a string, number, map or list.
 */
package com.cynovia.crm.common.model.response

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin adds a no-argument constructor, so an absent "id"
 * key leaves id at 0, not null.
 */
data class Customers (

  @SerializedName("firstname"   ) var firstname  : String? = null,
  @SerializedName("lastname"    ) var lastname   : String? = null,
  @SerializedName("email"       ) var email      : Any?    = null,
  @SerializedName("mobile"      ) var mobile     : String? = null,
  @SerializedName("external_id" ) var externalId : Any?    = null,
  @SerializedName("id"          ) var id         : Int?    = 0

)
