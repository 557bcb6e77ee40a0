/*
 * Keeps the state of a dealer appointment booking in mutable fields that its screens read and
 * write: the chosen dealer, operations, time slot and comment. setPrefDealerAPVId stores the
 * preferred dealer id inside launch, and reloadPackages compares new dealers against it, so it
 * needs to have finished first for the preferred-dealer branch to match. reloadPackages clears
 * selections when the dealer changes. listReCreation rebuilds the selections from an existing
 * appointment. requestAppointment sends the current selection, saves the converted appointment on
 * success and reports the outcome through boRequestAppointmentResult.
 */
package com.peldeto.mym.dealer.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.domain.entities.EnumBusinessMYM
import com.base.domain.entities.ResultEvent
import com.base.domain.entities.toMym
import com.base.domain.usecases.GetCurrentBrandUseCase
import com.base.domain.usecases.GetPreferredDealerUseCase
import com.base.features.loyalty.usecases.IIsVehicleCourtesyEnabledUseCase
import com.base.view.activities.BaseActivityViewModel
import com.peldeto.bouser.mym.bo.DealerAgendaBO
import com.peldeto.bouser.mym.bo.DealerAppointmentBO
import com.peldeto.bouser.mym.bo.MaintenanceStepBO
import com.peldeto.bouser.mym.bo.OperationBO
import com.peldeto.bouser.mym.rest.mapping.Rdv
import com.peldeto.mmx.dealers.idealers.bo.DealerBO
import com.peldeto.mym.dealer.domain.usecases.DealerAppointmentUseCase
import com.peldeto.mym.dealer.domain.usecases.IsOnlyYouFeatureAvailableUseCase
import com.peldeto.mym.dealer.domain.usecases.IsValetScreenEnabledUseCase
import com.peldeto.mym.smartapps.domain.entities.BODealerAppointmentResult

