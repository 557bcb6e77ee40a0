/*
 * Declares the contract for a user's dealer appointments and quotations, mostly keyed by email and
 * VIN: reading, storing and deleting them, requesting a new appointment from one
 * RequestAppointmentData, and loading a dealer's agenda and operations. requestAppointment,
 * getDealerAgenda and reloadOperations wrap their results in ResultEvent, while the other reads
 * return plain values. The Rdv returned by requestAppointment matches the input of the
 * non-suspending convertToDealerAppointment, which builds a DealerAppointmentBO.
 */
package com.peldeto.mym.dealer.domain.repository

import com.base.domain.entities.ResultEvent
import com.peldeto.bouser.mym.bo.DealerAgendaBO
import com.peldeto.bouser.mym.bo.DealerAppointmentBO
import com.peldeto.bouser.mym.bo.OperationBO
import com.peldeto.bouser.mym.rest.mapping.Rdv
import com.peldeto.mmx.dealers.idealers.bo.DealerBO
import com.peldeto.mym.dealer.domain.entities.RequestAppointmentData
import java.util.Date

interface DealerAppointmentRepository {

    suspend fun getUserDealerAppointments(fromDate: Date, email: String, vin: String): List<DealerAppointmentBO>

    suspend fun getUserDealerQuotations(email: String, vin: String): List<DealerAppointmentBO>

    /**
     * The return type is nullable, so callers must handle a missing appointment.
     */
    suspend fun getDealerByAppointmentId(appointmentId: String, email: String, vin: String): DealerAppointmentBO?

    suspend fun deleteUserDealerQuotation(dealerId: String, email: String, vin: String)

    suspend fun requestAppointment(data: RequestAppointmentData): ResultEvent<Rdv>

    suspend fun insertOrUpdateAppointment(dealerAppointmentBO: DealerAppointmentBO, email: String)

    suspend fun insertQuotation(dealerAppointment: DealerAppointmentBO, email: String)

    /**
     * Both dates are plain strings, so their format is set by the implementation.
     */
    suspend fun getDealerAgenda(dealerSiteGeo: String, startDate: String, endDate: String): ResultEvent<DealerAgendaBO>

    /**
     * A successful result always carries a list, empty when the dealer has no operation.
     */
    suspend fun reloadOperations(
        email: String,
        store: Boolean,
        dealerSitegeo: String,
        ageId: Int,
        mileage: Int,
        vin: String,
    ): ResultEvent<List<OperationBO>>

    /**
     * dealerBO and selectedOperations may be null here, but loyaltyService may not, unlike the
     * nullable loyaltyService in RequestAppointmentData.
     */
    fun convertToDealerAppointment(
        vin: String,
        dealerBO: DealerBO?,
        data: Rdv,
        selectedOperations: List<OperationBO>?,
        loyaltyService: String,
    ): DealerAppointmentBO

    suspend fun updateAlertDAOForAppointment(dealerAppointmentBO: DealerAppointmentBO, alertId: String)

    suspend fun insertForPackagesOrInterventions(email: String, vin: String, operationBOs: List<OperationBO>)
}
