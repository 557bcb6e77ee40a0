/*
 * Passes dealer appointment and quotation calls straight to DealerAppointmentDAO, scoped by user
 * email and VIN, with no caching or transformation. Reads return the DAO's objects or lists
 * unchanged, and writes return nothing.
 */
package com.base.framework.datasources.impl.db

import com.base.data.datasources.db.DBDealerAppointmentDataSource
import com.peldeto.bouser.mym.bo.DealerAppointmentBO
import com.peldeto.bouser.mym.dao.DealerAppointmentDAO
import java.util.Date

class DBDealerAppointmentDataSourceImpl(
    private val dealerAppointmentDAO: DealerAppointmentDAO
) : DBDealerAppointmentDataSource {
    /**
     * The appointment id comes first here but last in the DAO call, so reordering these arguments
     * breaks the lookup.
     */
    override suspend fun getDealerByAppointmentId(
        appointmentId: String,
        email: String,
        vin: String
    ): DealerAppointmentBO? = dealerAppointmentDAO.getById(
        email,
        vin,
        appointmentId
    )

    override suspend fun insertOrUpdateAppointment(
        dealerAppointmentBO: DealerAppointmentBO,
        userEmail: String
    ) {
        dealerAppointmentDAO.insertOrUpdate(dealerAppointmentBO, userEmail)
    }

    override suspend fun insertQuotation(dealerAppointment: DealerAppointmentBO, email: String) {
        dealerAppointmentDAO.insertQuotation(dealerAppointment, email)
    }

    /**
     * Passes fromDate through to the DAO as the cut-off for the appointments listed.
     */
    override suspend fun getUserDealerAppointments(
        fromDate: Date,
        email: String,
        vin: String
    ): List<DealerAppointmentBO> {
        return dealerAppointmentDAO.getFromDate(email, vin, fromDate)
    }

    override suspend fun getUserDealerQuotations(
        email: String,
        vin: String
    ): List<DealerAppointmentBO> {
        return dealerAppointmentDAO.getQuotations(email, vin)
    }

    /**
     * The dealerId is passed as the third key of the DAO's three-key delete, after email and VIN.
     */
    override suspend fun deleteUserDealerQuotation(dealerId: String, email: String, vin: String) {
        dealerAppointmentDAO.delete(email, vin, dealerId)
    }

    /**
     * The single-argument DAO delete is keyed by email only, with no VIN.
     */
    override suspend fun deleteAllDealerAppointments(email: String) {
        dealerAppointmentDAO.delete(email)
    }
}
