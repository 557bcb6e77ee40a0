/*
 * Parcelable album record that wraps a caller-supplied Parcelable. Fields are written and read in
 * the same fixed order.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.model

import android.os.Parcel
import android.os.Parcelable

data class Album<T : Parcelable>(
    val id: String,
    val name: String,
    val artist: String?,
    val coverUrl: String?,
    val wrappedObject: T
) : Parcelable {
    /**
     * Reads must match the write order below. The id and name are asserted non-null, so a parcel
     * holding null there throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(Album::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(artist)
        parcel.writeString(coverUrl)
        parcel.writeParcelable(wrappedObject, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Album<*>> {
        override fun createFromParcel(parcel: Parcel): Album<*> {
            // The generic type is not stored in the parcel, so the result is rebuilt as
            // Album<Parcelable>.
            return Album<Parcelable>(parcel)
        }

        override fun newArray(size: Int): Array<Album<*>?> {
            return arrayOfNulls(size)
        }
    }
}
