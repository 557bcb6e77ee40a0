/*
 * Carries the generic type PimsResponse<DeviceActivated> so Gson can deserialize device activation
 * status responses.
 */
package com.base.authentication.framework.datasources.impl

import com.base.framework.datasources.impl.pims.models.DeviceActivated
import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.google.gson.reflect.TypeToken

class IsDeviceActivatedResponseType : TypeToken<PimsResponse<DeviceActivated>>()
