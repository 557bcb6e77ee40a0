/*
 * Parcelable artist record with optional album and track counts and a wrapped Parcelable. Fields
 * are written in a fixed order that the parcel constructor reads back.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.model

import android.os.Parcel
import android.os.Parcelable

data class Artist<T : Parcelable>(
    val id: String,
    val name: String,
    val coverUrl: String?,
    val numberOfAlbums: Int?,
    val numberOfTracks: Int?,
    val wrappedObject: T
) : Parcelable {
    // Nullable counts are stored as a presence flag followed by the value
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readParcelable(Artist::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(coverUrl)
        // For example, numberOfAlbums = 3 writes 1 then 3, while null writes only 0. The reader
        // therefore reads the value int only after seeing a non-zero flag.
        if (numberOfAlbums == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(numberOfAlbums)
        }
        if (numberOfTracks == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(numberOfTracks)
        }
        // The wrapped object is written last, matching the constructor. It is read with Artist's
        // class loader, so its class must be reachable through that loader.
        parcel.writeParcelable(wrappedObject, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Artist<*>> {
        override fun createFromParcel(parcel: Parcel): Artist<*> {
            // Type information is lost across the parcel, so the result is created as
            // Artist<Parcelable>.
            return Artist<Parcelable>(parcel)
        }

        override fun newArray(size: Int): Array<Artist<*>?> {
            return arrayOfNulls(size)
        }
    }
}
