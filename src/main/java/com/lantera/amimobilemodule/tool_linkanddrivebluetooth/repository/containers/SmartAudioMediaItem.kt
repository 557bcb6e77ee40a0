package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.containers

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A parcelable data object representing a DQ media value in the form of:
 *
 * ASCII object ID, ASCII object value, and a "isFolder" byte where 0x01 is true.
 */
@Parcelize
data class SmartAudioMediaItem(val id: String, val name: String, val isFolder: Boolean) : Parcelable
