/*
 * Declares synchronous, VIN-scoped storage for two kinds of SelectedDestination: a last saved
 * destination that can be cleared per VIN, and favorites looked up or deleted by VIN plus placeId.
 */
package com.peldeto.mym.evrouting.data.datasources

import com.peldeto.mym.evrouting.domain.entities.SelectedDestination

internal interface DBEVRoutingDataSource {
    fun getLastSavedDestination(vin: String): SelectedDestination?
    fun insertDestination(destination: SelectedDestination)
    fun clearSavedDestinations(vin: String)

    /**
     * The list may be null; EVRoutingRepositoryImpl turns null into an empty list.
     */
    fun getFavoriteDestinations(vin: String): List<SelectedDestination>?
    fun getFavoriteDestination(vin: String, placeId: String): SelectedDestination?
    fun deleteFavorite(vin: String, placeId: String)
    fun insertFavorite(favorite: SelectedDestination)
}
