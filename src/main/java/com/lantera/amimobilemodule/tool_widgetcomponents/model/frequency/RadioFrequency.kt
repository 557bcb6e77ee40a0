/*
 * Holds a radio frequency that can be passed through an Android Parcel. writeToParcel and
 * createFromParcel must handle the fields in the same order: sid presence flag, optional sid,
 * frequency, frequencyString, name.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.model.frequency

import android.os.Parcel
import android.os.Parcelable

data class RadioFrequency(
    val sid: Int?,
    val frequency: Int,
    val frequencyString: String,
    val name: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence flag precedes the optional sid
        if (sid == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sid)
        }
        parcel.writeInt(frequency)
        parcel.writeString(frequencyString)
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<RadioFrequency> {
        override fun createFromParcel(parcel: Parcel): RadioFrequency {
            return RadioFrequency(
                sid = if (parcel.readInt() == 0) null else parcel.readInt(),
                frequency = parcel.readInt(),
                frequencyString = parcel.readString()!!,
                name = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RadioFrequency?> {
            // Returns an array of nulls of the requested size, as Parcelable array support
            // expects.
            return arrayOfNulls(size)
        }
    }
}
