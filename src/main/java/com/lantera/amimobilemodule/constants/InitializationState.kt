package com.lantera.amimobilemodule.constants

/**
 * Initialization state of the Smartphone Station: NONE until a vehicle prefetch starts,
 * PERFORMING while it runs, COMPLETED once the routines are started.
 */
enum class InitializationState {
    NONE,
    PERFORMING,
    COMPLETED,
}
