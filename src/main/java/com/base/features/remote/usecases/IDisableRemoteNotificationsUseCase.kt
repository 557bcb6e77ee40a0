/*
 * Suspending contract, called as instance(list), taking RemoteEventType values and returning
 * Result<Unit>.
 */
package com.base.features.remote.usecases

import com.base.features.remote.model.RemoteEventType
import com.base.utils.Result

interface IDisableRemoteNotificationsUseCase {
    suspend operator fun invoke(disableRemoteNotification: List<RemoteEventType>): Result<Unit>
}
