/*
 * Implements the list-view protocol by packing each command's arguments into a byte payload. The
 * payload is wrapped in DQData and written through the injected DraleLixHandler under a fixed
 * string key, and each command returns whatever that write returns. Each listen method subscribes
 * to one named event on the same handler, so commands and event streams share a single connection
 * object.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.containers

import com.dralelix.sdk.core.DQData
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.handler.DraleLixHandler
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.utils.ByteUtils
import kotlinx.coroutines.flow.Flow
import org.koin.java.KoinJavaComponent

class SmartAudioContainerApi : ISmartAudioContainerApi {

    /**
     * Resolved lazily by Koin's inject delegate, so a DraleLixHandler binding must be registered
     * before the first command or subscription runs.
     */
    private val draleLixHandler: DraleLixHandler by KoinJavaComponent.inject(DraleLixHandler::class.java)

    override suspend fun createListView(viewID: Int): Boolean {
        // The payload is only the view ID in two bytes; destroyListView uses the same layout.
        val data = DQData(ByteUtils.intToTwoBytesArray(viewID))
        return draleLixHandler.write("createListView", data)
    }

    override suspend fun searchListView(viewID: Int, objectID: String, size:Int): Boolean {
        // The layout is a two-byte view ID, the object ID bytes, a fixed four-byte zero and a
        // four-byte size, then padded. The with(ByteUtils) block brings the convertToPaddingArray
        // extension into scope.
        val data = DQData(with(ByteUtils) { (
            ByteUtils.intToTwoBytesArray(viewID) + (ByteUtils.stringToByteArray(objectID)) + ByteUtils.intToFourBytesArray(0) + ByteUtils.intToFourBytesArray(size)
            ).convertToPaddingArray() })
        return draleLixHandler.write("searchListView", data)
    }

    override suspend fun moveListView(viewID: Int, index: Int, size: Int): Boolean {
        // The layout is a two-byte view ID, a four-byte index and a four-byte size, sent without
        // the padding that searchListView applies.
        val data = DQData(
            ByteUtils.intToTwoBytesArray(viewID) + ByteUtils.intToFourBytesArray(index) + ByteUtils.intToFourBytesArray(size))
        return draleLixHandler.write("moveListView", data)
    }

    override suspend fun destroyListView(viewID: Int): Boolean {
        val data = DQData(ByteUtils.intToTwoBytesArray(viewID))
        return draleLixHandler.write("destroyListView", data)
    }

    override suspend fun useListViewItem(objectID: String, action:Int?): Boolean {
        // The object ID bytes get one action byte appended only when action is non-null, then are
        // padded with 100. With a null action, only the ID bytes are padded.
        val data = DQData(with(ByteUtils) { ByteUtils.stringToByteArray(objectID).let { objectIdByteArray ->
            action?.let {
                val byteArray = objectIdByteArray + ByteUtils.intToByte(it)
                return@let byteArray ?: objectIdByteArray
            } ?: objectIdByteArray
        }.convertToPaddingArray(100) })
        return draleLixHandler.write("useListViewItem", data)
    }

    override fun listenListViewEmpty(): Flow<DQData> {
        // All six listeners pass the same false flag and differ only in the event name they
        // subscribe to.
        return draleLixHandler.subscribe("listViewEmpty", false)
    }

    override fun listenListViewAddObject(): Flow<DQData> {
        return draleLixHandler.subscribe("listViewAddObject", false)
    }

    override fun listenListViewUpdateObject(): Flow<DQData> {
        return draleLixHandler.subscribe("listViewUpdateObject", false)
    }

    override fun listenListViewRemoveObject(): Flow<DQData> {
        return draleLixHandler.subscribe("listViewRemoveObject", false)
    }

    override fun listenListViewReady(): Flow<DQData> {
        return draleLixHandler.subscribe("listViewReady", false)
    }

    override fun listenListViewInvalid(): Flow<DQData> {
        return draleLixHandler.subscribe("listViewInvalid", false)
    }


}
