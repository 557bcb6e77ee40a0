/*
 * Saves and reads a list of merged user contracts through a reset-button data source. It also asks
 * the authentication data source to reset the contract for one vehicle.
 */
package com.base.data.repositories.impl

import com.base.authentication.data.datasources.PimsAuthentManagerDataSource
import com.base.data.datasources.ResetButtonDataSource
import com.base.domain.entities.ResultEvent
import com.base.domain.repository.ResetButtonRepository
import com.base.utils.Result
import com.peldeto.bouser.mym.bo.UserContractMergeBO

class ResetButtonRepositoryImpl(
    private val resetButtonDataSource: ResetButtonDataSource,
    private val pimsAuthentManagerDataSource: PimsAuthentManagerDataSource,
) : ResetButtonRepository {

    /**
     * Saving and reading are not suspending, and the read is wrapped in Result, while the vehicle
     * reset suspends and returns a ResultEvent.
     */
    override fun saveContractsList(contracts: List<UserContractMergeBO>) =
        resetButtonDataSource.saveContractsList(contracts)

    override fun getContractsList(): Result<List<UserContractMergeBO>> =
        resetButtonDataSource.getContractsList()

    override suspend fun resetContractForVehicle(vin: String): ResultEvent<Unit> =
        pimsAuthentManagerDataSource.resetContractForVehicle(vin)

}
