/*
 * The trips list of a PIMS answer, null when the key is absent.
 */
package com.base.framework.datasources.impl.pims.models

data class TripListResponse(
    val trips: List<TdTrip>?
)
