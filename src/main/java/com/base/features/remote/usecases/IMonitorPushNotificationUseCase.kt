/*
 * Suspending contract taking a string-to-string payload map and returning Result<Unit>.
 */
package com.base.features.remote.usecases

import com.base.utils.Result

interface IMonitorPushNotificationUseCase {
    suspend operator fun invoke(payload: Map<String, String>): Result<Unit>
}
