package com.cynovia.crm.common.helper;

import com.cynovia.crm.common.model.response.PaymentDataItem;
import com.google.gson.reflect.TypeToken;

/**
 * Keeps PaymentDataItem at runtime for getOtaPaymentMethod, which reads otaPaymentMethod.
 */
public class OtaPaymentMethodTypeToken extends TypeToken<PaymentDataItem> {
    public OtaPaymentMethodTypeToken() {
    }
}
