/*
 * Wraps a ready-made URL directly as a MediaLocation, with no path conversion.
 */
package com.lantera.amimobilemodule.tool_audioplayer.repository.model

import java.net.URL

data class MediaUrl(override val url: URL) : MediaLocation()
