package com.obreno.pims.o2x.models

/**
 * How the service is started: NORMAL on a user request (scan stops after a timeout), AUTO when
 * restarted by the app without a scan timer.
 */
enum class StartServiceMode {
    NORMAL,
    AUTO
}
