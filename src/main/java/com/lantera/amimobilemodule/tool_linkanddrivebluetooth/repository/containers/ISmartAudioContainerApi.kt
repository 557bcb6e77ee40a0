/*
 * Declares the list-view protocol used by the smart audio source. Suspend commands create, search,
 * page, destroy and act on a list view, and each reports success as a Boolean. Flows deliver the
 * raw DQData events that describe how the view's contents change.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.containers

import com.dralelix.sdk.core.DQData
import kotlinx.coroutines.flow.Flow

interface ISmartAudioContainerApi {
    suspend fun createListView(viewID: Int): Boolean
    suspend fun searchListView(viewID: Int, objectID: String, size:Int): Boolean
    suspend fun moveListView(viewID: Int, index: Int, size: Int): Boolean
    suspend fun destroyListView(viewID: Int): Boolean
    suspend fun useListViewItem(objectID: String, action:Int?): Boolean

    fun listenListViewEmpty(): Flow<DQData>
    fun listenListViewAddObject(): Flow<DQData>
    fun listenListViewUpdateObject(): Flow<DQData>
    fun listenListViewRemoveObject(): Flow<DQData>
    fun listenListViewReady(): Flow<DQData>
    fun listenListViewInvalid(): Flow<DQData>
}
