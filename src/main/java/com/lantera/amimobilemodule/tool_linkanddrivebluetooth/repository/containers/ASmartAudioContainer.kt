package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.containers

import com.dralelix.sdk.core.DQData
import com.lantera.amimobilemodule.basics_common.commons.common.InternalCoroutine
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.containers.utils.SmartAudioContainerUtils
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.utils.ByteArrayParser
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.error.ErrorEvent
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.error.ErrorEventHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import org.koin.java.KoinJavaComponent
import timber.log.Timber

/**
 * T is the item type built by parseContentValue. targetObjectID is the object searched in the list
 * view.
 */
abstract class ASmartAudioContainer<T>(val targetObjectID: String) {

    /**
     * Assigned by manageRoutines() from init, so it is set before construction returns.
     */
    lateinit var collectionRoutinesJob: Job

    /**
     * Lazy because errorHandler is declared below and is not yet set while earlier initializers
     * run. It is first read in init, after errorHandler exists.
     */
    private val scope : CoroutineScope by lazy {
        InternalCoroutine.SCOPE_IO + errorHandler.coroutineExceptionHandler
    }

    private var errorHandler = ErrorEventHandler()
    val errorSharedFlow: Flow<ErrorEvent> = errorHandler.errorSharedFlow

    internal val smartAudioContainerApi: SmartAudioContainerApi by KoinJavaComponent.inject(SmartAudioContainerApi::class.java)

    // Unique request ID identifying this container
    val id: Int = SmartAudioContainerUtils.generateUniqueRequestID()

    /**
     * Internal [StateFlow] that may be used to update the base [List].
     */
    internal val valueStateFlow = MutableStateFlow<Map<Int, T>>(mutableMapOf())

    /**
     * Internal [StateFlow] that represents the current readiness of the array.
     */
    internal val isReadyStateFlow = MutableStateFlow(false)

    /**
     * Internal [StateFlow] that represents the current validity of the array.
     */
    internal val isInvalidStateFlow = MutableStateFlow(false)

    /**
     * Internal [StateFlow] that represents the availability of new pages.
     */
    internal val hasNextPageFlow = MutableStateFlow(false)

    /**
     * Internal [StateFlow] holding the index of the current page.
     */
    internal val currentPageFlow = MutableStateFlow(0)

    /**
     * Internal [StateFlow] dedicated to indicate if the container is expecting a paged response.
     */
    internal val isCurrentlyFetching = MutableStateFlow(true)

    /**
     * Cold flow: each collector runs its own combine. Nothing is emitted until both sources have
     * produced a value, then it emits on every change of either.
     */
    val valuesFlow: Flow<List<T>> = flow<List<T>> {
        combine(
            flow<List<T>> { valueStateFlow.collect(ValuesMapCollector(this)) },
            isReadyStateFlow
        ) { map, ready ->
            Pair(map, ready)
        }.collect(ValuesFlowCollector(this@ASmartAudioContainer, this@flow, targetObjectID))
    }

    /**
     * Amount of items requested with each page.
     */
    open val pageSize = DEFAULT_PAGE_SIZE

    init {

        manageRoutines()

        scope.launch {

            Timber.d("CONTAINER $id of $targetObjectID, creating container")
            // The view is created under this container's id before it is searched.
            smartAudioContainerApi.createListView(id)

            Timber.d("CONTAINER $id of $targetObjectID, querying container")
            // This runs from the base constructor. A pageSize override backed by a subclass field
            // initializer is not yet set here and reads 0, so overrides should be constants or
            // getters.
            smartAudioContainerApi.searchListView(id, targetObjectID, pageSize)

            Timber.d("CONTAINER $id of $targetObjectID, querying completed")

        }
    }

    /**
     * Destroys the list view associated with this container.
     */
    fun destroy() {
        scope.launch {
            smartAudioContainerApi.destroyListView(id)
            collectionRoutinesJob.cancel("SmartAudioContainer routines closed")
        }
    }

