package com.base.framework.datasources.impl.pims

import com.obreno.pims.pims.PIMSInterface
import com.peldeto.logger.LogCategory
import com.peldeto.logger.MyMLogger

/**
 * Wraps pims and logs every call and every response it gives, by method and API. Parameters and
 * responses can carry personal data (PIN, SMS codes, trips), so they are written only when
 * logParameters and logResponses are set; otherwise only the method, the API and the response
 * status are logged. Every call and response is forwarded unchanged.
 */
class PIMSWithLogs(
    val pims: PIMSInterface,
    private val logParameters: Boolean,
    private val logResponses: Boolean
) : PIMSInterface {

    override fun initialize(parameters: Map<String, Any>, callback: (Map<String, Any>) -> Unit) {
        logCall("initialize", "", parameters)
        pims.initialize(parameters, logged("initialize", "", callback))
    }

    override fun release() {
        MyMLogger.d(LogCategory.PIMS, "PIMS release")
        pims.release()
    }

    override fun get(api: String, parameters: Map<String, Any>?, callback: (Map<String, Any>) -> Unit): String {
        logCall("get", api, parameters)
        return pims.get(api, parameters, logged("get", api, callback))
    }

    override fun set(api: String, parameters: Map<String, Any>?, callback: (Map<String, Any>) -> Unit): String {
        logCall("set", api, parameters)
        return pims.set(api, parameters, logged("set", api, callback))
    }

    override fun subscribe(api: String, parameters: Map<String, Any>?, callback: (Map<String, Any>) -> Unit): String {
        logCall("subscribe", api, parameters)
        return pims.subscribe(api, parameters, logged("subscribe", api, callback))
    }

    override fun unSubscribe(api: String, parameters: Map<String, Any>?, callback: (Map<String, Any>) -> Unit): String {
        logCall("unSubscribe", api, parameters)
        return pims.unSubscribe(api, parameters, logged("unSubscribe", api, callback))
    }

    private fun logCall(method: String, api: String, parameters: Map<String, Any>?) {
        MyMLogger.d(LogCategory.PIMS, "PIMS $method $api" + if (logParameters) " parameters=$parameters" else "")
    }

    private fun logged(method: String, api: String, callback: (Map<String, Any>) -> Unit): (Map<String, Any>) -> Unit =
        { response ->
            MyMLogger.d(
                LogCategory.PIMS,
                "PIMS $method $api response " + if (logResponses) response.toString() else "status=${response[STATUS]}"
            )
            callback(response)
        }

    private companion object {
        const val STATUS = "status"
    }
}
