/*
 * Models one language entry that Gson fills from the JSON keys named in each @SerializedName, with
 * a general code plus separate codes for app, CMS, product and store. The getters replace a
 * missing code with "en". The Parcelable members send all six strings through an Android Parcel in
 * one fixed order.
 */
package com.cynovia.crm.common.model.response.country.info

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class LanguagesItem(
    @SerializedName("languagecode")
    var languagecode: String? = null,
    @SerializedName("language")
    val language: String? = null,
    @SerializedName("code_app")
    var langCodeApp: String? = null,
    @SerializedName("code_cms")
    var langCodeCms: String? = null,
    @SerializedName("code_product")
    var langCodeProduct: String? = null,
    @SerializedName("code_store")
    var langCodeStore: String? = null
) : Parcelable {

    /**
     * TextUtils.isEmpty is true for both null and "", so either gives "en"; otherwise the stored
     * code comes back, so the result is never null. Example: "" gives "en", "fr" gives "fr". The
     * next four getters work the same way.
     */
    fun getLanguageCode(): String? {

        return if (TextUtils.isEmpty(languagecode)) "en" else languagecode

    }

    fun getLanguageCodeApp(): String? {

        return if (TextUtils.isEmpty(langCodeApp)) "en" else langCodeApp

    }

    fun getLanguageCodeCMS(): String? {

        return if (TextUtils.isEmpty(langCodeCms)) "en" else langCodeCms

    }

    fun getLanguageCodeProduct(): String? {

        return if (TextUtils.isEmpty(langCodeProduct)) "en" else langCodeProduct

    }

    fun getLanguageCodeStore(): String? {

        return if (TextUtils.isEmpty(langCodeStore)) "en" else langCodeStore

    }

    companion object CREATOR : Parcelable.Creator<LanguagesItem> {
        override fun createFromParcel(parcel: Parcel): LanguagesItem {
            // The reads fill the constructor by position, in the order writeToParcel writes. If
            // either order changes alone, values land in the wrong fields.
            return LanguagesItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LanguagesItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match createFromParcel; flags is ignored.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(languagecode)
        dest.writeString(language)
        dest.writeString(langCodeApp)
        dest.writeString(langCodeCms)
        dest.writeString(langCodeProduct)
        dest.writeString(langCodeStore)
    }
}
