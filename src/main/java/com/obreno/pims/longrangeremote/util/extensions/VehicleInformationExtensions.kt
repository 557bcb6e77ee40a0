package com.obreno.pims.longrangeremote.util.extensions

import com.obreno.mmx.foundation.tools.Brand
import com.obreno.pims.longrangeremote.model.Attributes
import com.obreno.pims.longrangeremote.model.Resources
import com.obreno.pims.longrangeremote.model.Status
import com.obreno.pims.longrangeremote.model.Vehicle
import com.obreno.pims.longrangeremote.mph.models.VehicleInformation

/**
 * Convert the vehicle information model to Vehicle model.
 *
 * @param brand of the vehicle
 * @return a Vehicle object
 */
internal fun VehicleInformation.asVehicle(brand: Brand?): Vehicle {
    // The status is built from the whole information object, while the engine comes from the
    // vehicle service type.
    return Vehicle(
        attributes = Attributes(
            vin = vin,
            brand = brand,
            engine = this.vehicleService?.type.toServiceType().toEngine()
        ),
        resources = Resources(Status(this))
    )
}
