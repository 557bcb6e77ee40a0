/*
 * Same PimsResponse<Unit> type token as RequestSmsCodeEnrolmentResponseType, under its own class.
 */
package com.base.framework.datasources.impl

import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.google.gson.reflect.TypeToken

class RequestSmsCodeResetPinResponseType: TypeToken<PimsResponse<Unit>>()
