/*
 * Energy types a vehicle can report, with UNKNOWN as fallback.
 */
package com.base.features.remote.model

enum class RemoteEnergyType {
    FUEL,
    ELECTRIC,
    PHEV,
    UNKNOWN
}
