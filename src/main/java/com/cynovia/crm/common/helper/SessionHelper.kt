package com.cynovia.crm.common.helper

import android.content.SharedPreferences
import com.cynovia.crm.common.crmModel.commonModel.Customer
import com.cynovia.crm.common.model.response.config.AbConfigResponse

/**
 * The older name of AppPreferences that the view-based My card and QR screens use; every member
 * reads or writes the same store.
 */
object SessionHelper {
    /** Makes sure the store is open, so sharedPreferences can be read. */
    @JvmStatic
    fun GetSharedInstance(): AppPreferences = AppPreferences.getInstance()

    @JvmStatic
    fun getInstance(): SessionHelper {
        AppPreferences.getInstance()
        return this
    }

    val sharedPreferences: SharedPreferences
        get() = AppPreferences.prefs

    /** The stored value, or "" when none is stored. */
    fun getString(key: String): String = AppPreferences.getString(key, "")

    @JvmStatic
    fun putString(key: String, value: String) = AppPreferences.putString(key, value)

    @JvmStatic
    fun getCustomer(): Customer? = AppPreferences.getCustomer()

    @JvmStatic
    fun getAbConfig(): AbConfigResponse? = AppPreferences.getInstance().abConfig
}