    /**
     * Requests the next page of the container's list view.
     */
    fun fetchNextPage() {
        Timber.d("CONTAINER $id of $targetObjectID, received next page request")
        // isCurrentlyFetching starts true, so no page is requested until a routine clears it.
        // Setting it before launching rejects repeat calls until that happens.
        if (hasNextPageFlow.value && !isCurrentlyFetching.value) {
            isCurrentlyFetching.value = true
            scope.launch {
                Timber.d("CONTAINER $id of $targetObjectID, fetching next page (${currentPageFlow.value + 1}), at index: ${currentPageFlow.value * pageSize}")
                // The offset is page times size. With currentPageFlow at 2 and pageSize 100, items
                // start at 200, logged as page 3.
                smartAudioContainerApi.moveListView(id, currentPageFlow.value * pageSize, pageSize)
            }
        }
    }

    /**
     * Function that is used to read the intended data associated to this container
     */
    protected abstract fun parseContentValue(data: UByteArray): T

    /**
     * Launches all the child routines associated with this instance.
     */
    private fun manageRoutines() {

        collectionRoutinesJob = scope.launch {
            launch { ManageRoutinesAddCoroutine(this@ASmartAudioContainer)() }
            launch { this@ASmartAudioContainer.observeUpdatedObjects() }
            launch { this@ASmartAudioContainer.observeRemovedObjects() }
            launch { ListViewReadyRoutine(this@ASmartAudioContainer)() }
            launch { ListViewEmptyRoutine(this@ASmartAudioContainer)() }
            launch { ListenListViewInvalidRoutine(this@ASmartAudioContainer).invoke() }
        }
    }

    /**
     * Assigns metadata to a [ContentBundle], using the Ready request's payload.
     */
    internal fun parseContentBundle_READY(data: DQData): ContentBundle<T> {

        // Payload is a UShort id followed by an Int index. A null nextUShort throws here.
        ByteArrayParser(data.rawValue.toUByteArray()).run {
            return ContentBundle(
                id = getNextUShort()!!.toInt(),
                index = getNextInt()
            )
        }
    }

    /**
     * Assigns metadata to a [ContentBundle], using the Invalid request's payload.
     */
    internal fun parseContentBundle_INVALID(data: DQData): ContentBundle<T> {

        ByteArrayParser(data.rawValue.toUByteArray()).run {
            return ContentBundle(
                id = getNextUShort()!!.toInt()
            )
        }
    }

    /**
     * Assigns metadata to a [ContentBundle], using the Empty request's payload.
     */
    internal fun parseContentBundle_EMPTY(data: DQData): ContentBundle<T> {

        ByteArrayParser(data.rawValue.toUByteArray()).run {
            return ContentBundle(
                id = getNextUShort()!!.toInt()
            )
        }
    }

    /**
     * Assigns metadata to a [ContentBundle], using the Remove request's payload.
     */
    internal fun parseContentBundle_REMOVE(data: DQData): ContentBundle<T> {

        ByteArrayParser(data.rawValue.toUByteArray()).run {
            return ContentBundle(
                id = getNextUShort()!!.toInt(),
                index = getNextInt()
            )
        }

    }

    /**
     * Assigns metadata to a [ContentBundle], using the Add/Update request's payload.
     */
    internal fun parseContentBundle_ADD_UPDATE(data: DQData): ContentBundle<T> {

        // After id and index, every remaining byte goes to parseContentValue.
        ByteArrayParser(data.rawValue.toUByteArray()).run {
            return ContentBundle(
                id = getNextUShort()!!.toInt(),
                index = getNextInt(),
                value = parseContentValue(getRemainingUByteArray())
            )
        }
    }

    /**
     * index is null for INVALID and EMPTY payloads. value is set only for ADD_UPDATE.
     */
    internal data class ContentBundle<T>(
        val id: Int,
        val index: Int? = null,
        val value: T? = null
    )

    companion object {
        private const val DEFAULT_PAGE_SIZE = 100
    }

}
