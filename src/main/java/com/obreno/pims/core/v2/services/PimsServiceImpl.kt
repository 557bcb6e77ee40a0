package com.obreno.pims.core.v2.services

import android.content.Context
import com.obreno.mmx.foundation.genericComponent.GenericCoreComponent
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.CommandType
import com.obreno.pims.core.v2.models.ConfigurationComponent
import com.obreno.pims.core.v2.models.ConfigurationService
import com.obreno.pims.core.v2.tools.ErrorFactory
import com.obreno.pims.core.v2.tools.failureCommand
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.NoSuchElementException
import kotlin.coroutines.resume

/**
 * Components are always built by ComponentFactory; only the names and their order come from the
 * configuration.
 */
class PimsServiceImpl(context: Context,configurationService: ConfigurationService) : IPimsService {
    private val componentFactory: IComponentFactory = ComponentFactory(context)

    /*
     * core internal properties
     *
     */
    val name : String = configurationService.name
    /**
     * Keys are the command type string, a colon and the api name. Each value lists the components
     * serving that key, in registration order.
     */
    internal var apis : MutableMap<String, MutableList<GenericCoreComponent>> = mutableMapOf()
    internal var components : MutableList<GenericCoreComponent> = mutableListOf()
    internal var componentsFromConfig : List<ConfigurationComponent> = configurationService.components

    /*
     * initializes the service. Each embedded component is instantiated.
     * Stops at the first component that fails and returns its error.
     *
     */
    override suspend fun initialize(context: Context, parameters: Map<String, Any?>): PIMSError? {
        // Components start one at a time in configuration order. After the first failure no later
        // component is started, but the ones already started stay registered.
        for (i in componentsFromConfig) {
            val e =  initComponent(i, context, parameters)
            if (e != null) {
                return e
            }
        }
        return null
    }

    /**
     * Suspends until the component's initialize callback fires. If it never fires, initialize
     * never returns. If it fires twice, the second resume throws IllegalStateException.
     */
    private suspend fun initComponent(configurationComponent: ConfigurationComponent,
                                      context: Context, parameters: Map<String, Any?>): PIMSError? = suspendCancellableCoroutine { continuation ->
                    val component = componentFactory.get(configurationComponent.name)
                    if (component != null) {
                        component.initialize(context, parameters) {
                            // The "apis" entry is cast without checking its elements. If it is
                            // absent or not a list, the component is still kept but no call is
                            // ever routed to it.
                            val supportedApis = it["apis"] as? List<String>
                            if (supportedApis != null) {
                                for (api in supportedApis) {
                                    addComponent(component, api)
                                }
                            } else {
                                PIMSLogger.w("supportedApis is null, result: $it")
                            }
                            // Kept even without apis so that release reaches it.
                            synchronized(this@PimsServiceImpl) { components.add(component) }
                            continuation.resume(null)
                        }
                    } else {
                        // The error is built from the missing component's name.
                        val error = ErrorFactory.componentNotLoadedError(configurationComponent.name)
                        PIMSLogger.w(error.toString())
                        continuation.resume(error)
                    }
                }


    /**
     * Without any arguments, unloads all the loaded components
     */
    @Synchronized
    override fun release() {
        // Releases every component, then empties both tables. Until initialize runs again, every
        // call fails as unsupported.
        for (component in components) {
            component.release()
         }
         components = mutableListOf()
         apis = mutableMapOf()
    }


    /**
     * Allows a client send to get messages
     *
     * @param api The reserved api used for the get action
     * @param parameters The api's parameters.
     * @param callback The callback will be called when the response is ready.
     *
     * @return the transaction id
     */
    override fun get(api: String, parameters: Map<String, Any?>, callback: (Map<String, Any?>) -> Unit): String {
         PIMSLogger.v("$api, parameters: $parameters")
         return try {
             // This api skips supportedComponent. Every component registered for its Get key goes
             // to VehicleServicesProvider, and the list is null when none registered. The inner
             // return still lies inside the try, so a PIMSError is still caught.
             if (api == "pims.vehicle.services") {
                 val service = apis[CommandType.Get.type + ":" + api]
                 return VehicleServicesProvider(service).get(parameters, callback)
             }
             val component = supportedComponent(CommandType.Get.type + ":" + api, parameters)
             component.get(api, parameters, callback)
         } catch (error : PIMSError) {
             PIMSLogger.w(error)
             failureCommand(api, CommandType.Get, parameters, error, callback)
         }
     }

