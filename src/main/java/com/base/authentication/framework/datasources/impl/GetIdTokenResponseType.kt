/*
 * Keeps the type argument of PimsResponse<TokenResult> at runtime so that Gson can build the
 * nested token result model.
 */
package com.base.authentication.framework.datasources.impl

import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.base.framework.datasources.impl.pims.models.TokenResult
import com.google.gson.reflect.TypeToken

class GetIdTokenResponseType : TypeToken<PimsResponse<TokenResult>>()
