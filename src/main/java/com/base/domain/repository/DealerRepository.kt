/*
 * Declares preferred dealer storage per user email and business type, plus dealer details and
 * appointment lookups. Preferred dealers are written as DealerMYM but read back as DealerBO lists.
 * Each deletion method is scoped by email, either for one business type or for all types.
 */
package com.base.domain.repository

import com.base.domain.entities.DealerMYM
import com.base.domain.entities.EnumBusinessMYM
import com.peldeto.bouser.mym.bo.DealerAppointmentBO
import com.peldeto.bouser.mym.bo.DealerExtraBO
import com.peldeto.mmx.dealers.idealers.bo.DealerBO

interface DealerRepository {

    suspend fun insertOrUpdatePreferredDealer(userEmail: String, dealer: DealerMYM, type: EnumBusinessMYM)
    suspend fun removeUserPreferredDealer(userEmail: String, dealer: DealerMYM): Boolean
    /**
     * Returns DealerBO objects, not the DealerMYM values passed to insertOrUpdatePreferredDealer,
     * filtered by the same EnumBusinessMYM type.
     */
    suspend fun getPreferredDealers(userEmail: String, type: EnumBusinessMYM): List<DealerBO>
    suspend fun getDealerPhoneNumberAPV(userEmail: String): String
    suspend fun deleteUserPreferredDealersByType(userEmail: String, type: EnumBusinessMYM)
    suspend fun deleteAllUserPreferredDealers(userEmail: String)

    suspend fun insertDealerDetails(dealer: DealerExtraBO): Boolean
    suspend fun getDealerDetail(): DealerExtraBO?
    suspend fun deleteAllDealerAppointments(email: String)
    suspend fun getDealerByAppointmentId(appointmentId: String, email: String, vin: String): DealerAppointmentBO?

    fun isDealerRI(dealer: DealerBO): Boolean
    /**
     * These dealer checks are synchronous Boolean predicates on a DealerBO, unlike the suspend
     * storage calls above.
     */
    fun isDealerSameCountry(dealer: DealerBO): Boolean
    fun isDealerERCS(dealer: DealerBO): Boolean
    fun isDealerPRDV(dealer: DealerBO): Boolean
}
