package com.base.features.remote.usecases

import com.base.features.remote.model.RemoteCommandResult
import com.base.framework.subscription.GenericObservable

/**
 * Where the remote command last sent stands.
 */
interface IGetRemoteCommandStatusObservableUseCase {
    operator fun invoke(): GenericObservable<RemoteCommandResult>
}
