/*
 * Fronts dealer data for the domain layer by delegating to four sources. DealerDataSource answers
 * classification checks on a DealerBO, while three database sources hold preferred dealers, dealer
 * appointments and dealer detail records. Preferred dealers and appointments are keyed by the
 * user's email, so the bulk deletes take only an email. No method adds logic or caching, and
 * results, including nulls and booleans, come back exactly as the sources return them.
 */
package com.base.data.repositories.impl

import com.base.data.datasources.DealerDataSource
import com.base.data.datasources.db.DBDealerAppointmentDataSource
import com.base.data.datasources.db.DBDealerDetailDataSource
import com.base.data.datasources.db.DBDealerPreferredDataSource
import com.base.domain.entities.DealerMYM
import com.base.domain.entities.EnumBusinessMYM
import com.base.domain.repository.DealerRepository
import com.peldeto.bouser.mym.bo.DealerAppointmentBO
import com.peldeto.bouser.mym.bo.DealerExtraBO
import com.peldeto.mmx.dealers.idealers.bo.DealerBO

class DealerRepositoryImpl(
    private val dealerDataSource: DealerDataSource,
    private val dbDealerPreferredDataSource: DBDealerPreferredDataSource,
    private val dbDealerAppointmentDataSource: DBDealerAppointmentDataSource,
    private val dbDealerDetailDataSource: DBDealerDetailDataSource
) : DealerRepository {


    /**
     * The four isDealer checks share one pattern: the DealerBO goes to DealerDataSource and its
     * Boolean is returned, so their rules live there.
     */
    override fun isDealerPRDV(dealerBO: DealerBO): Boolean {
        return dealerDataSource.isDealerPRDV(dealerBO)
    }

    override fun isDealerSameCountry(dealerBO: DealerBO): Boolean {
        return dealerDataSource.isDealerSameCountry(dealerBO)
    }

    override fun isDealerERCS(dealerBO: DealerBO): Boolean {
        return dealerDataSource.isDealerERCS(dealerBO)
    }

    override fun isDealerRI(dealerBO: DealerBO): Boolean {
        return dealerDataSource.isDealerRI(dealerBO)
    }

    override suspend fun deleteUserPreferredDealersByType(userEmail: String, type: EnumBusinessMYM) {
        dbDealerPreferredDataSource.deleteUserPreferredDealersByType(userEmail, type)
    }

    /**
     * The Boolean is whatever the preferred-dealer source reports for the removal.
     */
    override suspend fun removeUserPreferredDealer(userEmail: String, dealer: DealerMYM): Boolean {
        return dbDealerPreferredDataSource.removeUserPreferredDealer(userEmail, dealer)
    }

    override suspend fun getPreferredDealers(userEmail: String, type: EnumBusinessMYM): List<DealerBO> {
        return dbDealerPreferredDataSource.getPreferredDealers(userEmail, type)
    }

    override suspend fun insertOrUpdatePreferredDealer(userEmail: String, dealerMYM: DealerMYM, type: EnumBusinessMYM) {
        return dbDealerPreferredDataSource.addUserPreferredDealer(userEmail, dealerMYM)
    }

    /**
     * The return type is a non-null String, so no null reaches callers from here.
     */
    override suspend fun getDealerPhoneNumberAPV(userEmail: String): String {
        return dbDealerPreferredDataSource.getDealerPhoneNumberAPV(userEmail)
    }

    /**
     * The appointment is looked up by its id together with the user's email and the VIN, and a
     * null result is passed on as returned.
     */
    override suspend fun getDealerByAppointmentId(appointmentId: String, email: String, vin: String): DealerAppointmentBO? {
        return dbDealerAppointmentDataSource.getDealerByAppointmentId(appointmentId, email, vin)
    }

    override suspend fun insertDealerDetails(dealer: DealerExtraBO): Boolean {
        return dbDealerDetailDataSource.insertDealerDetails(dealer)
    }

    /**
     * Takes no key, so it returns whatever single detail record the source yields, or null.
     */
    override suspend fun getDealerDetail(): DealerExtraBO? {
        return dbDealerDetailDataSource.getDealerDetail()
    }

    override suspend fun deleteAllUserPreferredDealers(email: String) {
        return dbDealerPreferredDataSource.deleteAllUserPreferredDealers(email)
    }

    override suspend fun deleteAllDealerAppointments(email: String) {
        return dbDealerAppointmentDataSource.deleteAllDealerAppointments(email)
    }
}
