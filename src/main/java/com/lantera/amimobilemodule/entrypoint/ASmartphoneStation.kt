@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.lantera.amimobilemodule.entrypoint

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import com.lantera.amimobilemodule.arch_sub_module_structure.interfaces.ICommonManager
import com.lantera.amimobilemodule.arch_sub_module_structure.view.manager.KillerManager
import com.lantera.amimobilemodule.basics_common.commons.BlacklistManager
import com.lantera.amimobilemodule.basics_common.commons.common.InternalCoroutine
import com.lantera.amimobilemodule.basics_common.commons.extensions.safe
import com.lantera.amimobilemodule.basics_common.commons.handler.AppStateHandler
import com.lantera.amimobilemodule.basics_common.commons.manager.ConfigChangeManager
import com.lantera.amimobilemodule.basics_common.commons.manager.UrlsManager
import com.lantera.amimobilemodule.basics_common.commons.utils.ImageLoader
import com.lantera.amimobilemodule.basics_common.commons.utils.LogPersistenceUtils
import com.lantera.amimobilemodule.constants.Environment
import com.lantera.amimobilemodule.constants.InitializationState
import com.lantera.amimobilemodule.entrypoint.config.VehicleConfig
import com.lantera.amimobilemodule.entrypoint.engine.webradio.InternalRadioPlayerEngineWrapper
import com.lantera.amimobilemodule.entrypoint.engine.webradio.WebRadioEngine
import com.lantera.amimobilemodule.feature_magicbutton.constants.MagicButtonFlags
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.interfaces.IRadioPlayerEngine
import com.lantera.amimobilemodule.orchestrator.abstracts.ABaseUseCaseOrchestrator
import com.lantera.amimobilemodule.persistence.GlobalPreferences
import com.lantera.amimobilemodule.repository.GlobalStartupRepository
import com.lantera.amimobilemodule.repository.StartupRepository
import com.lantera.amimobilemodule.repository.network.GlobalNetworkProvider
import com.lantera.amimobilemodule.theme_common.constants.Flags
import com.lantera.amimobilemodule.tool_analyticstracker.AnalyticsTracker
import com.lantera.amimobilemodule.tool_analyticstracker.model.AnalyticsEvent
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.abstracts.AUseCaseOrchestrator
import com.lantera.amimobilemodule.tool_widgetcomponents.view.permission.PermissionHandler
import com.lantera.amimobilemodule.utils.logs.LogPropagationUtils
import com.lantera.amimobilemodule.utils.logs.model.LogInfo
import com.lantera.amimobilemodule.view.MainModuleActivity
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.GlobalContext
import org.koin.core.context.unloadKoinModules
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent
import timber.log.Timber

/**
 * Base of the Smartphone Station (SPS) entry point: configuration, vehicle
 * selection, initialization state and interception of analytics and logs.
 *
 * @see SmartphoneStation
 *
 * @see InitConfig
 *
 * @see InitializationState
 */
abstract class ASmartphoneStation {
    /**
     * Configuration passed to [initConfig].
     *
     * @property isHttpEnabled propagated to `Flags.IS_HTTP_ENABLED`.
     * @property webRadioEngine optional engine bound in Koin as
     *   [IRadioPlayerEngine].
     */
    abstract class InitConfig(
        var isHttpEnabled: Boolean,
        var webRadioEngine: WebRadioEngine?,
    )

    /**
     * Whether logging was enabled in [initConfig].
     */
    var isLogEnabled: Boolean = false
        private set

    /**
     * The lazy inject resolves on first access, which must come after Koin is started in
     * initDependenceInjection.
     */
    protected val appStateHandler: AppStateHandler by KoinJavaComponent.inject(AppStateHandler::class.java)

    /**
     * Koin module holding the web radio engine binding; unloaded in [clearKoin].
     */
    private var radioEngineKoinModule: Module? = null

