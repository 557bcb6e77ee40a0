/*
 * Holds the state of the first step of a dealer appointment flow for a fragment. This state covers
 * the selection flags, the displayed intervention list, the user's chosen interventions and
 * packages, and the operation lists that callers fill in. reloadOperations fetches dealer
 * operations in a coroutine. It filters them by brand, valet setting and the quote and edition
 * flags into dealerListInterventions, can store the raw list, and posts either the result or an
 * error through boReloadOperationData. The flags with private setters change only through their
 * matching functions, and filtering reads isDevis and isInEdition when the result arrives, not
 * when the call starts. Interventions inserted at index 0 end up in front, so the last one
 * inserted is listed first.
 */
package com.peldeto.mym.dealer.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.domain.entities.DealerMYM
import com.base.domain.entities.ResultEvent
import com.base.domain.usecases.GetCurrentBrandUseCase
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.bouser.mym.bo.MaintenanceStepBO
import com.peldeto.bouser.mym.bo.OperationBO
import com.peldeto.bouser.mym.bo.PackageBO
import com.peldeto.mym.dealer.domain.usecases.DealerAppointmentUseCase
import com.peldeto.mym.dealer.domain.usecases.GetDealerOperationsUseCase
import com.peldeto.mym.dealer.domain.usecases.IsValetScreenEnabledUseCase
import com.peldeto.mym.smartapps.domain.entities.BOGetOperationsForMaintenanceStepResult
import com.peldeto.mym.smartapps.domain.entities.BOReloadOperationsResult

