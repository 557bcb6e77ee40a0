package com.base.data.datasources.boModels

import com.base.features.remote.model.RemoteServiceType

/**
 * The engine of the car for the remote services ("BEV", "PHEV" or "ICE").
 */
data class RemoteServiceBO(
    val type: String?
)

fun String.toRemoteServiceType(): RemoteServiceType =
    RemoteServiceType.values().firstOrNull { it.name.equals(this, ignoreCase = true) } ?: RemoteServiceType.UNKNOWN
