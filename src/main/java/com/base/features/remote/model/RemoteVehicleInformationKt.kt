/*
 * Flattens a preconditioning schedule into a string-keyed map and declares internal string
 * constants.
 */
@file:JvmName("RemoteVehicleInformationKt")

package com.base.features.remote.model

internal fun RemotePrecondScheduling.toMap(): HashMap<String, Any?> {
    val map = HashMap<String, Any?>()
    map["hour"] = this.hour
    map["minute"] = this.minutes
    map["isEnabled"] = this.isEnabled
    // Occurrence entries become their toString() text, so the map holds a list of strings.
    map["occurrence"] = this.occurrence.map { it.toString() }
    map["slot"] = this.slot
    return map
}

internal const val PIMS_REMOTE_CHARGE_FINISHED = "remoteChargeFinished"
internal const val PIMS_REMOTE_CHARGE_INTERRUPTED = "remoteChargeInterrupted"
internal const val PIMS_ENABLED = "enabled"
