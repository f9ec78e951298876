package com.cynovia.crm.common.helper;

import com.cynovia.crm.common.model.response.promo.PromoSingleItem;
import com.google.gson.reflect.TypeToken;
import java.util.List;

/**
 * Keeps List<PromoSingleItem> at runtime for reading the stored single promotions.
 */
public class SinglePromoTypeToken extends TypeToken<List<PromoSingleItem>> {
    public SinglePromoTypeToken() {
    }
}
