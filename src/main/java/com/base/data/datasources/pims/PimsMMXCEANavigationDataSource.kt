/*
 * Declares car navigation calls for sending a destination point, resolving a location string to
 * Coordinates and reading a privacy value, each returning a ResultEvent.
 */
package com.base.data.datasources.pims

import com.base.domain.entities.ResultEvent
import com.base.framework.datasources.impl.pims.models.Coordinates

interface PimsMMXCEANavigationDataSource {

    /**
     * address defaults to null, but preserve has no default and must always be passed.
     */
    suspend fun sendDestination(
        vin: String?,
        latitude: Double,
        longitude: Double,
        address: String? = null,
        preserve: Boolean
    ): ResultEvent<String>


    suspend fun getCoordinates(location : String): ResultEvent<Coordinates>

    suspend fun getPrivacy(vin: String?): ResultEvent<String>

}
