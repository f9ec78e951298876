/*
 * Gson writes these mutable classes under their SerializedName keys; every field starts null, and
 * by default Gson leaves null fields out of the JSON.
 */
package com.cynovia.crm.common.model.request

import com.google.gson.annotations.SerializedName

/**
 * Body of redeemCoupon: {"root":{"coupon":[{"code":..,"customer":{"mobile":..}}]}}.
 */
class PartnerCodeRequest {

    @SerializedName("root")
    var root: Root? = null

    class Root {
        /**
         * The key is singular but holds a list, and each entry carries its own customer.
         */
        @SerializedName("coupon")
        var coupon: List<Coupon>? = null
    }

    class Coupon {
        @SerializedName("code")
        var code: String? = null

        @SerializedName("customer")
        var customer: Customer? = null
    }

    class Customer {
        @SerializedName("mobile")
        var mobile: String? = null
    }
}