    /**
     * Koin module holding the orchestrator and the global dependencies;
     * unloaded in [clearKoin].
     */
    private var commonKoinModules: Module? = null


    protected lateinit var globalPreferences: GlobalPreferences

    /**
     * Created in [initConfig]; holds the vehicle selection and the global
     * startup data.
     */
    internal lateinit var globalStartupRepository: GlobalStartupRepository

    protected lateinit var startupRepository: StartupRepository

    protected lateinit var globalNetworkProvider: GlobalNetworkProvider

    /**
     * Target environment set in [initConfig].
     */
    lateinit var environment: Environment
        private set

    protected lateinit var initConfig: InitConfig

    protected lateinit var useCaseOrchestrator: ABaseUseCaseOrchestrator

    /**
     * Initialization state: NONE → PERFORMING → COMPLETED in [prefetch],
     * reset to NONE by [clearCurrentSession].
     */
    private var initializationStateFlow = MutableStateFlow(InitializationState.NONE)

    /**
     * Job running [GlobalStartupRepository.performInitialization], launched in
     * [initConfig] and awaited by [internalApplyVehicle] when the vehicle
     * can't be applied yet.
     */
    private lateinit var globalInitializationUpdateJob: Job

    /**
     * The flow is created with no replay, so interceptLogs only receives logs emitted after its
     * collection starts.
     */
    private var mutableInternalLogFlow = MutableSharedFlow<LogInfo>()

    val initializationFlow: StateFlow<InitializationState>
        get() = initializationStateFlow

    /**
     * Analytics events from [AnalyticsTracker], with the page name prefixed by
     * the orchestrator's analytics category. Each event is logged.
     */
    val analyticsEventFlow: Flow<AnalyticsEvent>
        get() = AnalyticsTracker.analyticsEventFlow
            .map {
                // The mapping reads useCaseOrchestrator, which is set only in performInit. Events
                // must not be collected before a vehicle has been initialized.
                it.copy(
                    pageName = useCaseOrchestrator.analyticsEventCategory + "/" + it.pageName,
                    vehicleType = useCaseOrchestrator.analyticsEventCategory,
                )
            }
            .onEach { Timber.d(it.toString()) }

    /**
     * Code of the currently applied vehicle, or `null` if none is applied.
     *
     * @see supportedVehicleCode2SdkNameMap
     */
    val vehicleCode: String?
        get() = globalStartupRepository.vehicleCode

    /**
     * Supported vehicle codes mapped to their SDK names.
     *
     * @see vehicleCode
     */
    val supportedVehicleCode2SdkNameMap: Map<String, String>
        get() = globalStartupRepository.getSupportedVehicleCode2SdkNameMap()

