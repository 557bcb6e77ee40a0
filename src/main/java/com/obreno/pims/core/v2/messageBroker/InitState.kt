package com.obreno.pims.core.v2.messageBroker

/**
 * Initialization state of the facade: NotInitialized until initialize is called, Initializing
 * until the services answer, then Initialized until release.
 */
enum class InitState {
    NotInitialized,
    Initializing,
    Initialized
}
