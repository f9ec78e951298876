/*
 * Parcelable session timer settings read from JSON by Gson. Timer lengths are nullable strings, so
 * callers must parse them and handle null themselves.
 */
package com.cynovia.crm.common.model.response.config

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class KOTASessionTimerConfig(
    @SerializedName("kOTASessionTimer")
    val kOTASessionTimer: String? = "120",

    @SerializedName("kOTASessiononDialogueTimer")
    val kOTASessiononDialogueTimer: String? = "20",

    @SerializedName("version")
    val version: String? = "1.2.4"
): Parcelable
