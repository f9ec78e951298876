/*
 * Captures HomeConfigV2 for getHomeConfig to parse the homeconfig JSON string.
 */
package com.cynovia.crm.common.helper;

import com.cynovia.crm.common.model.response.config.HomeConfigV2;

import gsontype.TypeToken;

class HomeConfigTypeToken extends TypeToken<HomeConfigV2> {
    public HomeConfigTypeToken() {
    }
}
