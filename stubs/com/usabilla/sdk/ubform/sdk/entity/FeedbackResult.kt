// Stands in for the Usabilla feedback SDK (com.usabilla.sdk:ubform, not served): what the user did
// with a feedback form or campaign.
package com.usabilla.sdk.ubform.sdk.entity

import android.os.Parcel
import android.os.Parcelable

class FeedbackResult(
    val rating: Int,
    val abandonedPageIndex: Int,
    val isSent: Boolean
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(rating)
        dest.writeInt(abandonedPageIndex)
        dest.writeInt(if (isSent) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FeedbackResult> {
            override fun createFromParcel(source: Parcel) =
                FeedbackResult(source.readInt(), source.readInt(), source.readInt() == 1)

            override fun newArray(size: Int): Array<FeedbackResult?> = arrayOfNulls(size)
        }
    }
}
