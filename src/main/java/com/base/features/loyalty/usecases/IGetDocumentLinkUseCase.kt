/*
 * Suspending use case, called like a function, that returns a LoyaltyIntroduction.
 */
package com.base.features.loyalty.usecases

import com.base.features.loyalty.model.LoyaltyIntroduction

interface IGetDocumentLinkUseCase {
    suspend operator fun invoke(): LoyaltyIntroduction
}
