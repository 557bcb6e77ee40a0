/*
 * Bridges a signal subscription to lambdas. onSuccess fires once the subscription is accepted.
 * Each later data push is checked by the manager's validateValueResponse for this signal before it
 * reaches the caller. Validation failures and subscription errors both end up in onError.
 */
package com.obreno.cd2.vehicleconnection.protocols.cea

import com.obreno.cd2.careasyapps.CeaError
import com.obreno.cd2.careasyapps.ISubscribeCallbackListener
import com.obreno.cd2.careasyapps.devices.CeaDevice
import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

/**
 * Internal [ISubscribeCallbackListener] to relate to
 * [ICeaManager.subscribeSignal]
 * @param onSuccess [Function0]
 * @param onError [Function1]
 * @param onResult [Function1]
 * */
internal class SubscribeSignalCallback(
    private val onSuccess: () -> Unit,
    private val manager: CeaManager,
    private val signal: String,
    private val onError: (VCError) -> Unit,
    private val onResult: (value: Any?) -> Unit
) : ISubscribeCallbackListener {

    override fun success(device: CeaDevice) {
        PIMSLogger.v("subscribeSignal.success")
        onSuccess()
    }

    override fun result(device: CeaDevice, data: Map<Any, Any>) {
        PIMSLogger.v("subscribeSignal.result")
        PIMSLogger.v("data: $data")

        // validateValueResponse reports a failure by returning a VCError rather than throwing, so
        // the type of the returned value has to be checked here.
        val value: Any? = manager.validateValueResponse(data, signal)
        // Any other value, including null, fails this check and is passed to onResult unchanged.
        if (value is VCError)
            onError(value)
        else
            onResult(value)
    }

    override fun error(device: CeaDevice, error: CeaError) {
        PIMSLogger.v("subscribeSignal.error")
        PIMSLogger.v("error: $error")
        onError(VCError.CeaError(error.code, error.message))
    }
}
