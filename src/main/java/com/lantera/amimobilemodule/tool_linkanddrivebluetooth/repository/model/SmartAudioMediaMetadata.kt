/*
 * Holds the descriptive text fields of one media track, none of them nullable.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.model

data class SmartAudioMediaMetadata(
    val title: String,
    val album: String,
    val author: String,
    val genre: String,
    val file: String,
    val folder: String
)
