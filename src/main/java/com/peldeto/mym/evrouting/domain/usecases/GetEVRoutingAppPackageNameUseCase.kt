/*
 * Returns the EV routing app package name held in shared preferences, nullable as the repository
 * returns it.
 */
package com.peldeto.mym.evrouting.domain.usecases

import com.base.domain.repository.SharedPreferenceRepository

class GetEVRoutingAppPackageNameUseCase constructor(
    private val sharedPreferenceRepository: SharedPreferenceRepository
) {
     operator fun invoke(): String? {
        return sharedPreferenceRepository.getEVRoutingAppPackageName()
    }
}
