package com.obreno.mmx.foundation.extensions

import android.content.Context
import com.obreno.mmx.foundation.networkManager.ConnectivityStatus

/**
 * The current connectivity, read afresh on every access (see getConnectivityStatus).
 */
val Context.connectivityStatus: ConnectivityStatus
    get() = getConnectivityStatus()
