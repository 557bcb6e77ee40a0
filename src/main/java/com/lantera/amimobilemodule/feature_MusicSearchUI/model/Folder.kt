/*
 * Parcelable folder entry wrapping a caller object. It is listed as FolderContent and shown by
 * name.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.model

import android.os.Parcel
import android.os.Parcelable

data class Folder<T : Parcelable>(
    val id: String,
    val name: String,
    val coverUrl: String? = null,
    val wrappedObject: T,
) : FolderContent, Parcelable {
    /**
     * Reads id, name, cover and wrapped object in write order. A null id, name or wrapped object
     * throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readParcelable(Folder::class.java.classLoader)!!
    )

    /**
     * The label is always the folder's name.
     */
    override val label: String
        get() = name

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(coverUrl)
        parcel.writeParcelable(wrappedObject, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Folder<*>> {
        override fun createFromParcel(parcel: Parcel): Folder<*> {
            // The rebuilt folder is typed Folder<Parcelable>.
            return Folder<Parcelable>(parcel)
        }

        override fun newArray(size: Int): Array<Folder<*>?> {
            return arrayOfNulls(size)
        }
    }
}
