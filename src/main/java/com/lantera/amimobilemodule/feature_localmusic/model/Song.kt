/*
 * Holds one track's metadata plus values derived from it when constructed. Those are a full path,
 * an optional CD number and a numeric track number. The track number drives a padded display form
 * and falls back to the raw track text. Fields are parcelled in constructor order, and the creator
 * reads them back positionally, so both methods must list the fields in the same order.
 */
package com.lantera.amimobilemodule.feature_localmusic.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import java.io.File

data class Song(
    val id: Long,
    val uri: Uri,
    val title: String,
    val artist: String,
    val artistId: Long,
    val album: String,
    val albumId: Long,
    val track: String,
    val duration: Long,
    val folder: String,
    val fileName: String,
    val coverUri: Uri
) : Parcelable {
    /**
     * Computed once at construction; for example, folder "Music" and file "a.mp3" give
     * "Music/a.mp3" on a slash-separated platform.
     */
    val path = folder + File.separator + fileName

    /**
     * Both values are assigned only in init; displayedTrack pads a numeric track to width 2, so 7
     * shows as " 7", and shows non-numeric track text unchanged.
     */
    val cdNum: Int?

    val trackNum: Int?

    val displayedTrack: String
        get() = if (trackNum != null) String.format("%2d", trackNum) else track

    init {
        // A four-digit track holds the CD number in its first digit
        if (track.toIntOrNull() == null) {
            cdNum = null
            trackNum = null
        } else if (track.length == 4) {
            cdNum = Character.getNumericValue(track[0])
            trackNum = track.substring(1).toInt()
        } else {
            cdNum = null
            trackNum = track.toInt()
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The two Uris are written as parcelables, so reading them needs a class loader.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeParcelable(uri, flags)
        out.writeString(title)
        out.writeString(artist)
        out.writeLong(artistId)
        out.writeString(album)
        out.writeLong(albumId)
        out.writeString(track)
        out.writeLong(duration)
        out.writeString(folder)
        out.writeString(fileName)
        out.writeParcelable(coverUri, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Song> = object : Parcelable.Creator<Song> {
            override fun createFromParcel(parcel: Parcel): Song {
                // Arguments are read in exactly the order writeToParcel wrote them; reordering
                // either side would shift every later field.
                return Song(
                    parcel.readLong(),
                    parcel.readParcelable(Song::class.java.classLoader)!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readParcelable(Song::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<Song?> {
                return arrayOfNulls(size)
            }
        }
    }
}
