/*
 * Gson TypeToken subclass capturing PimsResponse<TripImportResult>, used to parse import-trips
 * responses with generics intact.
 */
package com.base.framework.datasources.impl.pims

import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.base.framework.datasources.impl.pims.models.TripImportResult
import com.google.gson.reflect.TypeToken

class ImportTripsResponseType: TypeToken<PimsResponse<TripImportResult>>()
