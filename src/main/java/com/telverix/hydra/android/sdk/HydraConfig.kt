/*
 * Holds the SDK settings passed in by the host and makes them Parcelable. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order, with booleans as 1 or 0 ints,
 * nested configs through writeValue/readValue, and one empty slot between pushConfig and adConfig.
 */
package com.telverix.hydra.android.sdk

import android.os.Parcel
import android.os.Parcelable

data class HydraConfig(
    @JvmField val accountId: String,
    val environment: String?,
    val sslPublicKey: String?,
    val analyticsEnabled: Boolean,
    val validateManifest: Boolean,
    val logLevel: Int,
    val batchSize: Int,
    val apiKey: String?,
    val serverUrl: String?,
    val mode: String?,
    val environmentName: String?,
    val debugMode: Boolean,
    val fcmConfig: RegistrationConfig,
    val pushConfig: NotificationConfig?,
    val adConfig: NotificationCenterConfig?
) : Parcelable {

    /**
     * A null accountId in the parcel becomes an empty string, and fcmConfig must be present, since
     * casting a null value to RegistrationConfig throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readValue(RegistrationConfig::class.java.classLoader) as RegistrationConfig,
        parcel.readValue(NotificationConfig::class.java.classLoader) as? NotificationConfig,
        parcel.let {
            // skips the empty slot written by writeToParcel
            it.readValue(null)
            it.readValue(NotificationCenterConfig::class.java.classLoader) as? NotificationCenterConfig
        }
    ) {
    }

    /**
     * Declared in the body, so it is always true and left out of equals, hashCode, toString and
     * copy.
     */
    val isValid = true

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(accountId)
        writeString(environment)
        writeString(sslPublicKey)
        writeInt(if (analyticsEnabled) 1 else 0)
        writeInt(if (validateManifest) 1 else 0)
        writeInt(logLevel)
        writeInt(batchSize)
        writeString(apiKey)
        writeString(serverUrl)
        writeString(mode)
        writeString(environmentName)
        writeInt(if (debugMode) 1 else 0)
        writeValue(fcmConfig)
        writeValue(pushConfig)
        // Must stay paired with the readValue(null) in the Parcel constructor; removing one side
        // shifts adConfig into the wrong slot.
        writeValue(null)
        writeValue(adConfig)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object  {
        /**
         * Android looks up this static CREATOR field to rebuild instances; newArray returns an
         * array of nulls for the framework to fill.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<HydraConfig> = object : Parcelable.Creator<HydraConfig> {
            override fun createFromParcel(parcel: Parcel): HydraConfig {
                return HydraConfig(parcel)
            }
            override fun newArray(size: Int): Array<HydraConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
