/*
 * Backs the trips list screen. It exposes LiveData streams that the fragment observes and passes
 * most queries, formatting and position lookups to TripsListUseCase, while separate use cases
 * load, merge, update and filter trips. reloadTrips fetches the latest trip and then the earliest
 * trip, groups them into tripsList, and toggles dataLoaded around that work. Merge selection lives
 * in selectedTripsList: setSelectedTripsList fills it, and mergeTrips consumes and clears it, so a
 * selection must be set before checkSelectionForMerging or mergeTrips. New and imported trips
 * arrive through callback listeners registered by observeNewTrip, and the selected-car observer is
 * registered in init and removed in onCleared.
 */
package com.peldeto.mym.smartapps.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.domain.entities.ResultEvent
import com.base.domain.entities.TripBOMyM
import com.base.domain.entities.TripCategoryMyM
import com.base.domain.entities.TripGroup
import com.base.domain.entities.UserCarMYM
import com.base.domain.usecases.FilterTripsUseCase
import com.base.domain.usecases.GetCurrentBrandUseCase
import com.base.domain.usecases.GetSelectedCarChangeObservableUseCase
import com.base.domain.usecases.GetSelectedCarUseCase
import com.base.domain.usecases.IsCarUsingBTAUseCase
import com.base.domain.usecases.dashboard.GetDistanceToMiUseCase
import com.base.domain.usecases.preference.GetUserPreferenceUseCase
import com.base.domain.usecases.preference.UpdateUserPreferenceUseCase
import com.base.domain.usecases.tripndrive.GetEarliestTripUseCase
import com.base.domain.usecases.tripndrive.GetLatestTripUseCase
import com.base.domain.usecases.tripndrive.MergeTripsUseCase
import com.base.domain.usecases.tripndrive.UpdateTripUseCase
import com.base.framework.datasources.impl.pims.models.TripImportResult
import com.base.utils.CallBackListener
import com.base.utils.Failure
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.bouser.mym.bo.UserCarMergeBO
import com.peldeto.logger.LogCategory
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.smartapps.domain.usecases.TripsListUseCase


/**
 * Overrides viewReady, observeSelectedVehicleChange and onCleared from BaseFragmentViewModel and
 * runs its asynchronous work through launch.
 */
