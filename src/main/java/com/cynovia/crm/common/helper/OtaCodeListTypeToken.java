package com.cynovia.crm.common.helper;

import com.cynovia.crm.common.model.response.otaerrorcodes.Otacode;
import gsontype.TypeToken;
import java.util.ArrayList;

/**
 * Keeps ArrayList<Otacode> at runtime for reading the stored OTA error codes (otaErrorCodeResponse).
 */
public class OtaCodeListTypeToken extends TypeToken<ArrayList<Otacode>> {
    public OtaCodeListTypeToken() {
    }
}
