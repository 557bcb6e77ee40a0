/*
 * Describes a playlist read from local storage as an ordered list of entries, each wrapping a
 * Song, and moves it between Android components as a Parcel. LocalPlaylist writes its header and
 * then each Entry inline, and each Entry writes its Song inline. The creators must therefore read
 * the fields back in exactly the order they were written.
 */
package com.lantera.amimobilemodule.feature_localmusic.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class LocalPlaylist(
    val uri: Uri,
    val name: String?,
    val entries: List<Entry>,
) : Parcelable {

    /**
     * Cover of the first entry's song, or null when entries is empty. Because it is declared in
     * the body, it is left out of equals, hashCode and the copy arguments.
     */
    val coverUri = entries.map { it.song.coverUri }.firstOrNull()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(uri, flags)
        dest.writeString(name)
        // The count comes before the entries so that createFromParcel knows how many Entry records
        // to read.
        dest.writeInt(entries.size)
        for (entry in entries) {
            entry.writeToParcel(dest, flags)
        }
    }

    data class Entry(
        val index: Int,
        val title: String?,
        val song: Song,
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(index)
            dest.writeString(title)
            // The Song is written without a class header, so reading it uses Song.CREATOR
            // directly.
            song.writeToParcel(dest, flags)
        }

        companion object CREATOR : Parcelable.Creator<Entry> {
            override fun createFromParcel(parcel: Parcel): Entry {
                return Entry(
                    parcel.readInt(),
                    parcel.readString(),
                    Song.CREATOR.createFromParcel(parcel),
                )
            }

            override fun newArray(size: Int): Array<Entry?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<LocalPlaylist> {
        override fun createFromParcel(parcel: Parcel): LocalPlaylist {
            val uri = parcel.readParcelable<Uri>(LocalPlaylist::class.java.classLoader)!!
            val name = parcel.readString()
            val songList = mutableListOf<Entry>()
            val songListSize = parcel.readInt()
            for (i in 0 until songListSize) {
                songList.add(Entry.CREATOR.createFromParcel(parcel))
            }
            return LocalPlaylist(uri, name, songList)
        }

        override fun newArray(size: Int): Array<LocalPlaylist?> {
            return arrayOfNulls(size)
        }
    }
}
