/*
 * Captures ArrayList<CountryInformation> so getAllCountryInfo can rebuild the stored country list
 * from JSON.
 */
package com.cynovia.crm.common.helper;

import com.cynovia.crm.common.model.response.country.info.CountryInformation;

import gsontype.TypeToken;

import java.util.ArrayList;

class CountryInfoListTypeToken extends TypeToken<ArrayList<CountryInformation>> {
    public CountryInfoListTypeToken() {
    }
}
