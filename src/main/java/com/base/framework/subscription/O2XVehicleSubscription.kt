/*
 * Holds one observable per O2X stream, created with the object and returned by its two getters.
 * Callers of the same O2XVehicleSubscription therefore observe and post through the same
 * instances.
 */
package com.base.framework.subscription

import com.base.domain.entities.O2XEvent
import com.base.domain.entities.O2XVehicleInformationMYM

/**
 * The O2X dongle streams: the vehicle information last read, and the vehicle events.
 */
class O2XVehicleSubscription {
    /**
     * Sticky, so a listener that starts observing after a post is handed the last information at
     * once.
     */
    @Suppress("UNCHECKED_CAST")
    private val o2XVehicleInformationSubscription: GenericObservable<O2XVehicleInformationMYM> =
        GenericObservable(true, O2XVehicleSubscriptionInformationCast as (Any?) -> O2XVehicleInformationMYM)

    /**
     * Not sticky, so an event reaches only the listeners already observing when it is posted.
     */
    @Suppress("UNCHECKED_CAST")
    private val o2XVehicleEventSubscription: GenericObservable<O2XEvent> =
        GenericObservable(false, O2XVehicleSubscriptionEventCast as (Any?) -> O2XEvent)

    fun getO2XVehicleInformationSubscription(): GenericObservable<O2XVehicleInformationMYM> =
        o2XVehicleInformationSubscription

    fun getO2XVehicleEventSubscription(): GenericObservable<O2XEvent> = o2XVehicleEventSubscription
}
