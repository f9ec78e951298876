package com.cynovia.crm.common.helper;

import com.cynovia.crm.common.model.payment.otastatus.OTACachedData;
import com.google.gson.reflect.TypeToken;

/**
 * Keeps OTACachedData at runtime for getOtaCachedData, which reads otaCachedData.
 */
public class OtaCachedDataTypeToken extends TypeToken<OTACachedData> {
    public OtaCachedDataTypeToken() {
    }
}
