/*
 * Holds the parsed JSON object whose "default" key maps each string key to a list of ExternalApp.
 */
package com.lantera.amimobilemodule.model.app

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.lantera.amimobilemodule.tool_widgetcomponents.model.app.ExternalApp

@JsonClass(generateAdapter = true)
data class ExternalAppBundle(

    @Json(name = "default")
    val language2KeyValueMap: Map<String, List<ExternalApp>>
)
