/*
 * Captures StoreResponse so getStore can parse the JSON under the store key.
 */
package com.cynovia.crm.common.helper;

import com.cynovia.crm.common.crmModel.responseModel.StoreResponse;

import gsontype.TypeToken;

class StoreResponseTypeToken extends TypeToken<StoreResponse> {
    public StoreResponseTypeToken() {
    }
}
