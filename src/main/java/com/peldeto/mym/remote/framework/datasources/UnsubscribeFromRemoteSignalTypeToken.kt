/*
 * Gson type token capturing PimsResponse<PIMSRemoteSignalSubscribeData>, the same response type as
 * the signal subscription, for deserialization.
 */
package com.peldeto.mym.remote.framework.datasources

import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.google.gson.reflect.TypeToken
import com.peldeto.mym.remote.framework.pims.models.PIMSRemoteSignalSubscribeData

internal class UnsubscribeFromRemoteSignalTypeToken :
    TypeToken<PimsResponse<PIMSRemoteSignalSubscribeData>>()
