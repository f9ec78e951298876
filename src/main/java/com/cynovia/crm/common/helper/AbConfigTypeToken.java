/*
 * Fixes AbConfigResponse as the type argument of a Gson TypeToken, so Gson can read the full
 * generic type.
 */
package com.cynovia.crm.common.helper;

import com.cynovia.crm.common.model.response.config.AbConfigResponse;

import com.google.gson.reflect.TypeToken;

/**
 * Type holder for AbConfigResponse.
 */
class AbConfigTypeToken extends TypeToken<AbConfigResponse> {
    public AbConfigTypeToken() {}
}
