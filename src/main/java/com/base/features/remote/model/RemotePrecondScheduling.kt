/*
 * One schedule entry: nullable days, hour, minutes, enabled flag; minutes and slot immutable.
 */
package com.base.features.remote.model

data class RemotePrecondScheduling(
    var occurrence: List<RemoteDays?>,
    var hour: Int,
    val minutes: Int,
    var isEnabled: Boolean,
    val slot: Int
)
