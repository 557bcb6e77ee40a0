/*
 * Models a music folder tree in which each folder holds subfolders and files, and each file wraps
 * a Song. Songs and cover art are derived on demand from that tree. To parcel a folder, it writes
 * its two strings and then each list, with the list's size written first. Nested folders are
 * written recursively, depth-first. The creator reads the same sequence back, so the write and
 * read orders must stay identical.
 */
package com.lantera.amimobilemodule.feature_localmusic.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class MusicFolder(
    val path: String,
    val name: String,
    val subFolders: List<MusicFolder>,
    val files: List<File>
) : MusicFolderContent, Parcelable {

    val songs: List<Song>
        get() = files.map { it.song }

    /**
     * Uses the first song's cover if this folder has files; otherwise it asks the first subfolder,
     * recursively, and yields null only when that chain of first subfolders holds no files at all.
     */
    val coverUri: Uri?
        get() = songs.firstOrNull()?.coverUri ?: subFolders.firstOrNull()?.coverUri

    /**
     * Builds a fresh list on each access, with every subfolder placed before any file.
     */
    val content: List<MusicFolderContent>
        get() {
            val mContent = ArrayList<MusicFolderContent>()
            mContent.addAll(subFolders)
            mContent.addAll(files)
            return mContent
        }

    data class File(
        val fileName: String,
        val song: Song
    ) : MusicFolderContent, Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(fileName)
            // The song is written inline right after the file name, so the creator reads it
            // straight from the same position.
            song.writeToParcel(out, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<File> {
                override fun createFromParcel(parcel: Parcel): File {
                    val fileName = parcel.readString()!!
                    val song = Song.CREATOR.createFromParcel(parcel)
                    return File(fileName, song)
                }

                override fun newArray(size: Int): Array<File?> = arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(path)
        out.writeString(name)
        // Each count precedes its entries so the reader knows how many to consume; for example, 2
        // subfolders then 0 files writes 2, both subtrees, then 0.
        out.writeInt(subFolders.size)
        subFolders.forEach { it.writeToParcel(out, flags) }
        out.writeInt(files.size)
        files.forEach { it.writeToParcel(out, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MusicFolder> = object : Parcelable.Creator<MusicFolder> {
            override fun createFromParcel(parcel: Parcel): MusicFolder {
                val path = parcel.readString()!!
                val name = parcel.readString()!!
                val subFoldersSize = parcel.readInt()
                val subFolders = ArrayList<MusicFolder>(subFoldersSize)
                repeat(subFoldersSize) {
                    // The recursive read consumes a child's whole subtree before its next sibling,
                    // matching the depth-first write.
                    subFolders.add(CREATOR.createFromParcel(parcel))
                }
                val filesSize = parcel.readInt()
                val files = ArrayList<File>(filesSize)
                repeat(filesSize) {
                    files.add(File.CREATOR.createFromParcel(parcel))
                }
                return MusicFolder(path, name, subFolders, files)
            }

            override fun newArray(size: Int): Array<MusicFolder?> = arrayOfNulls(size)
        }
    }
}
