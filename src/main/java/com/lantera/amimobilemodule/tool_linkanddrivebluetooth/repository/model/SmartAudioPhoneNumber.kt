/*
 * One phone number string tagged with its category.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.model

data class SmartAudioPhoneNumber(
    val type: SmartAudioNumberType,
    val number: String
)