    /**
     * Initializes the station: global repositories, logger, flags and the
     * global initialization job. If a vehicle was saved before, it is applied
     * again.
     *
     * @param context context used for the initialization
     * @param environment target [Environment] (defaults to [Environment.PRODUCTION])
     * @param logEnabled enables the Timber trees (defaults to `false`)
     * @param config [InitConfig] instance
     * @return [SmartphoneStation] instance for call chaining
     * @throws RuntimeException if the station has already been initialized
     * @see Environment
     * @see InitializationState
     */
    fun initConfig(
        context: Context,
        environment: Environment = Environment.PRODUCTION,
        logEnabled: Boolean = false,
        config: InitConfig,
    ): SmartphoneStation {
        // Only prefetch moves the state past NONE, so this throws only once a prefetch has
        // started, and again after clearCurrentSession resets it.
        if (initializationStateFlow.value != InitializationState.NONE) {
            throw RuntimeException("Smartphone Station already initialized")
        }

        globalPreferences = GlobalPreferences(context)
        globalNetworkProvider = GlobalNetworkProvider()
        globalStartupRepository = GlobalStartupRepository(
            globalPreferences,
            globalNetworkProvider,
        )
        globalStartupRepository.init(context)

        this@ASmartphoneStation.environment = environment
        this@ASmartphoneStation.isLogEnabled = logEnabled

        initConfig = config
        initLogger(context)

        ImageLoader.init(context, this@ASmartphoneStation.isLogEnabled)

        Flags.IS_HTTP_ENABLED = config.isHttpEnabled
        Flags.IS_RELEASE_PRODUCTION = SmartphoneStation.environment == Environment.PRODUCTION
        LabelManager.IS_KEY_FALLBACK_DEFAULT_ENABLED =
            SmartphoneStation.environment == Environment.INTEGRATION

        // This job runs in GlobalScope, so the scope cancellation in clearCurrentSession never
        // cancels it.
        globalInitializationUpdateJob = GlobalScope.launch {
            globalStartupRepository.performInitialization()
        }

        // Restoring needs both the code and the config. The VIN may be null.
        val vehicleCode = globalStartupRepository.savedVehicleCode
        val vehicleConfig = globalStartupRepository.getSavedVehicleConfig()
        val vin = globalStartupRepository.savedVehicleVin
        if (vehicleCode != null && vehicleConfig != null) {
            internalApplyVehicle(
                context,
                vehicleCode,
                vehicleConfig,
                vin,
            )
        }
        // The cast throws ClassCastException unless the concrete subclass is SmartphoneStation.
        return this as SmartphoneStation
    }

    /**
     * Applies a vehicle. The current [VehicleConfig] (or a default one) is
     * passed to [builder] before activation.
     *
     * @param context context used for the module initialization
     * @param vehicleCode vehicle code to be activated
     * @param vin vehicle identification number of the vehicle to be activated (optional)
     * @param builder function to configure [VehicleConfig] before activation
     * @return [SmartphoneStation] instance for call chaining
     */
    fun applyVehicle(
        context: Context,
        vehicleCode: String,
        vin: String? = null,
        builder: VehicleConfig.() -> Unit = { },
    ): SmartphoneStation {
        // The builder starts from the currently applied config, so fields it does not set keep
        // their applied values. With no applied config it starts from a default VehicleConfig().
        this.internalApplyVehicle(
            context,
            vehicleCode,
            (globalStartupRepository.vehicleConfig ?: VehicleConfig()).apply(builder),
            vin,
        )
        return this as SmartphoneStation
    }

    /**
     * Resets the session when the vehicle changes, then applies it. If it
     * can't be applied yet while [globalInitializationUpdateJob] is still
     * running, it is applied again once that job completes.
     */
    private fun internalApplyVehicle(
        context: Context,
        vehicleCode: String,
        vehicleConfig: VehicleConfig,
        vin: String? = null,
    ) {
        Timber.d("applyVehicle :: VEHICLE -> $vehicleCode")

        // A different code, VIN or config starts a new session
        if (vehicleCode != globalStartupRepository.vehicleCode
            || vin != globalStartupRepository.vehicleVin
            || vehicleConfig != globalStartupRepository.vehicleConfig
        ) {
            // This clears the repository, Koin and the state before the new vehicle is applied, so
            // performInit starts from NONE.
            clearCurrentSession()
        }

        // The call has three outcomes: true applies now, false stops silently, and a thrown
        // exception leaves getOrNull() null, which takes the asynchronous branch below.
        val isVehicleCodeApplied = runCatching {
            globalStartupRepository.applyCurrentVehicle(
                vehicleCode,
                vehicleConfig,
                vin,
            )
        }

        // onFailure returns the same Result and only logs the exception.
        val isVehicleCodeError = isVehicleCodeApplied.onFailure { Timber.e(it) }

        if (isVehicleCodeError.getOrNull() == false) {
            // vehicle code not applied
            return
        }

        if (isVehicleCodeError.getOrNull() == true) {
            //  vehicle updated synchronously
            val internalCode = globalStartupRepository.getVehicleInternalCode()
            performInit(
                context,
                internalCode ?: vehicleCode,
                vehicleConfig,
            )
        } else {
            // vehicle updated asynchronously
            if (globalInitializationUpdateJob.isActive) {
                // This retry runs in SCOPE_IO, whose children clearCurrentSession cancels, so a
                // later vehicle change drops a pending retry.
                InternalCoroutine.SCOPE_IO.launch {
                    globalInitializationUpdateJob.join()

                    val isSecondChanceApplied = runCatching {
                        globalStartupRepository.applyCurrentVehicle(
                            vehicleCode,
                            vehicleConfig,
                            vin,
                        )
                    }

                    if (!isSecondChanceApplied.getOrNull().safe()) {
                        Timber.e(
                            "Vehicle code [${vehicleCode}] can't be selected because not supported.\n" +
                                    "Supported vehicles code are [${globalStartupRepository.getSupportedVehicleCodeList().joinToString(",")}]"
                        )
                    } else {
                        val internalCode = globalStartupRepository.getVehicleInternalCode()
                        // Here performInit runs on the SCOPE_IO coroutine, not on the caller's
                        // thread.
                        performInit(
                            context,
                            internalCode ?: vehicleCode,
                            vehicleConfig,
                        )
                    }
                }
            } else {
                // The apply threw, and the global initialization had already finished, so there is
                // no second attempt.
                Timber.e(
                    "Vehicle code [${vehicleCode}] can't be selected because not supported.\n" +
                            "Supported vehicles code are [${globalStartupRepository.getSupportedVehicleCodeList().joinToString(",")}]"
                )
            }
        }
    }

