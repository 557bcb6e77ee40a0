/*
 * Declares suspend storage for a user's dealer appointments and quotations, both held as
 * DealerAppointmentBO and scoped by email and, for most calls, by VIN.
 */
package com.base.data.datasources.db

import com.peldeto.bouser.mym.bo.DealerAppointmentBO
import java.util.Date

interface DBDealerAppointmentDataSource {

    /**
     * Only the appointment read takes a fromDate; the quotation read has no date bound.
     */
    suspend fun getUserDealerAppointments(
        fromDate: Date,
        email: String,
        vin: String
    ): List<DealerAppointmentBO>

    /**
     * Quotations, like appointments, come back as a non-null list.
     */
    suspend fun getUserDealerQuotations(email: String, vin: String): List<DealerAppointmentBO>

    suspend fun getDealerByAppointmentId(appointmentId: String, email: String, vin: String): DealerAppointmentBO?

    suspend fun insertOrUpdateAppointment(dealerAppointmentBO: DealerAppointmentBO, userEmail: String)
    suspend fun insertQuotation(dealerAppointment: DealerAppointmentBO, email: String)

    /**
     * Scoped by email alone, with no VIN, unlike the single-quotation delete below.
     */
    suspend fun deleteAllDealerAppointments(email: String)
    suspend fun deleteUserDealerQuotation(dealerId: String, email: String, vin: String)
}
