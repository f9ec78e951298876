package com.cynovia.crm.common.helper;

import com.cynovia.crm.common.model.response.ProfileConfigResponse;

import typeinfo.GenericTypeHolder;

/**
 * Type holder for ProfileConfigResponse.
 */
class ProfileConfigTypeToken extends GenericTypeHolder<ProfileConfigResponse> {
    /**
     * Subclassing records ProfileConfigResponse in the generic superclass signature, which
     * survives erasure and can be read by reflection.
     */
    public ProfileConfigTypeToken() {}
}
