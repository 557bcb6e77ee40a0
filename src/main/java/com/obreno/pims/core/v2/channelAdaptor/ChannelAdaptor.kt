/*
 * Routes get, set, subscribe and unsubscribe requests through the service factory to a service
 * picked from the api string's framework and service parts. Each method logs the call and asks the
 * chosen service for a transaction id. A failureCommand with an api-not-supported error supplies
 * the returned value instead when the api is rejected, the factory has no service or the service
 * returns null. A PIMSError thrown by getService or by the service itself takes the same failure
 * path, so it never escapes these methods.
 */
package com.obreno.pims.core.v2.channelAdaptor

import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.CommandType
import com.obreno.pims.core.v2.serviceFactory.IServiceFactory
import com.obreno.pims.core.v2.services.IPimsService
import com.obreno.pims.core.v2.tools.ErrorFactory
import com.obreno.pims.core.v2.tools.failureCommand
import com.obreno.pims.core.v2.tools.extensions.toCommandName

class ChannelAdaptor(
    private val serviceFactory: IServiceFactory
) : IChannelAdaptor {

    /**
     * {@inherit IChannelAdaptor#get}
     */
    override fun get(api: String, parameters: Map<String, Any?>, callback: (Map<String, Any?>) -> Unit): String {
        PIMSLogger.v("--> api: $api, parameters: $parameters")

        var transactionId: String? = null
        try {
            // getService throws for a framework other than pims or an empty service, and the safe
            // call turns a missing service into a null id.
            transactionId = getService(api)?.get(api, parameters, callback)
            PIMSLogger.d("<-- api: $api, transactionId: $transactionId, parameters: $parameters")
        } catch (e: PIMSError) {
            // Falls back to the failure command below
        }
        // Every cause ends in the same apiNotSupportedError, whether it is a bad api, a missing
        // service, a null id or a caught error; the failure is tagged Get and reported through the
        // caller's callback.
        return transactionId ?: failureCommand(api, CommandType.Get, parameters, ErrorFactory.apiNotSupportedError(api), callback)
    }

    /**
     * {@inherit IChannelAdaptor#set}
     */
    override fun set(api: String, parameters: Map<String, Any?>, callback: (Map<String, Any?>) -> Unit): String {
        PIMSLogger.v("--> api: $api, parameters: $parameters")

        var transactionId: String? = null
        try {
            transactionId = getService(api)?.set(api, parameters, callback)
            PIMSLogger.d("<-- api: $api, transactionId: $transactionId, parameters: $parameters")
        } catch (e: PIMSError) {
            // Falls back to the failure command below
        }
        return transactionId ?: failureCommand(api, CommandType.Set, parameters, ErrorFactory.apiNotSupportedError(api), callback)
    }

    /**
     * {@inherit IChannelAdaptor#subscribe}
     */
    override fun subscribe(api: String, parameters: Map<String, Any?>, callback: (Map<String, Any?>) -> Unit): String {
        PIMSLogger.v("--> api: $api, parameters: $parameters")

        var transactionId: String? = null
        try {
            transactionId = getService(api)?.subscribe(api, parameters, callback)
            PIMSLogger.d("<-- api: $api, transactionId: $transactionId, parameters: $parameters")
        } catch (e: PIMSError) {
            // Falls back to the failure command below
        }
        return transactionId ?: failureCommand(api, CommandType.Subscribe, parameters, ErrorFactory.apiNotSupportedError(api), callback)
    }

    /**
     * {@inherit IChannelAdaptor#unsubscribe}
     */
    override fun unsubscribe(api: String, parameters: Map<String, Any?>, callback: (Map<String, Any?>) -> Unit): String {
        PIMSLogger.v("--> api: $api")

        var transactionId: String? = null
        try {
            transactionId = getService(api)?.unsubscribe(api, parameters, callback)
            PIMSLogger.d("<-- api: $api, transactionId: $transactionId, parameters: $parameters")
        } catch (e: PIMSError) {
            // Falls back to the failure command below
        }
        return transactionId ?: failureCommand(api, CommandType.Unsubscribe, parameters, ErrorFactory.apiNotSupportedError(api), callback)
    }

    /**
     * Return the service matching an api
     * @param api String "framework.service.topic"
     * @exception ApiNotSupportedError when the framework is not "pims" or the service is empty
     * @return IPimsService?, instance of the service corresponding to the service desired
     */
    internal fun getService(api: String): IPimsService? {
        val commandName = api.toCommandName()
        // A missing framework or service becomes empty, so the check below rejects it instead of
        // failing on null.
        val framework = commandName.framework ?: ""
        val service = commandName.service ?: ""

        // The framework check ignores case, so "PIMS" also passes; the service name goes to the
        // factory unchanged.
        return if (!framework.equals("pims", true) || service.isEmpty()) {
            throw ErrorFactory.apiNotSupportedError(api)
        } else serviceFactory.getService(service)
    }
}
