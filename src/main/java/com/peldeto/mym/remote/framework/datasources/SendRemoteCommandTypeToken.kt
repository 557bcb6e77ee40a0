/*
 * Gson type token capturing the generic PimsResponse<Any> type for deserialization.
 */
package com.peldeto.mym.remote.framework.datasources

import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.google.gson.reflect.TypeToken

internal class SendRemoteCommandTypeToken : TypeToken<PimsResponse<Any>>()
