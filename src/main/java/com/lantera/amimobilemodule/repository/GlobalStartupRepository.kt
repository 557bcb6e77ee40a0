package com.lantera.amimobilemodule.repository

import android.content.Context
import android.content.SharedPreferences
import com.squareup.moshi.Moshi
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.arch_sub_module_structure.abstracts.IStartupNetworkResource
import com.lantera.amimobilemodule.arch_sub_module_structure.utils.StartupNetworkResourceUtils
import com.lantera.amimobilemodule.basics_common.commons.common.MutableStateNoDefaultFlow
import com.lantera.amimobilemodule.basics_common.commons.extensions.fromSuspend
import com.lantera.amimobilemodule.basics_common.commons.extensions.safe
import com.lantera.amimobilemodule.basics_common.commons.manager.SharedPreferenceManager
import com.lantera.amimobilemodule.basics_common.commons.utils.VersionUtils
import com.lantera.amimobilemodule.entrypoint.config.VehicleConfig
import com.lantera.amimobilemodule.model.config.VehicleInfo
import com.lantera.amimobilemodule.model.config.VehiclesSupported
import com.lantera.amimobilemodule.orchestrator.abstracts.ABaseUseCaseOrchestrator
import com.lantera.amimobilemodule.orchestrator.constants.OrchestratorConstants
import com.lantera.amimobilemodule.orchestrator.model.SdkStaticAttr
import com.lantera.amimobilemodule.persistence.GlobalPreferences
import com.lantera.amimobilemodule.repository.network.GlobalNetworkProvider
import com.lantera.amimobilemodule.theme_common.constants.Flags
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_languagemanagement.common.model.LabelBundle
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import timber.log.Timber

/**
 * Repository is used to prepare and access all SDK cross-use elements.
 * It also initializes correctly the selected current vehicle
 */
