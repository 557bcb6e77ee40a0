/*
 * Gson TypeToken subclass capturing PimsResponse<TripListResponse> for parsing list-trips-by-dates
 * responses with generics intact.
 */
package com.base.framework.datasources.impl.pims

import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.base.framework.datasources.impl.pims.models.TripListResponse
import com.google.gson.reflect.TypeToken

class ListTripsByDatesResponseType: TypeToken<PimsResponse<TripListResponse>>()
