package com.obreno.pims.tripndrive.data.entities

import com.obreno.mmx.foundation.data.store.massiveStore.BaseEntity
import com.obreno.pims.tripndrive.utils.extensions.toStringFormatted
import java.util.Calendar

/**
 * Representative of a Trip for Trip and Drive
 *
 * #Properties : #tripNumber trip number (is differently from Trip ID) #vin vin number of the vehicle
 *
 * @param start this is the starting point
 * @param end this is the ending point
 */

data class TDTrip(
        var id : Long = 0,
        var mergedId: Long? = null,
        val vin: String,
        val user: String,
        val tripNumber: Long? = null,
        var start: TDPosition?,
        var end: TDPosition?,
        val destination: TDPosition?,
        val travelTime: Long? = null,
        val distance: Float? = null,
        val distanceToNextMaintenance: Long? = null,
        val daysUntilNextMaintenance: Long? = null,
        val maintenancePassed: Boolean? = null,
        val fuelConsumption: Float? = null,
        val fuelLevel: Float? = null,
        val fuelAutonomy: Float? = null,
        val otherEnergyType: Int? = null,
        val otherEnergyLevel: Int? = null,
        val otherEnergyAutonomy: Long? = null,
        val otherEnergyConsumption: Long? = null,
        val otherEnergyDistance: Long? = null,
        var category: String? = null,
        var priceFuel: Float? = null,
        var priceElectric: Float? = null,
        val source: TDTripSource,
        val privacy: Int? = null,
        override val createdAt :String = Calendar.getInstance().time.toStringFormatted(),
        override var updatedAt: String = Calendar.getInstance().time.toStringFormatted()
):BaseEntity
