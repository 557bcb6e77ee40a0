/*
 * Holds one process-wide map from url key to url, filled from the "urls" object of configuration
 * JSON and emptied by clear.
 */
package com.lantera.amimobilemodule.basics_common.commons.manager

import com.lantera.amimobilemodule.arch_sub_module_structure.interfaces.ICommonManager
import com.lantera.amimobilemodule.basics_common.commons.extensions.orZero
import org.json.JSONObject

/**
 * This object is responsible for loading and managing app urls
 *
 */
object UrlsManager : ICommonManager {

    private val key2UrlMap: MutableMap<String, String> = LinkedHashMap()

    /**
     * An absent configuration, or an absent or non-object "urls" entry, adds nothing; loaded keys
     * replace earlier values and other keys stay.
     */
    fun addConfigUrls(configuration: JSONObject?) {
        val urlsJson = runCatching { configuration?.getJSONObject("urls") }.getOrNull()
        val urlKeys = urlsJson?.names()
        val n = urlKeys?.length().orZero()
        for (i in 0 until n) {
            val key = urlKeys?.getString(i)
            if (key != null) {
                val url = urlsJson!!.getString(key)
                key2UrlMap[key] = url
            }
        }
    }

    /**
     * Unknown keys yield a placeholder error text, never null, so callers that need to detect
     * absence use getUrlStringOrNull.
     */
    fun getUrlString(key: String): String = key2UrlMap[key] ?: "--> ERROR: URL NOT LOADED IN UrlsManager! <--"

    /** The url of [key], or null when the configuration gives none. */
    fun getUrlStringOrNull(key: String): String? = key2UrlMap[key]

    override fun clear() {
        key2UrlMap.clear()
    }
}
