/*
 * Loads one trip by its index in a trip provider and turns it into many LiveData values for a
 * trip-details screen. `setTripBO` must run first, because nearly every other method reads the
 * held trip and the stored index; before that, the trip is null and use cases receive null.
 * `viewReady` fills the summary values at once. Other values load on demand through coroutines:
 * address decoding, trip positions, the BTA source check and user categories. Edits to addresses,
 * category or fuel price change the held trip in place and persist it, and `deleteTrip` removes it
 * from both storage and the provider.
 */
package com.peldeto.mym.smartapps.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.domain.entities.ResultEvent
import com.base.domain.entities.TripBOMyM
import com.base.domain.entities.TripCategoryMyM
import com.base.domain.entities.TripPositionBOMyM
import com.base.domain.usecases.GetCurrentBrandUseCase
import com.base.domain.usecases.IsCarUsingBTAUseCase
import com.base.domain.usecases.tripndrive.DeleteTripsUseCase
import com.base.domain.usecases.tripndrive.UpdateTripUseCase
import com.base.domain.usecases.tripprovider.DeleteTripFromTripProviderUseCase
import com.base.domain.usecases.unit.GetDistanceWithUnitUseCase
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.smartapps.domain.entities.AverageConsumptionData
import com.peldeto.mym.smartapps.domain.entities.AverageSpeedData
import com.peldeto.mym.smartapps.domain.entities.ElaspedTime
import com.peldeto.mym.smartapps.domain.entities.FuelData
import com.peldeto.mym.smartapps.domain.entities.MilageData
import com.peldeto.mym.smartapps.domain.entities.ShareData
import com.peldeto.mym.smartapps.domain.entities.TripDetailsData
import com.peldeto.mym.smartapps.domain.usecases.TripDetailsUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each use case is called on demand, with no caching, so repeated calls such as `getElapsedTime`
 * in `initViews` and `getShareData` recompute their values.
 */
