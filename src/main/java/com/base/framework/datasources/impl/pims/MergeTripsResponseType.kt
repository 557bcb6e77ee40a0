/*
 * Gson TypeToken subclass capturing PimsResponse<TdTrip>, for parsing merge-trips responses with
 * generics intact.
 */
package com.base.framework.datasources.impl.pims

import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.base.framework.datasources.impl.pims.models.TdTrip
import com.google.gson.reflect.TypeToken

class MergeTripsResponseType: TypeToken<PimsResponse<TdTrip>>()
