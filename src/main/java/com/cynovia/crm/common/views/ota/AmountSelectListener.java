package com.cynovia.crm.common.views.ota;

import com.cynovia.crm.common.model.response.ota.FuelAmountData;

/**
 * Told of a tapped preset amount by a FuelAmountAdapter made for the second-generation amount
 * screen (OTAFuelAmountActivity): the position, the amount, the amount as the entry's id, the
 * title and the entry itself.
 */
public interface AmountSelectListener {
    void onAmountSelected(int position, String amount, String id, String title, FuelAmountData item);
}
