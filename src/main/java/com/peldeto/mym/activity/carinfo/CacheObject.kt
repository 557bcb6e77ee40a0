package com.peldeto.mym.activity.carinfo

import com.peldeto.bouser.mym.bo.PlaylistBO

/**
 * A cached playlist list and the time (ms since the epoch) from which it counts as expired.
 */
internal class CacheObject(private val value: List<PlaylistBO?>?, private val expiryTimeMillis: Long) {

    val isExpired: Boolean
        get() = System.currentTimeMillis() >= expiryTimeMillis

    fun getValue(): List<PlaylistBO?>? = value
}
