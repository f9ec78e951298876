/*
 * Captures ArrayList<WalkData> so getWalkThrough can parse walk_through_data into a mutable list.
 */
package com.cynovia.crm.common.helper;

import com.cynovia.crm.common.model.response.walk_through.WalkData;

import gsontype.TypeToken;

import java.util.ArrayList;

class WalkThroughListTypeToken extends TypeToken<ArrayList<WalkData>> {
    public WalkThroughListTypeToken() {
    }
}
