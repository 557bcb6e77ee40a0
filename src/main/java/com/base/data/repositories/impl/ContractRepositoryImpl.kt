/*
 * Serves user contract records for vehicles, mostly by delegating to DBUserDataSource, with remote
 * contracts fetched through BoContractDataSource as a Result. getContractForService is the only
 * method with its own logic: it reads the selected car's VIN from DBCarDataSource and turns the
 * service type into the type string stored with the contract. The other methods pass their
 * arguments straight to the matching data source.
 */
package com.base.data.repositories.impl

import com.base.data.datasources.BoContractDataSource
import com.base.data.datasources.boModels.ContractV2
import com.base.data.datasources.db.DBCarDataSource
import com.base.data.datasources.db.DBUserDataSource
import com.base.domain.entities.ConnectedServiceType
import com.base.domain.entities.UserContractBOMyM
import com.base.domain.repository.ContractRepository
import com.base.utils.Result
import com.peldeto.bouser.mym.bo.UserContractMergeBO

class ContractRepositoryImpl(
    private val dbCarDataSource: DBCarDataSource,
    private val dbUserDataSource: DBUserDataSource,
    private val boContractDataSource: BoContractDataSource
    ) : ContractRepository {
    /**
     * The when is used as an expression without an else branch, so adding a constant to
     * ConnectedServiceType will not compile until a branch is added here. For example, NavCoZar
     * looks up the contract of type "NAVCOZAR" for the selected VIN, while VehicleData returns
     * null without querying the database.
     */
    override suspend fun getContractForService(withType: ConnectedServiceType): UserContractBOMyM? {
        val selectedCarVin = dbCarDataSource.getSelectedCarVin()
        return when (withType) {
                    ConnectedServiceType.NavCo -> dbUserDataSource.getUserContract(selectedCarVin, "NAVCO")
                    ConnectedServiceType.NavCoZar -> dbUserDataSource.getUserContract(selectedCarVin, "NAVCOZAR")
                    ConnectedServiceType.Zar -> dbUserDataSource.getUserContract(selectedCarVin, "ZAR")
                    ConnectedServiceType.Dimbo -> dbUserDataSource.getUserContract(selectedCarVin, "DIMBO")
                    ConnectedServiceType.tmts -> dbUserDataSource.getUserContract(selectedCarVin,  "TMTS")
                    ConnectedServiceType.RLev -> dbUserDataSource.getUserContract(selectedCarVin,  "REMOTELEV")
                    ConnectedServiceType.Raccess -> dbUserDataSource.getUserContract(selectedCarVin,  "RACCESS")
                    ConnectedServiceType.Dscp -> dbUserDataSource.getUserContract(selectedCarVin,  "dscp")
                    ConnectedServiceType.ConnectedAlarm -> dbUserDataSource.getUserContract(selectedCarVin,  "CONNECTEDALARM")
                    ConnectedServiceType.EVRoutingApp -> dbUserDataSource.getUserContract(selectedCarVin,  "EV_ROUTING_APP")
                    ConnectedServiceType.VehicleData -> null
                }
        }

    /**
     * refreshSamsCache is forwarded as is, and its meaning is decided by the data source.
     */
    override suspend fun getUserContracts(vin: String, refreshSamsCache: Int): Result<ContractV2> {
        return boContractDataSource.getContracts(vin, refreshSamsCache)
    }

    override suspend fun deleteByUserAndVIN(vin: String) {
        return dbUserDataSource.deleteByUserAndVIN(vin)
    }

    /**
     * Mind the parameter order: this method takes the type first, but the data source expects the
     * VIN first.
     */
    override suspend fun getUserContractByType(type: String, vin: String): UserContractBOMyM? {
        return  dbUserDataSource.getUserContract(vin, type)
    }

    override  fun getAllUserContracts(vin: String): List<UserContractBOMyM>? {
        return  dbUserDataSource.getAllUserContracts(vin)
    }

    override suspend fun insertOrUpdate(contractList: List<UserContractMergeBO>?) {
        return  dbUserDataSource.insertOrUpdate(contractList)
    }

    override suspend fun insertOrUpdateContract(contract: UserContractBOMyM): Boolean {
        return  dbUserDataSource.insertOrUpdateContract(contract)
    }

    override suspend fun deleteContractByType(email: String, vin: String, type: String) {
        return  dbUserDataSource.deleteContractByType(email, vin, type)
    }
}
