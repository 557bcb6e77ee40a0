/*
 * Caches shared data in the SharedPreferenceManager.getCommon store as JSON strings: a map of
 * timestamps keyed by string, the supported-vehicles model and the label bundle. Each setter
 * serializes with this class's Moshi instance and writes with apply, and each getter parses the
 * same key back, returning null rather than throwing when the value is missing or unreadable.
 */
package com.lantera.amimobilemodule.persistence

import android.content.Context
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.lantera.amimobilemodule.basics_common.commons.manager.SharedPreferenceManager
import com.lantera.amimobilemodule.model.config.VehiclesSupported
import com.lantera.amimobilemodule.repository.utils.JSONObjectAdapter
import com.lantera.amimobilemodule.tool_languagemanagement.common.model.LabelBundle

class GlobalPreferences(context: Context) {
    private val commonPreferences by lazy { SharedPreferenceManager.getCommon(context) }
    private val moshi by lazy {
        // add places JSONObjectAdapter ahead of the reflective KotlinJsonAdapterFactory, which
        // addLast keeps as the fallback for types no earlier adapter handles.
        Moshi.Builder()
            .add(JSONObjectAdapter)
            .addLast(KotlinJsonAdapterFactory())
            .build()
    }

    fun getGlobalTimestamp(): Map<String, Long>? {
        return kotlin.runCatching {
            val adapter =
                moshi.adapter<Map<String, Long>>(Types.newParameterizedType(Map::class.java, String::class.java, Long::class.javaObjectType))
            // A missing key yields the empty default, which fails to parse, so runCatching returns
            // null.
            adapter.fromJson(commonPreferences.getString(GLOBAL_TIMESTAMP, "")!!)
        }.getOrNull()

    }

    fun setGlobalTimestamp(timestamp: Map<String, Long>?) {
        with(commonPreferences.edit()) {
            putString(GLOBAL_TIMESTAMP,
                timestamp?.let {
                    moshi.adapter<Map<String, Long>>(Types.newParameterizedType(Map::class.java, String::class.java, Long::class.javaObjectType)).toJson(it)
                }
            )
            // apply queues the disk write in the background, while a read right after already sees
            // the new value in memory.
            apply()
        }
    }

    fun getVehicles(): VehiclesSupported? {
        return kotlin.runCatching {
            val adapter = moshi.adapter(VehiclesSupported::class.java)
            adapter.fromJson(commonPreferences.getString(VEHICLES, "")!!)
        }.getOrNull()
    }

    fun setVehicles(vehicleSupported: VehiclesSupported?) {
        with(commonPreferences.edit()) {
            putString(VEHICLES,
                vehicleSupported?.let {
                    moshi.adapter(VehiclesSupported::class.java).toJson(it)
                }
            )
            apply()
        }
    }

    fun getLabelBundle(): LabelBundle? {
        return kotlin.runCatching {
            val adapter = moshi.adapter(LabelBundle::class.java)
            adapter.fromJson(commonPreferences.getString(LABELS, "")!!)
        }.getOrNull()
    }

    fun setLabelBundle(labelBundle: LabelBundle?) {
        with(commonPreferences.edit()) {
            putString(LABELS,
                labelBundle?.let {
                    moshi.adapter(LabelBundle::class.java).toJson(it)
                }
            )
            apply()
        }
    }

    companion object {
        const val GLOBAL_TIMESTAMP = "global_timestamp"
        const val VEHICLES = "vehicles"
        const val LABELS = "labels"
    }

}
