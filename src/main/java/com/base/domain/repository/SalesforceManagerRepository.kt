/*
 * Declares the calls that send user, car, contract, mileage and dealer appointment data to
 * Salesforce, and that store and read SFID details. Only initSalesForce and the SFID calls
 * suspend. The send and update calls return nothing, so callers get no result from them.
 */
package com.base.domain.repository

import com.base.domain.entities.ResultEvent
import com.base.domain.entities.UserCarMYM
import com.peldeto.bouser.mym.bo.DealerAppointmentBO
import com.peldeto.bouser.mym.bo.SFIDExtraBO
import com.peldeto.bouser.mym.bo.SFIDResponseBO

interface SalesforceManagerRepository {
    fun isDataSalesforce(): Boolean
    suspend fun initSalesForce(userMail: String?, isOtherNotificationEnable: Boolean, sfidEligibility: String?)
    fun sendCarInfoSalesForce(carBO: UserCarMYM?)
    fun sendContractStatusDSClub(contractStatusDSClub: Int)
    fun sendDSClubPrivilege(isDSClubPrivilege: Boolean)
    fun sendProfileInfoSalesForce()
    fun sendRealMileageSalesForce(realMileage: String?)
    fun updateDealerAppointment(dealerAppointmentBO: DealerAppointmentBO?)
    suspend fun insertSfidDetails(sfidExtra: SFIDExtraBO): Boolean
    suspend fun getSFIDDetails(): ResultEvent<SFIDResponseBO>
    suspend fun getSFIDExtraBO(): SFIDExtraBO?
}
