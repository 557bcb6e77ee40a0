/*
 * Extends UserContractBO with five extra nullable contract fields and parcels them after the
 * parent's data. The Parcel constructor has super(parcel) read the parent's part first, then reads
 * these fields in the same order that writeToParcel writes them after super.writeToParcel.
 */
package com.peldeto.bouser.mym.bo

import android.os.Parcel
import android.os.Parcelable
import com.peldeto.mmx.user.iuser.bo.UserContractBO

class UserContractMergeBO : UserContractBO, Parcelable {

    var title: String? = null
    var is_extensible: Boolean? = null
    var category: String? = null
    var status_reason: String? = null
    var hasFreeTrial: Boolean? = null

    constructor()

    constructor(parcel: Parcel) : super(parcel) {
        title = parcel.readString()
        // readValue returns whatever writeValue stored, null included, so an unset Boolean stays
        // null; the as? cast also gives null for any value that is not a Boolean.
        is_extensible = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        category = parcel.readString()
        status_reason = parcel.readString()
        hasFreeTrial = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(title)
        dest.writeValue(is_extensible)
        dest.writeString(category)
        dest.writeString(status_reason)
        dest.writeValue(hasFreeTrial)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserContractMergeBO> {
        override fun createFromParcel(parcel: Parcel): UserContractMergeBO {
            return UserContractMergeBO(parcel)
        }

        override fun newArray(size: Int): Array<UserContractMergeBO?> {
            return arrayOfNulls(size)
        }
    }
}
