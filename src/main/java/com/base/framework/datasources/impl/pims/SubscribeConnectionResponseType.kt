/*
 * Keeps the generic type PimsResponse<TnDConnection> at runtime so Gson can parse
 * subscribe-connection responses.
 */
package com.base.framework.datasources.impl.pims

import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.base.framework.datasources.impl.pims.models.TnDConnection
import com.google.gson.reflect.TypeToken

class SubscribeConnectionResponseType: TypeToken<PimsResponse<TnDConnection>>()
