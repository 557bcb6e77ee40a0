/*
 * Captures PimsResponse<CarKeyStatus> as a full generic type so Gson can deserialize the nested
 * result.
 */
package com.base.framework.datasources.impl

import com.base.framework.datasources.impl.pims.models.CarKeyStatus
import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.google.gson.reflect.TypeToken

class GetCarKeyStatusTypeToken : TypeToken<PimsResponse<CarKeyStatus>>()
