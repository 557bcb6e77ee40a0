package com.lantera.amimobilemodule.tool_audioplayer.handler.model

/** Repeat mode of a playlist. */
enum class RepeatMode {
    OFF,
    REPEAT_ONE,
    REPEAT_ALL,
}
