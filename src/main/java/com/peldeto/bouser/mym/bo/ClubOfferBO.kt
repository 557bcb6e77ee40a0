package com.peldeto.bouser.mym.bo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * A club event or benefit: its texts and pictures, where and when it takes place, how long it can
 * be booked (validity), and how the user books it (booking form, direct coupon or external link).
 * bookingStatus is the user's booking state for it. filter1Id and filter2Id place it in the two
 * filter groups (0 when in none).
 */
@Parcelize
data class ClubOfferBO(
    val id: Int = 0,
    val title: String? = null,
    val subtitle: String? = null,
    val intro: String? = null,
    val email: String? = null,
    val date: Date? = null,
    val location: ClubLocationBO? = null,
    val pictures: List<ClubImageBO> = emptyList(),
    val paragraphs: List<ClubParagraphBO> = emptyList(),
    val validity: ClubValidityBO? = null,
    val amount: Int = 0,
    @SerializedName("booking_status")
    var bookingStatus: Int = 0,
    @SerializedName("cta_label")
    val CTALibelle: String? = null,
    @SerializedName("cta_url")
    val CTAUrl: String? = null,
    @SerializedName("coupon_code")
    val couponCode: String? = null,
    @SerializedName("filter1")
    val filter1Id: Int = 0,
    @SerializedName("filter2")
    val filter2Id: Int = 0,
    @SerializedName("booking_type")
    val isBookingType: Boolean = false,
    @SerializedName("direct_coupon")
    val isDirectCoupon: Boolean = false
) : Parcelable {

    @Parcelize
    data class ClubLocationBO(
        val city: String? = null,
        val country: String? = null,
        val address: String? = null,
        val latitude: Double = 0.0,
        val longitude: Double = 0.0
    ) : Parcelable

    @Parcelize
    data class ClubImageBO(
        val url: String? = null,
        val copyright: String? = null
    ) : Parcelable

    @Parcelize
    data class ClubParagraphBO(
        val title: String? = null,
        val text: String? = null,
        @SerializedName("view_map")
        val isViewMap: Boolean = false
    ) : Parcelable

    /**
     * When the offer can be booked; full is true once no place is left.
     */
    @Parcelize
    data class ClubValidityBO(
        val start: Date? = null,
        val end: Date? = null,
        @SerializedName("full")
        val isFull: Boolean = false
    ) : Parcelable
}
