/*
 * Collects the values a trip details screen shows for one trip and passes edits back. Most methods
 * read fields from a nullable TripBOMyM and fill gaps with a default such as 0f or -1f. They then
 * hand the values to the unit service repository for conversion and formatting, or to the map
 * utilities for coordinate checks and address lookup. Trips are also reached by their index in the
 * trips provider repository's list, and decoded addresses and fuel price edits are written into
 * those trips. Contract, position, update and category calls run as suspend functions on the IO
 * dispatcher.
 */
package com.peldeto.mym.smartapps.domain.usecases

import com.base.domain.entities.TripBOMyM
import com.base.domain.entities.TripCategoryMyM
import com.base.domain.entities.TripPositionBOMyM
import com.base.domain.entities.ResultEvent
import com.base.domain.repository.CarRepository
import com.base.domain.repository.PIMSTripNDriveRepository
import com.base.domain.repository.TripCategoryRepository
import com.base.domain.repository.TripsProviderRepository
import com.base.domain.repository.UnitServiceRepository
import com.base.domain.repository.UserRepository
import com.base.utils.MapUtils
import com.peldeto.mym.smartapps.domain.entities.ElaspedTime
import com.peldeto.mym.smartapps.domain.repository.TripDetailsRepository
import com.peldeto.mym.smartapps.domain.repository.TripsListRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TripDetailsUseCase(
    private val mapUtils: MapUtils,
    private val userRepository: UserRepository,
    private val carRepository: CarRepository,
    private val tripCategoryRepository: TripCategoryRepository,
    val tripsProviderRepository: TripsProviderRepository,
    private val unitServiceRepository: UnitServiceRepository,
    private val tripDetailsRepository: TripDetailsRepository,
    private val tripsListRepository: TripsListRepository,
    val pimsTripNDriveRepository: PIMSTripNDriveRepository
) {
    /**
     * Both ends must pass the check, and a null trip is checked as the point 0,0 at both ends, so
     * the result then rests on how mapUtils judges that point.
     */
    fun hasNavigation(tripBOWrapper: TripBOMyM?): Boolean =
        isStartCoordinatesValid(tripBOWrapper) && isEndCoordinatesValid(tripBOWrapper)

    fun isStartCoordinatesValid(tripBOWrapper: TripBOMyM?): Boolean {
        // A missing trip or start info falls back to 0f on each axis instead of skipping
        // validation.
        val latitude: Float = tripBOWrapper?.carInfoStart?.latitude ?: 0f
        val longitude: Float = tripBOWrapper?.carInfoStart?.longitude ?: 0f
        return mapUtils.isValidCoordinates(latitude, longitude)
    }

    fun isEndCoordinatesValid(tripBOWrapper: TripBOMyM?): Boolean {
        val latitude: Float = tripBOWrapper?.carInfoEnd?.latitude ?: 0f
        val longitude: Float = tripBOWrapper?.carInfoEnd?.longitude ?: 0f
        return mapUtils.isValidCoordinates(latitude, longitude)
    }

    fun getCategory(tripBOWrapper: TripBOMyM?): String =
        tripsProviderRepository.getCategoryLabel(tripBOWrapper)

    /**
     * -1f marks an unknown distance, and any negative value comes back unconverted, so a null trip
     * yields -1f while 12.5 goes through the unit conversion.
     */
    fun getDistance(tripBOWrapper: TripBOMyM?): Float {
        val distance = tripBOWrapper?.distance ?: -1f
        return if (distance >= 0.0f) unitServiceRepository.getDistance(distance)
        else distance
    }

    fun getDistanceUnit(): String = unitServiceRepository.getDistanceUnit()

    /**
     * A missing selected car gives false here, since null never equals the type code.
     */
    fun isSelectedCarBEV(): Boolean = carRepository.getSelectedCar()?.typeVehicle == 4

    fun isSelectedCarPHEV(): Boolean = carRepository.getSelectedCar()?.typeVehicle == 3

    /**
     * A missing distance is sent as -1f but a missing consumption as 0f, and the repository
     * decides what to return for those.
     */
    fun getAverageConsumption(tripBOWrapper: TripBOMyM?): Float =
        unitServiceRepository.getAverageConso(
            tripBOWrapper?.distance?.toFloat() ?: -1f,
            tripBOWrapper?.consumption?.toFloat() ?: 0.0f
        )


    fun getConsumption(tripBOWrapper: TripBOMyM?): Float =
        unitServiceRepository.getConsumption(tripBOWrapper?.consumption?.toFloat() ?: -1f)

    fun getConsumptionUnitLabel(): String = unitServiceRepository.getConsumptionUnitLabel()

    fun getAverageConsumptionUnit(): String = unitServiceRepository.getAverageConsumptionUnit() ?: ""

    fun getTripFuelCost(tripBOWrapper: TripBOMyM?): String {
        val pricePerLiter = tripBOWrapper?.pricePerLiter ?: 0f
        val tripConsumption = tripBOWrapper?.consumption ?: 0f
        val tripCost = unitServiceRepository.getTripFuelCost(pricePerLiter, tripConsumption)
        // Any cost at or below zero, for example when no price per liter is stored, is shown as
        // "-" instead of a formatted zero.
        return if (tripCost > 0.0f)
            unitServiceRepository.getCurrencyFormat().format(tripCost)
        else "-"
    }

    fun getPriceUnit(): String = unitServiceRepository.getPriceUnit()

    fun getPricePerLiterInPriceFormat(pricePerLiter: Float): String =
        unitServiceRepository.getCurrencyFormat()
            .format(unitServiceRepository.getConvertedPricePerConsumptionUnit(pricePerLiter))

    fun getFuelPriceUnit(): String = unitServiceRepository.getFuelPriceUnit()

    fun getSelectedCarPricePerLitre(): Float? = carRepository.getSelectedCar()?.pricePerLiter

    fun getUnitPricePerConsumption(): String = unitServiceRepository.getUnitPricePerConsumption() ?: ""


    /**
     * Missing distance and length both arrive as negative values, leaving the unknown case to the
     * repository.
     */
    fun getAverageSpeed(tripBOWrapper: TripBOMyM?): Float =
        unitServiceRepository.getAverageSpeed(
            tripBOWrapper?.distance?.toFloat() ?: -1f,
            tripBOWrapper?.length ?: -1L
        )

    fun getAverageSpeedUnit(): String = unitServiceRepository.getAverageSpeedUnit()

    fun getMilage(tripBOWrapper: TripBOMyM?): String =
        unitServiceRepository.getRoundedDistanceWithUnit(
            tripBOWrapper?.carInfoEnd?.mileage ?: 0f
        )

    suspend fun isTripBOSourceBTA(tripBOWrapper: TripBOMyM?): Boolean =
        withContext(Dispatchers.IO) {
            // Without a selected car, no contract is looked up and history access counts as off.
            val selectedCar = carRepository.getSelectedCar()
            if (selectedCar == null)
                tripDetailsRepository.isTripBOSourceBTA(tripBOWrapper, false)
            else {
                val userContract = userRepository.getUserContract(selectedCar.vin, "bta")
                // Access needs a contract level of at least 2 and an active flag, so level 3 but
                // inactive gives false, and a null contract gives false.
                val isBTAHistoAccessible =
                    (userContract?.level ?: 0) >= 2 && (userContract?.isBTAActive ?: false)
                tripDetailsRepository.isTripBOSourceBTA(tripBOWrapper, isBTAHistoAccessible)
            }
        }

    suspend fun getCarProtocolStrategyTripPosition(
        tripBOWrapper: TripBOMyM?
    ): List<TripPositionBOMyM>? =
        withContext(Dispatchers.IO) {
            val carId = tripBOWrapper?.carID ?: ""
            val tripId = tripBOWrapper?.idTrip ?: 0L
            // An empty car id or a trip id of zero or less returns null before any repository
            // call.
            if (carId.isEmpty() || tripId <= 0L) return@withContext null
            val response = pimsTripNDriveRepository.getTripPositions(carId, tripId)
            // A failure is also turned into null, so callers cannot tell it apart from the early
            // return above.
            when (response) {
                is ResultEvent.Success -> response.value
                is ResultEvent.Failure -> null
            }
        }

    fun decodeEndAddress(tripBOWrapper: TripBOMyM?): String? {
        // Missing end coordinates are still looked up, as 0.0,0.0.
        val endLatitude = tripBOWrapper?.carInfoEnd?.latitude?.toDouble() ?: 0.0
        val endLongitude = tripBOWrapper?.carInfoEnd?.longitude?.toDouble() ?: 0.0
        return mapUtils.findAddressFromLocation(endLatitude, endLongitude).address
    }

    fun decodeStartAddress(tripBOWrapper: TripBOMyM?): String? {
        val startLatitude = tripBOWrapper?.carInfoStart?.latitude?.toDouble() ?: 0.0
        val startLongitude = tripBOWrapper?.carInfoStart?.longitude?.toDouble() ?: 0.0
        return mapUtils.findAddressFromLocation(startLatitude, startLongitude).address
    }

    fun setTripProviderStartAddress(position: Int, address: String) {
        // The position must index the provider list, and an out-of-range value throws. The address
        // is set only when start info exists, and nothing is written when it is null.
        tripsProviderRepository.getTrips()[position].carInfoStart?.address = address
    }

    fun setTripProviderEndAddress(position: Int, address: String) {
        tripsProviderRepository.getTrips()[position].carInfoEnd?.address = address
    }

    fun getTripPosition(tripBO: TripBOMyM?): Int =
        tripsProviderRepository.getTripPosition(tripBO)

    fun saveDecodedAddress(tripBOWrapper: TripBOMyM?) {
        // A null trip is silently ignored.
        tripBOWrapper?.let { tripsProviderRepository.addUpdatedTrip(it) }
    }

    fun getTripBOMyMFromTripProvider(position: Int): TripBOMyM? {
        // Returns null when the position is at or past the list size, and getTrips is called a
        // second time to read the item.
        return if (tripsProviderRepository.getTrips().size > position)
            tripsProviderRepository.getTrips()[position]
        else null
    }

    fun getModel(): String = carRepository.getSelectedCar()?.shortModel ?: ""

    fun getElapsedTime(tripBOWrapper: TripBOMyM?): ElaspedTime {
        // Length is split as seconds, so 3725 gives 1 hour with 125 seconds left over, then 2
        // minutes. The leftover 5 seconds are dropped.
        var tripDuration = tripBOWrapper?.length ?: 0L
        val hours = if (tripDuration >= 3600) (tripDuration / 3600).also {
            tripDuration -= it * 3600
        } else 0L
        val minutes = if (tripDuration >= 60) tripDuration / 60 else 0L
        return ElaspedTime(hours, minutes)
    }

    suspend fun setFuelPrice(inputValue: String, tripBOWrapper: TripBOMyM?) =
        withContext(Dispatchers.IO) {
            // toFloat throws NumberFormatException on text that is not a number, before anything
            // is stored.
            val fuelPrice = inputValue.toFloat()
            // Zero or negative prices are ignored. A positive price is written onto the trip
            // itself before it is sent to updateTrip and then recorded by addUpdatedTrip.
            if (fuelPrice > 0) {
                tripBOWrapper?.let {
                    it.pricePerLiter = fuelPrice
                    pimsTripNDriveRepository.updateTrip(it)
                    tripsProviderRepository.addUpdatedTrip(it)
                }
            }
        }

    fun getFormattedFuelPriceWithUnit(pricePerLiter: Float): String =
        unitServiceRepository.getFormattedFuelPriceWithUnit(pricePerLiter)

    suspend fun getUserTripCategories(): List<TripCategoryMyM> =
        withContext(Dispatchers.IO) {
            tripCategoryRepository.getTripCategoryList(true)
        }

    fun addUpdatedTrip(trip: TripBOMyM) =
        tripsProviderRepository.addUpdatedTrip(trip)

    /**
     * Resolves the label through tripDetailsRepository from a category object, while getCategory
     * asks tripsProviderRepository with a whole trip.
     */
    fun getCategoryLabel(category: TripCategoryMyM?): String =
        tripDetailsRepository.getCategoryLabel(category)
}
