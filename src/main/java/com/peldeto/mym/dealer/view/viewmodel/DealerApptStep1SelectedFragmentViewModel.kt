package com.peldeto.mym.dealer.view.viewmodel

import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.bouser.mym.bo.OperationBO
import com.peldeto.bouser.mym.bo.PackageBO
import com.peldeto.mym.dealer.domain.usecases.DealerAppointmentUseCase
import com.peldeto.mym.view.CustomCheckBox
import com.peldeto.mym.view.CustomRadioButton

/**
 * Second half of step 1 of an appointment: the operations picked on step 1, and for each the
 * packages (forfaits) the user keeps. The selection lives in the radio buttons and checkboxes the
 * list registers per package.
 */
class DealerApptStep1SelectedFragmentViewModel(
    private val dealerAppointmentUseCase: DealerAppointmentUseCase
) : BaseFragmentViewModel() {

    /** The operations listed, one row each. */
    var listAppointmentStep1Selected: ArrayList<OperationBO> = arrayListOf()

    /** Operations of the appointment being edited that cannot be changed. */
    var listOperationsNotEditables: ArrayList<OperationBO> = arrayListOf()

    /** Operations the flow was opened for (maintenance step or alerts); their packages use radios. */
    var listContextOperations: List<OperationBO> = listOf()

    var isInEdition: Boolean = false
    var comment: String? = null

    /** Expanded state of each row, by position. */
    val expandedState: MutableList<Boolean> = mutableListOf()

    val mapRadioPackages: MutableMap<PackageBO, CustomRadioButton> = mutableMapOf()
    val mapCheckboxPackages: MutableMap<PackageBO, CustomCheckBox> = mutableMapOf()

    /** Packages chosen so far, read back when rows are bound again. */
    val selectedPackages: MutableList<PackageBO> = mutableListOf()

    private val selectedOperationBOs: MutableList<OperationBO> = mutableListOf()

    override fun viewReady() {}

    fun wasSelected(packageBO: PackageBO): Boolean =
        dealerAppointmentUseCase.wasSelected(packageBO, selectedPackages)

    fun isAnyPackageSelected(packages: List<PackageBO>?): Boolean =
        dealerAppointmentUseCase.isAnyPackageSelected(packages, selectedPackages)

    fun isInMaintenanceStepBOPackage(packageBO: PackageBO): Boolean =
        dealerAppointmentUseCase.isInMaintenanceStepBOPackage(packageBO, listContextOperations)

    /**
     * Unchecks the operation's packages, then drops the operation and its expanded state.
     */
    fun removeSelectedOperation(position: Int) {
        dealerAppointmentUseCase.removeSelectedOperation(
            listAppointmentStep1Selected,
            position,
            mapRadioPackages,
            mapCheckboxPackages
        )
        if (position < expandedState.size) expandedState.removeAt(position)
        refreshSelectedPackages()
    }

    fun removeSelectedPackage(packageBO: PackageBO) {
        dealerAppointmentUseCase.removeSelectedPackage(packageBO, mapRadioPackages, mapCheckboxPackages)
        refreshSelectedPackages()
    }

    /**
     * Rebuilds the chosen packages from the controls that are checked now.
     */
    fun refreshSelectedPackages() {
        selectedPackages.clear()
        mapRadioPackages.forEach { (packageBO, radio) -> if (radio.isChecked) selectedPackages.add(packageBO) }
        mapCheckboxPackages.forEach { (packageBO, checkBox) ->
            if (checkBox.isChecked && !selectedPackages.contains(packageBO)) selectedPackages.add(packageBO)
        }
    }

    /**
     * The operations to book: each keeps only its chosen packages and sub-packages (unchanged in
     * edition).
     */
    fun getSelectedOperations(): List<OperationBO> {
        refreshSelectedPackages()
        return dealerAppointmentUseCase.toOperationForfaitList(
            isInEdition,
            selectedOperationBOs,
            listAppointmentStep1Selected,
            selectedPackages
        )
    }

    /** Total of the chosen packages and sub-packages. */
    fun getTotalPrice(): Int = dealerAppointmentUseCase.refreshTotal(getSelectedOperations())

    fun getDefaultPriceUnit(): String = dealerAppointmentUseCase.getDefaultPriceUnit()
}
