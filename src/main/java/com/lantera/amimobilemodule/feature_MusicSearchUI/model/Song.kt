/*
 * Models a song with optional details and a wrapped Parcelable object, uses its title as its
 * folder label, and round-trips through a Parcel.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.model

import android.os.Parcel
import android.os.Parcelable

data class Song<T : Parcelable>(
    val id: String,
    val title: String,
    val artist: String?,
    val album: String?,
    val track: String?,
    val duration: Long?,
    val coverUrl: String?,
    val wrappedObject: T
) : Parcelable, FolderContent {

    override val label: String
        get() = title

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(artist)
        dest.writeString(album)
        dest.writeString(track)
        // A Parcel has no nullable long, so a flag int is written first, where 0 means absent and
        // 1 means a long follows; for example, 180000 is written as 1 and then 180000.
        if (duration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(duration)
        }
        dest.writeString(coverUrl)
        dest.writeParcelable(wrappedObject, flags)
    }

    class Creator : Parcelable.Creator<Song<*>> {
        override fun createFromParcel(parcel: Parcel): Song<*> {
            // Reads mirror the write order exactly, the duration flag decides whether a long is
            // read, and a null id, title or wrapped object throws.
            return Song(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readParcelable<Parcelable>(Song::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<Song<*>?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Song<*>> = Creator()
    }
}
