/*
 * Represents a named playlist that wraps a Parcelable object and can be written to and rebuilt
 * from a Parcel.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.model

import android.os.Parcel
import android.os.Parcelable

data class Playlist<T : Parcelable>(
    val id: String,
    val name: String,
    val coverUrl: String?,
    val wrappedObject: T
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(coverUrl)
        dest.writeParcelable(wrappedObject, flags)
    }

    class Creator : Parcelable.Creator<Playlist<*>> {
        override fun createFromParcel(parcel: Parcel): Playlist<*> {
            // Fields are read in the order writeToParcel wrote them, and a null id, name or
            // wrapped object throws here.
            return Playlist(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readParcelable<Parcelable>(Playlist::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<Playlist<*>?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Playlist<*>> = Creator()
    }
}
