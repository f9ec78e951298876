/*
 * Holds a response record parsed by Gson and lets Android components pass it along as a
 * Parcelable. writeToParcel and Creator.createFromParcel must stay mirror images. Fields go in the
 * fixed order processInstanceId, data, success, global, errors, status. Each field after the
 * string is prefixed with an int flag, 0 for null and 1 for present. Changing one side without the
 * other makes every later field read from the wrong position.
 */
package com.cynovia.crm.common.model.payment.pumpreserve

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator
import com.cynovia.crm.common.model.payment.otastatus.Status

data class PumpReserveResponse(
    @SerializedName("processInstanceId") val processInstanceId: String? = null,
    @SerializedName("data") val data: Data? = null,
    @SerializedName("success") val success: Boolean? = null,
    @SerializedName("global") val global: Boolean? = null,
    @SerializedName("errors") val errors: List<Error?>? = null,
    @SerializedName("status") val status: Status? = null
) : Parcelable {
    /**
     * The content mask is 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    // Each nullable value is preceded by a 0/1 presence flag
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(processInstanceId)
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
        if (success == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A present Boolean takes two ints, the flag and then the value, so a present false
            // writes 1 then 0.
            parcel.writeInt(if (success) 1 else 0)
        }
        if (global == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (global) 1 else 0)
        }
        if (errors == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes first so the reader knows when to stop. Each element then gets its own
            // null flag, so [null, e] writes 1, 2, 0, 1 and then e's fields.
            parcel.writeInt(errors.size)
            for (error in errors) {
                if (error == null) {
                    parcel.writeInt(0)
                    continue
                }
                parcel.writeInt(1)
                error.writeToParcel(parcel, flags)
            }
        }
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            status.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<PumpReserveResponse> {
        override fun createFromParcel(parcel: Parcel): PumpReserveResponse {
            val processInstanceId = parcel.readString()
            val data = if (parcel.readInt() == 0) null else parcelableCreator<Data>().createFromParcel(parcel)
            // A present value is read as the flag and then the value; any nonzero value counts as
            // true.
            val success = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val global = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val errors: ArrayList<Error?>?
            if (parcel.readInt() == 0) {
                errors = null
            } else {
                val size = parcel.readInt()
                errors = ArrayList(size)
                var i = 0
                // The loop counts up to the size written by writeToParcel. A size of 0 gives an
                // empty list, which stays distinct from a null list.
                while (i != size) {
                    errors.add(if (parcel.readInt() == 0) null else parcelableCreator<Error>().createFromParcel(parcel))
                    i++
                }
            }
            // A nonzero flag means a Status follows; zero leaves status null.
            val status = if (parcel.readInt() != 0) parcelableCreator<Status>().createFromParcel(parcel) else null
            return PumpReserveResponse(
                processInstanceId = processInstanceId,
                data = data,
                success = success,
                global = global,
                errors = errors,
                status = status
            )
        }

        /**
         * Returns an all-null array of the requested length for the framework to fill.
         */
        override fun newArray(size: Int): Array<PumpReserveResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PumpReserveResponse> = Creator()
    }
}
