/*
 * Non-suspending invokable contract that answers synchronously with a plain Boolean.
 */
package com.base.features.remote.usecases

interface IIsRemoteInitialized {
    operator fun invoke(): Boolean
}
