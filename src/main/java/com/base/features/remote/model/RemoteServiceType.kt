package com.base.features.remote.model

/**
 * The kind of engine the remote services see: battery electric, plug-in hybrid or combustion.
 */
enum class RemoteServiceType {
    BEV,
    PHEV,
    ICE,
    UNKNOWN
}
