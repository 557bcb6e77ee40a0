/*
 * Holds the state that the screens of a dealer appointment flow share. Each public method stores
 * its argument, or an object built from it, in a private MutableLiveData, and observers read it
 * through a matching read-only LiveData. One screen calls a method and another screen observes the
 * paired LiveData, so each method is a one-way signal that neither validates nor combines values.
 * Every LiveData starts with no value, and setting .value has to happen on the main thread. The
 * plain property selectedDealerBO is the one piece of state that notifies nobody.
 */
package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.domain.entities.ConfirmedData
import com.base.domain.entities.DealerSelectedData
import com.base.domain.entities.EditDateAppoinmentSelection
import com.base.domain.entities.EditDateForCreationData
import com.base.domain.entities.EditOperationSelection
import com.base.domain.entities.LoyaltyServiceSelectedData
import com.base.domain.entities.OnlyYouValetSelectedData
import com.base.domain.entities.OperationSelectedData
import com.base.domain.entities.Step1SelectedData
import com.base.domain.entities.Step2SelectedData
import com.base.view.activities.BaseActivityViewModel
import com.peldeto.bouser.mym.bo.OperationBO
import com.peldeto.mmx.dealers.idealers.bo.DealerBO

open class DealerAppointmentSharedViewModel : BaseActivityViewModel() {

    /**
     * Each private/public pair follows the same rule: only this class writes the mutable holder,
     * and everyone else can only observe. Because LiveData keeps the last value, a newly attached
     * observer immediately receives whatever was set most recently.
     */
    private val _step1SelectedData: MutableLiveData<Step1SelectedData> = MutableLiveData()
    val step1SelectedData: LiveData<Step1SelectedData> = _step1SelectedData

    private val _step2SelectedData: MutableLiveData<Step2SelectedData> = MutableLiveData()
    val step2SelectedData: LiveData<Step2SelectedData> = _step2SelectedData

    private val _operationSelectedData: MutableLiveData<OperationSelectedData> = MutableLiveData()
    val operationSelectedData: LiveData<OperationSelectedData> = _operationSelectedData

    private val _dealerSelectedData: MutableLiveData<DealerSelectedData> = MutableLiveData()
    val dealerSelectedData: LiveData<DealerSelectedData> = _dealerSelectedData

    private val _confirmedData: MutableLiveData<ConfirmedData> = MutableLiveData()
    val confirmedData: LiveData<ConfirmedData> = _confirmedData

    /**
     * editForfaitData and editDealerData carry the same ConfirmedData type but are separate
     * streams. Observers can tell which edit was requested only by which LiveData fires.
     */
    private val _editForfaitData: MutableLiveData<ConfirmedData> = MutableLiveData()
    val editForfaitData: LiveData<ConfirmedData> = _editForfaitData

    private val _editDealerData: MutableLiveData<ConfirmedData> = MutableLiveData()
    val editDealerData: LiveData<ConfirmedData> = _editDealerData

    private val _editDateForCreationData: MutableLiveData<EditDateForCreationData> = MutableLiveData()
    val editDateForCreationData: LiveData<EditDateForCreationData> = _editDateForCreationData

    /**
     * Setting the same Boolean again still notifies observers, since LiveData dispatches on every
     * assignment regardless of equality. A repeated true therefore re-triggers the reaction.
     */
    private val _isClicked: MutableLiveData<Boolean> = MutableLiveData()
    val isClicked: LiveData<Boolean> = _isClicked

    private val _comment: MutableLiveData<String> = MutableLiveData()
    val comment: LiveData<String> = _comment

    /**
     * Like isClicked, each call to onBORequestError re-notifies observers, even when the flag has
     * not changed.
     */
    private val _boRequestError: MutableLiveData<Boolean> = MutableLiveData()
    val boRequestError: LiveData<Boolean> = _boRequestError

    private val _onlyYouValetSelected: MutableLiveData<OnlyYouValetSelectedData> = MutableLiveData()
    val onlyYouValetSelected: LiveData<OnlyYouValetSelectedData> = _onlyYouValetSelected

    private val _selectedLoyaltyService: MutableLiveData<LoyaltyServiceSelectedData> = MutableLiveData()
    val selectedLoyaltyService: LiveData<LoyaltyServiceSelectedData> = _selectedLoyaltyService

