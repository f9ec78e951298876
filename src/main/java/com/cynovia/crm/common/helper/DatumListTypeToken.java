/*
 * Captures ArrayList<Datum> so getPartnerShipText can turn the partner_ship_text JSON back into a
 * list.
 */
package com.cynovia.crm.common.helper;

import com.cynovia.crm.common.model.response.Datum;

import gsontype.TypeToken;

import java.util.ArrayList;

class DatumListTypeToken extends TypeToken<ArrayList<Datum>> {
    public DatumListTypeToken() {
    }
}
