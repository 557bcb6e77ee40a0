/*
 * Drives country selection. On creation it preselects the current locale only when a saved culture
 * exists, and it registers the culture-saving use case; onCleared unregisters it, so the two calls
 * pair over the ViewModel's lifetime. getCountriesList publishes the available locales, and
 * getPositionOfLocal reports the index taken from the use case. setCulture shows the loader, saves
 * the chosen locale, updates the application's culture, then requests maintenance details and
 * posts the response to maintenanceResponse.
 */
package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.domain.entities.MaintenanceResponse
import com.base.domain.usecases.GetCurrentBrandUseCase
import com.base.domain.usecases.RetrieveCountriesUseCase
import com.base.domain.usecases.SaveCultureUseCase
import com.base.view.activities.BaseActivityViewModel

import java.util.Locale

class ChooseCountryActivityViewModel(private val retrieveCountriesUseCase: RetrieveCountriesUseCase,
                                     private val saveCultureUseCase: SaveCultureUseCase,
                                     private val getCurrentBrandUseCase : GetCurrentBrandUseCase) : BaseActivityViewModel() {

    private val _countriesList = MutableLiveData<List<Locale>>()
    @get:JvmName("getCountriesListLiveData")
    val countriesList: LiveData<List<Locale>> = _countriesList
    var selectedlocale: Locale? = null

    init {
        // When the saved culture is null or empty, selectedlocale stays null and no country is
        // preselected.
        if (!retrieveCountriesUseCase.getSavedCulture().isNullOrEmpty()) {
            selectedlocale = retrieveCountriesUseCase.getCurrentLocale()
        }

        saveCultureUseCase.register()
    }

    override fun onCleared() {
        super.onCleared()
        saveCultureUseCase.unregister()
    }

    /*
    * Function to return list of available locale to the view
    * */
    fun getCountriesList() {
        _countriesList.value = retrieveCountriesUseCase.getCountriesList()

    }

    fun getPositionOfLocal(): Int =

        retrieveCountriesUseCase.getLocalePosition()


    /*
    * Function to save the selected culture, then load the maintenance details
    * */
    fun setCulture(selectedLocale: Locale) {
        showLoader()
        launch {
            // The save and the application update come before the maintenance request, so the
            // details are requested after the new culture has been stored.
            saveCultureUseCase(selectedLocale)
            saveCultureUseCase.updateCultureSavedApplication()
            // postValue lets the callback publish the response whatever thread it runs on.
            saveCultureUseCase.getMaintenanceDetails { response: MaintenanceResponse ->
                _maintenanceResponse.postValue(response)
            }
        }

    }

    /**
     * Declared after setCulture but initialized during construction, so it exists before any call
     * to setCulture.
     */
    private val _maintenanceResponse = MutableLiveData<MaintenanceResponse>()
    val maintenanceResponse: LiveData<MaintenanceResponse> = _maintenanceResponse
}
