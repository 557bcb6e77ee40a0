package com.obreno.pims.uvs.api

import com.obreno.mmx.foundation.networkManager.NetworkRequest
import com.obreno.pims.uvs.api.models.CarAssociationResponse
import com.obreno.pims.uvs.api.models.CardStatusResponse
import com.obreno.pims.uvs.api.models.CheckCarKeyResponse
import com.obreno.pims.uvs.api.models.ConfigurationResponse
import com.obreno.pims.uvs.api.models.FDSResponse
import com.obreno.pims.uvs.api.models.PairingStatusResponse

/**
 * Factory which holds knowledge for constructing valid requests for sending to Network Manager.
 */
object RequestFactory {

    /**
     * Construct a request to retrieve rights data for a specific vehicle.
     *
     * Uses `/rights/vehicle/{vin}`
     *
     * @param vin Vehicle Identification Number to query.
     *
     * @return [NetworkRequest] for use with the Network Manager.
     */
    fun forFDS(vin: String) = NetworkRequest(
        type = FDSResponse::class.java,
        path = "applications/cvs/v4/rights/vehicle/$vin",
        headers = mapOf("accept" to "application/json"),
        queries = mapOf(),
        body = ""
    )

    /**
     * Construct a request to retrieve a car association.
     *
     * Uses `/car-associations/{car_association_id}`
     *
     * @param carAssociationId Car association identifier.
     * @param transactionId transaction identifier sent as a header.
     *
     * @return [NetworkRequest] for use with the Network Manager.
     */
    fun forCarAssociation(carAssociationId: String, transactionId: String) = NetworkRequest(
        type = CarAssociationResponse::class.java,
        path = "applications/cvs/v4/mauv/car-associations/$carAssociationId",
        headers = mapOf("accept" to "application/json", "x-transaction-id" to transactionId),
        queries = mapOf(),
        body = ""
    )

    /**
     * Construct a request to retrieve the car titles status for a specific vehicle.
     *
     * Uses `/strongid/cartitles-status?vin={vin}`
     *
     * @param vin Vehicle Identification Number to query.
     * @param transactionId transaction identifier sent as a header.
     *
     * @return [NetworkRequest] for use with the Network Manager.
     */
    fun forCarAssociationWithVin(vin: String, transactionId: String) = NetworkRequest(
        type = CheckCarKeyResponse::class.java,
        path = "applications/cvs/v4/strongid/cartitles-status",
        headers = mapOf("x-transaction-id" to transactionId),
        queries = mapOf("vin" to vin),
        body = null
    )

    /**
     * Construct a request for the configuration of the given services. All services travel in the
     * single `service` query parameter, so the caller passes them already combined into one
     * string.
     */
    fun forServicesConfiguration(transactionId: String, services: String) =
        NetworkRequest(
            type = ConfigurationResponse::class.java,
            path = "applications/cvs/v4/mauv/services/configuration",
            headers = mapOf(
                "accept" to "application/json",
                "x-transaction-id" to transactionId
            ),
            queries = mapOf(
                "service" to services
            ),
            body = ""
        )

    /**
     * Construct a request for car association details, read as a CardStatusResponse that keeps
     * only `hla_status`. HTTP header names are case-insensitive, so this header matches the
     * `x-transaction-id` sent by the other requests.
     */
    fun getVehicleCardsRequest(carAssociationId: String, transactionId: String) = NetworkRequest(
        type = CardStatusResponse::class.java,
        path = "applications/cvs/v4/mauv/car-associations/$carAssociationId/details",
        headers = mapOf("X-Transaction-ID" to transactionId),
        queries = mapOf(),
        body = ""
    )

    /**
     * Construct a request for the digital key pairing status of a vehicle. It uses the digitalkey
     * v1 path rather than cvs v4 and sends no headers, so no transaction identifier goes with it.
     */
    fun getOwnerPairingStatusRequest(vin: String) = NetworkRequest(
        type = PairingStatusResponse::class.java,
        path = "application/digitalkey/v1/accounts/vehicles/$vin/digitalkey/pairing-status",
        headers = mapOf(),
        queries = mapOf(),
        body = ""
    )

}
