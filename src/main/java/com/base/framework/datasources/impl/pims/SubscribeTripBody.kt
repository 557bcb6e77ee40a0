/*
 * Extension on the data source that starts the trip subscription when Bluetooth permission is
 * granted. When permission is missing, it instead reports the same error code to three places: the
 * producer scope, the connection observable and the privacy-status observable. Either way, it then
 * suspends until the channel closes.
 */
package com.base.framework.datasources.impl.pims

import android.util.SparseArray
import com.base.domain.entities.ResultEvent
import com.base.domain.entities.TripCategoryMyM
import com.base.utils.BluetoothPermissionHelper
import com.base.utils.Failure
import com.peldeto.logger.MyMLogger
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun PIMSTripNDriveDataSourceImpl.subscribeTripBody(scope: ProducerScope<ResultEvent<Unit>>, categoryList: SparseArray<TripCategoryMyM>) {
    if(BluetoothPermissionHelper.hasBluetoothPermission(context, true)){
        pims.subscribe("pims.vehicle.trips", null, subscribeTripCallback(scope, categoryList, this@subscribeTripBody))
    }else{
        MyMLogger.i(" Receiving trip result ERROR BLUETOOTH_PERMISSION_DENIED_ERROR")
        scope.trySend(
            ResultEvent.Failure(
                2341,
                "Bluetooth Permission error"
            )
        )
        connectionObservable.postError(Failure(2341, "Bluetooth Permission error"))
        privacyStatusObservable.postError(Failure(2341, "Bluetooth Permission error from getPrivacyStatusObservable"))
    }
    // This runs on both branches, so even after the permission failure the producer stays
    // suspended until the channel is closed or cancelled, and only then is
    // subscribeTripCloseAction invoked.
    scope.awaitClose(subscribeTripCloseAction)
}
