/*
 * Carries the generic type PimsResponse<StepStatus> so Gson can parse the activation-steps
 * response.
 */
package com.base.framework.datasources.impl

import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.base.framework.datasources.impl.pims.models.StepStatus
import com.google.gson.reflect.TypeToken

class GetStepsResponseType: TypeToken<PimsResponse<StepStatus>>()
