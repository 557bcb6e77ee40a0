/*
 * Extends UserBO with a flag and active service ids, and makes the whole object Parcelable. The
 * ids are stored as one SERVICES_DELIMITER-joined string that setActiveServices builds and
 * activeServicesList splits back. The parcel constructor reads fields in writeToParcel's order,
 * superclass data first.
 */
package com.peldeto.bouser.mym.bo

import android.os.Parcel
import android.os.Parcelable
import com.peldeto.mmx.user.iuser.bo.UserBO

class UserMergeBO : UserBO, Parcelable {

    var isOnlyYouMember: Int? = 0


    /**
     * Active services, separated by SERVICES_DELIMITER
     */
    var activeServices: String? = null

    val activeServicesList : List<String>
        get() {
            // Null gives an empty list, but an empty string gives a list holding one empty entry.
            return activeServices?.split(SERVICES_DELIMITER) ?: ArrayList()
        }

    fun setActiveServices(activeServices : List<String>?) {
        // Null or empty input keeps the previous value; ["a","b"] is stored as "a,b".
        if (!activeServices.isNullOrEmpty()) {
            val activeCommaSeparatedIds = StringBuilder()
            val sizeExceptFirst = activeServices.size
            activeCommaSeparatedIds.append(activeServices[0])
            for (i in 1 until sizeExceptFirst) {
                activeCommaSeparatedIds.append(SERVICES_DELIMITER).append(activeServices[i])
            }
            this.activeServices = activeCommaSeparatedIds.toString()
        }
    }

    constructor(): super()

    constructor(parcel: Parcel) : super(parcel) {
        activeServices = parcel.readString()
        // readValue pairs with writeValue so that a null flag survives the round trip; anything
        // that is not an Int is read as null.
        isOnlyYouMember = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(activeServices)
        parcel.writeValue(isOnlyYouMember)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserMergeBO> {
        const val SERVICES_DELIMITER = ","

        override fun createFromParcel(parcel: Parcel): UserMergeBO {
            return UserMergeBO(parcel)
        }

        override fun newArray(size: Int): Array<UserMergeBO?> {
            return arrayOfNulls(size)
        }
    }
}
