/*
 * Drives one Bluetooth link to a car object through the SDK's DQManager singleton and exposes the
 * car's properties as coroutine flows. Construction configures the SDK, stores a bundled object
 * definition in its preferences and leaves DaiichiDiscoverer as the only discoverer. connect()
 * suspends through discovery, attaches a DQObjectListener, starts the connection and publishes the
 * found object. The listener callbacks feed the shared state: the connection result flow, the
 * per-property flows in propertyValueMap and the two ACK publishers. subscribe, read and write
 * each wait until the connection flow reports true and an object is known, so they can be called
 * before connect() and continue once the link is up.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.handler

import android.content.Context
import android.util.SparseArray
import androidx.core.content.edit
import com.dralelix.sdk.core.DQConnectivityType
import com.dralelix.sdk.core.DQData
import com.dralelix.sdk.core.DQError
import com.dralelix.sdk.core.DQManager
import com.dralelix.sdk.core.DQObject
import com.dralelix.sdk.core.DQObjectListener
import com.dralelix.sdk.core.DQProperty
import com.dralelix.sdk.core.DQRequestType
import com.dralelix.sdk.utils.DQLog
import com.lantera.amimobilemodule.basics_common.commons.common.InternalCoroutine
import com.lantera.amimobilemodule.basics_common.commons.common.MutableStateNoDefaultFlow
import com.lantera.amimobilemodule.basics_common.commons.common.PublisherFlow
import com.lantera.amimobilemodule.basics_common.commons.extensions.SIMPLE_CLASS_NAME
import com.lantera.amimobilemodule.basics_common.commons.extensions.readAsString
import com.lantera.amimobilemodule.basics_common.commons.extensions.safe
import com.lantera.amimobilemodule.basics_common.commons.extensions.coroutine.notNull
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.R
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.listener.DaiichiDiscoverer
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.listener.SimpleDQManagerListener
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume
import kotlin.random.Random
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.java.KoinJavaComponent
import timber.log.Timber

/**
 * The init block changes process-wide SDK state, so each new instance clears the SDK object cache
 * and reapplies the connectivity and discoverer settings.
 */
internal class DraleLixHandler(internal val context: Context) {

    /**
     * Payload of writeRequestACKedFlow: error is null when the SDK acknowledges the write and is
     * set when it reports an ACK error.
     */
    internal data class CarConnectionWriteRequest(
        val propertyMap: Map<out DQProperty, DQData>?,
        val error: DQError?
    )

    /**
     * Payload of commandRequestACKed, built the same way: error is null on acknowledgement and set
     * on an ACK error.
     */
    internal data class CarConnectionCommandRequest(
        val reqType: DQRequestType?,
        val propertyList: Collection<DQProperty>?,
        val error: DQError?
    )


    /**
     * Property names that subscribeToProperties requests after each established connection, so
     * their flows get a first value without waiting for a caller.
     */
    private val INITIAL_PROPERTIES_TO_SUBSCRIBE = listOf(
        "audioVolume",
        "audioSpeedVolume",
        "audioBass",
        "audioMiddle",
        "audioTreble",
        "audioSource",
        "audioAvlbSources"
    )

    internal val draleLixSettings: DraleLixSettings by KoinJavaComponent.inject(DraleLixSettings::class.java)

    /**
     * Starts as success(false). Only onConnectionEstablished, onConnectionFailed and
     * onDisconnection write it, and a failure is kept as Result.failure rather than a plain false.
     */
    private val dqObjConnectionFlow = MutableStateFlow(Result.success(false))

    internal val writeRequestACKedFlow = PublisherFlow<CarConnectionWriteRequest>()
    internal val commandRequestACKed = PublisherFlow<CarConnectionCommandRequest>()

    /**
     * Set by connect() as soon as obj.connect() returns, before onConnectionEstablished fires;
     * consumers therefore also wait for isConnectedFlow to report true.
     */
    internal var currentCarObjectStateFlow = MutableStateFlow<DQObject?>(null)
    /**
     * One flow per property name. Whichever comes first, the data callback or a subscriber,
     * creates it through getOrPut, and both then share that same flow.
     */
    private val propertyValueMap = ConcurrentHashMap<String, MutableSharedFlow<DQData>>()

    private val scope = InternalCoroutine.SCOPE_IO

