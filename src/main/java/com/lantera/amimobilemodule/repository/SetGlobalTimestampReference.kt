/*
 * Wraps the GlobalPreferences timestamp setter as a function object that takes a map of String
 * keys to Long timestamps.
 */
package com.lantera.amimobilemodule.repository

import com.lantera.amimobilemodule.persistence.GlobalPreferences

/**
 * The delegate is a bound reference to receiver, so invoking this object passes the map on to
 * receiver's setGlobalTimestamp.
 */
internal class SetGlobalTimestampReference(
    private val receiver: GlobalPreferences,
) : (Map<String, Long>) -> Unit by receiver::setGlobalTimestamp {
}
