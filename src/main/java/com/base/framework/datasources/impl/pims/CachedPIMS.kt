package com.base.framework.datasources.impl.pims

import com.base.utils.isPimsSuccess
import com.obreno.pims.pims.PIMSInterface
import com.peldeto.logger.LogCategory
import com.peldeto.logger.MyMLogger
import java.util.concurrent.ConcurrentHashMap

/**
 * Wraps pims and, when cacheEnabled, answers a get from the last successful answer PIMS gave to
 * the same API with the same parameters, without calling PIMS again. Any set on an API drops what
 * was kept for it, as does release. Subscriptions are never cached. logCacheHits logs each answer
 * given from the cache. With cacheEnabled unset every call goes to PIMS.
 */
class CachedPIMS(
    val pims: PIMSInterface,
    private val cacheEnabled: Boolean,
    private val logCacheHits: Boolean
) : PIMSInterface {

    private val answers = ConcurrentHashMap<String, Map<String, Any>>()
    private val versions = ConcurrentHashMap<String, Long>()

    override fun initialize(parameters: Map<String, Any>, callback: (Map<String, Any>) -> Unit) {
        pims.initialize(parameters, callback)
    }

    override fun release() {
        answers.clear()
        pims.release()
    }

    override fun get(api: String, parameters: Map<String, Any>?, callback: (Map<String, Any>) -> Unit): String {
        if (!cacheEnabled) return pims.get(api, parameters, callback)
        val key = key(api, parameters)
        answers[key]?.let { answer ->
            if (logCacheHits) MyMLogger.d(LogCategory.PIMS, "PIMS get $api answered from cache")
            callback(answer)
            return key
        }
        val version = versions[api]
        return pims.get(api, parameters) { response ->
            if ((response[STATUS] as? String).isPimsSuccess()) synchronized(versions) {
                if (versions[api] == version) answers[key] = response
            }
            callback(response)
        }
    }

    override fun set(api: String, parameters: Map<String, Any>?, callback: (Map<String, Any>) -> Unit): String {
        if (!cacheEnabled) return pims.set(api, parameters, callback)
        invalidate(api)
        return pims.set(api, parameters) { response ->
            invalidate(api)
            callback(response)
        }
    }

    private fun invalidate(api: String) = synchronized(versions) {
        versions.merge(api, 1L) { a, b -> a + b }
        answers.keys.removeAll { it.startsWith("$api|") }
    }

    override fun subscribe(api: String, parameters: Map<String, Any>?, callback: (Map<String, Any>) -> Unit): String =
        pims.subscribe(api, parameters, callback)

    override fun unSubscribe(api: String, parameters: Map<String, Any>?, callback: (Map<String, Any>) -> Unit): String =
        pims.unSubscribe(api, parameters, callback)

    private fun key(api: String, parameters: Map<String, Any>?): String =
        "$api|" + (parameters?.toSortedMap()?.toString() ?: "")

    private companion object {
        const val STATUS = "status"
    }
}
