package com.cynovia.crm.common.helper;

import com.cynovia.crm.common.model.response.partneroffers.CouponsItem;
import gsontype.TypeToken;
import java.util.List;

/**
 * Keeps List<CouponsItem> at runtime for getPartnerOffers, which reads the coupons saved under partnerOffers.
 */
public class PartnerOffersTypeToken extends TypeToken<List<CouponsItem>> {
    public PartnerOffersTypeToken() {
    }
}
