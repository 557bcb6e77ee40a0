package com.peldeto.bouser.mym.bo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A group of filters of the club offers (for example the regions, or the themes). Each offer
 * names the filter it belongs to in each of the two groups.
 */
@Parcelize
data class ClubFilterGroupBO(
    val title: String? = null,
    val items: List<ClubFilterBO> = emptyList()
) : Parcelable {

    /**
     * One filter of a group; id 0 is the default filter, which keeps every offer.
     */
    @Parcelize
    data class ClubFilterBO(
        val id: Int = 0,
        val name: String? = null
    ) : Parcelable {
        companion object {
            /**
             * The filter that keeps every offer, labelled with the group title.
             */
            @JvmStatic
            fun getDefautlFilter(groupTitle: String?): ClubFilterBO = ClubFilterBO(0, groupTitle)
        }
    }
}
