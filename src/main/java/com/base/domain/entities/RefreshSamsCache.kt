package com.base.domain.entities

/**
 * The refresh-sams-cache header value: 1 asks the back office to reload its SAMS cache, 0 lets it
 * answer from the cache.
 */
fun getRefreshSamsCache(refresh: Boolean): Int = if (refresh) 1 else 0
