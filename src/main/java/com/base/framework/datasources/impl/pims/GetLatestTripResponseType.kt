/*
 * Names a Gson TypeToken for PimsResponse<TripResult> so that latest-trip responses can be parsed
 * without an anonymous token.
 */
package com.base.framework.datasources.impl.pims

import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.base.framework.datasources.impl.pims.models.TripResult
import com.google.gson.reflect.TypeToken

internal class GetLatestTripResponseType: TypeToken<PimsResponse<TripResult>>() {}
