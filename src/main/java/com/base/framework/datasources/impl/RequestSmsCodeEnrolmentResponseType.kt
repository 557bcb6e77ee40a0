/*
 * Gives Gson the full PimsResponse<Unit> type for the enrolment response.
 */
package com.base.framework.datasources.impl

import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.google.gson.reflect.TypeToken

class RequestSmsCodeEnrolmentResponseType: TypeToken<PimsResponse<Unit>>()
