package com.base.features.remote.usecases

import com.base.features.remote.model.RemoteEventType
import com.base.utils.Result

interface IEnableRemoteNotificationsUseCase {
    /**
     * Returns the backend call's result, as the disable use case does.
     */
    suspend operator fun invoke(notification: List<RemoteEventType>): Result<Unit>
}
