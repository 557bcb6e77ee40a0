/*
 * Maps contract type strings to a fixed set of service kinds, with NONE standing for any string
 * that matches none of them.
 */
package com.base.domain.entities

enum class ServiceType {
    NONE,
    REMOTE_LEV,
    REMOTE_ACCESS,
    CONNECTED_ALARM,
    EV_ROUTING_APP;

    companion object {
        /**
         * Matching is exact and case-sensitive, so "remotelev" or " RACCESS" yield NONE.
         */
        fun parse(contractType: String): ServiceType {
            return when (contractType) {
                "REMOTELEV" -> REMOTE_LEV
                "RACCESS" -> REMOTE_ACCESS
                "CONNECTEDALARM" -> CONNECTED_ALARM
                "EV_ROUTING_APP" -> EV_ROUTING_APP
                else -> NONE
            }
        }
    }
}
