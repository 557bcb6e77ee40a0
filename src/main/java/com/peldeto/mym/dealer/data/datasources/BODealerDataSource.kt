/*
 * Declares the suspending calls that the dealer repositories forward to: operations, appointment
 * requests, agendas, the preferred dealer, the dealer search and baskets. Most results come
 * wrapped in ResultEvent. insertForPackagesOrInterventions and updateAlertDAOForAppointment return
 * nothing. convertToDealerAppointment is the one plain, non-suspending mapping.
 */
package com.peldeto.mym.dealer.data.datasources

import com.base.domain.entities.EnumBusinessMYM
import com.base.domain.entities.ResultEvent
import com.peldeto.bouser.mym.bo.DealerAgendaBO
import com.peldeto.bouser.mym.bo.DealerAppointmentBO
import com.peldeto.bouser.mym.bo.OperationBO
import com.peldeto.bouser.mym.rest.mapping.Basket
import com.peldeto.bouser.mym.rest.mapping.Rdv
import com.peldeto.mmx.dealers.idealers.bo.DealerBO
import com.peldeto.mym.dealer.domain.entities.DealerFoundData
import com.peldeto.mym.dealer.domain.entities.RequestAppointmentData

interface BODealerDataSource {
    /**
     * Parameters are nullable here although DealerAppointmentRepositoryImpl passes non-null
     * values, and vin comes before ageId here, unlike in the repository signature.
     */
    suspend fun reloadOperations(
        email: String?,
        store: Boolean,
        dealerSitegeo: String?,
        vin: String?,
        ageId: Int,
        mileage: Int
    ): ResultEvent<List<OperationBO>>

    suspend fun insertForPackagesOrInterventions(
        email: String?,
        vin: String?,
        operationBOs: List<OperationBO>
    )

    suspend fun requestAppointment(data : RequestAppointmentData) : ResultEvent<Rdv>

    suspend fun getDealerAgenda(
        dealerSiteGeo: String?,
        startDate: String?,
        endDate: String?
    ): ResultEvent<DealerAgendaBO>

    suspend fun addUserPreferredDealer(siteGeoId: String?): ResultEvent<Boolean>

    /**
     * Takes no dealer id, unlike addUserPreferredDealer.
     */
    suspend fun removeUserPreferredDealer(): ResultEvent<Boolean>

    suspend fun findDealersAroundLocation(
        latitude: Float,
        longitude: Float,
        business: EnumBusinessMYM?,
        lcdvList: List<String>?,
        source : String?
    ): ResultEvent<DealerFoundData>

    /**
     * The only non-suspending member, so it can be called outside a coroutine; it takes the same
     * Rdv type that requestAppointment wraps in its ResultEvent.
     */
    fun convertToDealerAppointment(
        vin: String?,
        dealerBO: DealerBO?,
        data: Rdv,
        selectedOperations: List<OperationBO>?,
        loyaltyService: String
    ): DealerAppointmentBO

    suspend fun getBasket(basketId: Int): ResultEvent<Basket>

    suspend fun updateAlertDAOForAppointment(dealerAppointmentBO : DealerAppointmentBO, alertId : String)
}
