package com.lantera.amimobilemodule.tool_audioplayer.handler.model

/** Stream quality of a track url. */
enum class Quality {
    HIGH,
    LOW,
}
