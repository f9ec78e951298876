/*
 * Captures List<WalkData> for getPaymentWalkThrough reading the payment_walk_through_data key.
 */
package com.cynovia.crm.common.helper;

import com.cynovia.crm.common.model.response.walk_through.WalkData;

import gsontype.TypeToken;

import java.util.List;

class PaymentWalkThroughTypeToken extends TypeToken<List<WalkData>> {
    public PaymentWalkThroughTypeToken() {
    }
}
