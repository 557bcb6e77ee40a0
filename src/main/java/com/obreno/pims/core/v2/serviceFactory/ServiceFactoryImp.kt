/*
 * Builds one PimsServiceImpl per service in the fetched configuration, keyed by service name, and
 * initializes them one after another inside a launched coroutine. initialize reports
 * invalidConfigFileError at once when the configuration is missing or has no services; otherwise
 * the callback gets the first service error, or null when all succeed. A failing service triggers
 * release, which releases every registered service and empties the map, so getService and
 * getComponents then see nothing.
 */
package com.obreno.pims.core.v2.serviceFactory

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.obreno.mmx.foundation.genericComponent.GenericCoreComponent
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.core.v2.models.ConfigurationService
import com.obreno.pims.core.v2.services.IPimsService
import com.obreno.pims.core.v2.services.PimsServiceImpl
import com.obreno.pims.core.v2.tools.PimsCoreConstants
import com.obreno.pims.core.v2.tools.fetchConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ServiceFactoryImp: IServiceFactory {

    /**
     * Keyed by ConfigurationService.name; a later service with a duplicate name overwrites the
     * earlier entry in the map.
     */
    @VisibleForTesting
    internal var services: MutableMap<String, PimsServiceImpl> = mutableMapOf()

    /**
     * Flattens the components of all registered services in map iteration order.
     */
    override fun getComponents(): List<GenericCoreComponent> {
        val components = mutableListOf<GenericCoreComponent>()
        for (service in services.values) {
            components.addAll(service.components)
        }
        return components
    }

    override fun initialize(scope: CoroutineScope, context: Context, parameters: Map<String, Any>, callback: (PIMSError?) -> Unit) {
        PIMSLogger.v("parameters: $parameters")
        val servicesConfig = fetchListServiceConfiguration(context)
        if (servicesConfig.isNullOrEmpty()) {
            callback(PimsCoreConstants.invalidConfigFileError)
            return
        } else {
            scope.launch {
                // Services are initialized in order; the first error stops the chain
                val error = servicesConfig.firstNotNullOfOrNull {
                    initializeNextService(it, context, parameters)
                }
                // Null here means every configured service initialized without error.
                callback(error)
            }
        }
    }

    internal fun fetchListServiceConfiguration(context: Context): List<ConfigurationService>? {
        return fetchConfiguration(context)?.services
    }

    private suspend fun initializeNextService(serviceConfig: ConfigurationService, context: Context, parameters: Map<String, Any>): PIMSError? {
        PIMSLogger.v( "parameters: $parameters")
        val service = PimsServiceImpl(context, serviceConfig)
        // Registered before initializing so that release on failure also releases this service.
        services[serviceConfig.name] = service
        val error = service.initialize(context, parameters)
        if (error != null) {
            release()
        }
        return error
    }

    override fun release() {
        PIMSLogger.v( "release")
        services.forEach { it.value.release() }
        services = mutableMapOf()
    }

    override fun getService(serviceName: String): IPimsService? {
        return services[serviceName]
    }

}
