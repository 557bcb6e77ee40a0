/*
 * Keeps the generic PimsResponse<Unit> type at runtime for parsing the selected-VIN reply.
 */
package com.base.authentication.framework.datasources.impl

import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.google.gson.reflect.TypeToken

class SetSelectedVinPimsResponseType : TypeToken<PimsResponse<Unit>>()
