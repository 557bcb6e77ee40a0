/*
 * Loads a vehicle's startup data, an external app bundle and a JSON configuration, and publishes
 * each through its own flow. Two local IStartupNetworkResource objects are added after the
 * per-vehicle resources from the orchestrator. That list goes to
 * StartupNetworkResourceUtils.refreshNetworkResources along with the server and stored timestamp
 * accessors; the global resources run first, with their own timestamp sources. Each resource
 * method compares timestamps to pick the network or stored copy and returns the timestamp entries
 * to save. Network results are written to vehicle preferences. A failed fetch falls back to
 * preferences, then to a bundled file, and app bundles are filtered by a manifest whitelist before
 * being emitted.
 */
package com.lantera.amimobilemodule.repository

import com.lantera.amimobilemodule.arch_sub_module_structure.abstracts.IStartupNetworkResource
import com.lantera.amimobilemodule.arch_sub_module_structure.utils.StartupNetworkResourceUtils
import com.lantera.amimobilemodule.basics_common.commons.BlacklistManager
import com.lantera.amimobilemodule.basics_common.commons.common.MutableStateNoDefaultFlow
import com.lantera.amimobilemodule.basics_common.commons.extensions.safe
import com.lantera.amimobilemodule.basics_common.commons.extensions.isToday
import com.lantera.amimobilemodule.basics_common.commons.extensions.toDateTime
import com.lantera.amimobilemodule.basics_common.commons.extensions.fromSuspend
import com.lantera.amimobilemodule.basics_common.commons.manager.UrlsManager
import com.lantera.amimobilemodule.model.app.ExternalAppBundle
import com.lantera.amimobilemodule.persistence.GlobalPreferences
import com.lantera.amimobilemodule.persistence.VehiclePreferences
import com.lantera.amimobilemodule.repository.network.VehicleNetworkProvider
import com.lantera.amimobilemodule.tool_widgetcomponents.abstracts.AUseCaseOrchestrator

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

import org.joda.time.DateTime
import org.json.JSONObject
import org.koin.java.KoinJavaComponent.inject

import timber.log.Timber

class StartupRepository(private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default) {
    companion object {
        /**
         * Keys into the timestamp maps; each local resource reads and writes only its own key.
         */
        const val EXTERNAL_APP_BUNDLE_KEY = "appListVersion"
        const val CONFIGURATION_KEY = "configVersion"
    }

    private val networkProvider: VehicleNetworkProvider by inject(VehicleNetworkProvider::class.java)
    private val globalPreferences: GlobalPreferences by inject(GlobalPreferences::class.java)
    private val vehiclePreferences: VehiclePreferences by inject(VehiclePreferences::class.java)
    private val appRepository: ExternalAppRepository by inject(ExternalAppRepository::class.java)
    private val globalStartupRepository: GlobalStartupRepository by inject(GlobalStartupRepository::class.java)
    private val useCaseOrchestrator: AUseCaseOrchestrator by inject(AUseCaseOrchestrator::class.java)

