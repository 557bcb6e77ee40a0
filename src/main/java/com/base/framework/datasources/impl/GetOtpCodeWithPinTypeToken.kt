/*
 * Keeps the generic type PimsResponse<OTPCodeWithPin> at runtime so Gson fills the result with
 * OTPCodeWithPin fields.
 */
package com.base.framework.datasources.impl

import com.base.framework.datasources.impl.pims.models.OTPCodeWithPin
import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.google.gson.reflect.TypeToken

class GetOtpCodeWithPinTypeToken : TypeToken<PimsResponse<OTPCodeWithPin>>()
