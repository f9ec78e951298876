/*
 * Fixes ProfileConfigResponse as the type argument of the imported TypeToken, recorded in this
 * subclass's generic superclass.
 */
package com.cynovia.crm.common.helper;

import com.cynovia.crm.common.model.response.ProfileConfigResponse;

import gsontype.TypeToken;

/**
 * Type holder for ProfileConfigResponse.
 */
class ProfileConfigTypeToken extends TypeToken<ProfileConfigResponse> {
    public ProfileConfigTypeToken() {}
}
