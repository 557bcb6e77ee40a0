package com.base.authentication.framework.datasources.impl

import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.google.gson.reflect.TypeToken
import kotlin.Unit

/**
 * Type token for the PIMS response.
 */
class StopAllBluetoothServicesTypeToken : TypeToken<PimsResponse<Unit>>()
