/*
 * Stores and reads connected services through three DAOs: one for the service, one for its offer
 * and one for the offer's price. Reads go only through the service DAO. A save runs in a fixed
 * order: service, then offer, then price. Each later row is given keys taken from the earlier one.
 */
package com.base.framework.datasources.impl.db

import com.base.data.datasources.db.DBServicesConnectedDataSource
import com.base.domain.entities.ServicesConnectedMYM
import com.peldeto.bouser.mym.bo.connectedService.ServicesConnectedBO
import com.peldeto.bouser.mym.dao.connectedService.CarConnectedServicesDAO
import com.peldeto.bouser.mym.dao.connectedService.OfferConnectedServiceDAO
import com.peldeto.bouser.mym.dao.connectedService.PriceOfferConnectedServiceDAO

internal class DBServicesConnectedDataSourceImpl(
    private val carConnectedServicesDAO: CarConnectedServicesDAO,
    private val offerConnectedServiceDAO: OfferConnectedServiceDAO,
    private val priceOfferConnectedServiceDAO: PriceOfferConnectedServiceDAO,
) : DBServicesConnectedDataSource {

    override suspend fun getServiceByIDAndVIN(serviceID: String?, vin: String?, isServiceIdMatch: Boolean): ServicesConnectedBO? =
        carConnectedServicesDAO.getServicesWithOffer(serviceID = serviceID, vin = vin, isServiceIdMatch = isServiceIdMatch)

    /**
     * Success needs both the service and the offer to be saved. A service with no offer leaves
     * offerId at -1, so the method returns false even when the service row was written. For
     * example, service saved as 5 with no offer gives false. The price insert's result is not
     * checked.
     */
    override suspend fun insertOrUpdate(servicesConnectedMYM: ServicesConnectedMYM): Boolean {
        // -1 marks an id that no insert has set yet. It is compared against in the return below.
        var serviceId: Long = -1
        var offerId: Long = -1

        servicesConnectedMYM.toMMX().run {
            serviceId = carConnectedServicesDAO.insertOrUpdate(this)

            // the offer inherits the VIN and service id of its service
            offer?.apply {
                // this@run is the converted service, not the offer. Its carID and serviceID are
                // copied into the offer only when non-null; otherwise the offer keeps its own
                // values.
                this@run.carID?.let { vin = it }
                this@run.serviceID?.let { this.serviceId = it }
            }

            offer?.let { offer ->
                offerId = offerConnectedServiceDAO.insertOrUpdate(offer)

                // fk_offer is set after the offer insert because offerId is only known once that
                // insert returns.
                offer.price?.apply {
                    fk_offer = offerId
                }?.run {
                    priceOfferConnectedServiceDAO.insertOrUpdate(this)
                }
            }
        }

        return serviceId > -1 && offerId > -1
    }

    override suspend fun getAllServicesByVin(vin: String?): List<ServicesConnectedBO> {
        return carConnectedServicesDAO.getAllServicesByVin(vin)
    }

    override suspend fun deleteByVin(vin: String) {
        carConnectedServicesDAO.deleteByVin(vin)
    }

}
