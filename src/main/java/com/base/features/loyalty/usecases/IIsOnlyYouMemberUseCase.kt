/*
 * Suspending use case that answers its membership check with an Int rather than a Boolean.
 */
package com.base.features.loyalty.usecases

interface IIsOnlyYouMemberUseCase {
    suspend operator fun invoke(): Int
}
