package com.obreno.pims.uvs.utils

import android.content.Context
import com.obreno.mmx.foundation.extensions.connectivityStatus
import com.obreno.mmx.foundation.networkManager.ConnectivityStatus

/**
 * True only when the foundation reads the active network as Connected; NotConnected and Unknown
 * both send the steps commands down their offline path.
 */
fun Context.isConnected(): Boolean = connectivityStatus == ConnectivityStatus.Connected
