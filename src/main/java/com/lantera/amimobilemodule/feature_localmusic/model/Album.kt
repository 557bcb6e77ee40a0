/*
 * Album model that carries its songs and cover Uri and writes them to a Parcel by hand.
 * writeToParcel and Creator.createFromParcel must handle the fields in the same order, or every
 * later read picks up the wrong bytes.
 */
package com.lantera.amimobilemodule.feature_localmusic.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class Album(
    val id: Long,
    val uri: Uri,
    val artist: String,
    val name: String,
    val songs: List<Song>,
    val coverUri: Uri,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeParcelable(uri, flags)
        out.writeString(artist)
        out.writeString(name)
        // The song count goes first so the reader knows how many Song entries follow. Each song is
        // written inline with its own writeToParcel rather than as a nested Parcelable.
        out.writeInt(songs.size)
        songs.forEach { it.writeToParcel(out, flags) }
        out.writeParcelable(coverUri, flags)
    }

    class Creator : Parcelable.Creator<Album> {
        override fun createFromParcel(parcel: Parcel): Album {
            val id = parcel.readLong()
            val uri = parcel.readParcelable<Uri>(Album::class.java.classLoader)!!
            val artist = parcel.readString()!!
            val name = parcel.readString()!!

            val songsSize = parcel.readInt()
            // Reads exactly songsSize songs through Song.CREATOR, so a count of 0 gives an empty
            // list.
            val songs = List(songsSize) { Song.CREATOR.createFromParcel(parcel) }
            val coverUri = parcel.readParcelable<Uri>(Album::class.java.classLoader)!!

            return Album(id, uri, artist, name, songs, coverUri)
        }

        override fun newArray(size: Int): Array<Album?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Album> = Creator()
    }
}
