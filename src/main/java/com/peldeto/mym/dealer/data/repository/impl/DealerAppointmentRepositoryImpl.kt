/*
 * Implements DealerAppointmentRepository by splitting calls between two sources. Operations,
 * agendas, appointment requests, Rdv conversion, package inserts and alert updates go to
 * BODealerDataSource. Storing and reading appointments and quotations go to
 * DBDealerAppointmentDataSource. Each method forwards directly and keeps no state of its own, so
 * any order, such as requesting an appointment, converting the Rdv and then storing it, is left to
 * callers.
 */
package com.peldeto.mym.dealer.data.repository.impl

import com.base.data.datasources.db.DBDealerAppointmentDataSource
import com.base.domain.entities.ResultEvent
import com.peldeto.bouser.mym.bo.DealerAgendaBO
import com.peldeto.bouser.mym.bo.DealerAppointmentBO
import com.peldeto.bouser.mym.bo.OperationBO
import com.peldeto.bouser.mym.rest.mapping.Rdv
import com.peldeto.mmx.dealers.idealers.bo.DealerBO
import com.peldeto.mym.dealer.data.datasources.BODealerDataSource
import com.peldeto.mym.dealer.domain.entities.RequestAppointmentData
import com.peldeto.mym.dealer.domain.repository.DealerAppointmentRepository
import java.util.Date

/**
 * dbDealerAppointmentRepository holds a DBDealerAppointmentDataSource despite its name; it serves
 * every stored appointment and quotation call below.
 */
class DealerAppointmentRepositoryImpl(
    private val boDealerDataSource: BODealerDataSource,
    private val dbDealerAppointmentRepository: DBDealerAppointmentDataSource
) :
    DealerAppointmentRepository {

    /**
     * Argument order differs from the data source: vin is last here but is passed fourth, before
     * ageId, so changing either signature must keep this mapping intact.
     */
    override suspend fun reloadOperations(
        email: String,
        store: Boolean,
        dealerSitegeo: String,
        ageId: Int,
        mileage: Int,
        vin: String
    ): ResultEvent<List<OperationBO>> =
        boDealerDataSource.reloadOperations(email, store, dealerSitegeo, vin, ageId, mileage)

    /**
     * Goes to BODealerDataSource, not to the database source, even though it inserts.
     */
    override suspend fun insertForPackagesOrInterventions(
        email: String,
        vin: String,
        operationBOs: List<OperationBO>
    ) {
        boDealerDataSource.insertForPackagesOrInterventions(email, vin, operationBOs)
    }

    override suspend fun getDealerAgenda(
        dealerSiteGeo: String,
        startDate: String,
        endDate: String
    ): ResultEvent<DealerAgendaBO> =
        boDealerDataSource.getDealerAgenda(dealerSiteGeo, startDate, endDate)

    override suspend fun requestAppointment(data: RequestAppointmentData): ResultEvent<Rdv> =
        boDealerDataSource.requestAppointment(data)

    override fun convertToDealerAppointment(
        vin: String,
        dealerBO: DealerBO?,
        data: Rdv,
        selectedOperations: List<OperationBO>?,
        loyaltyService: String
    ): DealerAppointmentBO {
        return boDealerDataSource.convertToDealerAppointment(vin, dealerBO, data, selectedOperations, loyaltyService)
    }

    /**
     * Writes through the database source together with the given email; the DealerAppointmentBO
     * may come from convertToDealerAppointment.
     */
    override suspend fun insertOrUpdateAppointment(
        dealerAppointmentBO: DealerAppointmentBO,
        email: String
    ) {
        dbDealerAppointmentRepository.insertOrUpdateAppointment(dealerAppointmentBO, email)
    }

    /**
     * Unlike the other appointment writes, this update is handled by BODealerDataSource rather
     * than the database source.
     */
    override suspend fun updateAlertDAOForAppointment(dealerAppointmentBO: DealerAppointmentBO, alertId: String) {
        boDealerDataSource.updateAlertDAOForAppointment(dealerAppointmentBO, alertId)

    }

    /**
     * The expression body takes its return type from the database call, so whatever that call
     * returns is returned here.
     */
    override suspend fun insertQuotation(dealerAppointment: DealerAppointmentBO, email: String) =
        dbDealerAppointmentRepository.insertQuotation(dealerAppointment, email)

    /**
     * fromDate is passed straight to the database source; no date filtering happens in this
     * method.
     */
    override suspend fun getUserDealerAppointments(
        fromDate: Date,
        email: String,
        vin: String
    ): List<DealerAppointmentBO> =
        dbDealerAppointmentRepository.getUserDealerAppointments(fromDate, email, vin)


    /**
     * The nullable result is passed through unchanged; unlike getUserDealerQuotations, no default
     * is put in place of null.
     */
    override suspend fun getDealerByAppointmentId(
        appointmentId: String,
        email: String,
        vin: String
    ): DealerAppointmentBO? =
        dbDealerAppointmentRepository.getDealerByAppointmentId(appointmentId, email, vin)

    /**
     * A null answer from the database is returned as an empty list.
     */
    override suspend fun getUserDealerQuotations(email: String, vin: String): List<DealerAppointmentBO> =
        dbDealerAppointmentRepository.getUserDealerQuotations(email, vin) ?: emptyList()

    /**
     * As with insertQuotation, the return type is inferred from the database call.
     */
    override suspend fun deleteUserDealerQuotation(
        dealerId: String,
        email: String,
        vin: String
    ) =
        dbDealerAppointmentRepository.deleteUserDealerQuotation(dealerId, email, vin)
}
