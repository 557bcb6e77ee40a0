/*
 * Keeps the generic type PimsResponse<TripSubscribeResult> at runtime so Gson can parse trip
 * subscription responses.
 */
package com.base.framework.datasources.impl.pims

import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.base.framework.datasources.impl.pims.models.TripSubscribeResult
import com.google.gson.reflect.TypeToken

class SubscribeTripResponseType: TypeToken<PimsResponse<TripSubscribeResult>>()
