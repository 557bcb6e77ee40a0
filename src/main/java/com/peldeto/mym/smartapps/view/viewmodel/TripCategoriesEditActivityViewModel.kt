/*
 * Holds the user's trip categories for editing and applies adds, renames, deletes and enable
 * toggles through use cases. Each change runs in a launched block that shows the loader, calls its
 * use case, sets hasModification, reloads the list with userTripCategoriesUseCase(true) into the
 * LiveData, then hides the loader. The duplicate and id checks read the last loaded list, so they
 * only give useful answers once a list has been published.
 */
package com.peldeto.mym.smartapps.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.domain.entities.TripCategoryMyM
import com.base.domain.usecases.DashboardTabFragmentUseCase
import com.base.domain.usecases.GetCurrentBrandUseCase
import com.base.domain.usecases.tripcategory.UserTripCategoriesUseCase
import com.base.domain.usecases.tripndrive.DeleteTripCategoryUseCase
import com.base.view.activities.BaseActivityViewModel
import com.peldeto.mym.smartapps.domain.usecases.AddTripCategoryUseCase
import com.peldeto.mym.smartapps.domain.usecases.UpdateTripCategoryUseCase

import java.util.Locale

class TripCategoriesEditActivityViewModel(
    private val userTripCategoriesUseCase: UserTripCategoriesUseCase,
    private val dashboardTabFragmentUseCase: DashboardTabFragmentUseCase,
    private val updateTripCategoryUseCase: UpdateTripCategoryUseCase,
    private val deleteTripCategoryUseCase: DeleteTripCategoryUseCase,
    private val addTripCategoryUseCase: AddTripCategoryUseCase,
    private val getCurrentBrandUseCase: GetCurrentBrandUseCase
) : BaseActivityViewModel() {

    /**
     * Reads and writes go straight through to dashboardTabFragmentUseCase; no value is stored in
     * this view model.
     */
    var clearTripFilterData: Boolean
        get() = dashboardTabFragmentUseCase.getClearTripFilterData()
        set(value) {
            dashboardTabFragmentUseCase.setClearTripFilterData(value)
        }

    /**The trip categories*/
    private val _listTripCategories = MutableLiveData<List<TripCategoryMyM>>()
    val listTripCategories: LiveData<List<TripCategoryMyM>>
        get() = _listTripCategories

    /**
     * Set to true by any add, rename, delete or toggle and never reset here.
     */
    var hasModification: Boolean = false

    /**
     * Only this loader lets the caller choose the filter; the changing methods always reload with
     * true.
     */
    fun getTripCategories(nonEmptyOnly:Boolean) {
        launch {
            showLoader()
            _listTripCategories.value = userTripCategoriesUseCase(nonEmptyOnly)
            hideLoader()
        }
    }

    fun addTripCategory(categoryName: String, id: Int) {
        launch {
            showLoader()
            addTripCategoryUseCase(categoryName, id)
            hasModification = true
            _listTripCategories.value = userTripCategoriesUseCase(true)
            hideLoader()
        }
    }

    fun updateTripCategory(category: TripCategoryMyM, newLabel: String) {
        launch {
            showLoader()
            category.label = newLabel
            // The short label is the first character uppercased in the default locale, e.g. "work"
            // gives "W".
            category.shortLabel = newLabel.substring(0, 1).uppercase(Locale.getDefault())
            updateTripCategoryUseCase(category)
            hasModification = true
            _listTripCategories.value = userTripCategoriesUseCase(true)
            hideLoader()
        }
    }

    fun deleteTripCategory(category: TripCategoryMyM) {
        launch {
            showLoader()
            // The label and short label are cleared on the passed object before the delete use
            // case receives it.
            category.label = null
            category.shortLabel = null
            hasModification = true
            deleteTripCategoryUseCase(category)
            _listTripCategories.value = userTripCategoriesUseCase(true)
            hideLoader()
        }
    }

    fun toggleTripCategoryChecked(category: TripCategoryMyM, isChecked: Boolean) {
        launch {
            showLoader()
            category.enabled = isChecked
            updateTripCategoryUseCase(category)
            hasModification = true
            _listTripCategories.value = userTripCategoriesUseCase(true)
            hideLoader()
        }
    }

    /**
     * Returns true only when no loaded label matches the input ignoring case, e.g. input "Work"
     * against an existing "work" gives false; it also returns false while no list is loaded.
     */
    fun checkDuplicatesCategoryNames(inputValue: String): Boolean {
        var isValid = false
        listTripCategories.value?.let { categories ->
        isValid =  categories.none { it.label?.lowercase() == inputValue.lowercase(Locale.getDefault()) }
        }

        return isValid
    }

    // First id in 0..4 not used by an existing category, or -1
    fun getAvailableId(): Int = listTripCategories.value?.let { categories ->
        val idList = categories.map { it.id }
        (0 until 5).firstOrNull {
            // For example, ids [0, 1, 3] give 2, while five taken ids or no loaded list give -1.
            !idList.contains(it)
        } ?: -1
    } ?: -1

    fun isDS()=getCurrentBrandUseCase.isDS()

}
