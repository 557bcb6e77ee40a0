/*
 * Logs an item id, converts it to a padded byte array through ByteUtils, and writes it under the
 * "useListViewItem" key via the repository's draleLixHandler.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository

import com.dralelix.sdk.core.DQData
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.utils.ByteUtils
import timber.log.Timber

internal class UseListViewItemAction(
    private val itemId: String,
    private val repository: SmartAudioRepository
) {

    /**
     * Returns the Boolean from write as is; nothing is caught here, so any exception from write
     * reaches the caller.
     */
    suspend fun useListViewItem(): Boolean {
        Timber.d("UseListViewItem: item id $itemId")
        return repository.draleLixHandler
            .write("useListViewItem", DQData(with(ByteUtils) { stringToByteArray(itemId).convertToPaddingArray() }))
    }
}
