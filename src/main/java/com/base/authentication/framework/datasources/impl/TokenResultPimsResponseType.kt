/*
 * Subclassing TypeToken keeps the PimsResponse<TokenResult> type argument at runtime, which Gson
 * needs to build the token result.
 */
package com.base.authentication.framework.datasources.impl

import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.base.framework.datasources.impl.pims.models.TokenResult
import com.google.gson.reflect.TypeToken

class TokenResultPimsResponseType : TypeToken<PimsResponse<TokenResult>>()
