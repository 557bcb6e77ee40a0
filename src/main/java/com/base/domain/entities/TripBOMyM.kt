package com.base.domain.entities

import android.os.Parcel
import android.os.Parcelable
import com.base.framework.datasources.impl.pims.models.TripType
import com.peldeto.mmx.car.protocol.icarprotocol.bo.TripBO
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

/**
 * A trip as the app shows it: its start and end car info, figures, category and the alerts raised
 * during it. Trips compare by start date, oldest first, a trip without a start date first.
 *
 * The constructor takes the PIMS names (id for the trip id, vin for the car); the properties keep
 * the names of the back-office trip (idTrip, carID).
 *
 * Parcelable so that a trip can be handed to the trip details screen; the companion writes the
 * properties, since the constructor takes other names than the properties.
 */
@Parcelize
class TripBOMyM(
    id: Long = 0,
    vin: String? = null,
    var idUser: String? = null,
    var tripNumber: Long? = null,
    var consumption: Float = 0f,
    var length: Long = 0,
    var distance: Float = 0f,
    var pricePerLiter: Float = 0f,
    var carInfoStart: CarInfoMyM? = null,
    var carInfoEnd: CarInfoMyM? = null,
    var category: TripCategoryMyM? = null,
    var source: String? = null,
    type: TripType? = null,
    tripType: TripType? = type,
    var alerts: List<AlertBOMYM>? = null,
    var mergedTrips: List<TripBOMyM> = emptyList()
) : Comparable<TripBOMyM>, Parcelable {

    var idTrip: Long = id
    val carID: String? = vin
    var tripType: TripType? = tripType ?: type

    override fun compareTo(other: TripBOMyM): Int =
        compareValues(carInfoStart?.dateInfo, other.carInfoStart?.dateInfo)

    /**
     * The back-office form of this trip, category given by its id (-1 without category).
     */
    fun toMMX(): TripBO = TripBO().also { bo ->
        bo.idTrip = idTrip
        bo.carID = carID
        bo.consumption = consumption
        bo.length = length
        bo.distance = distance
        bo.carInfoStart = carInfoStart?.toMMX()
        bo.carInfoEnd = carInfoEnd?.toMMX()
        bo.source = source
        bo.pricePerLiter = pricePerLiter
        bo.categoryId = category?.id ?: -1
    }

    override fun equals(other: Any?): Boolean =
        other is TripBOMyM && other.idTrip == idTrip && other.carID == carID

    override fun hashCode(): Int = 31 * idTrip.hashCode() + (carID?.hashCode() ?: 0)

    override fun toString(): String =
        "TripBOMyM(idTrip=$idTrip, carID=$carID, tripType=$tripType, source=$source, distance=$distance, " +
            "consumption=$consumption, start=${carInfoStart?.dateInfo}, end=${carInfoEnd?.dateInfo})"

    companion object : Parceler<TripBOMyM> {
        override fun TripBOMyM.write(parcel: Parcel, flags: Int) {
            parcel.writeLong(idTrip)
            parcel.writeString(carID)
            parcel.writeString(idUser)
            parcel.writeValue(tripNumber)
            parcel.writeFloat(consumption)
            parcel.writeLong(length)
            parcel.writeFloat(distance)
            parcel.writeFloat(pricePerLiter)
            parcel.writeParcelable(carInfoStart, flags)
            parcel.writeParcelable(carInfoEnd, flags)
            parcel.writeParcelable(category, flags)
            parcel.writeString(source)
            parcel.writeString(tripType?.name)
            // -1 stands for no alert list, as null and empty differ.
            parcel.writeInt(alerts?.size ?: -1)
            alerts?.forEach { parcel.writeParcelable(it, flags) }
            parcel.writeInt(mergedTrips.size)
            mergedTrips.forEach { it.write(parcel, flags) }
        }

        override fun create(parcel: Parcel): TripBOMyM {
            val loader = TripBOMyM::class.java.classLoader
            return TripBOMyM(
                id = parcel.readLong(),
                vin = parcel.readString(),
                idUser = parcel.readString(),
                tripNumber = parcel.readValue(loader) as Long?,
                consumption = parcel.readFloat(),
                length = parcel.readLong(),
                distance = parcel.readFloat(),
                pricePerLiter = parcel.readFloat(),
                carInfoStart = parcel.readParcelable(loader),
                carInfoEnd = parcel.readParcelable(loader),
                category = parcel.readParcelable(loader),
                source = parcel.readString(),
                type = parcel.readString()?.let { TripType.valueOf(it) },
                alerts = parcel.readInt().takeIf { it >= 0 }?.let { size ->
                    List(size) { parcel.readParcelable<AlertBOMYM>(loader)!! }
                },
                mergedTrips = List(parcel.readInt()) { create(parcel) }
            )
        }
    }
}

/**
 * The app form of a back-office trip; its category is looked up by id in categories.
 */
fun TripBO.toMyM(categories: android.util.SparseArray<TripCategoryMyM>?): TripBOMyM = TripBOMyM(
    id = idTrip,
    vin = carID,
    consumption = consumption,
    length = length,
    distance = distance,
    pricePerLiter = pricePerLiter,
    carInfoStart = carInfoStart?.toMyM(),
    carInfoEnd = carInfoEnd?.toMyM(),
    category = categories?.get(categoryId),
    source = source
)
