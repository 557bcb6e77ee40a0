@file:JvmName("BaseRemoteRequestKt")

package com.obreno.pims.longrangeremote.mqtt.request

/**
 * The Date format for request date
 */
const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'"

/**
 * Correlation pattern
 */
const val CORRELATION_PATTERN = "yyyyMMddHHmmssSSS"
