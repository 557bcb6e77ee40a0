/*
 * Subclass that keeps the generic PimsResponse<Any> type at runtime for Gson parsing.
 */
package com.base.authentication.framework.datasources.impl

import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.google.gson.reflect.TypeToken

class ResetContractPimsResponseType : TypeToken<PimsResponse<Any>>()