internal class GlobalStartupRepository(
    private val globalPreferences: GlobalPreferences,
    internal val globalNetworkProvider: GlobalNetworkProvider,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    internal companion object {
        // Timestamp keys of the LabelBundle and of the VehiclesSupported
        const val LABEL_BUNDLE_KEY = "labelsVersion"
        /**
         * Keys in the global timestamp map; each network resource filters the map down to its own
         * key.
         */
        const val VEHICLES_KEY = "vehicles"

        /**
         * Keys in the common preferences; renaming them loses the saved vehicle on the next start.
         */
        private const val PERSISTENCE_CURRENT_VEHICLE_CODE = "persistence_current_vehicle_code"
        private const val PERSISTENCE_CURRENT_VEHICLE_CONFIG = "persistence_current_vehicle_config"
        private const val PERSISTENCE_CURRENT_VEHICLE_VIN = "persistence_current_vehicle_vin"

        private val sdkCode2OrchestratorFactoryMap = OrchestratorConstants.sdkCode2OrchestratorFactoryMap
        /**
         * External codes resolve to the internal vehicleCode used in the supported list.
         */
        private val externalCodeToInternalCodeMap = mapOf(
            "1co2" to "o2c",
            "1go2" to "o2ov",
        )

        /**
         * Keys must match VehicleInfo.theme; applyCurrentVehicle rejects other themes and
         * toVehicleStaticAttr relies on that with !!.
         */
        private val themeCode2ThemeResIdMap = mapOf(
            "AMI" to R.style.SmartphoneStation_MainTheme_AMI,
            "L&D" to R.style.SmartphoneStation_MainTheme_LD,
            "CITROEN" to R.style.SmartphoneStation_MainTheme_Citroen,
            "OPEL" to R.style.SmartphoneStation_MainTheme_Opel,
            "TOP" to R.style.SmartphoneStation_MainTheme_Topolino,
        )

        // If the preferences are empty, we have access to this ultimate fallback
        private val vehiclesSupportedString = """
            {
              "vehicleInfoList": [
                {
                  "bucketFolderName": "myami20",
                  "sdkCode": "SDK_1",
                  "analyticsEventCategory": "SPS_Citroen_O2C",
                  "assetsFolderName": "envAmi20",
                  "vehicleImage": "https://assets.example/assets/vehicles/o2c_ami/vehicle_profil_detoure.png",
                  "vehicleCode": "o2c",
                  "theme": "AMI",
                  "sdkName": "MY AMI PLAY",
                  "isTemperatureEnabled": true
                },
                {
                  "bucketFolderName": "500e",
                  "sdkCode": "SDK_2",
                  "analyticsEventCategory": "SPS_Fiat_500e",
                  "assetsFolderName": "envLinkAndDrive",
                  "vehicleImage": "https://assets.example/assets/vehicles/322_500e/vehicle_profil_detoure.png",
                  "vehicleCode": "332",
                  "theme": "L&D",
                  "sdkName": "LINK & DRIVE",
                  "isTemperatureEnabled": true
                },
                {
                  "bucketFolderName": "smc",
                  "sdkCode": "SDK_4",
                  "analyticsEventCategory": "SPS_Citroen_CC21",
                  "assetsFolderName": "envSmartCar",
                  "vehicleImage": "https://assets.example/assets/vehicles/cc21/vehicle_profil_detoure.png",
                  "vehicleCode": "cc21",
                  "theme": "CITROEN",
                  "sdkName": "SmartCar",
                  "isTemperatureEnabled": false
                },
                {
                  "bucketFolderName": "rockse",
                  "sdkCode": "SDK_1",
                  "analyticsEventCategory": "SPS_Opel_O2OV",
                  "assetsFolderName": "envRockse",
                  "vehicleImage": "https://assets.example/assets/vehicles/o2ov_rockse/vehicle_profil_detoure.png",
                  "vehicleCode": "o2ov",
                  "theme": "OPEL",
                  "sdkName": "Rocks-e",
                  "isTemperatureEnabled": true
                },
                {
                  "bucketFolderName": "topolino",
                  "sdkCode": "SDK_1",
                  "analyticsEventCategory": "SPS_Fiat_O2F",
                  "assetsFolderName": "envTopolino",
                  "vehicleImage": "https://assets.example/assets/vehicles/o2f_topolino/vehicle_profil_detoure.png",
                  "vehicleCode": "o2f",
                  "theme": "TOP",
                  "sdkName": "Topolino",
                  "isTemperatureEnabled": true
                }
              ]
            }
        """.trimIndent()
    }

    private val moshi: Moshi by lazy { GlobalMoshiProvider() }

    var vehicleCode: String? = null
        private set
    var vehicleConfig: VehicleConfig? = null
        private set
    var vehicleVin: String? = null
        private set

    /**
     * Null until performInitialization has fetched the global timestamp.
     */
    private var newGlobalTimestamp: Map<String, Long>? = null

    private val preferencesCommon: SharedPreferences by lazy {
        SharedPreferenceManager.getCommon(context)
    }

    // ------------------------------------------------------------------------
    //                          VehicleBundle
    // ------------------------------------------------------------------------

    // LabelBundle flow representation
    internal val labelBundleFlow: MutableSharedFlow<LabelBundle> = MutableStateNoDefaultFlow()

    fun getLabelBundleFlow(): MutableSharedFlow<LabelBundle> = labelBundleFlow

    // Network resource to get the LabelBundle from network or preferences
    private val labelBundleNetworkResource = object : IStartupNetworkResource {
        override suspend fun useValueFromPreferences() = withContext(defaultDispatcher) {
            labelBundleFlow.emit(getLabelsFromPreferencesOrFallback())
        }

        override suspend fun useValueFromNetwork(newTimestamp: Map<String, Long>): Map<String, Long> =
            withContext(defaultDispatcher) {
                // The callback runs inside getLabelsFromNetworkOrFallback before it returns, so
                // isSuccess is settled by the time it is read below.
                var isSuccess = false
                labelBundleFlow.emit(getLabelsFromNetworkOrFallback { isSuccess = it })
                if (isSuccess) newTimestamp.filterKeys { it == LABEL_BUNDLE_KEY } else emptyMap()
            }

        override suspend fun useValueFromNetworkOrPreferences(
            oldTimestamp: Map<String, Long>,
            newTimestamp: Map<String, Long>
        ): Map<String, Long> = withContext(defaultDispatcher) {
            // Equal values, including both missing, mean the stored bundle is current, so
            // preferences are read and this bundle's key is still returned. On a failed network
            // fetch an empty map is returned, so the new labels timestamp is not reported and the
            // change is seen again on a later start.
            if (oldTimestamp?.get(LABEL_BUNDLE_KEY) == newTimestamp[LABEL_BUNDLE_KEY]) {
                labelBundleFlow.emit(getLabelsFromPreferencesOrFallback())
                newTimestamp.filterKeys { it == LABEL_BUNDLE_KEY }
            } else {
                var isSuccess = false
                labelBundleFlow.emit(getLabelsFromNetworkOrFallback { isSuccess = it })
                if (isSuccess) newTimestamp.filterKeys { it == LABEL_BUNDLE_KEY } else emptyMap()
            }
        }
    }

    // ------------------------------------------------------------------------
    //                          VehicleInfo
    // ------------------------------------------------------------------------

    // VehiclesSupported flow representation
    internal val vehicleSupportedListFlow by lazy {
        // Initial list of VehicleInfo from Preferences,
        // read only during creation of the flow, meaning the first call
        val vehicleList = getVehiclesFromPreferencesOrFallback()

        // Preferences are read once, on first access; later updates come only through
        // vehicleInfoFlowNetworkResource.
        MutableStateFlow(vehicleList)
    }

    // Network resource to get the VehiclesSupported from network or preferences
    private val vehicleInfoFlowNetworkResource = object : IStartupNetworkResource {
        override suspend fun useValueFromPreferences() = withContext(defaultDispatcher) {
            // StateFlow skips emitting a list equal to the current value.
            vehicleSupportedListFlow.value = getVehiclesFromPreferencesOrFallback()
        }

        override suspend fun useValueFromNetwork(newTimestamp: Map<String, Long>): Map<String, Long> =
            withContext(defaultDispatcher) {
                var isSuccess = false
                vehicleSupportedListFlow.value = getVehiclesFromNetworkOrFallback { isSuccess = it }
                if (isSuccess) newTimestamp.filterKeys { it == VEHICLES_KEY } else emptyMap()
            }

        override suspend fun useValueFromNetworkOrPreferences(
            oldTimestamp: Map<String, Long>,
            newTimestamp: Map<String, Long>
        ): Map<String, Long> = withContext(defaultDispatcher) {
            // Same rule as the labels resource, keyed on VEHICLES_KEY. Each resource returns at
            // most its own key from newTimestamp, e.g. {vehicles=5, labelsVersion=7} gives
            // {vehicles=5}.
            if (oldTimestamp?.get(VEHICLES_KEY) == newTimestamp[VEHICLES_KEY]) {
                vehicleSupportedListFlow.value = getVehiclesFromPreferencesOrFallback()
                newTimestamp.filterKeys { it == VEHICLES_KEY }
            } else {
                var isSuccess = false
                vehicleSupportedListFlow.value = getVehiclesFromNetworkOrFallback { isSuccess = it }
                if (isSuccess) newTimestamp.filterKeys { it == VEHICLES_KEY } else emptyMap()
            }
        }
    }

    /**
     * Kept so globalTimestamp exposes the last fetched value.
     */
    internal suspend fun getInternalGlobalTimestamp() =
        globalNetworkProvider.getGlobalTimestamp().also {
            newGlobalTimestamp = it
        }

    val globalTimestamp get() = newGlobalTimestamp

    /**
     * Read from preferences on every access, unlike vehicleCode, which is set only by
     * applyCurrentVehicle.
     */
    val savedVehicleCode: String? get() = preferencesCommon.getString(PERSISTENCE_CURRENT_VEHICLE_CODE, null)

    val savedVehicleVin: String? get() = preferencesCommon.getString(PERSISTENCE_CURRENT_VEHICLE_VIN, null)

    val vehicleInfo: VehicleInfo
        get() = getVehicleInfoByCode(vehicleCode)

    /**
     * Set only by init. preferencesCommon and the asset fallback read it, so they throw
     * UninitializedPropertyAccessException if used before init.
     */
    private lateinit var context: Context

    fun init(context: Context) {
        this.context = context
        // Labels are applied from preferences or the asset file right away, so they are usable
        // before performInitialization finishes.
        LabelManager._update(getLabelsFromPreferencesOrFallback())

        // Reset the stored vehicles when the application version changes
        VersionUtils.executeAtVersionUpdate(context) {
            // With vehicles cleared, the next preference read falls back to the embedded JSON
            // until a network fetch stores a new bundle.
            globalPreferences.setVehicles(null)
        }
    }

    /**
     * Initialization of the SDK startup data, creating in cascade
     * - VehiclesSupported [vehicleSupportedListFlow]
     * - LabelBundle [labelBundleFlow]
     * - [LabelManager] labels
     * Runs on the default dispatcher
     */
    suspend fun performInitialization() = withContext(defaultDispatcher) {
        Timber.d("GlobalStartupRepository#performiInitialization() ==> Start")

        // One network resource per bundle:
        // [VehiclesSupported] and [LabelBundle]
        val networkResources = listOf(
            vehicleInfoFlowNetworkResource,
            labelBundleNetworkResource,
        )

        StartupNetworkResourceUtils.refreshNetworkResources(
            configurationsList = networkResources,
            getRemoteTimestamp = this@GlobalStartupRepository::getInternalGlobalTimestamp,
            getTimestampFromPref = globalPreferences::getGlobalTimestamp,
            setTimestampToPref = globalPreferences::setGlobalTimestamp,
        )

        // Set labels AFTER the Network call
        // If the labels flag is set, only the local labels already applied in init are used
        if (!Flags.IS_ONLY_LOCAL_LABELS) {
            // first() suspends until labelBundleFlow holds a value; the refresh above is what
            // emits it.
            val labelBundle = labelBundleFlow.first()
            LabelManager._update(labelBundle)
        }

        Timber.d("GlobalStartupRepository#performiInitialization() ==> End")
    }

    /**
     * API to trigger the preference data persistence for the current selected vehicle
     * and to be later used at initialization time.
     * Returns false when the vehicle is already the current one
     */
    fun applyCurrentVehicle(vehicleCode: String, vehicleConfig: VehicleConfig, vin: String? = null): Boolean {
        // Config is compared with equals and the VIN is compared too, so the same code with a
        // different VIN is applied again and persisted.
        if (this.vehicleCode == vehicleCode &&
            this.vehicleConfig == vehicleConfig &&
            vin == this.vehicleVin
        ) return false

        // All three checks run before any field is assigned, so an unsupported code, SDK code or
        // theme throws and leaves the previous vehicle in place.
        val vehicleInfoNew = getVehicleInfoByCodeOrNull(vehicleCode)
            ?: throw RuntimeException("Vehicle code [$vehicleCode] NOT supported!\nSupported codes are [${getSupportedVehicleCodeList().joinToString(",")}]")

        if (!sdkCode2OrchestratorFactoryMap.keys.contains(vehicleInfoNew.sdkCode)) {
            throw RuntimeException("SDK code [${vehicleInfoNew.sdkCode}] NOT supported!\nSupported codes are [${sdkCode2OrchestratorFactoryMap.keys.joinToString(",")}]")
        }

        if (!themeCode2ThemeResIdMap.keys.contains(vehicleInfoNew.theme)) {
            throw RuntimeException("Theme code [${vehicleInfoNew.theme}] NOT supported!\nSupported codes are [${themeCode2ThemeResIdMap.keys.joinToString(",")}]")
        }

        this.vehicleCode = vehicleCode
        this.vehicleConfig = vehicleConfig
        this.vehicleVin = vin

        saveCurrentVehicleData(
            vehicleCode = vehicleCode,
            vehicleConfig = vehicleConfig,
            vin = vin,
        )

        return true
    }

    /**
     * Codes not in externalCodeToInternalCodeMap pass through, e.g. "1go2" becomes "o2ov" and
     * "cc21" stays "cc21".
     */
    fun getSupportedVehicleCodeList() = vehicleSupportedListFlow.value.map { vehInfo ->
        // 1co2  || 1go2 -->> has to be converted in the internal code o2c || o2ov
        externalCodeToInternalCodeMap[vehInfo.vehicleCode] ?: vehInfo.vehicleCode
    }

    fun getSupportedVehicleCode2SdkNameMap() = run {
        val listOfVehiclesCode = getSupportedVehicleCodeList()

        val associate = listOfVehiclesCode.associateWith { getVehicleInfoByCode(it).sdkName ?: "__NA__" }

        // Return the sorted map to ensure always the same order
        associate.toSortedMap()
    }

    /**
     * Null when no vehicle is applied; "1co2" gives "o2c".
     */
    internal fun getVehicleInternalCode(): String? = externalCodeToInternalCodeMap[vehicleCode] ?: vehicleCode

    fun getSavedVehicleConfig(): VehicleConfig? {
        // A missing preference (the !! throws) and malformed JSON both end up as null.
        return runCatching {
            val gsonVehicleConfig = moshi.adapter(VehicleConfig::class.java)
            gsonVehicleConfig.fromJson(preferencesCommon.getString(PERSISTENCE_CURRENT_VEHICLE_CONFIG, null)!!)
        }.getOrNull()
    }

    // ------------------------------------------------------------------------
    //                             Default Behavior
    // ------------------------------------------------------------------------

    /**
     * Create an [ABaseUseCaseOrchestrator] base on the current vehicle code
     * and based on the [sdkCode2OrchestratorFactoryMap] factories maps
     */
    fun createOrchestrator(): ABaseUseCaseOrchestrator {
        val vehicleInfo = vehicleInfo

        // The !! relies on applyCurrentVehicle having rejected unknown SDK codes. Without an
        // applied vehicle, the vehicleInfo lookup throws before this line.
        val orchestratorFactory = sdkCode2OrchestratorFactoryMap[vehicleInfo.sdkCode]!!

        return orchestratorFactory.invoke(
            vehicleInfo.toVehicleStaticAttr(),
        )
    }

    /**
     * Persisted preferences are not touched, so savedVehicleCode still returns the last applied
     * code.
     */
    fun clear() {
        vehicleCode = null
        vehicleConfig = null
        vehicleVin = null
    }

    // ------------------------------------------------------------------------
    //                          Internal Usage
    // ------------------------------------------------------------------------

    private fun getVehicleInfoByCodeOrNull(vehicleCode: String?) = vehicleSupportedListFlow.value
        .firstOrNull { it.vehicleCode == (externalCodeToInternalCodeMap[vehicleCode] ?: vehicleCode) }
        ?.let { it.copy(vehicleCode = vehicleCode ?: it.vehicleCode) }

    /**
     * The match uses the internal code, but the copy carries the caller's code. For example,
     * "1co2" finds the "o2c" entry and returns it with vehicleCode "1co2", so toVehicleStaticAttr
     * then uses assetsFolderName + "_" as the prefix instead of "". first() throws
     * NoSuchElementException when nothing matches.
     */
    private fun getVehicleInfoByCode(vehicleCode: String?) = vehicleSupportedListFlow.value
        .first { it.vehicleCode == (externalCodeToInternalCodeMap[vehicleCode] ?: vehicleCode) }
        .let { it.copy(vehicleCode = vehicleCode ?: it.vehicleCode) }

    // ------------------------------------------------------------------------
    //                          Vehicles Management
    // ------------------------------------------------------------------------

    /**
     * Retrieval of the [VehicleInfo] List in Preferences
     * In case this is the first application launch or the preference doesn't exist
     * fallback on the [vehiclesSupportedString]
     * Only vehicles with a supported SDK code are kept
     */
    internal fun getVehiclesFromPreferencesOrFallback(): List<VehicleInfo> = globalPreferences.getVehicles()
        .let { vehicles -> vehicles ?: getVehiclesBundleFromString() }
        .let { vehicles -> vehicles.vehicleInfoList ?: emptyList() }
        .filter { vehicleInfo ->
            vehicleInfo.sdkCode in OrchestratorConstants.sdkCode2OrchestratorFactoryMap
        }

    /**
     * Retrieval of the [VehicleInfo] List in Network:
     * It takes the full JSON [VehiclesSupported] from remote and stores it in Preferences
     * In case the network call fails
     * fallback on [getVehiclesFromPreferencesOrFallback]
     * May be time consuming when on poor network
     */
    internal suspend fun getVehiclesFromNetworkOrFallback(networkCallback: (isSuccess: Boolean) -> Unit = {}) = withContext(defaultDispatcher) {
        // If there is an error when calling the server [vehicleCall] is null
        val vehicleCall = Result.fromSuspend { globalNetworkProvider.getVehicles() }.getOrNull()

        vehicleCall
            ?.also {
                networkCallback(true)
                // The whole response is stored unfiltered; the SDK-code filter is applied again on
                // every read.
                globalPreferences.setVehicles(it)
            }
            ?.vehicleInfoList
            ?.filter { vehicleInfo ->
                vehicleInfo.sdkCode in OrchestratorConstants.sdkCode2OrchestratorFactoryMap
            } ?: run {
            // A failed fetch leaves the stored vehicles untouched and serves them, or the embedded
            // list.
            networkCallback(false)

            getVehiclesFromPreferencesOrFallback()
        }
    }

    /**
     * Ultimate Fallback in case data is not available at all
     * Happens in case this is the first application and no network is available
     */
    private fun getVehiclesBundleFromString() = moshi
        .adapter(VehiclesSupported::class.java)
        .fromJson(vehiclesSupportedString)!!

    /**
     * Save current vehicle data (code, config, vin) to shared preferences
     */
    private fun saveCurrentVehicleData(vehicleCode: String, vehicleConfig: VehicleConfig, vin: String? = null) {
        // apply() writes asynchronously; the in-memory fields are already set. A null VIN removes
        // the stored key.
        preferencesCommon.edit()
            .putString(PERSISTENCE_CURRENT_VEHICLE_CODE, vehicleCode)
            .putString(
                PERSISTENCE_CURRENT_VEHICLE_CONFIG,
                moshi.adapter(VehicleConfig::class.java).toJson(vehicleConfig),
            )
            .putString(
                PERSISTENCE_CURRENT_VEHICLE_VIN,
                vin,
            )
            .apply()
    }

    // ------------------------------------------------------------------------
    //                              Labels Management
    // ------------------------------------------------------------------------

    /**
     * Retrieval of the [LabelBundle] in Preferences
     * In case this is the first application launch or the preference doesn't exist
     * fallback on [getLabelBundleFromFile]
     */
    internal fun getLabelsFromPreferencesOrFallback() = globalPreferences.getLabelBundle()
        ?: getLabelBundleFromFile(context)

    /**
     * Retrieval of the [LabelBundle] from the assets/localizable.json file
     */
    private fun getLabelBundleFromFile(context: Context): LabelBundle {
        // Throws IOException when the asset is missing; use() closes the reader and the stream
        // under it.
        val openInputStream = context.assets.open("localizable.json")
        val text = openInputStream.bufferedReader().use { it.readText() }

        // fromJson gives null for a JSON null literal, which the !! turns into an exception.
        return moshi
            .adapter(LabelBundle::class.java)
            .fromJson(text)!!
    }

    /**
     * Retrieval of the [LabelBundle] in Network
     * In case the network call fails
     * fallback on [getLabelsFromPreferencesOrFallback]
     * May be time consuming when on poor network
     */
    internal suspend fun getLabelsFromNetworkOrFallback(networkCallback: (isSuccess: Boolean) -> Unit = {}) =
        withContext(defaultDispatcher) {
            // If there is an error when calling the server [labelCall] is null
            val labelCall = Result.fromSuspend { globalNetworkProvider.getLabels() }.getOrNull()

            labelCall
                ?.also {
                    networkCallback(true)
                    // Stored so the next preference-only start reuses the fetched bundle.
                    globalPreferences.setLabelBundle(it)
                } ?: run {
                networkCallback(false)

                getLabelsFromPreferencesOrFallback()
            }
        }

    // ------------------------------------------------------------------------
    //                                  Extensions
    // ------------------------------------------------------------------------

    private fun VehicleInfo.toVehicleStaticAttr() = SdkStaticAttr(
        sdkName = sdkName ?: "__NA__",
        assetsFolderName = assetsFolderName,
        bucketFolderName = bucketFolderName,
        theme = themeCode2ThemeResIdMap[theme]!!,
        isTemperatureEnabled = isTemperatureEnabled.safe(),
        analyticsEventCategory = analyticsEventCategory,
        // The o2c vehicle uses no prefix for its bucket folder name
        persistencePrefix = if (vehicleCode == "o2c") "" else assetsFolderName + "_",
    )
}
