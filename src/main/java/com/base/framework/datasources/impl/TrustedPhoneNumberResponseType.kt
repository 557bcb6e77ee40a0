/*
 * Keeps PimsResponse<TrustedPhoneNumber> available at runtime so Gson can parse the phone number
 * response.
 */
package com.base.framework.datasources.impl

import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.base.framework.datasources.impl.pims.models.TrustedPhoneNumber
import com.google.gson.reflect.TypeToken

class TrustedPhoneNumberResponseType: TypeToken<PimsResponse<TrustedPhoneNumber>>()
