/*
 * Carries a member's loyalty status, with Gson mapping the snake_case JSON keys onto the string
 * properties, and round-trips it through a Parcel. rowNumber is an optional Int, so it is written
 * behind a presence flag, and the six strings follow in declared order; the reader in CREATOR must
 * consume the same sequence.
 */
package com.peldeto.bouser.mym.bo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LoyaltyModel (
    val rowNumber: Int? = 1,
    @SerializedName("oly_member")
    val isOnlyYouMember: String? = null,
    @SerializedName("oly_loyalty_number")
    val olyLoyaltyNumber : String? = null,
    @SerializedName("plp_member")
    val plpMember : String? = null,
    @SerializedName("plp_eligible")
    val plpEligible : String? = null,
    @SerializedName("plp_loyalty_level")
    val plpLoyaltyLevel : String? = null,
    @SerializedName("plp_loyalty_number")
    val plpLoyaltyNumber : String? = null

) : Parcelable {

    companion object CREATOR : Parcelable.Creator<LoyaltyModel> {
        override fun createFromParcel(parcel: Parcel): LoyaltyModel {
            // The first readInt consumes the presence flag, and only when that flag is not 0 does
            // the second readInt fetch rowNumber; a null written as a lone 0 therefore comes back
            // null instead of swallowing the next field.
            return LoyaltyModel(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LoyaltyModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 0/1 flag precedes the value so a null rowNumber can be restored
        if (rowNumber == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(rowNumber)
        }
        dest.writeString(isOnlyYouMember)
        dest.writeString(olyLoyaltyNumber)
        dest.writeString(plpMember)
        dest.writeString(plpEligible)
        dest.writeString(plpLoyaltyLevel)
        dest.writeString(plpLoyaltyNumber)
    }
}
