/*
 * Suspending use case that takes a list of accessories and reports its outcome as a Boolean.
 */
package com.base.features.loyalty.usecases

import com.peldeto.bouser.mym.bo.LoyaltyAccessoriesModel

interface ISaveLoyaltyAccessoriesDataUseCase {
    suspend operator fun invoke(loyaltyAccessoriesObj: List<LoyaltyAccessoriesModel>): Boolean
}
