/*
 * Groups four typed observables for vehicle info, command results, notifications and command
 * progress percentages, each built from GenericObservable with a casting lambda, and exposes them
 * only through getters.
 */
package com.base.features.remote.subscription

import com.base.domain.entities.NotificationData
import com.base.features.remote.model.RemoteCommandResult
import com.base.features.remote.model.RemoteVehicleInformation
import com.base.framework.subscription.GenericObservable

class RemoteCommandSubscription {
    /**
     * Only this observable passes true to GenericObservable; its lambda casts with as, so a value
     * that is not RemoteVehicleInformation throws ClassCastException.
     */
    private val remoteVehicleInfoObservable =
        GenericObservable(true) { (it as RemoteVehicleInformation) }
    private val remoteCommandStatusObservable =
        GenericObservable(false) { (it as RemoteCommandResult) }
    private val remoteVehicleNotificationObservable =
        GenericObservable(false) { (it as NotificationData) }

    private val remoteCommandProgressionPercentObservable =
        GenericObservable(false){ (it as Int) }

    // The remote data sources read the observables through these.
    fun getRemoteVehicleInfoObservable() = remoteVehicleInfoObservable
    fun getRemoteCommandStatusObservable() = remoteCommandStatusObservable
    fun getRemoteVehicleNotificationObservable() = remoteVehicleNotificationObservable
    fun getRemoteCommandProgressionPercentObservable() = remoteCommandProgressionPercentObservable
}
