package com.obreno.pims.core.v2.messageBroker

import android.content.Context

import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.CommandStatus
import com.obreno.pims.core.v2.channelAdaptor.ChannelAdaptor
import com.obreno.pims.core.v2.channelAdaptor.IChannelAdaptor
import com.obreno.pims.core.v2.interceptors.InterceptorImpl
import com.obreno.pims.core.v2.interceptors.InterceptorInterface
import com.obreno.pims.core.v2.serviceFactory.IServiceFactory
import com.obreno.pims.core.v2.serviceFactory.ServiceFactoryImp
import com.obreno.pims.core.v2.tools.ErrorFactory
import com.obreno.pims.core.v2.tools.PimsCoreConstants
import com.obreno.pims.core.v2.tools.Type

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * PimsCore implementation.
 * PIMS V2 facade
 * @param context: Application context
 */
class PIMSCore(val context: Context) : IPIMSCore {

    /**
     * Service factory initializing and releasing the services
     */
    internal val serviceFactory: IServiceFactory = ServiceFactoryImp()

    /**
     * Channel adaptor forwarding the requests to the services
     */
    internal val channelAdaptor: IChannelAdaptor = ChannelAdaptor(serviceFactory)

    /**
     * Interceptor transforming the inputs and outputs of the facade
     */
    internal val interceptor: InterceptorInterface = InterceptorImpl(context, serviceFactory)

    /**
     * variable to know if the facade is initialized or not
     */
    @Volatile
    var initializationState: InitState = InitState.NotInitialized

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the scope and its other
     * children.
     */
    private val job: CompletableJob = SupervisorJob()

    /**
     * This scope is only handed to the service factory, so service work runs on the Default
     * dispatcher.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default + job)

    /**
     * Method allowing to initialize the facade with all needed information.
     * @param parameters: parameters used to initialize with keys described on the documentation
     * @param callback: The lambda that will be called when the api is done, during or after the initialization process.
     */
    @Synchronized
    override fun initialize(parameters: Map<String, Any>, callback: (Map<String, Any>) -> Unit) {
        PIMSLogger.d("$parameters, initializationState: $initializationState")
        when (initializationState) {
            InitState.NotInitialized -> {
                // Not initialized
                initializationState = InitState.Initializing
                // The state becomes Initializing before any work, so a second initialize call
                // reports "in progress" instead of starting again, and other calls are refused
                // until the factory answers.
                val transformedParameters = interceptor.handleInitializeInput(parameters)
                // Any non-null "error" entry stops initialization. The transformed map goes back
                // as-is and skips handleInitializeOutput.
                if (null != transformedParameters["error"]) {
                    // there is an error
                    PIMSLogger.w("error: ${transformedParameters["error"]}")
                    // Resetting the state lets a later initialize call try again.
                    initializationState = InitState.NotInitialized
                    callback(transformedParameters)
                } else {
                    // Call initialize
                    serviceFactory.initialize(scope, context, transformedParameters) {
                        // This runs whenever the factory answers. An answer with an error resets the
                        // state, and an answer arriving after release leaves the state as release set it.
                        synchronized(this@PIMSCore) {
                            if (initializationState == InitState.Initializing) {
                                initializationState = if (null != it) InitState.NotInitialized else InitState.Initialized
                            }
                        }
                        // The output handler gets the caller's original parameters, not the
                        // transformed ones.
                        callback(interceptor.handleInitializeOutput(it, parameters))
                    }
                }
            }

            // The state does not change, so the caller just gets the already-initialized error.
            InitState.Initialized -> {
                // Already Initialized
                callback(interceptor.handleInitializeOutput(ErrorFactory.facadeAlreadyInitializedError, parameters))
            }

            InitState.Initializing -> {
                // Initializing in progress
                callback(interceptor.handleInitializeOutput(ErrorFactory.facadeInitializedInProgressError, parameters))
            }
        }
    }

