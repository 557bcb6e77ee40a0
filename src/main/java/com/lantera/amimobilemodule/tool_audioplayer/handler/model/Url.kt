/*
 * One address of a track at one quality, with an optional MIME type.
 */
package com.lantera.amimobilemodule.tool_audioplayer.handler.model

data class Url(
    val url: String,
    val quality: Quality,
    val mimeType: String? = null
)
