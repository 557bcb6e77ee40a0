/*
 * Suspending membership check that, like IIsOnlyYouMemberUseCase, returns an Int instead of a
 * Boolean.
 */
package com.base.features.loyalty.usecases

interface IIsPLPMemberUseCase {
    suspend operator fun invoke(): Int
}
