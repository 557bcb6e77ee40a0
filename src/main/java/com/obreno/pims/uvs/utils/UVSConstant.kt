/*
 * Holds keys and numbers for saved data: the preferences name, the steps and version keys, version
 * codes and a key separator.
 */
package com.obreno.pims.uvs.utils

object UVSConstant {
    const val VERSION_CODE = 3
    const val KEY_UVS_PREFS = "UVS_PREFS"
    const val STEPS_KEY = "steps"
    const val VERSION_KEY = "version"

    const val CAR_KEYS = "car_keys"
    const val OLD_VERSION_CODE = 2
    const val DATA_KEY_SEPARATOR = "#"
    const val MEDIUM_KILOMETER_KEY = "alternate_medium"
}
