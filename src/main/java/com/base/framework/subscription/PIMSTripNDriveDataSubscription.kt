/*
 * Groups six observables, each from GenericObservable.create with its own payload type: TripBOMyM
 * trips, TnDConnection values, TripImportResult values, String migration events and privacy
 * status, and CarInfoMyM values. Each is a separate stream, so a subscriber picks only the type it
 * needs.
 */
package com.base.framework.subscription

import com.base.domain.entities.CarInfoMyM
import com.base.domain.entities.TripBOMyM
import com.base.framework.datasources.impl.pims.models.TnDConnection
import com.base.framework.datasources.impl.pims.models.TripImportResult

class PIMSTripNDriveDataSubscription {
    val tripObservable = GenericObservable.create<TripBOMyM>()
    val connectionObservable = GenericObservable.create<TnDConnection>()
    val importedTripsObservable = GenericObservable.create<TripImportResult>()
    val tripsMigrationEventsObservable = GenericObservable.create<String>()
    val privacyStatusObservable = GenericObservable.create<String>()
    val lastCarInfoMyM = GenericObservable.create<CarInfoMyM>()
}