class TripsListFragmentViewModel(
    private val tripsListUseCase: TripsListUseCase,
    private val getLatestTripUseCase: GetLatestTripUseCase,
    private val earliestTripUseCase: GetEarliestTripUseCase,
    private val getSelectedCarChangeObservableUseCase: GetSelectedCarChangeObservableUseCase,
    private val getDistanceToMiUseCase: GetDistanceToMiUseCase,
    private val filterTripsUseCase: FilterTripsUseCase,
    private val getCurrentBrandUseCase:GetCurrentBrandUseCase,
    private val mergeTripsUseCase: MergeTripsUseCase,
    private val updateTripUseCase: UpdateTripUseCase,
    private val isCarUsingBTAUseCase: IsCarUsingBTAUseCase,
    private val getSelectedCarUseCase: GetSelectedCarUseCase,
    private val updateUserPreferenceUseCase: UpdateUserPreferenceUseCase,
    private val getUserPreferenceUseCase: GetUserPreferenceUseCase
) : BaseFragmentViewModel() {
    /**
     * Stays null until a reload gets both the latest and the earliest trip successfully;
     * loadMoreTripItems passes it on as is, null included.
     */
    var earliestTrip: TripBOMyM? = null
        private set

    private val _tripsList = MutableLiveData<List<TripGroup>>()
    /**
     * Each stream pairs a private MutableLiveData with a read-only LiveData view, so only this
     * class can emit values.
     */
    val tripsList: LiveData<List<TripGroup>> = _tripsList

    private val _loadMoreItems = MutableLiveData<Boolean>()
    val loadMoreItems: LiveData<Boolean> = _loadMoreItems

    private val _updatedTrip = MutableLiveData<TripBOMyM>()
    val updatedTrip: LiveData<TripBOMyM> = _updatedTrip

    private val _removeTrip = MutableLiveData<TripBOMyM>()
    val removeTrip: LiveData<TripBOMyM> = _removeTrip

    private val _updateTrip = MutableLiveData<TripBOMyM>()
    val updateTrip: LiveData<TripBOMyM> = _updateTrip

    private val _onTripClicked = MutableLiveData<TripBOMyM>()
    var onTripClicked: LiveData<TripBOMyM> = _onTripClicked

    private val _onTripSelected = MutableLiveData<Int>()
    var onTripSelected: LiveData<Int> = _onTripSelected


    private val _mergeTripResult = MutableLiveData<ResultEvent<TripBOMyM>>()
    val mergeTripResult: LiveData<ResultEvent<TripBOMyM>> = _mergeTripResult

    /**
     * Kept private and replaced wholesale by setSelectedTripsList; checkSelectionForMerging and
     * mergeTrips read it, and mergeTrips empties it after each attempt.
     */
    private val selectedTripsList = mutableListOf<TripBOMyM>()

    private val _startAddressUpdatedWrapper = MutableLiveData<TripBOMyM>()
    val startAddressUpdatedWrapper : LiveData<TripBOMyM> = _startAddressUpdatedWrapper

    private val _endAddressUpdatedWrapper = MutableLiveData<TripBOMyM>()
    val endAddressUpdatedWrapper : LiveData<TripBOMyM> = _endAddressUpdatedWrapper


    private val _newTripsImportedData = MutableLiveData<TripImportResult>()
    val newTripsImportedData: LiveData<TripImportResult> = _newTripsImportedData

    private val _newTripsReceived = MutableLiveData<TripBOMyM>()
    val newTripsReceived: LiveData<TripBOMyM> = _newTripsReceived

    private val _showActionMode = MutableLiveData<Boolean>()
    val showActionMode : LiveData<Boolean> = _showActionMode

    /**
     * Starts at false, so observers see "not loaded" before the first reload finishes.
     */
    private val _dataLoaded = MutableLiveData(false)
    val dataLoaded: LiveData<Boolean> = _dataLoaded

    private val _isTripsFiltered = MutableLiveData<Boolean>()
    val isTripsFiltered: LiveData<Boolean> = _isTripsFiltered

    private val _initialDataLoaded = MutableLiveData<Unit>()
    val initialDataLoaded: LiveData<Unit> = _initialDataLoaded

    private val _isTripCategoryValid = MutableLiveData<Boolean>()
    val isTripCategoryValid: LiveData<Boolean> = _isTripCategoryValid


    private val _toolbarCategories=MutableLiveData<List<TripCategoryMyM>>()
    val toolbarCategories: LiveData<List<TripCategoryMyM>> = _toolbarCategories

    /**
     * Holds the SHOW_TRIPS_TUTO preference once viewReady has read it, or an empty string when
     * that preference is absent.
     */
    var showTrips:String = ""
        private set
    private val _carUsingBta = MutableLiveData<Boolean>()
    val carUsingBta: LiveData<Boolean> = _carUsingBta

    private val _mergeResult = MutableLiveData<Int>()
    val mergeResult: LiveData<Int> = _mergeResult


    init {
        // Registered at construction and removed in onCleared with the same callback getter, so
        // the two calls form a pair.
        observeSelectedVehicleChange()
    }

    fun getSelectedCar(): UserCarMYM? = getSelectedCarUseCase()

    override fun viewReady() {
        super.viewReady()
        launch {
            // showTrips is assigned before initialDataLoaded fires, so an observer reacting to
            // that signal reads the loaded preference and not the initial empty string.
            showTrips = getUserPreferenceUseCase("SHOW_TRIPS_TUTO") ?: ""
            _initialDataLoaded.value = Unit
        }

    }

    fun getFilteredDateLabel(): String {
        return tripsListUseCase.getFilteredDateLabel()
    }

    fun getFilterDateLabelResId(): Int {
        return tripsListUseCase.getFilterDateLabelResId()
    }

    fun updateTripCategoryFilters() {
        launch {
            tripsListUseCase.updateTripCategoryFilters()
        }
    }

    // Vehicle types 3, 4 and 6 show no fuel icon
    fun displayFuelIcon(): Boolean {
        // Returns false when no car is selected. For example, typeVehicle 2 gives true and
        // typeVehicle 4 gives false.
        return getSelectedCar()?.let {
            it.typeVehicle != 3
                    && it.typeVehicle != 4
                    && it.typeVehicle != 6
        } ?: false
    }

    fun resetUnseenState() {
        launch {
            tripsListUseCase.resetUnseenState()
        }
    }

    fun isOpel()=
        tripsListUseCase.isOpel()

    fun isVauxhall()=tripsListUseCase.isVauxhall()

    fun isDS()=tripsListUseCase.isDS()

    fun isPeugeot()=tripsListUseCase.isPeugeot()

    fun fetchActionModeToolbarCategories() {
        launch {
            _toolbarCategories.value=tripsListUseCase.initActionModeToolbarCategories()
        }
    }

    fun updateTripCategory(trip: TripBOMyM, category: TripCategoryMyM) {
        // The category is set on the caller's object before it is persisted, so any list holding
        // that same instance shows the new category immediately.
        trip.category = category
        updateTrip(trip)
    }

    fun initActionModeToolbarCategory() {
        launch {
            // Only records HAS_CATEGORY as "true" in user preferences. The categories themselves
            // come from fetchActionModeToolbarCategories.
            updateUserPreferenceUseCase("HAS_CATEGORY","true")
        }
    }

    fun setVin() {
        tripsListUseCase.setVin()
    }

    fun setTripsForFilter() {
        launch {
            // The filtered list is only logged by size and is not exposed. Observers get only a
            // true flag, and they get it whatever the list holds, even when it is empty.
            val list = filterTripsUseCase()
            MyMLogger.i(LogCategory.UX, "filter list size: ${list.size}")
            _isTripsFiltered.postValue(true)
        }
    }


    fun reloadTrips() {
        launch {
            // postValue is used throughout this method, so each value can be delivered to
            // observers whichever thread the launched work runs on.
            _dataLoaded.postValue(false)

            // The earliest trip is requested only after the latest trip succeeds. Either Failure
            // ends with dataLoaded set to true and tripsList left unchanged. Any other ResultEvent
            // subtype leaves dataLoaded at false.
            when (val latestTripResult = getLatestTripUseCase()) {
                is ResultEvent.Success -> {
                    when (val earliestTripResult = earliestTripUseCase()) {
                        is ResultEvent.Success -> {
                            earliestTrip = earliestTripResult.value
                            // Grouping needs both ends of the trip range. If the earliest trip
                            // could be null here, that value goes straight into groupTrips.
                            val groupedTrip = tripsListUseCase.groupTrips(earliestTrip, latestTripResult.value)
                            _tripsList.postValue(groupedTrip)
                            _dataLoaded.postValue(true)

                        }

                        is ResultEvent.Failure -> {
                            _dataLoaded.postValue(true)
                            MyMLogger.e(
                                LogCategory.PIMS,
                                "Pims Earliest error: ${earliestTripResult.errorCode}:${earliestTripResult.errorLabel}"
                            )
                        }

                        else -> {}
                    }

                }

                is ResultEvent.Failure -> {
                    _dataLoaded.postValue(true)
                    MyMLogger.e(
                        LogCategory.PIMS,
                        "Pims LatestTrip error: ${latestTripResult.errorCode}:${latestTripResult.errorLabel}"
                    )
                }

                else -> {}
            }
        }
    }

    fun getTrips(): List<TripBOMyM> {
        return tripsListUseCase.getTrips()
    }

    fun  isCarUsingBTA() {
        launch {
            _carUsingBta.value= isCarUsingBTAUseCase()
        }
    }

    fun loadMoreTripItems() {
        // Runs synchronously, unlike most actions here. Paging is bounded by the earliestTrip from
        // the last successful reload.
        _loadMoreItems.value = tripsListUseCase.loadMoreTripsItem(earliestTrip)
    }

    fun checkSelectionForMerging() {
        launch {
            // The result depends on the current contents of selectedTripsList, so
            // setSelectedTripsList must run first.
            _mergeResult.value = tripsListUseCase.checkSelectionForMerging(selectedTripsList)
        }
    }

    fun mergeTrips() {
        launch {
            // Success and failure are both emitted unchanged to mergeTripResult. The selection is
            // cleared either way, so a retry needs setSelectedTripsList to be called again.
            when (val mergedResult = mergeTripsUseCase(selectedTripsList)) {
                is ResultEvent.Success -> {
                    _mergeTripResult.value = mergedResult
                }
                else -> {
                    _mergeTripResult.value = mergedResult
                }
            }
            selectedTripsList.clear()
        }
    }

    fun updateTripCost(tripsCost: String, selectedTrips: Set<TripBOMyM>) {
        launch {
            selectedTrips.forEach {
                // tripsCost is parsed once for each trip. For example, "12.5" sets 12.5f. A
                // non-numeric string throws NumberFormatException on the first trip, before any
                // trip is updated.
                it.pricePerLiter = tripsCost.toFloat()
                updateTripUseCase(it)
                // Each trip is emitted after its own update call. Active observers receive every
                // trip, while an inactive one later sees only the last.
                _updatedTrip.value = it
            }
        }
    }


    fun checkTripCategoryValid() {
        launch {
            _isTripCategoryValid.value = tripsListUseCase.isTripCategoryValid()
        }
    }

    fun getDistanceUnit(): String {
        return tripsListUseCase.getDistanceUnit()
    }

    fun getRoundedDistanceWithUnit(distance: Float): String {
        return tripsListUseCase.getRoundedDistanceWithUnit(distance)
    }

    fun getDistanceMI(distance: Float): String {
        return tripsListUseCase.getDistanceMI(distance)
    }

    fun updateUserPreference(key:String, prefeValue: String){
        launch {
            updateUserPreferenceUseCase(key,prefeValue)
        }
    }
    fun getUserCar(): UserCarMergeBO?{
        return tripsListUseCase.getUserCarExtra()
    }

    fun findTripPositionInGroup(
        groupPosition: Int,
        tripWrapper: TripBOMyM,
        items: ArrayList<TripGroup>
    ): Int {
        return tripsListUseCase.findTripPositionInGroup(groupPosition, tripWrapper, items)
    }

    fun findParentGroupPosition(
        tripWrapper: TripBOMyM,
        items: ArrayList<TripGroup>,
        getItems: ArrayList<TripGroup>,
    ): Int {
        return tripsListUseCase.findParentGroupPosition(tripWrapper, items, getItems)
    }


    fun checkSelectedTrips(tripWrappers: List<TripBOMyM>, selectedTrips: MutableSet<TripBOMyM>): Int {
        return tripsListUseCase.checkSelectedTrips(tripWrappers, selectedTrips)
    }

    fun updateTrip(trip: TripBOMyM) {
        launch {
            // Runs without waiting for the result, and nothing here emits the outcome to
            // observers.
            updateTripUseCase(trip)
        }
    }

    fun calculatePosition(
        tripWrapper: TripBOMyM,
        items: ArrayList<TripGroup>,
        getItems: ArrayList<TripGroup>
    ) : Int {
        return tripsListUseCase.calculatePosition(tripWrapper, items, getItems)
    }

    fun  getSelectedTripsList(selectedTrips: Set<TripBOMyM>)= tripsListUseCase.getSelectedTripsList(selectedTrips)

    fun getMinSelectedIndex(
        selectedTrips: Set<TripBOMyM>,
        items: ArrayList<TripGroup>,
        getItems: ArrayList<TripGroup>
    ): Int {
        return tripsListUseCase.getMinSelectedIndex(selectedTrips, items, getItems)
    }

    fun getAverageConso(distanceInKm: Float, volumeInL: Float): Float {
        return tripsListUseCase.getAverageConso(distanceInKm, volumeInL)
    }

    fun getTripFuelCost(pricePerLiter: Float, consumptionInL: Float): Float {
        return tripsListUseCase.getTripFuelCost(pricePerLiter, consumptionInL)
    }

    fun getFormattedPrice(price: Float): String {
        return tripsListUseCase.getFormattedPrice(price)
    }
    fun getPriceUnit():String{
        return tripsListUseCase.getPriceUnit()
    }

    fun getDistanceFormated(price: Float): String {
        // Gives an empty string in place of null, so views can bind the result directly.
        return tripsListUseCase.getDistanceFormated(price) ?: ""
    }

    fun getAverageConsumptionUnit(): String {
        return tripsListUseCase.getAverageConsumptionUnit()
    }

    fun isHasShortTrips(): Boolean {
        return tripsListUseCase.isHasShortTrips()
    }

    fun hasCategoryFilter(catagory: TripCategoryMyM): Boolean {
        return tripsListUseCase.hasCategoryFilter(catagory)
    }
    fun deleteTrip(tripWrapper: TripBOMyM) {
        tripsListUseCase.deleteTrip(tripWrapper)

    }

    fun getFilterCategories(): Set<Int> {
        return tripsListUseCase.getFilterCategories()
    }

    fun isCoordStartValid(trip: TripBOMyM): Boolean {
        return tripsListUseCase.isCoordStartValid(trip)
    }

    fun isCoordEndValid(trip: TripBOMyM): Boolean {
        return tripsListUseCase.isCoordEndValid(trip)
    }

    fun  isTripInvalid(trip: TripBOMyM): Boolean {
        return tripsListUseCase.isTripInvalid(trip)
    }

    fun checkTripsToDelete() {
        // The first call emits each pending trip on its own, and the second clears the list when
        // it is a MutableList so the same trips are not emitted again. A list of any other type is
        // left as it is.
        tripsListUseCase.getTripsToDelete()?.forEach {
            _removeTrip.value = it
        }
        (tripsListUseCase.getTripsToDelete() as? MutableList<*>)?.clear()
    }

    fun checkTripsToUpdate() {
        // Follows the same pattern as checkTripsToDelete: it emits each pending update and then
        // clears the source list when it is mutable.
        tripsListUseCase.getTripsToUpdate()?.forEach {
            _updateTrip.value = it
        }
        (tripsListUseCase.getTripsToUpdate() as? MutableList<*>)?.clear()
    }

    fun onTripClicked(tripWrapper: TripBOMyM) {
        _onTripClicked.value = tripWrapper
    }

    fun onTripSelected(size:Int) {
       // Emits the current selection count for the action mode UI.
       _onTripSelected.value = size
    }

    fun getLastTripSeenTimeStamp(): Long {
        return tripsListUseCase.getLastTripSeenTimeStamp()
    }

    fun observeNewTrip() {
        // Each observable has its listener cleared and then added again. This works because
        // newTripsObserver and importTripsObserver are fixed instances, so the same object is
        // removed that was added.
        tripsListUseCase.getNewTripsObservable().clearObserver(newTripsObserver)
        tripsListUseCase.getNewTripsObservable().observe(newTripsObserver)

        tripsListUseCase.getImportedTripsObservable().clearObserver(importTripsObserver)
        tripsListUseCase.getImportedTripsObservable().observe(importTripsObserver)
    }

    fun isOpelVauxhall(): Boolean {
        return isOpel() && isVauxhall()
    }

    fun clear(){
        tripsListUseCase.clear()
    }

    private val newTripsObserver = object : CallBackListener<TripBOMyM> {
        // Each new trip is forwarded as is. onError leaves all LiveData unchanged.
        override fun invoke(result: TripBOMyM) {
            _newTripsReceived.value = result
        }

        override fun onError(error: Failure) {
            // Handle new trip error if needed
        }
    }

    private val importTripsObserver = object : CallBackListener<TripImportResult> {
        // Each import result is forwarded as is to newTripsImportedData. Failures produce no
        // emission.
        override fun invoke(result: TripImportResult) {
            _newTripsImportedData.value = result
        }

        override fun onError(error: Failure) {
            // Handle imported trips error if needed
        }
    }
    fun showActionMode(isShowActionMode:Boolean){
        _showActionMode.value =isShowActionMode
    }

    fun getVin(): String {
        return tripsListUseCase.getVin()
    }


    override fun observeSelectedVehicleChange() {
        // The callback comes from getVehicleChangeCallback, which onCleared also uses to remove
        // the observer.
        getSelectedCarChangeObservableUseCase().observe(getVehicleChangeCallback())
    }


    override fun onCleared() {
        super.onCleared()
        // Removes the vehicle-change observer registered in init.
        getSelectedCarChangeObservableUseCase().clearObserver(getVehicleChangeCallback())
    }


    /**
     * Converts through getDistanceToMiUseCase and its toString. getDistanceMI takes a different
     * path, through tripsListUseCase.
     */
    fun getRoundedDistanceMI(distance: Float): String = getDistanceToMiUseCase(distance).toString()

    fun getUnknowAdress() : String{
       // Gives an empty string in place of a null address.
       return tripsListUseCase.getUnknowAdress() ?: ""
    }

    fun setSelectedTripsList(tripList:List<TripBOMyM>){
       // Copies the elements rather than keeping the caller's list, so later changes to that list
       // do not affect the merge selection. Duplicates are kept.
       selectedTripsList.clear()
       selectedTripsList.addAll(tripList)
    }
    /**
     * Checks the brand through getCurrentBrandUseCase, while the other brand checks go through
     * tripsListUseCase.
     */
    fun isCitroen()=getCurrentBrandUseCase.isCitroen()
}