class TripsDetailsViewModel(
    private val tripDetailsUseCase: TripDetailsUseCase,
    private val isCarUsingBTAUseCase: IsCarUsingBTAUseCase,
    private val getCurrentBrandUseCase: GetCurrentBrandUseCase,
    private val getDistanceWithUnitUseCase: GetDistanceWithUnitUseCase,
    private val deleteTripFromTripProviderUseCase: DeleteTripFromTripProviderUseCase,
    private val deleteTripsUseCase: DeleteTripsUseCase,
    private val updateTripUseCase: UpdateTripUseCase
) : BaseFragmentViewModel() {
    /**
     * Index into the trip provider, set by `setTripBO`. `reloadCategoryForTrips`, the address
     * setters and `deleteTrip` use it to address the same provider entry again.
     */
    private var position: Int = 0
    var mapHasBeenZoomed: Boolean = false
    /**
     * Replaced only by `setTripBO` and `reloadCategoryForTrips`; every other method reads it or
     * changes its fields in place.
     */
    var tripBOMyM: TripBOMyM? = null
        private set
    private val _carProtocolStrategyGetTripPositions: MutableLiveData<List<TripPositionBOMyM>> =
        MutableLiveData<List<TripPositionBOMyM>>()
    val carProtocolStrategyGetTripPositions: LiveData<List<TripPositionBOMyM>>
        get() = _carProtocolStrategyGetTripPositions

    /**
     * The brand flags stay false until `viewReady` runs `initViews`.
     */
    var isDS: Boolean = false
        private set
    var isCitroen: Boolean = false
        private set
    /**
     * These three flags are filled only by `setHasNevigation`, so they keep their defaults until
     * it is called after `setTripBO`.
     */
    var hasNavigation: Boolean = false
        private set
    var isStartCoordinatesValid: Boolean = false
        private set
    var isEndCoordinatesValid: Boolean = false
        private set

    private val _isTripDeleted = MutableLiveData<Boolean>()
    val isTripDeleted: LiveData<Boolean> get() = _isTripDeleted

    private val _startAddress: MutableLiveData<String?> =
        MutableLiveData<String?>()
    val startAddress: LiveData<String?>
        get() = _startAddress

    private val _endAddress: MutableLiveData<String?> =
        MutableLiveData<String?>()
    val endAddress: LiveData<String?>
        get() = _endAddress

    private val _category: MutableLiveData<String> = MutableLiveData<String>()
    val category: LiveData<String>
        get() = _category

    private val _viewData: MutableLiveData<TripDetailsData> =
        MutableLiveData<TripDetailsData>()
    var viewData: LiveData<TripDetailsData> = _viewData

    private val _averageConsumptionData: MutableLiveData<AverageConsumptionData> = MutableLiveData()
    var averageConsumptionData: LiveData<AverageConsumptionData> = _averageConsumptionData
    private val _averageSpeedData: MutableLiveData<AverageSpeedData> = MutableLiveData()
    var averageSpeedData: LiveData<AverageSpeedData> = _averageSpeedData
    private val _milageData: MutableLiveData<MilageData> = MutableLiveData()
    var milageData: LiveData<MilageData> = _milageData
    private val _fuelData: MutableLiveData<FuelData> = MutableLiveData()
    var fuelData: LiveData<FuelData> = _fuelData
    /**
     * Plain field rather than LiveData, so observers are not notified; it is set once in
     * `initViews`.
     */
    var averageConsumption: Float = 0f
        private set

    private val _elapsedTime: MutableLiveData<ElaspedTime> = MutableLiveData<ElaspedTime>()
    val elapsedTime: LiveData<ElaspedTime>
        get() = _elapsedTime

    private val _distanceData: MutableLiveData<String?> =
        MutableLiveData<String?>()
    val distanceData: LiveData<String?>
        get() = _distanceData

    private val _tripCategoryMyM: MutableLiveData<TripCategoryMyM?> =
        MutableLiveData<TripCategoryMyM?>()
    var tripCategoryMyM: LiveData<TripCategoryMyM?> = _tripCategoryMyM

    private val _tripCategoryParameter: MutableLiveData<Int?> =
        MutableLiveData<Int?>()
    var tripCategoryParameter: LiveData<Int?> = _tripCategoryParameter



    /**
     * Only publishes the chosen category for the view; the trip itself changes only through
     * `updateTripCategory`.
     */
    fun onCategorySelected(tripCategoryMyM: TripCategoryMyM?) {
        _tripCategoryMyM.value = tripCategoryMyM
    }

    /**
     * This overload stores an integer parameter in a separate LiveData, independent of the object
     * overload above.
     */
    fun onCategorySelected(parameter: Int) {
        _tripCategoryParameter.value = parameter
    }

    fun setTripBO(position: Int) {
        this.position = position
        // Reads the provider synchronously; a later call with another index switches every
        // following operation to that trip.
        tripBOMyM = tripDetailsUseCase.getTripBOMyMFromTripProvider(position)
    }
    fun setHasNevigation(){
        isStartCoordinatesValid = tripDetailsUseCase.isStartCoordinatesValid(tripBOMyM);
        isEndCoordinatesValid = tripDetailsUseCase.isEndCoordinatesValid(tripBOMyM);
        // Navigation needs both ends, e.g. a valid start with an invalid end gives false.
        hasNavigation = isStartCoordinatesValid && (isEndCoordinatesValid)
    }

    override fun viewReady() {
        initViews()
    }

    private fun initViews() {
        isDS = getCurrentBrandUseCase.isDS()
        isCitroen = getCurrentBrandUseCase.isCitroen()
        averageConsumption = tripDetailsUseCase.getAverageConsumption(tripBOMyM)

        // With no trip loaded, -1f is passed to the unit conversion instead of a real distance.
        val distanceData = getDistanceWithUnitUseCase(tripBOMyM?.distance ?: -1f)

        _distanceData.value = distanceData

        // A null category becomes an empty string, so observers always get a non-null value.
        _category.value = tripDetailsUseCase.getCategory(tripBOMyM) ?: ""

        _elapsedTime.value = tripDetailsUseCase.getElapsedTime(tripBOMyM)

        // Inside `apply` the fields are assigned in order, so `pricePerLiterInPriceFormat` reads
        // the `pricePerLiter` set two lines above (0f when there is no trip).
        _averageConsumptionData.value = AverageConsumptionData().apply {
            isSelectedCarBEV = tripDetailsUseCase.isSelectedCarBEV()
            isSelectedCarPHEV = tripDetailsUseCase.isSelectedCarPHEV()

            consumption = tripDetailsUseCase.getConsumption(tripBOMyM)
            consumptionUnitLabel = tripDetailsUseCase.getConsumptionUnitLabel()
            averageConsumptionUnit = tripDetailsUseCase.getAverageConsumptionUnit()
            pricePerLiter = tripBOMyM?.pricePerLiter ?: 0f
            tripFuelCost = tripDetailsUseCase.getTripFuelCost(tripBOMyM)
            priceUnit = tripDetailsUseCase.getPriceUnit()
            pricePerLiterInPriceFormat = tripDetailsUseCase.getPricePerLiterInPriceFormat(pricePerLiter)
                fuelPriceUnit = tripDetailsUseCase.getFuelPriceUnit()
            selectedCarPricePerLitre = tripDetailsUseCase.getSelectedCarPricePerLitre() ?: 0f
            unitPricePerConsumption = tripDetailsUseCase.getUnitPricePerConsumption()
        }

        _averageSpeedData.value = AverageSpeedData().apply {
            averageSpeed = tripDetailsUseCase.getAverageSpeed(tripBOMyM)
            averageSpeedUnit = tripDetailsUseCase.getAverageSpeedUnit()
        }

        _milageData.value = MilageData().apply {
            milage = tripDetailsUseCase.getMilage(tripBOMyM)
        }

        // This value is set inside a coroutine after `isCarUsingBTAUseCase` returns, so it can
        // arrive after the synchronous values above.
        launch {
            _viewData.value = TripDetailsData().apply {
                carUsingBTA = isCarUsingBTAUseCase()
                // Case-sensitive match; gives false when the trip or its source is null.
                tripMerge = tripBOMyM?.source.equals("MERGED")
            }
        }
    }

    fun checkIfTripBta(){
        launch {
            // The result goes to a LiveData declared near the end of the class; it is only touched
            // at call time, so the declaration order does not matter.
            _isTripBOSourceBTA.value = tripDetailsUseCase.isTripBOSourceBTA(tripBOMyM)
        }
    }

    fun getCarProtocolStrategyTripPosition() {
        launch {
            _carProtocolStrategyGetTripPositions.value = tripDetailsUseCase.getCarProtocolStrategyTripPosition(tripBOMyM)
        }
    }

    fun decodeEndAddress() {
        launch {
            // Decoding runs on the Default dispatcher, off the main thread, so `postValue` is
            // used; `setValue` there would throw.
            withContext(Dispatchers.Default) {
                _endAddress.postValue(tripDetailsUseCase.decodeEndAddress(tripBOMyM))
            }
        }
    }

    fun decodeStartAddress() {
        launch {
            withContext(Dispatchers.Default) {
                _startAddress.postValue(tripDetailsUseCase.decodeStartAddress(tripBOMyM))
            }
        }
    }

    /**
     * Order: change the in-memory trip, then the provider entry at `position`, then save the
     * decoded address, then persist the whole trip. With no trip loaded, only the provider update
     * runs.
     */
    fun setTripProviderStartAddress(address: String) {
        launch {
            tripBOMyM?.carInfoStart?.address = address
            tripDetailsUseCase.setTripProviderStartAddress(position, address)
            tripDetailsUseCase.saveDecodedAddress(tripBOMyM)
            tripBOMyM?.let {
                updateTripUseCase(it)
            }
        }
    }

    /**
     * Mirrors `setTripProviderStartAddress` for the end point, with the same order and the same
     * behaviour when there is no trip.
     */
    fun setTripProviderEndAddress(address: String) {
        launch {
            tripBOMyM?.carInfoEnd?.address = address
            tripDetailsUseCase.setTripProviderEndAddress(position, address)
            tripDetailsUseCase.saveDecodedAddress(tripBOMyM)
            tripBOMyM?.let {
                updateTripUseCase(it)
            }
        }
    }

    /**
     * Re-reads the trip because the provider entry may have changed; a null label leaves the
     * previous category text on screen.
     */
    fun reloadCategoryForTrips() {
        tripBOMyM = tripDetailsUseCase.getTripBOMyMFromTripProvider(position)
        tripBOMyM?.category?.label?.let {
            _category.value = it
        }
    }

    /**
     * Built fresh on each call and not exposed as LiveData, so it reflects the trip held at the
     * moment of sharing.
     */
    fun getShareData() = ShareData().apply {
        model = tripDetailsUseCase.getModel()
        elapsedTime = tripDetailsUseCase.getElapsedTime(tripBOMyM)
        distance = tripDetailsUseCase.getDistance(tripBOMyM)
        distanceUnit = tripDetailsUseCase.getDistanceUnit()
        averageConsumptionUnit = tripDetailsUseCase.getAverageConsumptionUnit()
    }

    fun deleteTrip() {
        launch {
            // With no trip loaded, id 0L is sent to the delete use case.
            val resultEvent = deleteTripsUseCase(tripBOMyM?.idTrip ?: 0L)
            if (resultEvent is ResultEvent.Success) {
                // The provider entry is removed only when storage reports true; a success carrying
                // false publishes false and keeps the entry.
                if (resultEvent.value) {
                    deleteTripFromTripProviderUseCase(position)
                }
                _isTripDeleted.value = resultEvent.value
            } else if (resultEvent is ResultEvent.Failure) {
                MyMLogger.e("Issue in deleting trip " + resultEvent.errorCode + " - " + resultEvent.errorLabel)
                _isTripDeleted.value = false
            }
        }
    }

    fun setFuelPrice(inputValue: String){
        launch {
            tripDetailsUseCase.setFuelPrice(inputValue, tripBOMyM)
            // Runs after `setFuelPrice` in the same coroutine, so the recomputed values reflect
            // whatever that call changed on the trip.
            updateFuelData()
        }
    }

    /**
     * Builds a new `FuelData` each time, so observers always receive a fresh object.
     */
    private fun updateFuelData() {
        val fuelDataValue = FuelData().apply {
            fuelPriceFormatted = tripDetailsUseCase.getFormattedFuelPriceWithUnit(
                tripBOMyM?.pricePerLiter ?: 0f
            )
            tripCostFormatted = tripDetailsUseCase.getTripFuelCost(tripBOMyM)
            priceUnit = tripDetailsUseCase.getPriceUnit()
            fuelPriceUnit = tripDetailsUseCase.getFuelPriceUnit()
        }

        _fuelData.value = fuelDataValue
    }

    /**
     * A null label becomes an empty string for direct display.
     */
    fun getCategoryLabel(category: TripCategoryMyM?): String{
        return tripDetailsUseCase.getCategoryLabel(category) ?: ""
    }

    private val _userTripCategories: MutableLiveData<List<TripCategoryMyM>> =
        MutableLiveData<List<TripCategoryMyM>>()

    fun getUserTripCategories(): LiveData<List<TripCategoryMyM>> {
        return _userTripCategories
    }

    /**
     * Results appear through `getUserTripCategories`; observers see nothing until this is called.
     */
    fun fetchUserTripCategories() {
        launch {
            _userTripCategories.value = tripDetailsUseCase.getUserTripCategories()
        }
    }


    private val _isTripBOSourceBTA: MutableLiveData<Boolean> = MutableLiveData()

    val isTripBOSourceBTA: LiveData<Boolean>
        get() = _isTripBOSourceBTA

    /**
     * Does nothing when no trip is loaded; the caller's category object is changed and attached to
     * the trip by reference.
     */
    fun updateTripCategory(tripCategoryMyM: TripCategoryMyM) {
        tripBOMyM?.let {
            launch {
                if (tripCategoryMyM.id == 0) { // A category id of 0 is sent as -1
                    tripCategoryMyM.id = -1
                }
                it.category = tripCategoryMyM
                updateTripUseCase(it)
                // After persisting, the trip is also handed to `addUpdatedTrip`, so both storage
                // and the use case see the new category.
                tripDetailsUseCase.addUpdatedTrip(it)
            }
        }
    }
}