    /**
     * Has no initial value, so a collector waits until one of the resource methods below emits a
     * bundle.
     */
    private val externalAppBundleFlow = MutableStateNoDefaultFlow<ExternalAppBundle>()
    private val externalAppBundleNetworkResource = object : IStartupNetworkResource {

        override suspend fun useValueFromPreferences() = withContext(defaultDispatcher) {
            val appBundle = getAppsFromPreferencesOrFallback()
            externalAppBundleFlow.emit(appBundle)
        }

        // The map returned here holds only this resource's key; with no key in newTimestamp, the
        // !! throws.
        override suspend fun useValueFromNetwork(newTimestamp: Map<String, Long>) = withContext(defaultDispatcher) {
            val timestampEditor = mutableMapOf<String, Long>()
            val appBundle = getAppsFromNetworkOrFallback {
                // Here `it` is the callback's success flag, not a takeIf argument: with a server
                // value of 1700, a successful fetch stores 1700 and a failed one stores 0.
                timestampEditor[EXTERNAL_APP_BUNDLE_KEY] = newTimestamp[EXTERNAL_APP_BUNDLE_KEY]!!.takeIf { _ -> it } ?: 0L
            }
            externalAppBundleFlow.emit(appBundle)
            timestampEditor
        }

        // Both maps must contain the key, otherwise the !! below throws a NullPointerException.
        override suspend fun useValueFromNetworkOrPreferences(oldTimestamp: Map<String, Long>, newTimestamp: Map<String, Long>) = withContext(defaultDispatcher) {
            val timestampEditor = mutableMapOf<String, Long>()
            val oldAppListTimestamp = oldTimestamp[EXTERNAL_APP_BUNDLE_KEY]!!
            val newAppListTimestamp = newTimestamp[EXTERNAL_APP_BUNDLE_KEY]!!
            // A stored timestamp that is equal or newer means the saved copy is current: old 5 and
            // new 5 reads preferences, while old 4 and new 5 fetches from the network.
            if (oldAppListTimestamp >= newAppListTimestamp) {
                val appBundle = getAppsFromPreferencesOrFallback()
                externalAppBundleFlow.emit(appBundle)
                timestampEditor[EXTERNAL_APP_BUNDLE_KEY] = oldTimestamp[EXTERNAL_APP_BUNDLE_KEY]!!
            } else {
                val appBundle = getAppsFromNetworkOrFallback {
                    // A failed fetch keeps the old timestamp (4 in the example above), so the
                    // stored value stays older than the server's.
                    timestampEditor[EXTERNAL_APP_BUNDLE_KEY] = if (it) newAppListTimestamp else oldAppListTimestamp
                }
                externalAppBundleFlow.emit(appBundle)
            }
            timestampEditor
        }
    }

    private val configurationFlow = MutableStateNoDefaultFlow<JSONObject>()
    private val configurationNetworkResource = object : IStartupNetworkResource {

        override suspend fun useValueFromPreferences() = withContext(defaultDispatcher) {
            val configuration = getConfigurationFromPreferencesOrFallback()
            // The field is assigned before emitting, so getConfigurationSync already returns this
            // value when collectors receive it.
            configurationSync = configuration
            configurationFlow.emit(configuration)
        }

        override suspend fun useValueFromNetwork(newTimestamp: Map<String, Long>) = withContext(defaultDispatcher) {
            val timestampEditor = mutableMapOf<String, Long>()
            val configuration =
                    getConfigurationFromNetworkOrFallback() {
                // Same pattern as the app bundle: the server timestamp on success, 0 on failure.
                timestampEditor[CONFIGURATION_KEY] = newTimestamp[CONFIGURATION_KEY]!!.takeIf { _ -> it } ?: 0L
            }
            configurationSync = configuration
            configurationFlow.emit(configuration)
            timestampEditor
        }

        override suspend fun useValueFromNetworkOrPreferences(oldTimestamp: Map<String, Long>, newTimestamp: Map<String, Long>) = withContext(defaultDispatcher) {
            val timestampEditor = mutableMapOf<String, Long>()
            val oldConfigTimestamp = oldTimestamp[CONFIGURATION_KEY]!!
            val newConfigTimestamp = newTimestamp[CONFIGURATION_KEY]!!

            val configuration =
                    if (oldConfigTimestamp >= newConfigTimestamp) {
                        val localConfig = getConfigurationFromPreferencesOrFallback()
                        timestampEditor[CONFIGURATION_KEY] = oldTimestamp[CONFIGURATION_KEY]!!
                        localConfig

                    } else {
                        getConfigurationFromNetworkOrFallback {
                            timestampEditor[CONFIGURATION_KEY] =
                                    if (it) newConfigTimestamp else oldConfigTimestamp
                        }
                    }

            configurationSync = configuration
            // The !! cannot fail, because configurationSync was assigned on the line above.
            configurationFlow.emit(configurationSync!!)

            timestampEditor
        }
    }

    /**
     * Any Throwable from the orchestrator turns into an empty list, so the refresh still runs with
     * the global timestamp accessors.
     */
    private suspend fun performGlobalNetworkResources() {
        val globalNetworkResources = try {
            useCaseOrchestrator.startupNetworkGlobalResourcesList
        } catch (ex: Throwable) {
            emptyList<IStartupNetworkResource>()
        }
        StartupNetworkResourceUtils.refreshNetworkResources(globalNetworkResources, globalStartupRepository::getInternalGlobalTimestamp, globalPreferences::getGlobalTimestamp, globalPreferences::setGlobalTimestamp)
    }