    fun interceptInitializationState(
        scope: CoroutineScope,
        block: (InitializationState) -> Unit,
    ): SmartphoneStation {
        // initializationFlow is a StateFlow, so the current state is delivered at once. Collection
        // never completes and stops only when the scope is cancelled.
        scope.async {
            initializationFlow.collect { block(it) }
        }
        return this as SmartphoneStation
    }

    fun interceptAnalytics(
        scope: CoroutineScope,
        block: (AnalyticsEvent) -> Unit,
    ): SmartphoneStation {
        scope.async {
            analyticsEventFlow.collect { block(it) }
        }
        return this as SmartphoneStation
    }

    fun interceptLogs(
        scope: CoroutineScope,
        block: (LogInfo) -> Unit,
    ): SmartphoneStation {
        scope.async {
            internalLogFlow.collect { block(it) }
        }
        return this as SmartphoneStation
    }

    /**
     * Logs propagated by the Timber tree planted in [initLogger] when logging
     * is enabled.
     *
     * @see LogInfo
     */
    val internalLogFlow: Flow<LogInfo> get() = mutableInternalLogFlow

    /**
     * Prefetches the onboarding steps and opens [MainModuleActivity]. Does
     * nothing if no vehicle has been applied.
     */
    suspend fun start(context: Context) {
        // start also requires performInit to have set useCaseOrchestrator. A vehicle waiting on
        // the asynchronous retry already has a code.
        val vehicleCode = globalStartupRepository.vehicleCode

        if (vehicleCode == null) {
            Timber.e("Vehicle not initialized yet! --> SPS can't start!")
            return
        }

        useCaseOrchestrator.prefetchOnboardingSteps()

        val appIntent = Intent(context, MainModuleActivity::class.java).apply {
            // If MainModuleActivity is already in the task, the activities above it are finished
            // and that instance receives the intent instead of a new one being created.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        context.startActivity(appIntent)
    }

    /**
     * Notifies global configuration component of configuration change.
     *
     * @param oldConfig Old configuration.
     * @param newConfig New configuration.
     * @see ConfigChangeManager
     */
    open fun onConfigurationChanged(oldConfig: Configuration, newConfig: Configuration) {
        ConfigChangeManager._update(oldConfig, newConfig)
    }

    /**
     * Closes the current session of every sub-module facade and cancels the
     * children of the volatile coroutine scope.
     */
    internal fun clearRoutinesAndData() {
        // useCaseOrchestrator is lateinit, so this also covers the case where no vehicle was ever
        // initialized. One failing facade stops the remaining ones.
        runCatching {
            useCaseOrchestrator.subModuleFacadeList.forEach {
                it.closeCurrentSession()
            }
        }.onFailure {
            Timber.d("Error during clearRoutinesAndData facade iteration: ${it.message}")
        }

        // Only the volatile scope is cancelled here. clearCurrentSession cancels the IO and main
        // scopes as well.
        listOf(
            InternalCoroutine.SCOPE_VOLATILE,
        )
            .forEach { scope ->
                runCatching {
                    scope.coroutineContext.cancelChildren(
                        CancellationException(
                            "<<<-stopAllRoutines executed->>>",
                        ),
                    )
                }
            }
    }

    /**
     * Resets the state to [InitializationState.NONE], clears the startup
     * repository, kills services and activities, cancels the internal
     * coroutine scopes, clears the common managers and the Koin modules.
     */
    protected fun clearCurrentSession() {
        // Reset first, so the prefetch of the next applied vehicle passes its NONE guard.
        initializationStateFlow.value = InitializationState.NONE
        globalStartupRepository.clear()
        KillerManager.killServices()
        KillerManager.killActivities()

        listOf(
            InternalCoroutine.SCOPE_VOLATILE,
            InternalCoroutine.SCOPE_IO,
            InternalCoroutine.SCOPE_MAIN,
        )
            .forEach {
                runCatching {
                    it.coroutineContext.cancelChildren(
                        CancellationException(
                            "<<<-stopAllRoutines executed->>>",
                        ),
                    )
                }
            }

        listOf<ICommonManager>(
            UrlsManager,
            BlacklistManager,
        )
            .forEach {
                it.clear()
            }

        // Runs last, because clearKoin still reads the previous session's useCaseOrchestrator.
        clearKoin()
    }

    protected open fun applyVehicleConfigAfterModuleInit(vehicleConfig: VehicleConfig?) = Unit

    protected open fun applyVehicleConfigBeforeModuleInit(vehicleConfig: VehicleConfig?) {
        MagicButtonFlags.IS_MAGIC_BUTTON_SKIP_ENABLED = vehicleConfig?.skipMagicButton.safe()
    }

    /**
     * Unloads the Koin modules loaded by [initDependenceInjection] and clears
     * every sub-module facade.
     */
    protected open fun clearKoin() {
        // Both unloads are null-checked and the fields are then cleared, so a repeated clearKoin
        // unloads nothing twice.
        radioEngineKoinModule?.let {
            unloadKoinModules(it)
        }
        radioEngineKoinModule = null

        commonKoinModules?.let {
            unloadKoinModules(it)
        }
        commonKoinModules = null

        runCatching {
            useCaseOrchestrator.subModuleFacadeList.forEach {
                it.clear()
            }
        }.onFailure {
            Timber.d("Error during clear facade iteration: ${it.message}")
        }

    }

    protected open fun initDependenceInjection(context: Context, vehicleConfig: VehicleConfig) {
        // Koin is started once per process, with the application context so that an Activity
        // context is not retained. Later calls only load modules.
        if (GlobalContext.getOrNull() == null) {
            GlobalContext.startKoin {
                androidLogger()
                androidContext(context.applicationContext)
            }
        }

        val koinRadioEngineModule = module {
            // With no engine, the module is empty but is still loaded and tracked for unloading.
            initConfig.webRadioEngine?.let { engine ->
                single<IRadioPlayerEngine> { InternalRadioPlayerEngineWrapper(engine) }
            }
        }

        // Kept so that clearKoin can unload it
        radioEngineKoinModule = koinRadioEngineModule

        GlobalContext.loadKoinModules(koinRadioEngineModule)

        val koinCommonModule = module {
            // The module block runs when the module is built, so one orchestrator is created per
            // call and both bindings below return that same instance.
            val orchestrator = globalStartupRepository.createOrchestrator()

            single<AUseCaseOrchestrator> { orchestrator }
            single<ABaseUseCaseOrchestrator> { orchestrator }

            single<GlobalPreferences> { globalPreferences }
            single<GlobalNetworkProvider> { globalNetworkProvider }
            single<GlobalStartupRepository> { globalStartupRepository }
        }

        commonKoinModules = koinCommonModule

        GlobalContext.loadKoinModules(koinCommonModule)
    }

    private fun performInit(
        context: Context,
        vehicleInternalCode: String,
        vehicleConfig: VehicleConfig,
    ) {

        // This is set again on every performInit. clearCurrentSession clears BlacklistManager
        // before the next vehicle.
        BlacklistManager.addForcedValue(
            "radioPlayerWeb",
            vehicleConfig.isWebRadioEnabled,
        )

        LabelManager.applyVehicle(vehicleInternalCode)

        initDependenceInjection(context, vehicleConfig)

        // Resolved only after the common module is loaded above. Reversing the order fails the
        // lookup.
        useCaseOrchestrator = GlobalContext.get().scopeRegistry.rootScope
            .get(ABaseUseCaseOrchestrator::class, null, null)

        // The before-hook runs ahead of the orchestrator init. The after-hook runs later, in
        // prefetch.
        applyVehicleConfigBeforeModuleInit(vehicleConfig)

        useCaseOrchestrator.init(context.applicationContext)

        startupRepository = GlobalContext.get().scopeRegistry.rootScope
            .get(StartupRepository::class, null, null)

        val permissionHandler: PermissionHandler =
            GlobalContext.get().scopeRegistry.rootScope.get(PermissionHandler::class, null, null)

        // For example, two facades both requiring the same permission give one entry in the
        // prefetched list.
        permissionHandler.prefetch(
            useCaseOrchestrator.subModuleFacadeList
                .map {
                    it.getPermissionRequiredList().orEmpty()
                }
                .flatten()
                .distinct(),
        )

        appStateHandler.initProjectMainActivityClazz(
            MainModuleActivity::class.java,
        )

        // Exceptions are only logged. A failure after prefetch sets PERFORMING leaves the state
        // there until clearCurrentSession resets it. Cancellation of SCOPE_IO also lands here.
        InternalCoroutine.SCOPE_IO.launch {
            try {
                prefetch(context)
            } catch (e: Exception) {
                Timber.d("Prefetch exception :: $e")
            }
        }
    }

    private suspend fun prefetch(context: Context): SmartphoneStation {
        // This makes prefetch run at most once per session. A second performInit in the same
        // session skips it.
        if (this@ASmartphoneStation.initializationFlow.value != InitializationState.NONE) return this as SmartphoneStation

        this@ASmartphoneStation.initializationStateFlow.value = InitializationState.PERFORMING

        applyVehicleConfigAfterModuleInit(globalStartupRepository.vehicleConfig)

        startupRepository.performInitialization()

        useCaseOrchestrator.startRoutines(context.applicationContext, InternalCoroutine.SCOPE_IO)

        // COMPLETED is set only after the routines have been started in SCOPE_IO.
        this@ASmartphoneStation.initializationStateFlow.value = InitializationState.COMPLETED

        return this as SmartphoneStation
    }

    private fun initLogger(context: Context) {
        // Each call plants new trees. The initConfig guard keeps it from running twice while a
        // session is active.
        if (!this.isLogEnabled) return

        Timber.plant(Timber.DebugTree())

        if (Flags.IS_DEV_LOG_ENABLED) Timber.plant(LogPersistenceUtils.getLogTree(context))

        // This tree feeds mutableInternalLogFlow, so internalLogFlow emits nothing when logging is
        // disabled.
        Timber.plant(LogPropagationUtils.getLogTree(mutableInternalLogFlow))
    }
}
