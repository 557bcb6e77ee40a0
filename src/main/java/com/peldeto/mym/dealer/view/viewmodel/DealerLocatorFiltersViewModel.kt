package com.peldeto.mym.dealer.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.domain.repository.ParametersRepository
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.mym.DealerFilterParam
import com.peldeto.mym.dealer.domain.usecases.DealerLocatorUseCase
import com.peldeto.mym.view.CustomSwitch

/**
 * Service filters of the dealer locator. The filters dialog and the map hold separate instances
 * (the dialog's own and the activity's shared one), so the validated choice is published through
 * one stream shared by all instances.
 */
class DealerLocatorFiltersViewModel(
    private val dealerLocatorUseCase: DealerLocatorUseCase,
    private val parametersRepository: ParametersRepository
) : BaseFragmentViewModel() {

    private val _dealerFiltersList = MutableLiveData<List<DealerFilterParam>>()
    val dealerFiltersList: LiveData<List<DealerFilterParam>> = _dealerFiltersList

    override fun viewReady() {}

    fun isDSBrand(): Boolean = dealerLocatorUseCase.isDS()

    /**
     * Publishes the filters configured for the country.
     */
    fun getDealerFiltersList() {
        _dealerFiltersList.value = parametersRepository.getDealerFiltersList()
    }

    /**
     * switches[i] holds the state of filters[i]; the filters whose switch is on become the active
     * ones.
     */
    fun validateFilters(switches: List<CustomSwitch>, filters: List<DealerFilterParam>) {
        val activated = ArrayList<DealerFilterParam>()
        filters.forEachIndexed { index, filter ->
            if (switches.getOrNull(index)?.isChecked == true) activated.add(filter)
        }
        activatedFilters.value = activated
    }

    fun getActivatedFilters(): LiveData<List<DealerFilterParam>> = activatedFilters

    companion object {
        /**
         * Holds only the last validated choice, replayed to a map that starts observing later.
         */
        private val activatedFilters = MutableLiveData<List<DealerFilterParam>>()
    }
}
