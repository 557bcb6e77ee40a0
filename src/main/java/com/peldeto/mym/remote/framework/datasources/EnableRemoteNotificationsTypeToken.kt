package com.peldeto.mym.remote.framework.datasources

import com.base.features.remote.model.RemoteNotificationsStatus
import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.google.gson.reflect.TypeToken

/**
 * Type token for the enableRemoteNotifications response
 */
internal class EnableRemoteNotificationsTypeToken :
    TypeToken<PimsResponse<RemoteNotificationsStatus>>()
