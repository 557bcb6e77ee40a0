package com.base.framework.subscription

/**
 * Tells whether the mileage sent to the back office was saved: "success" or a failure.
 */
class UpdateMileageBoObserver {
    val updateMileageBoObserver: GenericObservable<String> =
        GenericObservable(false, UpdateMileageBoObserverStringCast)
}
