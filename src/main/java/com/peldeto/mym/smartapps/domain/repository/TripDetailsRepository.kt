package com.peldeto.mym.smartapps.domain.repository

import com.base.domain.entities.TripBOMyM
import com.base.domain.entities.TripCategoryMyM

/**
 * Trip-details questions that depend on the trip's origin or on the app's texts.
 */
interface TripDetailsRepository {

    /**
     * True when the trip was recorded by BTA and the user's contract gives access to the BTA trip
     * history, so its positions can be asked from the car protocol.
     */
    fun isTripBOSourceBTA(tripBOWrapper: TripBOMyM?, isBTAHistoAccessible: Boolean): Boolean

    /**
     * The label shown for a category; no category, or the default "none" one, shows as "Other".
     */
    fun getCategoryLabel(category: TripCategoryMyM?): String
}
