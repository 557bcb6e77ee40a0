/*
 * Loads the favorite destinations and then the last sent destination when the view is ready, and
 * keeps them in read-only properties. After both are stored, it emits a Unit event so observers
 * can read both values together.
 */
package com.peldeto.mym.evrouting.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.mym.evrouting.domain.entities.SelectedDestination
import com.peldeto.mym.evrouting.domain.usecases.GetEvRouteFavoritesListUseCase
import com.peldeto.mym.evrouting.domain.usecases.InsertGetLastSentDestinationUseCase

class EVRoutingEstimatedRouteViewModel(
    private val getEvRouteFavoritesListUseCase: GetEvRouteFavoritesListUseCase,
    private val insertGetLastSentDestinationUseCase: InsertGetLastSentDestinationUseCase
) : BaseFragmentViewModel() {

    private val _favoriteAndLastSentDestUpdated: MutableLiveData<Unit> = MutableLiveData()
    val favoriteAndLastSentDestUpdated: LiveData<Unit>
        get() = _favoriteAndLastSentDestUpdated

    var lastSentDestination: SelectedDestination? = null
        private set

    /**
     * Starts as an empty list, so reads before the first load get an empty list rather than null.
     */
    var favoriteList: List<SelectedDestination> = listOf()
        private set

    override fun viewReady() {
        super.viewReady()
        checkFavoritesAndLastSentDest()
    }

    /**
     * Can be called again after viewReady to reload both values.
     */
    fun checkFavoritesAndLastSentDest() {
        launch {
            favoriteList = getEvRouteFavoritesListUseCase.invoke()
            lastSentDestination = insertGetLastSentDestinationUseCase.invoke(true)
            // Set only after both assignments, so an observer reacting here sees favoriteList and
            // lastSentDestination already updated.
            _favoriteAndLastSentDestUpdated.value = Unit
        }
    }
}
