package com.base.framework.datasources.impl

import com.peldeto.carprotocol.bta.service.LocationBO

/**
 * Told the position of the phone once SmartphoneLocationDataSource has one; null when no recent
 * position could be found.
 */
interface SmartphoneLocationListener {
    fun onCurrentLocationRetrieved(location: LocationBO?)
}
