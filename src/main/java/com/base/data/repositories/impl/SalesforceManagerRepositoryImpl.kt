/*
 * Implements SalesforceManagerRepository by handing every call, with its arguments unchanged, to
 * one SalesforceManagerDatasource. There are two groups of calls. The send and update calls return
 * nothing. The suspend calls set up the link, or read and store SFID data. Nullable arguments such
 * as userMail, carBO and realMileage are passed on without checks, so null handling lives in the
 * data source. This class enforces no order between initSalesForce and the other calls.
 */
package com.base.data.repositories.impl

import com.base.data.datasources.SalesforceManagerDatasource
import com.base.domain.entities.ResultEvent
import com.base.domain.entities.UserCarMYM
import com.base.domain.repository.SalesforceManagerRepository
import com.peldeto.bouser.mym.bo.DealerAppointmentBO
import com.peldeto.bouser.mym.bo.SFIDExtraBO
import com.peldeto.bouser.mym.bo.SFIDResponseBO

class SalesforceManagerRepositoryImpl(private val salesforceManagerDatasource: SalesforceManagerDatasource) :
    SalesforceManagerRepository {
    /**
     * The explicit return passes on the data source's Unit, so the caller resumes only after the
     * data source's initSalesForce finishes.
     */
    override suspend fun initSalesForce(userMail: String?,isOtherNotificationEnable:Boolean,sfidEligibility: String?) {
        return salesforceManagerDatasource.initSalesForce(userMail,isOtherNotificationEnable,sfidEligibility)
    }

    override fun sendCarInfoSalesForce(carBO: UserCarMYM?) {
        salesforceManagerDatasource.sendCarInfoSalesForce(carBO)
    }

    override fun sendProfileInfoSalesForce() {
        salesforceManagerDatasource.sendProfileInfoSalesForce()
    }

    override fun sendRealMileageSalesForce(realMileage: String?) {
        salesforceManagerDatasource.sendRealMileageSalesForce(realMileage)
    }

    override fun updateDealerAppointment(dealerAppointmentBO: DealerAppointmentBO?) {
        salesforceManagerDatasource.updateDealerAppointment(dealerAppointmentBO)
    }

    override fun sendContractStatusDSClub(contractStatusDSClub: Int) {
        salesforceManagerDatasource.sendContractStatusDSClub(contractStatusDSClub)
    }

    override fun sendDSClubPrivilege(isDSClubPrivilege: Boolean) {
        salesforceManagerDatasource.sendDSClubPrivilege(isDSClubPrivilege)
    }

    /**
     * Asks the data source on every call; no answer is remembered here.
     */
    override fun isDataSalesforce(): Boolean {
        return salesforceManagerDatasource.isDataSalesforce()
    }

    override suspend fun getSFIDDetails(): ResultEvent<@JvmSuppressWildcards SFIDResponseBO> {
        return salesforceManagerDatasource.getSFIDDetails()
    }

    /**
     * A null result from the data source is returned to the caller as is.
     */
    override suspend fun getSFIDExtraBO(): SFIDExtraBO? {
        return salesforceManagerDatasource.getSFIDExtraBO()
    }

    /**
     * The Boolean is the datasource's own result.
     */
    override suspend fun insertSfidDetails(sfidExtra: SFIDExtraBO): Boolean {
        return salesforceManagerDatasource.insertSfidDetails(sfidExtra)
    }
}
