package com.peldeto.mym.remote.framework.datasources

import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.google.gson.reflect.TypeToken
import com.peldeto.mym.remote.framework.pims.models.PIMSRemoteNotificationsResponse

/**
 * Type token for the getRemoteNotificationsStatus response
 */
internal class RemoteNotificationsStatusTypeToken :
    TypeToken<PimsResponse<PIMSRemoteNotificationsResponse?>>()
