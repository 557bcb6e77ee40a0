/*
 * Captures the full generic PimsResponse<Any?> type so Gson can deserialize configure responses.
 */
package com.base.authentication.framework.datasources.impl

import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.google.gson.reflect.TypeToken

class ConfigurePimsSdkResponseType : TypeToken<PimsResponse<Any?>>()
