package com.base.framework.datasources.impl

import android.location.LocationListener

/**
 * Told that a location request gave no position in time: sender is the listener of the request
 * that timed out, listener the one waiting for the position.
 */
interface TimeoutListener {
    fun onTimeout(sender: LocationListener, listener: SmartphoneLocationListener?)
}