class DealerAppointmentStep1FragmentViewModel(
    private val dealerAppointmentUseCase: DealerAppointmentUseCase,
    private val getCurrentBrandUseCase: GetCurrentBrandUseCase,
    private val isValetScreenEnabledUseCase: IsValetScreenEnabledUseCase,
    private val getDealerOperationsUseCase: GetDealerOperationsUseCase,
) : BaseFragmentViewModel() {

    // region variables
    var comment: String? = null
    var isDevis: Boolean = false
        private set
    var isDealerPref: Boolean = false
        private set
    var isMaintenance: Boolean = false
        private set
    var interventionListInited = false
        private set

    /**
     * Both lists start empty rather than null; reloadOperations replaces dealerListInterventions
     * with its filtered list.
     */
    var dealerListPackages: List<OperationBO>? = mutableListOf()
    var dealerListInterventions: List<OperationBO>? = mutableListOf()
    var listOperationForfait: List<OperationBO> = mutableListOf()
        private set
    var appointmentBO: ArrayList<OperationBO>? = null

    var interventionListOpened = false
        private set
    var isInEdition = false
        private set
    var alertCategory = 0
    var selectedOperationBOs: ArrayList<OperationBO> = arrayListOf()
    var selectedIntervention: ArrayList<OperationBO> = arrayListOf()
    var maintenanceStepBO: MaintenanceStepBO? = null
    var listContextOperations: List<OperationBO>? = null
    var contextOperations: List<OperationBO>? = mutableListOf()
        private set
    /**
     * Read by addingOperationsNotEditable, which inserts only those entries that are also in
     * selectedIntervention.
     */
    var listOperationsNotEditables: ArrayList<OperationBO> = arrayListOf()
    var dealerBO: DealerMYM? = null
    /**
     * Private; it changes only through addSelectedPackages and clearSelectedPackages and is read
     * only by getSelectedOperationList.
     */
    private val selectedPackages: MutableList<PackageBO> = mutableListOf()
    /**
     * Exposed read-only as listIntervention; every change goes through addIntervention,
     * addListIntervention or clearListIntervention.
     */
    private val _listIntervention: MutableList<OperationBO> = mutableListOf()
    var alertCodes: ArrayList<String>? = null
    var othersPackagesAdded: Boolean = false
        private set
    var firstoperationListSize: Int = 0
    var operationWasAdded: Boolean = false
        private set
    private val _boReloadOperationData = MutableLiveData<BOReloadOperationsResult>()
    val boReloadOperationData: LiveData<BOReloadOperationsResult> = _boReloadOperationData

    private val _boGetOperationForMaintenance = MutableLiveData<BOGetOperationsForMaintenanceStepResult>()
    val boGetOperationForMaintenance: LiveData<BOGetOperationsForMaintenanceStepResult> = _boGetOperationForMaintenance

    private val _onInterventionSelection = MutableLiveData<Boolean>()
    val onInterventionSelection: LiveData<Boolean> = _onInterventionSelection

    // region getters and setters
    val listIntervention: List<OperationBO>
        get() = _listIntervention

    fun isDealerPref(isDealerPref: Boolean) {
        this.isDealerPref = isDealerPref
    }

    fun isInEdition(isInEdition: Boolean) {
        this.isInEdition = isInEdition
    }

    fun isDevis(isDevis: Boolean) {
        this.isDevis = isDevis
    }

    fun interventionListOpened(interventionListOpened: Boolean) {
        this.interventionListOpened = interventionListOpened
    }

    fun interventionListInited(interventionListInited: Boolean) {
        this.interventionListInited = interventionListInited
    }

    fun operationWasAdded(operationWasAdded: Boolean) {
        this.operationWasAdded = operationWasAdded
    }

    fun isMaintenance(isMaintenance: Boolean) {
        this.isMaintenance = isMaintenance
    }

    /**
     * MutableList.add(index, …) throws IndexOutOfBoundsException when index is greater than the
     * current size; the callers here always pass 0, which is valid even on an empty list.
     */
    private fun addIntervention(index: Int, intervention: OperationBO) {
        _listIntervention.add(index, intervention)
    }

    /**
     * An empty list is skipped; otherwise index must lie in 0..size, or addAll throws.
     */
    fun addListIntervention(index: Int, listIntervention: List<OperationBO>) {
        if (listIntervention.isNotEmpty()) {
            _listIntervention.addAll(index, listIntervention)
        }
    }

    fun clearListIntervention() {
        _listIntervention.clear()
    }

    fun addSelectedPackages(packages: List<PackageBO>) {
        if (packages.isNotEmpty()) {
            selectedPackages.addAll(packages)
        }
    }

    fun clearSelectedPackages() {
        selectedPackages.clear()
    }

    // region reload entity operations

    fun reloadOperations(
        dealerSitegeo: String,
        store: Boolean,
        ageId: Int,
        mileage: Int,
    ) {
        // The loader is shown before the coroutine starts, and each result branch hides it first.
        showLoader()
        launch {
            val result = getDealerOperationsUseCase.invoke(dealerSitegeo, store, ageId, mileage)
            when (result) {
                is ResultEvent.Success -> {
                    hideLoader()
                    val boOperations = BOReloadOperationsResult().apply {
                        operationBOs = result.value
                    }
                    val list = arrayListOf<OperationBO>()
                    boOperations.operationBOs.forEach {
                        // On the DS brand with the valet screen enabled, operations whose code
                        // equals one of three fixed codes are dropped; an operation with a null
                        // code never matches, so it is kept.
                        if (isDS() && isValetScreenEnabledUseCase.invoke() && (it.code?.contentEquals("1530") == true || it.code?.contentEquals(
                                "1531"
                            ) == true || it.code?.contentEquals("1532") == true)
                        ) {
                            // do nothing
                        } else {
                            // Quote mode keeps only type 0 and takes priority over edition, which
                            // keeps only type 2; otherwise everything passes. Types [0, 2, 1] give
                            // [0] when quoting, [2] in edition and all three otherwise.
                            if (isDevis) {
                                if (it.type == 0) list.add(it)
                            } else {
                                if (this@DealerAppointmentStep1FragmentViewModel.isInEdition) {
                                    if (2 == it.type) list.add(it)
                                } else {
                                    list.add(it)
                                }
                            }
                        }
                    }
                    // Only this field gets the filtered list; the stored data and the posted
                    // boOperations both carry the unfiltered result.value.
                    dealerListInterventions = list
                    if (store) {
                        dealerAppointmentUseCase.insertForPackagesOrInterventions(result.value)
                    }
                    _boReloadOperationData.postValue(boOperations)
                }

                is ResultEvent.Failure -> {
                    hideLoader()
                    var boOperationError = BOReloadOperationsResult()
                    // Only an error code of -1 is passed on, and any other code becomes 0. For
                    // example, a failure with code 500 posts errorCode 0.
                    if (result.errorCode == -1) {
                        boOperationError.errorCode = result.errorCode ?: 0
                    } else {
                        boOperationError.errorCode = 0
                    }
                    _boReloadOperationData.postValue(boOperationError)
                }
            }
        }
    }

    fun getAlerts(operationBOs: List<OperationBO>?, alertCodes: List<String>?) {
        // Replaces listContextOperations with whatever the use case returns for these operations
        // and alert codes.
        listContextOperations = dealerAppointmentUseCase.getAlerts(operationBOs, alertCodes)
    }

    fun onInterventionSelection(isSelected: Boolean) {
        // Only true is emitted; false is ignored, so observers never get false from here. setValue
        // must run on the main thread, unlike the postValue calls in reloadOperations.
        isSelected.takeIf { it }?.let {
            _onInterventionSelection.value = true
        }
    }

    // region get alert operations
    fun checkIfComingFromAlertCenter(listIntervention: List<OperationBO>?) {
        // Category 1 keeps items with maintenance == 1, and category 2 keeps items with security
        // == 1. selectedIntervention is replaced only when at least one item matches, so a null
        // list, no match or any other category leaves it unchanged.
        listIntervention?.let {
            val filteredList = arrayListOf<OperationBO>()
            for (index in 0 until it.size) {
                if (alertCategory == 1 && it[index].maintenance == 1) {
                    filteredList.add(it[index])
                    this@DealerAppointmentStep1FragmentViewModel.selectedIntervention =
                        filteredList
                } else if (alertCategory == 2 && it[index].security == 1) {
                    filteredList.add(it[index])
                    this@DealerAppointmentStep1FragmentViewModel.selectedIntervention =
                        filteredList
                }
            }
        }
    }

    //endregion

    fun isDS(): Boolean {
        return getCurrentBrandUseCase.isDS()
    }

    // region adding non-editable operations
    fun addingOperationsNotEditable() {
        // Each match goes in at index 0, so matches appear in reverse order of
        // listOperationsNotEditables, and nothing stops duplicates of items already in the list.
        if (listOperationsNotEditables.isNotEmpty()) {
            listOperationsNotEditables.forEach { operationBO ->
                if (selectedIntervention.contains(operationBO)) {
                    addIntervention(0, operationBO)
                }
            }
        }
    }

    /**
     * This only acts in edition mode. Each selected intervention missing from the list is inserted
     * at the front, so selected [A, B] with an empty list gives [B, A].
     */
    fun fromAppointmentPage() {
        if (isInEdition) {
            for (operation in selectedIntervention) {
                if (!listIntervention.contains(operation)) {
                    addIntervention(0, operation)
                }
            }
        }
    }

    /**
     * Combines the chosen packages with listOperationForfait through the use case.
     */
    fun getSelectedOperationList() =
        dealerAppointmentUseCase.getSelectedOperationList(selectedPackages, listOperationForfait)

    fun addSelectedIntervention(operationBO: OperationBO) {
        // A new list is built and assigned instead of appending in place, so anyone holding the
        // previous selectedIntervention list still sees its old contents; duplicates are not
        // filtered.
        val copy = ArrayList<OperationBO>()
        copy.addAll(selectedIntervention)
        copy.add(operationBO)
        this.selectedIntervention = copy
    }
}
