/*
 * Service types whose constant names, including lowercase tmts, must match exactly in
 * Enum.valueOf.
 */
package com.base.domain.entities

enum class ConnectedServiceType {
    VehicleData,
    Raccess,
    NavCo,
    Zar,
    NavCoZar,
    RLev,
    tmts,
    Dimbo,
    Dscp,
    ConnectedAlarm,
    EVRoutingApp
}
