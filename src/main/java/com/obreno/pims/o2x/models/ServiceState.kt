package com.obreno.pims.o2x.models

/**
 * State of the O2X service: stopped, scanning for the dongle, or listening to its advertisements.
 */
enum class ServiceState {
    OFF,
    SCAN,
    ADVERTISING
}
