/*
 * Restricts what can be typed into a text field, with the rule picked by the mode given at
 * construction. Mode 0 allows only digits, and mode 1 refuses the '|' character. Any other mode
 * accepts an edit only if the resulting text parses as an integer from 0 up to kMaxPumpLimit from
 * the first country's config. Following the InputFilter contract, returning null keeps the edit
 * and returning "" drops the inserted text.
 */
package com.cynovia.crm.common.views.activities.address;

import android.text.InputFilter;
import android.text.Spanned;

import com.cynovia.crm.common.crmModel.commonModel.StoreWIthDistance;
import com.cynovia.crm.common.model.response.config.Abconfig;
import com.cynovia.crm.common.model.response.config.ConfigData;
import com.cynovia.crm.common.model.response.config.DataItem;
import com.cynovia.crm.common.model.response.config.KOTAParams;
import com.cynovia.crm.common.views.ota.ConfirmFuelSelectionFragment;

import config.CountryUtils;

import java.util.List;

public final class AddressInputFilter implements InputFilter {
    public final int mode;

    public AddressInputFilter(int mode) {
        this.mode = mode;
    }

    @Override // android.text.InputFilter
    public final CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
        switch (this.mode) {
            case 0:
                // Digits only
                if (charSequence != null && charSequence.length() != 0) {
                    while (start < end) {
                        if (!Character.isDigit(charSequence.charAt(start))) {
                            return "";
                        }
                        start++;
                    }
                    break;
                }
                break;
            case 1:
                // Rejects the '|' character
                while (true) {
                    if (start >= end) {
                        start = -1;
                        break;
                    } else if (charSequence.charAt(start) == '|') {
                        break;
                    } else {
                        start++;
                    }
                }
                if (start >= 0) {
                    return "";
                }
                break;
            default:
                // Accepts only values from 0 up to the configured pump limit
                StoreWIthDistance storeWIthDistance = ConfirmFuelSelectionFragment.stationInfo;
                List list = CountryUtils.getCountryDataList();
                DataItem dataItem;
                Abconfig abconfig;
                ConfigData data;
                // Reads from the first entry of the country data list. A null list or any null
                // link in the chain leaves kOTAParams null, and every edit is then refused.
                KOTAParams kOTAParams = (list != null && (dataItem = (DataItem) list.get(0)) != null && (abconfig = dataItem.getAbconfig()) != null && (data = abconfig.getData()) != null) ? data.getkOTAParams() : null;
                try {
                    // The text as it would read after this edit is parsed. Non-digits or
                    // values past int range land in the catch and are refused. With a limit of 20,
                    // "1" then "5" gives 15 and passes.
                    int value = Integer.parseInt("" + spanned.subSequence(0, dstart) + charSequence.subSequence(start, end) + spanned.subSequence(dend, spanned.length()));
                    if (kOTAParams != null) {
                        // The upper bound is inclusive: with kMaxPumpLimit 20, a result of 20
                        // passes and 21 is refused.
                        if (value >= 0 && value < kOTAParams.getkMaxPumpLimit() + 1) {
                            return null;
                        }
                    }
                } catch (Exception ignored) {
                }
                return "";

        }
        return null;
    }
}
