package com.peldeto.mym.activity.carinfo

/**
 * A key/value cache whose entries may expire.
 */
internal interface Cache<T> {
    fun add(key: String?, value: T)
    fun remove(key: String?)
    fun clear()
    fun size(): Int
    operator fun get(key: String?): T
}
