/*
 * Declares setup of Salesforce through initSalesForce and sends of contract status, privilege,
 * profile, car, mileage and appointment data, which return Unit and so report no outcome to
 * callers. SFID details are read and inserted through suspend calls.
 */
package com.base.data.datasources

import com.base.domain.entities.ResultEvent
import com.base.domain.entities.UserCarMYM
import com.peldeto.bouser.mym.bo.DealerAppointmentBO
import com.peldeto.bouser.mym.bo.SFIDExtraBO
import com.peldeto.bouser.mym.bo.SFIDResponseBO

interface SalesforceManagerDatasource {
    suspend fun getSFIDExtraBO(): SFIDExtraBO?
    suspend fun initSalesForce(userMail: String?, isOtherNotificationEnable: Boolean, sfidEligibility: String?)
    fun sendContractStatusDSClub(contractStatusDSClub: Int)
    fun sendDSClubPrivilege(isDSClubPrivilege: Boolean)
    fun sendProfileInfoSalesForce()
    fun sendCarInfoSalesForce(carBO: UserCarMYM?)
    fun sendRealMileageSalesForce(realMileage: String?)
    fun updateDealerAppointment(dealerAppointmentBO: DealerAppointmentBO?)
    fun isDataSalesforce(): Boolean
    /**
     * Reports the outcome only as a Boolean.
     */
    suspend fun insertSfidDetails(sfidExtra: SFIDExtraBO): Boolean
    /**
     * Wraps the read in ResultEvent, a richer result than the insert side gives.
     */
    suspend fun getSFIDDetails(): ResultEvent<SFIDResponseBO>
}
