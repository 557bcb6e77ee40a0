/*
 * Wraps the smartphone-station SDK behind the app's data source interface. initSmartPhoneStation
 * configures the SDK with a web radio engine whose lookups go through the REST API. It turns the
 * SDK's analytics events into TaggingData held in a state flow, forwards the SDK's logs to
 * MyMLogger, and then applies the selected vehicle. The SDK's initialization states are re-exposed
 * as the app's own enum, and start hands an Activity to the SDK.
 */
package com.peldeto.mym.sps.framework.datasources

import android.app.Activity
import android.content.Context

import com.base.data.datasources.db.DBCarDataSource
import com.base.domain.entities.TaggingData
import com.base.features.o2x.model.StateOfInitialization
import com.base.utils.NetworkUtils
import com.peldeto.logger.LogCategory
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.sps.data.datasources.SmartPhoneStationDataSource
import com.peldeto.mym.sps.framework.SPSRestAPI
import com.peldeto.mym.utilities.SharedPreferencesHelper
import com.lantera.amimobilemodule.constants.Environment
import com.lantera.amimobilemodule.constants.InitializationState
import com.lantera.amimobilemodule.entrypoint.SmartphoneStation
import com.lantera.amimobilemodule.entrypoint.config.DefaultInitConfig
import com.lantera.amimobilemodule.entrypoint.engine.webradio.WebRadioEngine
import com.lantera.amimobilemodule.utils.logs.model.LogInfo

