/*
 * Gson TypeToken subclass capturing PimsResponse<TdTrip> for single-trip responses, keeping the
 * generic type.
 */
package com.base.framework.datasources.impl.pims

import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.base.framework.datasources.impl.pims.models.TdTrip
import com.google.gson.reflect.TypeToken

class TripDataResponseType: TypeToken<PimsResponse<TdTrip>>()
