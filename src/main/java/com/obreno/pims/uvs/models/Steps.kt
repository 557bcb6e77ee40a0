/*
 * Holds up to six optional verification steps for one vehicle, together with service codes, the
 * VIN, a car association id and a generated steps id. The Builder collects the steps and hands
 * them to the constructor. The query methods each gather the non-null steps, filter them by status
 * name and sort them by order. setStepOrder changes the order of the Step objects themselves, so
 * any other holder of the same Step sees the new numbers.
 */
package com.obreno.pims.uvs.models

import com.obreno.pims.uvs.utils.Step
import java.util.UUID

/**
 * stepsID joins a random UUID and the current epoch seconds with a dash; copy() keeps it, while
 * each new construction gets a fresh one.
 */
data class Steps(
    var trustedPhoneNumber: Step? = null,
    var deviceActivation: Step? = null,
    var mediumCarKey: Step? = null,
    var scanningCard: Step? = null,
    var ownerPairing: Step? = null,
    var mediumKilometer: Step? = null,
    var serviceCodes: List<String> = emptyList(),
    var vin: String = "",
    var carAssociationId: String = "",
    val stepsID: String = UUID.randomUUID().toString()+ "-"+ System.currentTimeMillis() / 1000
) {
    // Renumbers the present steps consecutively from 1, keeping their current relative order.
    fun setStepOrder(): Steps {
        // sortedBy is stable, so steps with equal orders keep their field order; orders 2, 5, 5
        // become 1, 2, 3.
        val allSteps = listOfNotNull(
            trustedPhoneNumber,
            deviceActivation,
            mediumCarKey,
            scanningCard,
            ownerPairing,
            mediumKilometer
        ).sortedBy { it.order }

        allSteps.forEachIndexed { index, step ->
            val expectedOrder = index + 1

            // Only mismatched orders are written.
            if (step.order != expectedOrder) {
                step.order = expectedOrder
            }
        }
        return this
    }
    fun getToDoSteps(): List<Step> {
        // Status is matched by its enum name, so a step with a null status is never included.
        return listOfNotNull(
            trustedPhoneNumber,
            deviceActivation,
            mediumCarKey,
            scanningCard,
            ownerPairing,
            mediumKilometer
        ).filter { it.status?.name == "TODO" }.sortedBy { it.order }
    }
    fun getSteps(): List<Step> {
        return listOfNotNull(
            trustedPhoneNumber,
            deviceActivation,
            mediumCarKey,
            scanningCard,
            ownerPairing,
            mediumKilometer
        ).filter { it.status?.name == "TODO" || it.status?.name == "ALREADY_DONE" }.sortedBy { it.order }
    }
    fun getNextToDoStep(): Step? {
        return getToDoSteps().firstOrNull()
    }

    class Builder(private val vin: String, private val carAssociationId: String) {
        private var trustedPhoneNumber: Step? = null
        private var deviceActivation: Step? = null
        private var mediumCarKey: Step? = null
        private var scanningCard: Step? = null
        private var ownerPairing: Step? = null
        private var mediumKilometer: Step? = null
        private var serviceCodes: List<String> = emptyList()

        fun withServicesCode(services: List<String>) = apply { this.serviceCodes = services }
        fun withTrustNumber(trustNumberStep: Step) = apply { this.trustedPhoneNumber = trustNumberStep }
        fun withStrongAuth(deviceActivation: Step) = apply { this.deviceActivation = deviceActivation }
        fun withCarKey(carKeyStep: Step) = apply { this.mediumCarKey = carKeyStep }
        fun withScanningCard(scanningCardStep: Step) = apply { this.scanningCard = scanningCardStep }
        fun withOwnerPairing(ownerPairing: Step) = apply { this.ownerPairing = ownerPairing }
        /**
         * Unlike the other setters, this one accepts null.
         */
        fun withMediumKilometer(mediumKilometer: Step?) = apply { this.mediumKilometer = mediumKilometer }

        /**
         * The builder does not set stepsID, so each build() gets a new id.
         */
        fun build() = Steps(
            trustedPhoneNumber = trustedPhoneNumber,
            deviceActivation = deviceActivation,
            mediumCarKey = mediumCarKey,
            scanningCard = scanningCard,
            ownerPairing = ownerPairing,
            mediumKilometer = mediumKilometer,
            serviceCodes = serviceCodes,
            vin = vin,
            carAssociationId = carAssociationId
        )
    }
}