    /**
     * Allows a client send to set messages
     *
     * @param api The reserved api used for the set action
     * @param parameters The api's parameters.
     * @param callback The callback will be called when the response is ready.
     *
     * @return the transaction id
     */
    override fun set(api: String, parameters: Map<String, Any?>, callback: (Map<String, Any?>) -> Unit): String {
        PIMSLogger.v("$api, parameters: $parameters")
        return try {
            val component = supportedComponent(CommandType.Set.type + ":" + api, parameters)
            component.set(api, parameters, callback)
        } catch (error : PIMSError) {
            PIMSLogger.w(error)
            failureCommand(api, CommandType.Set, parameters, error, callback)
        }
    }

    /**
     * Allows a client send to subscribe messages
     *
     * @param api The reserved api used for the subscribe action
     * @param parameters The api's parameters.
     * @param callback The callback will be called when the response is ready.
     *
     * @return the transaction id
     */
    override fun subscribe(api: String, parameters: Map<String, Any?>, callback: (Map<String, Any?>) -> Unit): String {
        PIMSLogger.v("$api, parameters: $parameters")
        return try {
            val component = supportedComponent(CommandType.Subscribe.type + ":" + api, parameters)
            component.subscribe(api, parameters, callback)
        } catch (error : PIMSError) {
            PIMSLogger.w(error)
            failureCommand(api, CommandType.Subscribe, parameters, error, callback)
        }
    }

    /**
     * Allows a client send to unsubscribe messages
     *
     * @param api The reserved api used for the unsubscribe action
     * @param parameters The api's parameters.
     * @param callback The callback will be called when the response is ready.
     *
     * @return the transaction id
     */
    override fun unsubscribe(api: String, parameters: Map<String, Any?>, callback: (Map<String, Any?>) -> Unit): String {
        PIMSLogger.v("$api, parameters: $parameters")
        return try {
            val component = supportedComponent(CommandType.Unsubscribe.type + ":" + api, parameters)
            // The component receives no parameters here; they serve only to choose the component
            // through actionType.
            component.unsubscribe(api, callback)
        } catch (error : PIMSError) {
            PIMSLogger.w(error)
            failureCommand(api, CommandType.Unsubscribe, parameters, error, callback)
        }
    }

    /**
     * Copies the current list, appends to the copy and stores it, so a list already read from apis
     * is never changed. A component listing the same api twice is registered twice.
     */
    private fun addComponent(component: GenericCoreComponent, api : String) {
        PIMSLogger.v("${component.javaClass.simpleName} --> $api")
        var supportedComponents: MutableList<GenericCoreComponent>? = null
        if (apis.isNotEmpty()) {
            if (apis.containsKey(api)) {
                supportedComponents = apis[api]?.toMutableList()
            }
        }
        if (supportedComponents == null) {
            supportedComponents = mutableListOf()
        }
        supportedComponents!!.add(component)
        apis[api] = supportedComponents
    }

    @Throws(PIMSError::class)
    internal fun supportedComponent(api : String, parameters: Map<String, Any?>?): GenericCoreComponent {
        PIMSLogger.v("supportedComponent: $api, parameters: $parameters")
        // With one registered component, actionType is ignored. With several, the first component,
        // in registration order, whose serviceName equals actionType is used.
        val component = apis[api]
        if ( (component == null) || component.isEmpty()) {
            throw ErrorFactory.apiNotSupportedError(api)
        } else {
            if (component.size == 1) {
                return component.first()
            } else {
                if (component.size > 1) {
                    try {
                        // several components share the api: pick the one whose service name matches "actionType"
                        val actionType = parameters?.getOrDefault("actionType", "") as String
                        return component.first {e -> e.serviceName == actionType}
                    } catch (e: NoSuchElementException) {
                        throw PIMSFoundationError.invalidParameter("actionType")
                    }
                }
                throw PIMSFoundationError.invalidParameter("actionType")
            }
        }
    }
}
