package com.obreno.mmx.foundation.tools

/**
 * Where a key/value pair is kept: APPLICATION in the plain shared preferences, SECURE in the
 * encrypted ones, MASSIVE in the Room database set up with initializeMassiveStore.
 */
enum class StoreMode {
    APPLICATION,
    SECURE,
    MASSIVE
}