    override fun get(api: String, parameters: Map<String, Any>?, callback: (Map<String, Any?>) -> Unit): String {
        PIMSLogger.v("api: $api parameters: $parameters")
        return checkInitState(parameters, callback) {
            // Both lambdas send their result through handleOutput with the same type and api. The
            // String that handleInput returns becomes the id returned to the caller.
            interceptor.handleInput(Type.GET,
                api,
                parameters,
                {
                    callback(interceptor.handleOutput(Type.GET, api, it))
                },
                {
                    channelAdaptor.get(api, it) { result ->
                        callback(interceptor.handleOutput(Type.GET, api, result))
                    }
                })
        }
    }

    override fun set(api: String, parameters: Map<String, Any>?, callback: (Map<String, Any?>) -> Unit): String {
        PIMSLogger.v("api: $api parameters: $parameters")
        return checkInitState(parameters, callback) {
            interceptor.handleInput(Type.SET,
                api,
                parameters,
                {
                    callback(interceptor.handleOutput(Type.SET, api, it))
                },
                {
                    channelAdaptor.set(api, it) { result ->
                        callback(interceptor.handleOutput(Type.SET, api, result))
                    }
                })
        }
    }

    override fun subscribe(api: String, parameters: Map<String, Any>?, callback: (Map<String, Any?>) -> Unit): String {
        PIMSLogger.v("api: $api parameters: $parameters")
        return checkInitState(parameters, callback) {
            interceptor.handleInput(Type.SUBSCRIBE,
                api,
                parameters,
                {
                    callback(interceptor.handleOutput(Type.SUBSCRIBE, api, it))
                },
                {
                    channelAdaptor.subscribe(api, it) { result ->
                        callback(interceptor.handleOutput(Type.SUBSCRIBE, api, result))
                    }
                })
        }
    }

    override fun unSubscribe(api: String, parameters: Map<String, Any>?, callback: (Map<String, Any?>) -> Unit): String {
        PIMSLogger.v("api: $api parameters: $parameters")
        return checkInitState(parameters, callback) {
            interceptor.handleInput(Type.UNSUBSCRIBE,
                api,
                parameters,
                {
                    callback(interceptor.handleOutput(Type.UNSUBSCRIBE, api, it))
                },
                {
                    channelAdaptor.unsubscribe(api, it) { result ->
                        callback(interceptor.handleOutput(Type.UNSUBSCRIBE, api, result))
                    }
                })
        }
    }

    @Synchronized
    override fun release() {
        PIMSLogger.v("release")
        // Once the state is reset, get, set, subscribe and unSubscribe fail with the
        // not-initialized error, and initialize may run again.
        initializationState = InitState.NotInitialized
        serviceFactory.release()
    }

    /**
     * Method to check the initialization before calling the lambda.
     * @param baseParameters: Parameters to send into callback
     * @param callback: Callback returning the result
     * @param function: Function to execute
     */
    private fun checkInitState(
        baseParameters: Map<String, Any>?,
        callback: (Map<String, Any?>) -> Unit,
        function: () -> String
    ): String {
        PIMSLogger.v("")
        // Refused calls return an empty id, because function is never run.
        var id = ""
        if (initializationState == InitState.Initialized) {
            id = function()
        } else {
            // Initialized is handled above, so the else branch only covers NotInitialized.
            val error = when (initializationState) {
                InitState.Initializing -> {
                    ErrorFactory.facadeInitializedInProgressError
                }

                else -> {
                    PimsCoreConstants.facadeNotInitialized
                }
            }
            // The failure is reported through the callback before returning. The map carries the
            // caller's parameters, possibly null.
            callback(mapOf("parameters" to baseParameters, "status" to CommandStatus.FAILED.name, "error" to error.asMap()).apply {
                PIMSLogger.d("isSDKInitialized <-- result: $this")
            })
        }
        return id
    }
}
