/*
 * Keeps the generic type PimsResponse<Unit> at runtime for Gson.
 */
package com.base.framework.datasources.impl.pims

import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.google.gson.reflect.TypeToken
import kotlin.Unit

class SetFuelPriceResponseType : TypeToken<PimsResponse<Unit>>()
