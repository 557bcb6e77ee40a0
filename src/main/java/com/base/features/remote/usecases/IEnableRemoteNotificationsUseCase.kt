package com.base.features.remote.usecases

import com.base.features.remote.model.RemoteEventType

interface IEnableRemoteNotificationsUseCase {
    /**
     * Returns nothing, so callers get no success or failure value, unlike the disable use case.
     */
    suspend operator fun invoke(notification: List<RemoteEventType>)
}