    /**
     * Only Bluetooth 2.1 is enabled, the cached objects are dropped and the definition is stored
     * before the discoverer module is loaded and made the only active one.
     */
    init {
        DQLog.setLogLevel(2)
        DQConnectivityType.Bluetooth_2_1.isEnabled = true
        DQConnectivityType.Bluetooth_LE.isEnabled = false
        DQConnectivityType.Mqtt.isEnabled = false
        DQManager.MAIN_INSTANCE.clearObjectsCache()
        loadSmartAudioConfig()
        DQManager.MAIN_INSTANCE.loadModule(DaiichiDiscoverer::class.java)
        DQManager.MAIN_INSTANCE.enableOnlyDiscoverers(SparseArray<Class<*>>().apply {
            put(0, DaiichiDiscoverer::class.java)
        })
    }

    /**
     * Suspends until discovery yields an object. If performCarConnection throws because connect()
     * returned false, the object is never published.
     */
    suspend fun connect() {
        val obj = performDiscovery()
        performCarConnection(obj)
        // tryEmit on a MutableStateFlow always succeeds and replaces any previously published
        // object.
        currentCarObjectStateFlow.tryEmit(obj)
    }

    val isConnected: Boolean get() = dqObjConnectionFlow.value.getOrNull().safe()
    val isConnectedFlow: Flow<Boolean> get() = dqObjConnectionFlow.map { it.getOrNull().safe() }

    /**
     * Emits nothing until the link is connected and an object is known. flatMapLatest then
     * switches to the property's shared flow, and on each new connected object it can trigger a
     * fresh read. With readIfEmpty and no cached value, it first suspends on read(); the reply
     * comes back through onDataReceived into the same flow. Example: subscribe("audioVolume") on a
     * fresh link reads once, then emits the value the car sends.
     */
    fun subscribe(command: String, readIfEmpty: Boolean = true): Flow<DQData> = isConnectedFlow.filter { it }
        .combine(currentCarObjectStateFlow.notNull(), ::Pair)
        .map { it.second }
        .flatMapLatest {
            val subject = getPropertyFlow(command)
            if (readIfEmpty && subject.replayCache.isEmpty()) {
                read(command)
            }
            subject
        }

    /**
     * Waits for the first moment the link is connected with a known object, then runs the SDK
     * write on the IO dispatcher. The random number only pairs the START log line with its result
     * line. An SDK failure is logged and returned as false, not thrown.
     */
    suspend fun write(command: String, value: DQData, requiresAck: Boolean = false): Boolean = flow {
        val dqObject = isConnectedFlow.filter { it }
            .combine(currentCarObjectStateFlow.notNull(), ::Pair)
            .map { it.second }
            .first()
        val randomNum = Random.nextInt()
        Timber.i("START WRITE($randomNum) for <$value> on <$command> via $dqObject")
        val result = dqObject.write(command, value, requiresAck, DraleLixRequestType.Sync)
        result.onFailure { error ->
            Timber.e(error, "Error write($randomNum) for <$value> on <$command> via $dqObject")
        }
        Timber.i("WRITE($randomNum) for <$value> on <$command> = $result")
        emit(result.isSuccess)
    }
        .flowOn(Dispatchers.IO)
        .first()

    /**
     * Same waiting and logging as write. The Boolean only reports whether the request succeeded;
     * the value itself arrives through onDataReceived into the property flow.
     */
    suspend fun read(command: String, requiresAck: Boolean = false): Boolean = flow {
        val dqObject = isConnectedFlow.filter { it }
            .combine(currentCarObjectStateFlow.notNull(), ::Pair)
            .map { it.second }
            .first()
        val randomNum = Random.nextInt()
        Timber.i("START READ($randomNum) for <$command> via $dqObject")
        val result = dqObject.read(command, requiresAck, DraleLixRequestType.Sync)
        result.onFailure { error ->
            Timber.e(error, "Error read($randomNum) for <$command> via $dqObject")
        }
        Timber.i("READ($randomNum) for <$command> = $result")
        emit(result.isSuccess)
    }
        .flowOn(Dispatchers.IO)
        .first()

    /* Preloads the bundled Daiichi object definition into the DraleLix SDK preferences */
    private fun loadSmartAudioConfig() {
        context.getSharedPreferences("${context.packageName}-DraleLixSdk", Context.MODE_PRIVATE)
            .edit {
                // runCatching turns any failure to open or read the raw resource into null, and
                // the key is then written with that null.
                putString("DQObject-0100000000000006", runCatching {
                    context.resources.openRawResource(R.raw.daiichi).readAsString()
                }.getOrNull())
            }
    }

