/*
 * Lets DiffUtil pair trusted device rows across list updates by id, so a changed device keeps its
 * row and is rebound rather than removed and reinserted.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.view.adapter

import androidx.recyclerview.widget.DiffUtil
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.containers.SmartAudioTrustedDeviceItem

/** Trusted devices are the same row when their ids match. */
class SmartAudioTrustedDeviceItemDiffUtilCallback : DiffUtil.ItemCallback<SmartAudioTrustedDeviceItem>() {
    override fun areItemsTheSame(oldItem: SmartAudioTrustedDeviceItem, newItem: SmartAudioTrustedDeviceItem): Boolean = oldItem.id == newItem.id

    /**
     * Runs only on pairs matched by id; any difference found by equals rebinds the row.
     */
    override fun areContentsTheSame(oldItem: SmartAudioTrustedDeviceItem, newItem: SmartAudioTrustedDeviceItem): Boolean = oldItem == newItem
}
