/*
 * Invokable contract returning a GenericObservable of Int values without suspending.
 */
package com.base.features.remote.usecases

import com.base.framework.subscription.GenericObservable

interface IGetRemoteCommandProgressionObservableUseCase {
    operator fun invoke(): GenericObservable<Int>
}