    /**
     * Resumes with the first non-null object. The listener is removed and discovery stopped before
     * resuming, so later discovery callbacks cannot reach this continuation. A discovery error or
     * a failure to register the listener cancels the coroutine with that cause. Cancellation from
     * any side also removes the listener and stops discovery.
     */
    private suspend fun performDiscovery(): DQObject =
        suspendCancellableCoroutine { continuation: CancellableContinuation<DQObject> ->
            val discoveryListener = object : SimpleDQManagerListener {
                override fun onNewObjectDiscovered(obj: DQObject?) {
                    if (obj == null) return
                    DQManager.MAIN_INSTANCE.setListener(null)
                    DQManager.MAIN_INSTANCE.stopDiscovering()
                    continuation.resume(obj)
                }

                override fun onDiscoveryError(error: DQError?) {
                    Timber.e("$SIMPLE_CLASS_NAME discovery error: ${error.stringify()}")
                    continuation.cancel(RuntimeException(error.stringify()))
                }

                override fun provideApplicationContext(): Context = context
            }
            DQManager.MAIN_INSTANCE.startDiscovering()
            runCatching {
                DQManager.MAIN_INSTANCE.setListener(discoveryListener)
            }.onFailure {
                Timber.e("$SIMPLE_CLASS_NAME CRITICAL ERROR!\n${it.stackTraceToString()}")
                continuation.cancel(it)
            }
            continuation.invokeOnCancellation {
                DQManager.MAIN_INSTANCE.setListener(null)
                DQManager.MAIN_INSTANCE.stopDiscovering()
            }
        }

    /**
     * The listener is installed before connect() is called, so connection callbacks from that call
     * are delivered to it. The method throws if connect() returns false.
     */
    private fun performCarConnection(obj: DQObject) {
        obj.setListener(object : DQObjectListener {
            override fun onErrorOccurred(error: DQError?) {

            }

            override fun onConnectionEstablished() {
                // Every established connection, including a reconnection, launches a new round of
                // initial property requests in the IO scope.
                dqObjConnectionFlow.tryEmit(Result.success(true))
                scope.launch {
                    subscribeToProperties()
                }
            }

            override fun onConnectionFailed(error: DQError?) {
                // The SDK error is kept as the failure's message through stringify.
                dqObjConnectionFlow.tryEmit(Result.failure(RuntimeException(error.stringify())))
            }

            override fun onDisconnection() {
                dqObjConnectionFlow.tryEmit(Result.success(false))
            }

            override fun onPropertiesUpdated() {

            }

            // Values are emitted on the callback thread, in list order, so the order of arrival is kept.
            override fun onDataReceived(propertyMap: MutableMap<DQProperty, MutableList<DQData>>?) {
                // A null map is treated as empty, and each property's list may emit several
                // values.
                for ((property, value) in propertyMap.orEmpty()) {
                    value.forEach { data -> updatePropertyValueMap(property.name, data) }
                }
            }

            // Each ACK callback forwards its arguments unchanged; the error-free variants pass a
            // null error.
            override fun onWriteRequestACKed(propertyMap: Map<out DQProperty, DQData>?) {
                writeRequestACKedFlow.tryEmit(CarConnectionWriteRequest(propertyMap, null))
            }

            override fun onWriteRequestACKError(propertyMap: Map<out DQProperty, DQData>?, error: DQError?) {
                writeRequestACKedFlow.tryEmit(CarConnectionWriteRequest(propertyMap, error))
            }

            override fun onCommandRequestACKed(reqType: DQRequestType?, propertyList: Collection<DQProperty>?) {
                commandRequestACKed.tryEmit(CarConnectionCommandRequest(reqType, propertyList, null))
            }

            override fun onCommandRequestACKError(
                reqType: DQRequestType?,
                propertyList: Collection<DQProperty>?,
                error: DQError?
            ) {
                commandRequestACKed.tryEmit(CarConnectionCommandRequest(reqType, propertyList, error))
            }
        })
        if (!obj.connect()) {
            throw RuntimeException("DQObject [${obj.objectId} - ${obj.name}] can't connect!")
        }
    }

    /**
     * Launches one child coroutine per initial property, seven in all. Each one completes after
     * its first value arrives, and it triggers a read when nothing is cached yet.
     */
    internal fun CoroutineScope.subscribeToProperties() {
        INITIAL_PROPERTIES_TO_SUBSCRIBE.forEach { property ->
            launch {
                subscribe(property).first()
            }
        }
    }

    internal fun updatePropertyValueMap(property: String, value: DQData) {
        // Creates the property's flow if absent, then pushes the value to every current subscriber
        // of that name.
        propertyValueMap.getOrPut(property) { MutableStateNoDefaultFlow() }.tryEmit(value)
    }

    internal fun getPropertyFlow(property: String): SharedFlow<DQData> = propertyValueMap
        .getOrPut(property) { MutableStateNoDefaultFlow() }

    /**
     * Used in logs and exception messages; a null error gets placeholder text instead of a null
     * dereference.
     */
    internal fun DQError?.stringify() = if (this == null) "<DQError is null>" else "${this.code} - ${this.description}"
}
