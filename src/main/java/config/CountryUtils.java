/*
 * Reads the selected country and the A/B config country list from AppPreferences, and writes an
 * integer field to a Parcel as a header followed by its value.
 */
package config;

import android.os.Parcel;

import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.model.response.config.DataItem;
import com.cynovia.crm.common.model.response.country.info.CountryInformation;

import java.util.List;

public abstract class CountryUtils
{
    public static CountryInformation    getCountryInformation()
    {
        AppPreferences.getInstance();
        return AppPreferences.getSelectedCountry();
    }

    public static List<DataItem> getCountryDataList()
    {
        // ApiConfig.updateConfigUrls checks getAbConfig() for null before it calls this.
        return AppPreferences.getInstance().getAbConfig().getData();
    }

    public static void writeIntegerToParcel(Parcel parcel, int header, Integer value)
    {
        parcel.writeInt(header);
        // The Integer is unboxed here, so a null value throws NullPointerException.
        parcel.writeInt(value);
    }

}
