/*
 * Synchronous check that returns a nullable Boolean, so callers must handle null as well as true
 * and false.
 */
package com.base.features.loyalty.usecases

interface IIsPLPAccessoriesEnabledUseCase {
    operator fun invoke(): Boolean?
}
