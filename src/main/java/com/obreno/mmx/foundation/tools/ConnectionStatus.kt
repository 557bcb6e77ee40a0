package com.obreno.mmx.foundation.tools

/**
 * Describe the connection status of Foundation
 *
 * - [ConnectionStatus.ServiceNotStarted] [PIMSService] isn't started
 * - [ConnectionStatus.Discovering] User is connected but it has no brand, models, environment, ... (the discovery is making)
 * - [ConnectionStatus.Connected] User is connected and Foundation has all discovered brands, models and environments
 */
enum class ConnectionStatus {
    /**
     * [PIMSService] isn't started
     */
    ServiceNotStarted,

    /**
     * User is connected but it has no brand, models, environment, ...
     * the discovery is making
     */
    Discovering,

    /**
     * User is connected and Foundation has all discovered brands, models and environments
     */
    Connected
}
