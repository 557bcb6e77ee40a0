/*
 * Holds the eight nullable text fields of a loyalty content entry and flattens them into a Parcel
 * so it can move between Android components; writeToParcel and the CREATOR's createFromParcel must
 * handle the fields in one fixed order.
 */
package com.peldeto.bouser.mym.bo

import android.os.Parcel
import android.os.Parcelable

data class LoyaltyContentModel (
    val serviceType : String? = null,
    val title : String? = null,
    val image : String? = null,
    val description : String? = null,
    val docUrl : String? = null,
    val f2mUrl : String? = null,
    val loyaltyId : String? = null,
    val cguUrl : String? = null

) : Parcelable {

    companion object CREATOR : Parcelable.Creator<LoyaltyContentModel> {
        override fun createFromParcel(parcel: Parcel): LoyaltyContentModel {
            // Each readString takes the next string that writeToParcel wrote, so this argument
            // order must match the write order exactly, or values land in the wrong properties.
            return LoyaltyContentModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

        }

        override fun newArray(size: Int): Array<LoyaltyContentModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(serviceType)
        dest.writeString(title)
        dest.writeString(image)
        dest.writeString(description)
        dest.writeString(docUrl)
        dest.writeString(f2mUrl)
        dest.writeString(loyaltyId)
        dest.writeString(cguUrl)
    }
}
