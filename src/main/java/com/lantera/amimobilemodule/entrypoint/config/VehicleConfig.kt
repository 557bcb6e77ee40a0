package com.lantera.amimobilemodule.entrypoint.config

import com.lantera.amimobilemodule.theme_common.constants.Flags

/**
 * Fields are var and may change after construction. skipMagicButton is true whenever
 * Flags.IS_RELEASE_PRODUCTION is false.
 */
data class VehicleConfig(

    /** Enable/disable WebRadio feature. Null indicates to use the default behaviour. */
    var isWebRadioEnabled: Boolean? = null,

    /** Skip displaying the magic button on application start up. */
    var skipMagicButton: Boolean = !Flags.IS_RELEASE_PRODUCTION,

    /** Enable/disable PIMS mocking. Null indicates to use the default behaviour. */
    var isPimsMockEnabled: Boolean? = null,
)
