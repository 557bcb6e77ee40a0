package com.lantera.amimobilemodule.tool_languagemanagement.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The labels of the module, per language, as served by the CMS (or the bundled
 * assets/localizable.json): `{"data": {"default": {"en": {"KEY": "text", ...}, "fr_FR": {...}}}, "version": 3}`.
 */
@JsonClass(generateAdapter = true)
data class LabelBundle(
    val data: Data? = null,
    val version: Int? = null,
)

/**
 * Language (such as "fr" or "fr_CA") to key-to-text map.
 */
@JsonClass(generateAdapter = true)
data class Data(
    @Json(name = "default")
    val language2KeyValueMap: Map<String, Map<String, String>>? = null,
)
