/*
 * Holds two observables for vehicle-selection events, one carrying a Boolean and one with no
 * payload.
 */
package com.base.framework.subscription

class SelectedVehicleSubscription {
    val selectedCarChangedObservable: GenericObservable<Boolean> =
        GenericObservable<Boolean>(false) { it as Boolean }
    val carCeaMultiprotocolChangedObservable: GenericObservable<Unit> =
        GenericObservable<Unit>(false) { it as Unit }
}
