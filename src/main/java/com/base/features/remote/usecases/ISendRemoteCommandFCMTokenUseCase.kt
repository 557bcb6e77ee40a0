/*
 * Suspending invokable contract that accepts one token string and returns nothing.
 */
package com.base.features.remote.usecases

interface ISendRemoteCommandFCMTokenUseCase {
    suspend operator fun invoke(token: String)
}
