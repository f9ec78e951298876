package com.cynovia.crm.common.helper;

import com.cynovia.crm.common.model.response.OffersFilter;
import gsontype.TypeToken;
import java.util.ArrayList;

/**
 * Keeps ArrayList<OffersFilter> at runtime for getOffersFilter and getOffersFilterSeeAll.
 */
public class OffersFilterTypeToken extends TypeToken<ArrayList<OffersFilter>> {
    public OffersFilterTypeToken() {
    }
}