import java.util.Calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class SmartPhoneStationDataSourceImpl(
    private val context: Context,
    private val smartphoneStation: SmartphoneStation,
    private val apiV2: SPSRestAPI,
    private val networkUtils: NetworkUtils,
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val dbCarDataSource: DBCarDataSource
) : SmartPhoneStationDataSource {
    /**
     * Coroutine scope handed to both SDK interceptors, so analytics mapping and log forwarding run
     * on the Default dispatcher.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default)
    /**
     * Starts at null, so collectors see null until the first analytics event arrives. tryEmit on a
     * MutableStateFlow always succeeds and replaces the current value; collectors that are slow
     * only see the latest event.
     */
    private val _spsEvents = MutableStateFlow<TaggingData?>(null)

    /**
     * Suppresses the lint check for the literal 4 used to cut the LCDV. The SDK's analytics action
     * "show::Page" becomes a screen_view. "time::StopListening" becomes a click that keeps the
     * event's vehicle type. Any other action becomes a click tagged with the fixed
     * SMART_PHONE_STATION vehicle type, with the action and label as category and subcategory.
     */
    @Suppress("MagicNumber")
    override suspend fun initSmartPhoneStation() {
        // Initialization
        smartphoneStation.initConfig(
            context,
            Environment.PRODUCTION,
            true,
            DefaultInitConfig(
                false,
                object : WebRadioEngine {
                    // A null country is sent as an empty string, and the factor list is joined
                    // with ", ", so ["a","b"] becomes "a, b". Coordinates are sent as strings, or
                    // as null when absent.
                    override suspend fun getRecommendedStations(
                        country: String?,
                        latitude: Double?,
                        longitude: Double?,
                        rpuid: String?,
                        factorList: List<String>
                    ): Map<String, Any> {
                        // When offline the API is not called and the SDK gets an empty map.
                        return if (networkUtils.isOnline()) {
                            // Only the "success" entry is kept. A missing key, or a value that is
                            // not a map, yields an empty map instead of an error.
                            apiV2.getSPSRecommendations(
                                rpuid,
                                country.orEmpty(),
                                factorList.joinToString(),
                                longitude?.toString(),
                                latitude?.toString()
                            )
                                .getOrDefault("success", emptyMap<String, Any>()) as? Map<String, Any>
                                ?: emptyMap()
                        } else {
                            emptyMap()
                        }
                    }

                    // Same offline rule, but the payload is read from the "data" entry rather than
                    // "success".
                    override suspend fun getStationOnAirInfo(stationId: String): Map<String, Any> {
                        return if (networkUtils.isOnline()) {
                            apiV2.getSPSOnAirStation(stationId)
                                .getOrDefault("data", emptyMap<String, Any>()) as? Map<String, Any>
                                ?: emptyMap()
                        } else {
                            emptyMap()
                        }
                    }

                    // Same pattern as the recommendations call: offline or a non-map "success"
                    // entry gives an empty map.
                    override suspend fun getStations(country: String): Map<String, Any> {
                        return if (networkUtils.isOnline()) {
                            apiV2.getSPSStations(country)
                                .getOrDefault("success", emptyMap<String, Any>()) as? Map<String, Any>
                                ?: emptyMap()
                        } else {
                            emptyMap()
                        }
                    }
                }
            )
        ).interceptAnalytics(scope) { analyticsEvent ->
            _spsEvents.tryEmit(
                when ("${analyticsEvent.action}") {
                    "show::Page" -> TaggingData(
                        eventName = "screen_view",
                        screenName = analyticsEvent.pageName,
                        vehicleType = analyticsEvent.vehicleType
                    )

                    "time::StopListening" -> TaggingData(
                        eventName = "click",
                        screenName = analyticsEvent.pageName,
                        vehicleType = analyticsEvent.vehicleType,
                        category = "${analyticsEvent.action}",
                        subcategory = "${analyticsEvent.label}"
                    )

                    else -> TaggingData(
                        eventName = "click",
                        screenName = analyticsEvent.pageName,
                        vehicleType = "SMART_PHONE_STATION",
                        category = "${analyticsEvent.action}",
                        subcategory = "${analyticsEvent.label}"
                    )
                }
            )
        }.interceptLogs(scope) {
            // Every SDK log line is written at info level, whatever its own debugLevel says.
            MyMLogger.i(
                LogComponentName.O2X,
                LogCategory.SMARTPHONESTATION_SDK,
                getSmartPhoneStationLog(it)
            )
        }

        // First four characters of the selected car's LCDV, "null" when there is none
        val vinCode = dbCarDataSource.getSelectedCar()?.lcdv?.substring(0, 4)?.lowercase()
        // Called after initConfig on the SDK's static entry point. An LCDV of "ABCD1234" gives
        // "abcd". With no selected car the string "null" is passed. An LCDV shorter than four
        // characters makes substring throw.
        SmartphoneStation.applyVehicle(
            context,
            "$vinCode"
        ) {
            // The preference is read once per initialization, so a later change only applies on
            // the next call.
            isWebRadioEnabled = sharedPreferencesHelper.isWebRadioEnable()
        }
    }

    /**
     * Each access builds a new cold flow. Every collection subscribes to the SDK flow and converts
     * each state with toMym.
     */
    override val initializationFlow: Flow<StateOfInitialization> get() {
        val initializationFlow = smartphoneStation.initializationFlow
        return object : Flow<StateOfInitialization> {
            override suspend fun collect(collector: FlowCollector<StateOfInitialization>) {
                initializationFlow.collect { initialization ->
                    collector.emit(initialization.toMym())
                }
            }
        }
    }

    /**
     * The SDK needs an Activity rather than the application context held by this class.
     */
    override suspend fun startSmartPhoneStation(activity: Activity) {
        smartphoneStation.start(activity)
    }

    /**
     * Exposes the mutable flow as a read-only StateFlow.
     */
    override val smartPhoneStationAnalyticsEvent: StateFlow<TaggingData?> get() = _spsEvents

    private fun InitializationState.toMym(): StateOfInitialization = when (this) {
        InitializationState.NONE -> StateOfInitialization.NONE
        InitializationState.COMPLETED -> StateOfInitialization.COMPLETED
        InitializationState.PERFORMING -> StateOfInitialization.PERFORMING
    }

    /**
     * Rebuilds an SPS logInfo as a single log line.
     */
    private fun getSmartPhoneStationLog(logInfoParam: LogInfo): String {
        // The timestamp is taken when the line is formatted, not when the SDK produced it.
        val currentTime = Calendar.getInstance().time
        // Any missing infoMap key appears as "null" in the output.
        val logLevel = logInfoParam.infoMap["debugLevel"]
        val className = logInfoParam.infoMap["className"]
        val functionName = logInfoParam.infoMap["functionName"]
        val line = logInfoParam.infoMap["line"]
        val logMessage = logInfoParam.logMessage
        // Produces lines like " [time]  [level]  [ SmartPhoneStation ]  [class]  [function]
        // [line]  [message] ".
        return " [" + currentTime + "]  [" + logLevel + "]  [ SmartPhoneStation ]  [" + className + "]  [" + functionName + "]  [" + line + "]  [" + logMessage + "] "
    }
}
