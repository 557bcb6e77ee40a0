/*
 * Holds the full generic type PimsResponse<TrustedPhoneNumber> so Gson keeps the type argument
 * when deserializing.
 */
package com.base.authentication.framework.datasources.impl

import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.base.framework.datasources.impl.pims.models.TrustedPhoneNumber
import com.google.gson.reflect.TypeToken

class GetTrustedPhoneNumberResponseType : TypeToken<PimsResponse<TrustedPhoneNumber>>()
