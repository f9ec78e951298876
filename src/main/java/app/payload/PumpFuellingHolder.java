/*
 * Wraps one PumpFuellingResponse in a public final field that only the constructor sets.
 */
package app.payload;

import com.cynovia.crm.common.model.response.PumpFuellingResponse;

public final class PumpFuellingHolder {

    public final PumpFuellingResponse response;

    public PumpFuellingHolder(final PumpFuellingResponse response) {
        this.response = response;
    }
}
