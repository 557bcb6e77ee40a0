/*
 * Artist model holding its albums, a song count and a cover Uri, written to a Parcel field by
 * field. The reader in Creator must follow the writer's order exactly, because albums and their
 * songs are nested inline in the same stream.
 */
package com.lantera.amimobilemodule.feature_localmusic.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class Artist(
    val id: Long,
    val uri: Uri,
    val name: String,
    val albums: List<Album>,
    val songsCount: Int,
    val coverUri: Uri,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeParcelable(uri, flags)
        out.writeString(name)
        // The album count comes before the albums, and each album is written inline together with
        // its songs. Because of this, songsCount can only be read after every album has been
        // consumed.
        out.writeInt(albums.size)
        albums.forEach { it.writeToParcel(out, flags) }
        out.writeInt(songsCount)
        out.writeParcelable(coverUri, flags)
    }

    class Creator : Parcelable.Creator<Artist> {
        override fun createFromParcel(parcel: Parcel): Artist {
            val id = parcel.readLong()
            val uri = parcel.readParcelable<Uri>(Artist::class.java.classLoader)!!
            val name = parcel.readString()!!

            val albumsSize = parcel.readInt()
            val albums = List(albumsSize) { Album.CREATOR.createFromParcel(parcel) }
            // songsCount is stored rather than derived from the albums, so it is read back exactly
            // as it was written.
            val songsCount = parcel.readInt()
            val coverUri = parcel.readParcelable<Uri>(Artist::class.java.classLoader)!!

            return Artist(id, uri, name, albums, songsCount, coverUri)
        }

        override fun newArray(size: Int): Array<Artist?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Artist> = Creator()
    }
}