class DealerAppointmentActivityViewModel(private val dealerAppointmentUseCase: DealerAppointmentUseCase,
                                         private val getCurrentBrandUseCase: GetCurrentBrandUseCase,
                                         private val isValetScreenEnabledUseCase: IsValetScreenEnabledUseCase,
                                         private val isOnlyYouFeatureAvailableUseCase: IsOnlyYouFeatureAvailableUseCase,
                                         private val isVehicleCourtesyEnabledUseCase: IIsVehicleCourtesyEnabledUseCase,
                                         private val getPreferredDealerUseCase: GetPreferredDealerUseCase
) : BaseActivityViewModel() {

    var comingFrom = 0

    var dealerAppointmentBO: DealerAppointmentBO? = null
    var maintenanceStepBO: MaintenanceStepBO? = null
    var alertCodes: ArrayList<String>? = null
    var alertCategory = 0

    var phone: String? = null
    var comment: String? = null
    var skipSelectOperations = false
    var isDevis = false
    var isInEdition = false
    var wasDevisBefore = false
    var skipDealerLocator: Boolean = false

    var isMaintenance = false
    var withMobility = false

    var selectedDealerBO: DealerBO? = null
    var initialDealerBO: DealerBO? = null
    var prefDealerAPDVId: String? = null
        /**
         * Only setPrefDealerAPVId writes this. It stays null until that call's launch block has
         * run.
         */
        private set
    var dealerListInterventions: ArrayList<OperationBO>? = null
    var dealerListPackages: ArrayList<OperationBO>? = null
    var listContextOperations: List<OperationBO>? = null
    var loadedAgendaBO: DealerAgendaBO? = null

    /**
     * Both listReCreation and reloadPackages swap in a new list rather than clearing this one, so
     * earlier references keep the old contents.
     */
    var selectedInterventions = arrayListOf<OperationBO>()
    /**
     * Null until listReCreation or reloadPackages runs. While it is null, the add in
     * getInterventionListForStep4 drops operations silently.
     */
    var selectedForfaits: ArrayList<OperationBO>? = null
    var selectedDate: DealerAgendaBO.TimeSlotBO? = null
    var valetServiceSelected: String = ""
    /**
     * Read when the successful result is converted, instead of the loyaltyService argument of
     * requestAppointment.
     */
    var selectedLoyaltyService: String = ""

    var contextOperationBOs: List<OperationBO>? = null
    var listOperationsNotEditables: ArrayList<OperationBO>? = null
    var appointmentList: ArrayList<OperationBO>? = null

    private val _boRequestAppointmentResult = MutableLiveData<BODealerAppointmentResult>()

    /**
     * Exposes the private MutableLiveData as read-only, so only requestAppointment can post to it.
     */
    val boRequestAppointmentResult: LiveData<BODealerAppointmentResult>
        get() = _boRequestAppointmentResult

    /**
     * Fills selectedInterventions and appointmentList with the same operations and leaves
     * selectedForfaits empty. If there is no appointment, or its operations are null, all three
     * end up empty.
     */
    fun listReCreation() {
        selectedInterventions = arrayListOf()
        appointmentList = arrayListOf()
        selectedForfaits = arrayListOf()
        dealerAppointmentBO?.let {
            for (operationBO in it.operations ?: emptyList()) {
                selectedInterventions.add(operationBO)
                appointmentList?.add(operationBO)
            }
        }
    }

    fun reloadPackages(newDealerBO: DealerBO?) {
        launch {
            // Resets only when no dealer was selected or the ids differ ignoring case. For
            // example, selected "A12" and new "a12" keep the selections. A null new dealer
            // compared with a selected one always resets, because the selected id falls back to
            // "".
            if (selectedDealerBO == null || !newDealerBO?.id.equals(selectedDealerBO?.id ?: "", true)) {
                dealerListPackages = arrayListOf()
                dealerListInterventions = arrayListOf()
                selectedInterventions = arrayListOf()
                selectedForfaits = arrayListOf()
                comment = null
                loadedAgendaBO = null
                selectedDate = null
                // The preferred-dealer reload needs both an initial dealer and an id match with
                // prefDealerAPDVId. It also copies contextOperationBOs, which must be non-null
                // here.
                if (initialDealerBO != null && newDealerBO?.id.equals(prefDealerAPDVId, true)) {
                    dealerListInterventions = dealerAppointmentUseCase.getLastUserOperation(2) as ArrayList<OperationBO>
                    dealerListPackages = dealerAppointmentUseCase.getLastUserOperation(0) as ArrayList<OperationBO>
                    listContextOperations = ArrayList(contextOperationBOs!!)
                }
            }
            // Runs whether or not the dealer changed. When an appointment is loaded, its comment
            // replaces the null set by the reset.
            selectedDealerBO = newDealerBO
            dealerAppointmentBO?.let {
                comment = it.comment
            }
        }
    }

    fun requestAppointment(selectedOperations: List<OperationBO>,
                           comment: String?,
                           contactPhone: String?,
                           contactOption: Int,
                           withMobility: Boolean,
                           basketId: Int,
                           modificationRdv: Boolean,
                           idRdvLead: String,
                           valetService: String,
                           loyaltyService: String?) {
        showLoader()
        launch {
            // Sends the comment, contactPhone and other parameters, not the fields of the same
            // names. Without a selected dealer, the dealer id is sent as "".
            when (val result = dealerAppointmentUseCase.requestAppointment(selectedDealerBO?.toMym(), selectedOperations, selectedDate, comment, contactPhone, contactOption, withMobility, basketId, modificationRdv, selectedDealerBO?.id ?: "", idRdvLead, valetService, loyaltyService)) {
                is ResultEvent.Success -> {
                    hideLoader()
                    // On success the value is cast to Rdv, converted with the selected dealer, and
                    // stored before observers are notified.
                    val appointmentBO = dealerAppointmentUseCase.convertToDealerAppointment(selectedDealerBO, result.value as Rdv, selectedOperations, selectedLoyaltyService)
                    dealerAppointmentUseCase.insertOrUpdateAppointment(appointmentBO)
                    val appointmentResult = BODealerAppointmentResult()
                    appointmentResult.dealerAppointmentBO = appointmentBO
                    _boRequestAppointmentResult.postValue(appointmentResult)
                }
                is ResultEvent.Failure -> {
                    hideLoader()
                    val appointmentResult = BODealerAppointmentResult()
                    // Failures always carry errorCode 0. The error details in the result are not
                    // passed on.
                    appointmentResult.errorCode = 0
                    _boRequestAppointmentResult.postValue(appointmentResult)
                }
            }
        }
    }

    fun updateDAOForAppointment(dealerAppointmentBO: DealerAppointmentBO, alertId: String) {
        launch {
            dealerAppointmentUseCase.updateSalesForceAlertAppointmentInDB(dealerAppointmentBO, alertId, isDevis)
        }
    }

    /**
     * Splits selectedInterventions, and as a side effect appends to selectedForfaits, so each call
     * adds those entries again. For example, with types [0, 1, 2 with packages, 2 with none],
     * forfaits gain the first and third, and the second and fourth are returned.
     */
    fun getInterventionListForStep4(): List<OperationBO> {
        val interventionList = arrayListOf<OperationBO>()
        for (operationBO in selectedInterventions) {
            // Type 0, and type 2 with packages, go to the selected forfaits
            if (operationBO.type == 0
                || 2 == operationBO.type && operationBO.packages != null
                && !operationBO.packages.isNullOrEmpty()
            ) {
                selectedForfaits?.add(operationBO)
            } else {
                interventionList.add(operationBO)
            }
        }
        return interventionList
    }

    fun isDS() = getCurrentBrandUseCase.isDS()

    fun isValetScreenEnabled(): Boolean {
        return isValetScreenEnabledUseCase.invoke()
    }

    fun isOnlyYouFeatureAvailable(): Boolean? {
        return isOnlyYouFeatureAvailableUseCase.invoke()
    }

    fun isVehicleCourtesyEnabled(): Boolean? {
        return isVehicleCourtesyEnabledUseCase.invoke()
    }

    /**
     * Uses the APV business type. A missing preferred dealer leaves the id null, which only a null
     * new dealer id then matches in reloadPackages.
     */
    fun setPrefDealerAPVId() {
        launch {
            prefDealerAPDVId = getPreferredDealerUseCase.invoke(EnumBusinessMYM.APV)?.id
        }
    }

}
