/*
 * Suspending invokable contract returning RemoteNotificationsStatus entries, or null instead of a
 * list.
 */
package com.base.features.remote.usecases

import com.base.features.remote.model.RemoteNotificationsStatus

interface IGetRemoteNotificationsStatusUseCase {
    suspend operator fun invoke(): List<RemoteNotificationsStatus>?
}
