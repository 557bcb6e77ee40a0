package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.containers

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Smart audio trusted device item.
 *
 * @constructor Create a Smart audio trusted device item
 */
@Parcelize
data class SmartAudioTrustedDeviceItem(
    val id: String,
    val deviceAddress: UByteArray?,
    val deviceName: String,
    val isFavorite: Boolean,
    val isConnected: Boolean
    ) :
    Parcelable