    private suspend fun performNetworkResources() {
        val networkResources = try {
            useCaseOrchestrator.startupNetworkResourcesList
        } catch (ex: Throwable) {
            emptyList<IStartupNetworkResource>()
        } + listOf(externalAppBundleNetworkResource, configurationNetworkResource)

        StartupNetworkResourceUtils.refreshNetworkResources(networkResources, networkProvider::getTimestamp, vehiclePreferences::getTimestamp, vehiclePreferences::setTimestamp)
    }

    /**
     * The order matters: global resources, then per-vehicle resources, then first() suspends until
     * configurationFlow holds a value. BlacklistManager and UrlsManager receive that
     * configuration.
     */
    suspend fun performInitialization() = withContext(defaultDispatcher) {
        Timber.d("StartupRepository#performiInitialization() ==> Start")
        performGlobalNetworkResources()
        performNetworkResources()
        val config = getConfiguration().first()
        BlacklistManager.init(config)
        UrlsManager.addConfigUrls(config)
        Timber.d("StartupRepository#performiInitialization() ==> End")
    }

    fun getConfiguration(): Flow<JSONObject> {
        return configurationFlow
    }

    /**
     * Stays null until a configuration resource method has run.
     */
    private var configurationSync: JSONObject? = null

    fun getConfigurationSync(): JSONObject? {
        return configurationSync
    }

    fun getExternalAppBundle(): Flow<ExternalAppBundle> {
        return externalAppBundleFlow
    }

    fun setDisclaimerShowed() {
        // Stores the current time in milliseconds; isDisclaimerShowed compares it with today's
        // date.
        vehiclePreferences.setDisclaimerTimestamp(DateTime.now().millis)
    }

    fun isDisclaimerShowed(): Boolean {
        // The disclaimer counts as shown only on the calendar day it was recorded; a missing
        // timestamp passes null on to safe().
        return vehiclePreferences.getDisclaimerTimestamp()?.toDateTime()?.isToday().safe()
    }

    internal fun getConfigurationFromPreferencesOrFallback(): JSONObject {
        // The file fallback is returned but not written to preferences, so the file is read again
        // on the next call.
        return vehiclePreferences.getConfiguration() ?: appRepository.getConfigurationFromFile()
    }

    internal fun getAppsFromPreferencesOrFallback(): ExternalAppBundle {
        // The whitelist filter applies to both the stored bundle and the file bundle.
        return (vehiclePreferences.getExternalAppBundle() ?: appRepository.getExternalAppBundleFromFile()).filterExternalApps()
    }

    /**
     * fromSuspend wraps the call, and getOrNull turns a failure or a null response into the
     * fallback path. The callback runs before the save and gets true only when the network
     * returned a configuration.
     */
    internal suspend fun getConfigurationFromNetworkOrFallback(networkCallback: (Boolean) -> Unit = {}) = withContext(defaultDispatcher) {
        val configuration = Result.fromSuspend {
            networkProvider.getConfiguration()
        }.getOrNull()
        return@withContext if (configuration != null) {
            networkCallback(true)
            vehiclePreferences.setConfiguration(configuration)
            configuration
        } else {
            networkCallback(false)
            getConfigurationFromPreferencesOrFallback()
        }
    }

    internal suspend fun getAppsFromNetworkOrFallback(networkCallback: (Boolean) -> Unit = {}) = withContext(defaultDispatcher) {
        val appBundle = Result.fromSuspend {
            networkProvider.getApps()
        }.getOrNull()
        return@withContext if (appBundle != null) {
            networkCallback(true)
            // The unfiltered bundle is saved, and filtering happens on each read, so the current
            // whitelist is applied to stored data too.
            vehiclePreferences.setExternalAppBundle(appBundle)
            appBundle.filterExternalApps()
        } else {
            networkCallback(false)
            getAppsFromPreferencesOrFallback()
        }
    }

    /**
     * Filters each language's app list by package name. A language keeps its key even when none of
     * its apps are whitelisted: {"en": [a, b]} with whitelist {b} becomes {"en": [b]}, and with an
     * empty whitelist becomes {"en": []}.
     */
    private fun ExternalAppBundle.filterExternalApps(): ExternalAppBundle {
        val whitelist = appRepository.getManifestWhitelist().toSet()
        val filteredLanguages2AppList = language2KeyValueMap.mapValues { entry ->
            entry.value.filter { it.getPackageName() in whitelist }
        }
        return copy(language2KeyValueMap = filteredLanguages2AppList)
    }
}
