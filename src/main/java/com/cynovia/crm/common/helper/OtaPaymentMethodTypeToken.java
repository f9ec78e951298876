package com.cynovia.crm.common.helper;

import com.cynovia.crm.common.model.response.PaymentDataItem;
import gsontype.TypeToken;

/**
 * Keeps PaymentDataItem at runtime for getOtaPaymentMethod, which reads otaPaymentMethod.
 */
public class OtaPaymentMethodTypeToken extends TypeToken<PaymentDataItem> {
    public OtaPaymentMethodTypeToken() {
    }
}
