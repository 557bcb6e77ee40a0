/*
 * Reads typed settings from a JSON raw resource that is parsed once, when the object is built.
 * Each getter looks up a key, usually one of the companion constants, and falls back to the
 * default the caller passes in.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.handler

import android.content.Context
import com.lantera.amimobilemodule.basics_common.commons.extensions.readAsString
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.R
import org.json.JSONObject

@Suppress("unused")
class DraleLixSettings(context: Context) {

    companion object {
        const val DRALELIX_LOG_LEVEL = "dralelix_logs_level"
        const val MIDDLEWARE_LOG_ENABLED = "middleware_logs_enabled"
        const val CAN_LOG_ENABLED = "can_manager_logs_enabled"
        const val CAN_SIGNAL_ENABLED = "subscribe_to_can_signals_enabled"
        const val FORCE_SUBSCRIBE_ALL_SIGNALS = "force_subscribe_all_signals"
        const val FORCE_ACK_WRITE = "force_ack_write"
        const val FORCE_ACK_SUBSCRIPTION = "force_ack_subscription"
        const val ECO_DRIVE_ENABLED = "ecodrive_file_transfer_enabled"
        const val SIGNAL_DELAY = "config_delay_signals"
        const val THREAD_POOL_SIZE = "config_thread_pool_size"
    }

    /**
     * If the resource can't be read or parsed, json stays null and every getter returns its
     * default.
     */
    private val json = runCatching {
        JSONObject(context.resources.openRawResource(R.raw.config).readAsString())
    }.getOrNull()

    /**
     * A missing key or an unconvertible value throws inside runCatching, so the default is
     * returned instead.
     */
    fun getBoolean(key: String, defaultValue: Boolean) = runCatching {
        json?.getBoolean(key)
    }.getOrNull() ?: defaultValue

    fun getString(key: String, defaultValue: String) = runCatching {
        json?.getString(key)
    }.getOrNull() ?: defaultValue

    /**
     * JSONObject coerces numbers and numeric strings here, so a stored 3.9 returns 3 rather than
     * the default.
     */
    fun getInt(key: String, defaultValue: Int) = runCatching {
        json?.getInt(key)
    }.getOrNull() ?: defaultValue

    fun getDouble(key: String, defaultValue: Double) = runCatching {
        json?.getDouble(key)
    }.getOrNull() ?: defaultValue
}
