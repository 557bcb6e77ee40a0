package com.base.framework.datasources.impl.pims.models

/**
 * Whether this device is enrolled for strong authentication.
 */
data class DeviceActivated(
    val isDeviceActivated: Boolean?
)
