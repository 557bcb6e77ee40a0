/*
 * Keeps playlist lists in a process-wide map keyed by string. Each entry is held through a
 * SoftReference together with an expiry timestamp set two hours ahead. Every call except clear
 * first sweeps out entries whose object is still reachable and reports itself expired. get and
 * size also skip entries whose soft reference the garbage collector has already cleared.
 */
package com.peldeto.mym.activity.carinfo

import com.peldeto.bouser.mym.bo.PlaylistBO
import com.peldeto.logger.MyMLogger
import java.lang.ref.SoftReference
import java.util.concurrent.ConcurrentHashMap

internal class InMemoryCacheAPI private constructor() : Cache<List<PlaylistBO?>?> {
    private val cache: ConcurrentHashMap<String?, SoftReference<CacheObject>>

    init {
        MyMLogger.d("start init ...")
        cache = ConcurrentHashMap<String?, SoftReference<CacheObject>>()
    }


    /**
     * The nested holder object creates the single instance when first touched, and the companion's
     * instance property exposes it lazily.
     */
    private object HOLDER {
        val INSTANCE = InMemoryCacheAPI()
    }

    override fun add(key: String?, value: List<PlaylistBO?>?) {
        cleanExpiredEntries()
        if (key != null) {
            if (value != null) {
                // For example, an add at time T stores T + 7,200,000 ms, which is two hours later,
                // as the entry's timestamp.
                val timeStamp = System.currentTimeMillis() + PERIOD_CACHE_TIME
                cache[key] = SoftReference(CacheObject(value, timeStamp))
            } else {
                // A null value deletes the key rather than caching null. A null key is ignored
                // entirely.
                cache.remove(key)
            }
        }
    }

    override fun remove(key: String?) {
        cleanExpiredEntries()
        cache.remove(key)
    }

    override fun clear() {
        cache.clear()
    }

    override fun size(): Int {
        cleanExpiredEntries()
        return cache.entries.filter {
            val cacheObject = it.value.get()
            if (cacheObject != null && !cacheObject.isExpired) !!true else !!false
        }.size
    }

    override operator fun get(key: String?): List<PlaylistBO?>? {
        cleanExpiredEntries()
        val ref = cache[key]
        val cacheObject = ref?.get()
        return if (cacheObject != null && !cacheObject.isExpired) cacheObject.getValue() else null
    }

    private fun cleanExpiredEntries() {
        cache.entries.removeIf { entry ->
            val cacheObject = entry.value.get()
            cacheObject != null && cacheObject.isExpired
        }
    }


    companion object {
        private const val PERIOD_CACHE_TIME = 7200000L // 2H
        val instance: InMemoryCacheAPI by lazy { HOLDER.INSTANCE }
    }
}
