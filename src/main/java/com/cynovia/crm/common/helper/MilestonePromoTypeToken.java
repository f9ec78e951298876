package com.cynovia.crm.common.helper;

import com.cynovia.crm.common.model.response.promo.MilestonesItem;
import com.google.gson.reflect.TypeToken;
import java.util.List;

/**
 * Keeps List<MilestonesItem> at runtime for reading the stored milestone promotions.
 */
public class MilestonePromoTypeToken extends TypeToken<List<MilestonesItem>> {
    public MilestonePromoTypeToken() {
    }
}
