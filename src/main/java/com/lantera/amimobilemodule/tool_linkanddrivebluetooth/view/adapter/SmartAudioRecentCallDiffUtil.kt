/*
 * Lets DiffUtil match recent call rows across list updates by object id and redraw a matched row
 * only when equals finds a change.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.view.adapter

import androidx.recyclerview.widget.DiffUtil
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.model.SmartAudioRecentCall

/** Recent calls are the same row when their object ids match. */
class SmartAudioRecentCallDiffUtil : DiffUtil.ItemCallback<SmartAudioRecentCall>() {
    override fun areItemsTheSame(oldItem: SmartAudioRecentCall, newItem: SmartAudioRecentCall): Boolean = oldItem.objectID == newItem.objectID

    /**
     * Called only for pairs already matched by id; false rebinds that row.
     */
    override fun areContentsTheSame(oldItem: SmartAudioRecentCall, newItem: SmartAudioRecentCall): Boolean = oldItem == newItem
}
