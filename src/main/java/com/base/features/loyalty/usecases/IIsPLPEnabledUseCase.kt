/*
 * Synchronous check whose Boolean result may be null, which callers must handle.
 */
package com.base.features.loyalty.usecases

interface IIsPLPEnabledUseCase {
    operator fun invoke(): Boolean?
}
