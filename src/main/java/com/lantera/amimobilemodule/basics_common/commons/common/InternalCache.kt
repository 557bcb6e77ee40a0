/*
 * Caches the result of a suspend source under a string tag in two places: an in-memory map and a
 * private SharedPreferences file, stored as Moshi JSON with a separate timestamp key. Each
 * fallback method reads from memory first. On a miss it reads preferences and copies a parsed hit
 * into memory. It returns the cached value while it is younger than elapsed; otherwise it calls
 * the source, writes the result to both stores with the current time, and returns it. If the
 * source throws and forceFallback is set, a stale cached value is returned instead.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.lantera.amimobilemodule.basics_common.commons.common

import android.content.Context
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.joda.time.DateTime
import timber.log.Timber

class InternalCache {
    /**
     * Pairs a cached value with the epoch-millisecond time it was stored, which the fallback
     * methods compare against elapsed.
     */
    data class CacheBundle<T>(
        val timestamp: Long,
        val data: T,
    )

    @PublishedApi
    internal val memoryCacheMap = HashMap<String, CacheBundle<*>>()

    fun clearCache(context: Context, tag: String) {
        /**
         * Removes both the value key and its timestamp key; apply() writes in the background.
         */
        context.getSharedPreferences(CACHE_PREF_NAME, Context.MODE_PRIVATE).edit()
            .remove("$CACHE_KEY_TIMESTAMP_PREFIX$tag")
            .remove(tag)
            .apply()
        memoryCacheMap.remove(tag)

        Timber.d("internal cache cleared for [$tag]")
    }

    fun clearAllCache(context: Context) {
        context.getSharedPreferences(CACHE_PREF_NAME, Context.MODE_PRIVATE).edit().clear()
            .apply()
        memoryCacheMap.clear()

        Timber.d("internal cache ALL cleared")
    }

    // Single values are stored as one-element lists so they share the list cache format
    suspend inline fun <reified T> applyCacheFallback(
        context: Context,
        tag: String,
        elapsed: Long = Long.MAX_VALUE,
        forceFallback: Boolean = false,
        skipCache: Boolean = false,
        noinline source: suspend () -> T,
    ): T {
        // Both are lazy, so a fresh memory hit returns without building Moshi or opening
        // preferences.
        val jsonAdapter by lazy { Moshi.Builder().build().adapter<List<T>>() }
        val preferences by lazy { context.getSharedPreferences(CACHE_PREF_NAME, Context.MODE_PRIVATE) }

        // Stays null when skipCache is set, so a source failure is rethrown even with
        // forceFallback.
        var fallback: List<T>? = null
        if (!skipCache) {
            var timestamp: Long
            if (memoryCacheMap.containsKey(tag)) {
                with(memoryCacheMap[tag]!!) {
                    timestamp = this.timestamp
                    fallback = this.data as List<T>
                }
                Timber.d("internal cache value for [$tag] loaded from memory")
            } else {
                val json = preferences.getString(tag, null)
                // A missing timestamp reads as -1, which fails the timestamp >= 0 check below and
                // sends the call to the source.
                timestamp = preferences.getLong("$CACHE_KEY_TIMESTAMP_PREFIX$tag", -1L)
                // JSON that fails to parse becomes null and is treated as no cached value.
                if (json != null) runCatching { jsonAdapter.fromJson(json) }.getOrNull()?.let {
                    memoryCacheMap[tag] = CacheBundle(timestamp, it)
                    fallback = it
                }
                Timber.d("internal cache value for [$tag] loaded from preferences :: $json")
            }

            // Example: with elapsed 60000, a value stored 30000 ms ago is returned; one stored
            // 90000 ms ago goes to the source but is kept as fallback. The default Long.MAX_VALUE
            // accepts any stored age.
            if (timestamp >= 0 && fallback != null && DateTime.now().millis - timestamp < elapsed) {
                Timber.d("internal cache value for [$tag] returned")
                return fallback!!.first()
            }
        }

        try {
            val result = listOf(source())
            val now = DateTime.now().millis
            val resultJson = jsonAdapter.toJson(result)
            preferences.edit().putLong("$CACHE_KEY_TIMESTAMP_PREFIX$tag", now)
                .putString(tag, resultJson)
                .apply()
            memoryCacheMap[tag] = CacheBundle(now, result)
            Timber.d("internal cache value for [$tag] saved :: $resultJson")
            return result.first()
        } catch (err: Throwable) {
            // Rethrows unless forceFallback is set and a cached value, fresh or stale, was loaded.
            if (!forceFallback || fallback == null) throw err
            Timber.d("internal cache value for [$tag] returned as fallback")
            return fallback!!.first()
        }
    }

    /**
     * Same flow as applyCacheFallback, but the source's list is stored as is, and its adapter
     * includes KotlinJsonAdapterFactory for Kotlin classes.
     */
    suspend inline fun <reified T> applyCacheListFallback(
        context: Context,
        tag: String,
        elapsed: Long = Long.MAX_VALUE,
        forceFallback: Boolean = false,
        skipCache: Boolean = false,
        noinline source: suspend () -> List<T>?,
    ): List<T>? {
        val jsonAdapter by lazy { Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build().adapter<List<T>?>() }
        val preferences by lazy { context.getSharedPreferences(CACHE_PREF_NAME, Context.MODE_PRIVATE) }

        var fallback: List<T>? = null
        if (!skipCache) {
            var timestamp: Long
            if (memoryCacheMap.containsKey(tag)) {
                with(memoryCacheMap[tag]!!) {
                    timestamp = this.timestamp
                    fallback = this.data as List<T>?
                }
                Timber.d("internal cache value for [$tag] loaded from memory")
            } else {
                val json = preferences.getString(tag, null)
                timestamp = preferences.getLong("$CACHE_KEY_TIMESTAMP_PREFIX$tag", -1L)
                if (json != null) runCatching { jsonAdapter.fromJson(json) }.getOrNull()?.let {
                    memoryCacheMap[tag] = CacheBundle(timestamp, it)
                    fallback = it
                }
                Timber.d("internal cache value for [$tag] loaded from preferences :: $json")
            }

            if (timestamp >= 0 && fallback != null && DateTime.now().millis - timestamp < elapsed) {
                Timber.d("internal cache value for [$tag] returned")
                return fallback
            }
        }

        return try {
            val result = source()
            val now = DateTime.now().millis
            val resultJson = jsonAdapter.toJson(result)
            preferences.edit().putLong("$CACHE_KEY_TIMESTAMP_PREFIX$tag", now)
                .putString(tag, resultJson)
                .apply()
            memoryCacheMap[tag] = CacheBundle(now, result)
            Timber.d("internal cache value for [$tag] saved :: $resultJson")
            result
        } catch (err: Throwable) {
            if (!forceFallback || fallback == null) throw err
            Timber.d("internal cache value for [$tag] returned as fallback")
            fallback
        }
    }

    /**
     * Shared by every instance; each timestamp key is this prefix followed by the tag.
     */
    companion object {
        @PublishedApi
        internal const val CACHE_PREF_NAME = "INTERNAL_CACHE_PREFERENCES"

        @PublishedApi
        internal const val CACHE_KEY_TIMESTAMP_PREFIX = "timestamp_"
    }
}
