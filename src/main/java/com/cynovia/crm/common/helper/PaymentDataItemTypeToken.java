/*
 * Captures PaymentDataItem with Gson's own TypeToken, read through getType() in
 * getB2bHomeBannerData.
 */
package com.cynovia.crm.common.helper;

import com.cynovia.crm.common.model.response.PaymentDataItem;

import com.google.gson.reflect.TypeToken;

class PaymentDataItemTypeToken extends TypeToken<PaymentDataItem> {
    public PaymentDataItemTypeToken() {
    }
}
