/*
 * Exposes, through invoke, the isOnlyLastTripEnable shared-preference flag, adding no other logic.
 */
package com.peldeto.mym.smartapps.domain.usecases

import com.base.data.datasources.SharedPreferenceDataSource

class IsTripDetailMissingUseCase(
    private val sharedPreferenceDataSource: SharedPreferenceDataSource
) {
    operator fun invoke() =
        sharedPreferenceDataSource.isOnlyLastTripEnable()
}
