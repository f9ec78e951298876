/*
 * Captures Map<String, Boolean> so Gson can parse a JSON object into string-keyed booleans.
 */
package com.cynovia.crm.common.helper;

import gsontype.TypeToken;

import java.util.Map;

class BooleanMapTypeToken extends TypeToken<Map<String, Boolean>> {
    public BooleanMapTypeToken() {
    }
}
