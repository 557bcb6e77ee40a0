package com.obreno.pims.core.v2.interceptors

import android.content.Context
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.CommandStatus
import com.obreno.pims.core.v2.serviceFactory.IServiceFactory
import com.obreno.pims.core.v2.services.DeviceProvider
import com.obreno.pims.core.v2.services.SDKConfigurationProvider
import com.obreno.pims.core.v2.services.SDKVersionProvider
import com.obreno.pims.core.v2.services.SettingsProvider
import com.obreno.pims.core.v2.tools.PimsCoreConstants
import com.obreno.pims.core.v2.tools.Type
import com.obreno.pims.core.v2.tools.extensions.asCoreError
import com.obreno.pims.core.v2.tools.extensions.isPSABrand

/**
 * Answers the facade's own apis (version, device, configuration and the settings apis) through
 * the core providers, and hands every other call to the services.
 *
 * @param context Application context
 * @param serviceFactory factory holding the initialized services
 */
internal class InterceptorImpl(
    context: Context,
    private val serviceFactory: IServiceFactory
) : InterceptorInterface {

    private val settingsProvider = SettingsProvider(context)
    private val deviceProvider = DeviceProvider()
    private var sdkVersionProvider = SDKVersionProvider(null)

    /**
     * Built once the services are initialized, so it knows their components. It keeps its
     * configuration flags across calls.
     */
    private var sdkConfigurationProvider: SDKConfigurationProvider? = null

    override fun handleInput(
        type: Type,
        api: String,
        parameters: Map<String, Any>?,
        intercepted: (T: Map<String, Any?>) -> Unit,
        handled: (T: Map<String, Any>) -> String
    ): String {
        PIMSLogger.v("type: $type, api: $api")
        return when {
            api == PimsCoreConstants.API_SDK_VERSION && type == Type.GET ->
                sdkVersionProvider.get(parameters, intercepted)

            api == PimsCoreConstants.API_SDK_DEVICE && type == Type.GET ->
                deviceProvider.get(parameters, intercepted)

            api == PimsCoreConstants.API_SDK_CONFIGURATION && type == Type.GET ->
                configurationProvider().get(parameters, intercepted)

            api == PimsCoreConstants.API_SDK_CONFIGURATION && type == Type.SET ->
                configurationProvider().setConfiguration(parameters, parameters, intercepted)

            // Logs, settings and application opening are served by the settings component, which
            // is not part of any configured service.
            api in SETTINGS_APIS && type == Type.GET ->
                settingsProvider.get(api, parameters, intercepted)

            api in SETTINGS_APIS && type == Type.SET ->
                settingsProvider.set(api, parameters.orEmpty(), intercepted)

            else -> handled(parameters.orEmpty())
        }
    }

    /**
     * An error reported with code 2344 by a component is given back as the core-not-configured
     * error; every other result is returned unchanged.
     */
    override fun handleOutput(type: Type, api: String, result: Map<String, Any?>): Map<String, Any?> {
        @Suppress("UNCHECKED_CAST")
        val error = result[PimsCoreConstants.ERROR] as? Map<String, Any> ?: return result
        val coreError = error.asCoreError() ?: return result
        return if (coreError === error) result else result + (PimsCoreConstants.ERROR to coreError)
    }

    /**
     * Reads the facade version and the brand of the profile; the brand chooses the configuration
     * file of its department (PSA or FCA). The settings component is initialized with the
     * monitoring parameters. A missing or unknown brand gives back a failed response under "error".
     */
    override fun handleInitializeInput(parameters: Map<String, Any>): Map<String, Any> {
        PIMSLogger.v("parameters: $parameters")
        sdkVersionProvider = SDKVersionProvider(parameters[PimsCoreConstants.VERSION_FACADE] as? String)
        try {
            @Suppress("UNCHECKED_CAST")
            val profile = parameters[PimsCoreConstants.PROFILE] as? Map<String, Any?>
                ?: throw PimsCoreConstants.PROFILE.toMissingParamError()
            val brand = profile[PimsCoreConstants.BRAND] as? String
            if (brand.isNullOrBlank()) {
                throw PimsCoreConstants.BRAND.toMissingParamError()
            }
            brand.isPSABrand()
        } catch (error: PIMSError) {
            PIMSLogger.w(error.toString())
            return failure(parameters, error)
        }
        settingsProvider.initialize(parameters) { PIMSLogger.d("settings initialized: $it") }
        return parameters
    }

    override fun handleInitializeOutput(error: PIMSError?, parameters: Map<String, Any>): Map<String, Any> {
        if (error != null) {
            PIMSLogger.w(error.toString())
            return failure(parameters, error)
        }
        sdkConfigurationProvider = SDKConfigurationProvider(settingsProvider, serviceFactory.getComponents())
        return mapOf(
            PimsCoreConstants.PARAMETERS to parameters,
            PimsCoreConstants.STATUS to CommandStatus.SUCCEEDED.name
        )
    }

    private fun configurationProvider(): SDKConfigurationProvider =
        sdkConfigurationProvider ?: SDKConfigurationProvider(settingsProvider, serviceFactory.getComponents()).also {
            sdkConfigurationProvider = it
        }

    private fun failure(parameters: Map<String, Any>, error: PIMSError): Map<String, Any> = mapOf(
        PimsCoreConstants.PARAMETERS to parameters,
        PimsCoreConstants.STATUS to CommandStatus.FAILED.name,
        PimsCoreConstants.ERROR to error.asMap()
    )

    private companion object {
        val SETTINGS_APIS = setOf(
            PimsCoreConstants.API_SDK_LOG,
            PimsCoreConstants.API_SDK_LOGS,
            "pims.sdk.settings",
            "pims.sdk.openApplication"
        )
    }
}
