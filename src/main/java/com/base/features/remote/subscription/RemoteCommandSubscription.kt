package com.base.features.remote.subscription

import com.base.domain.entities.NotificationData
import com.base.features.remote.model.RemoteCommandResult
import com.base.features.remote.model.RemoteVehicleInformation
import com.base.framework.subscription.GenericObservable

internal class RemoteCommandSubscription {
    /**
     * Each observable hard-casts with as, so a null or a value of another type, even a Long for
     * the Int one, throws.
     */
    val remoteVehicleInfoObservable =
        GenericObservable(true) { (it as RemoteVehicleInformation) }
    val remoteCommandStatusObservable =
        GenericObservable(false) { (it as RemoteCommandResult) }
    val remoteVehicleNotificationObservable =
        GenericObservable(false) { (it as NotificationData) }

    val remoteCommandProgressionPercentObservable =
        GenericObservable(false){ (it as Int) }
}
