/*
 * Watches connectivity broadcasts and, when the device comes back online after being seen offline,
 * enables the blocking-only maintenance popup and fetches maintenance details again.
 */
package com.peldeto.mym.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.peldeto.bouser.mym.impl.service.BOUserService
import com.peldeto.bouser.mym.util.Connectivity
import com.peldeto.mym.utilities.MaintenanceMessageUtils

class NetworkChangeReceiver : BroadcastReceiver() {

    /**
     * Set on an offline broadcast and cleared on the first online one, so only an
     * offline-to-online transition seen by this same instance triggers the refresh.
     */
    var appWasOffline: Boolean = false

    override fun onReceive(context: Context, intent: Intent) {
           if (Connectivity.isOnline(context)) {
               if (appWasOffline) {
                   appWasOffline = false

                   MaintenanceMessageUtils.getInstance(context).setOnlyBlockingMaintenancePopup(true)
                   BOUserService.getInstance(context).getMaintenanceDetails()
               }
           } else {
               appWasOffline = true
           }
    }
}
