/*
 * Captures PimsResponse<Unit> at runtime so Gson can parse a PIMS reply whose result is Unit.
 */
package com.base.authentication.framework.datasources.impl

import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.google.gson.reflect.TypeToken

class StartAllBluetoothPimsResponseType : TypeToken<PimsResponse<Unit>>()
