/*
 * Suspending use case that yields a list of LoyaltyAccessoriesModel items.
 */
package com.base.features.loyalty.usecases

import com.peldeto.bouser.mym.bo.LoyaltyAccessoriesModel

interface IGetLoyaltyAccessoriesLocalDataUseCase {
    suspend operator fun invoke(): List<LoyaltyAccessoriesModel>
}