    /**
     * The value passed to onValidate is forwarded untouched; any meaning of the string is decided
     * by its observers.
     */
    private val _onValidate: MutableLiveData<String> = MutableLiveData()
    val onValidate: LiveData<String> = _onValidate

    private val _editSelectedData: MutableLiveData<EditOperationSelection> = MutableLiveData()
    val editSelectedData: LiveData<EditOperationSelection> = _editSelectedData

    private val _editSelectedAppoinmentDate: MutableLiveData<EditDateAppoinmentSelection> =
        MutableLiveData()
    val editSelectedAppoinmentDate: LiveData<EditDateAppoinmentSelection> =
        _editSelectedAppoinmentDate


    fun onOperationsStep1Selected(step1SelectedData: Step1SelectedData) {
        _step1SelectedData.value = step1SelectedData
    }

    fun onDateSelected(step2SelectedData: Step2SelectedData) {
        _step2SelectedData.value = step2SelectedData
    }

    /**
     * Packs the five lists into one OperationSelectedData so observers receive the whole selection
     * in a single emission. Three lists are assigned as given, and two are wrapped in ArrayList.
     */
    fun onOperationsSelected(
        selectedOperationPackages: List<OperationBO>,
        selectedInterventions: List<OperationBO>,
        dealerContextOperations: List<OperationBO>,
        dealerPackages: List<OperationBO>,
        dealerInterventions: List<OperationBO>
    ) {

        val data = OperationSelectedData().apply {
            this.selectedOperationBOs = selectedOperationPackages
            // Both lists are copied into a java.util.ArrayList, the type these fields hold, so
            // any List implementation, such as the one emptyList() returns, is accepted.
            this.selectedIntervention = ArrayList(selectedInterventions)
            this.contextOperations = ArrayList(dealerContextOperations)
            this.dealerListPackages = dealerPackages
            this.dealerListInterventions = dealerInterventions
        }

        // The value is assigned only after apply has filled every field, so observers never see a
        // partially built selection.
        _operationSelectedData.value = data
    }

    fun onDealerSelected(dealerSelectedData: DealerSelectedData) {
        _dealerSelectedData.value = dealerSelectedData
    }

    fun onConfirmed(confirmedData: ConfirmedData) {
        _confirmedData.value = confirmedData
    }

    fun onClickEditForfaits(editForfaitData: ConfirmedData) {
        _editForfaitData.value = editForfaitData
    }

    fun onClickEditDealer(editDealerData: ConfirmedData) {
        _editDealerData.value = editDealerData
    }

    fun onClickEditDateForCreation(editDateForCreationData: EditDateForCreationData) {
        _editDateForCreationData.value = editDateForCreationData
    }

    fun onClickQuotationToAppointment(isClicked: Boolean) {
        _isClicked.value = isClicked
    }

    fun onCommentChanged(comment: String) {
        _comment.value = comment
    }

    fun onBORequestError(error: Boolean) {
        _boRequestError.value = error
    }

    /**
     * A null valet is passed straight into the new OnlyYouValetSelectedData. Each call emits a
     * fresh object, even when the argument repeats.
     */
    fun onOnlyYouValetSelection(valet: String?) {
        _onlyYouValetSelected.value = OnlyYouValetSelectedData(valet)
    }

    /**
     * Despite the parameter name, the string is wrapped in LoyaltyServiceSelectedData and
     * published on selectedLoyaltyService.
     */
    fun onLoyaltyServiceSelection(valet: String?) {
        _selectedLoyaltyService.value = LoyaltyServiceSelectedData(valet)
    }

    fun onValidate(value: String) {
        _onValidate.value = value
    }

    fun onClickEditOperation(editOperationData: EditOperationSelection) {
        _editSelectedData.value = editOperationData
    }

    /**
     * Edit-date requests travel on their own stream, separate from both editSelectedData and
     * editDateForCreationData.
     */
    fun onClickDateEditOperation(editeDateSelection: EditDateAppoinmentSelection) {
        _editSelectedAppoinmentDate.value = editeDateSelection
    }

    /**
     * This is a plain var starting at null, not LiveData, so assigning it notifies no observer.
     * Readers must fetch it themselves and handle null before any dealer is stored.
     */
    var selectedDealerBO: DealerBO? = null
}
