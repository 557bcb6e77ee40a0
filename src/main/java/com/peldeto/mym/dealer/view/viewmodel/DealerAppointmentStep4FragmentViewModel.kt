/*
 * Keeps the state of one step of a dealer appointment flow: it loads an appointment by id, keeps
 * its calendar link in step with the device calendar, saves or deletes its quotation, and supplies
 * the phone number, brand checks and feature flags. Data comes from DealerAppointmentUseCase into
 * dealerAppointment, and results go out as LiveData the fragment observes. Set dealerAppointmentId
 * before calling fetchAppointment. Every method that reads dealerAppointment needs it assigned
 * first, by fetchAppointment or directly, and isDealerInitialized reports whether it is.
 */
package com.peldeto.mym.dealer.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.domain.usecases.GetCurrentBrandUseCase
import com.base.domain.usecases.user.GetUserContactNumberUseCase
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.bouser.mym.bo.DealerAgendaBO
import com.peldeto.bouser.mym.bo.DealerAppointmentBO
import com.peldeto.bouser.mym.bo.OperationBO
import com.peldeto.bouser.mym.bo.PackageBO
import com.peldeto.mmx.dealers.idealers.bo.DealerBO
import com.peldeto.mym.dealer.domain.usecases.DealerAppointmentUseCase
import com.peldeto.mym.dealer.domain.usecases.IsOnlyYouFeatureAvailableUseCase
import com.peldeto.mym.dealer.domain.usecases.IsVehicleCourtesyFeatureAvailableUseCase

class DealerAppointmentStep4FragmentViewModel(
    private val dealerAppointmentUseCase: DealerAppointmentUseCase,
    private val getCurrentBrandUseCase: GetCurrentBrandUseCase,
    private val isOnlyYouFeatureAvailableUseCase: IsOnlyYouFeatureAvailableUseCase,
    private val isVehicleCourtesyEnabledUseCase: IsVehicleCourtesyFeatureAvailableUseCase,
    private val getUserNumberUseCase: GetUserContactNumberUseCase
) : BaseFragmentViewModel() {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var dealerAppointment: DealerAppointmentBO
    /**
     * While this is empty, fetchAppointment does nothing.
     */
    var dealerAppointmentId: String = ""
    var selectedDate: DealerAgendaBO.TimeSlotBO? = null
    var dealerBO: DealerBO? = null

    var selectedForfaits: MutableList<OperationBO> = mutableListOf()
    var selectedPackages: MutableList<OperationBO> = mutableListOf()
    var selectedInterventions: MutableList<OperationBO> = mutableListOf()
    var valetServiceSelected: String? = ""
    var selectedLoyaltyService: String? = ""
    var isEventClicked = false

    private val _isDevisDeleted = MutableLiveData<Boolean>()
    val isDevisDeleted: LiveData<Boolean> get() = _isDevisDeleted
    private val _isDevisSaved = MutableLiveData<Boolean>()
    val isDevisSaved: LiveData<Boolean> get() = _isDevisSaved
    var isDevis: Boolean = false
    var isInEdition: Boolean = false
    var withMobility: Boolean = false
    var isFromOLBFlow: Boolean = false
    private val _isEventPresentInCalendar = MutableLiveData<Boolean>()
    val isEventPresentInCalendar: LiveData<Boolean> get() = _isEventPresentInCalendar
    private val _isEventPresentInCalenderFromCursor = MutableLiveData<Boolean>()
    val isEventPresentInCalenderFromCursor: LiveData<Boolean> get() = _isEventPresentInCalenderFromCursor
    var lastEventIdSize: Int = 0

    private val _isButtonEventWorkingStart = MutableLiveData<Boolean>()
    val isButtonEventWorkingStart: LiveData<Boolean> get() = _isButtonEventWorkingStart

    private val _updateUI = MutableLiveData<Boolean>()
    val updateUI: LiveData<Boolean> get() = _updateUI
    private val _isDealerAppointmentFetchError = MutableLiveData<Boolean>()
    val isDealerAppointmentFetchError: LiveData<Boolean> get() = _isDealerAppointmentFetchError

    /**
     * An empty id skips the request. A fetched appointment whose id is null or empty counts as a
     * failure and only posts the error flag. Even then, it still replaces dealerAppointment.
     */
    fun fetchAppointment() {
        if (dealerAppointmentId.isNotEmpty()) {
            launch {
                dealerAppointment = dealerAppointmentUseCase.getDealerAppointment(dealerAppointmentId)
                if (dealerAppointment.id.isNullOrEmpty()) _isDealerAppointmentFetchError.postValue(true)
                else {
                    // The loyalty choice is copied before updateUI fires, so the fragment sees the
                    // stored value when it redraws.
                    selectedLoyaltyService = dealerAppointment.selectedLoyaltyService
                    _updateUI.postValue(true)
                }
            }
        }
    }

    /**
     * The two mutable lists are passed by reference, so the use case works on the same instances
     * this ViewModel holds.
     */
    fun setPackages() {
        dealerAppointmentUseCase.setOperationPackages(dealerAppointment.operations, selectedPackages, selectedInterventions)
    }

    fun deleteDevis() {
        launch {
            val vin = dealerAppointment.vin
            val appointmentId = dealerAppointment.id
            // Whatever boolean the use case returns is published as the delete result.
            _isDevisDeleted.value = dealerAppointmentUseCase.deleteUserDealerQuotation(vin, appointmentId)
        }
    }

    fun getDefaultPriceUnit() = dealerAppointmentUseCase.getDefaultPriceUnit()

    fun getPackageTotal(packageList: List<PackageBO>, discount: Int = 0) = dealerAppointmentUseCase.getPackageTotal(packageList, discount)
    /**
     * Raises the busy flag, then checks whether the stored calendar id still points to an event.
     * If it does not, the id is cleared and the appointment is persisted, so later checks do not
     * reuse a stale link. The busy flag drops before the result is published.
     */
    fun isEventIdPresentInCalendar() {
        launch {
            _isButtonEventWorkingStart.value = true
            val calendarId = dealerAppointment.calendarId
            val isEventIdPresentInCalendar = dealerAppointmentUseCase.isEventIdPresentInCalendar(calendarId)
            if (!isEventIdPresentInCalendar) {
                dealerAppointment.calendarId = null
                dealerAppointmentUseCase.updateDealerAppointment(dealerAppointment)
            }
            _isButtonEventWorkingStart.value = false
            _isEventPresentInCalendar.value = isEventIdPresentInCalendar
        }
    }

    fun eventNotPresentInCalendar() {
        _isEventPresentInCalendar.value = false
    }

    /**
     * Looks for the appointment in event descriptions instead of trusting the stored id. A match
     * adopts the found event id in memory only. No match clears the id and persists the
     * appointment, as isEventIdPresentInCalendar does.
     */
    fun checkAppointmentAddedInCalendar() {
        launch {
            _isButtonEventWorkingStart.value = true
            val (isPresent, id) = dealerAppointmentUseCase.isAppointmentIdPresentInEventDescription(dealerAppointment)
            if (isPresent) {
                // The id goes through toLong() before toString(), which stores it in plain number
                // form.
                dealerAppointment.calendarId = id.toLong().toString()
                _isEventPresentInCalendar.value = true
            } else {
                dealerAppointment.calendarId = null
                dealerAppointmentUseCase.updateDealerAppointment(dealerAppointment)
                _isEventPresentInCalendar.value = false
            }
            _isButtonEventWorkingStart.value = false
        }
    }

    fun isDS() = getCurrentBrandUseCase.isDS()

    fun isPeugeot() = getCurrentBrandUseCase.isPeugeot()

    fun isCitroen() = getCurrentBrandUseCase.isCitroen()

    /**
     * Starts at one line.
     */
    var editCommentLineCount = 1
    private val _phoneNumber = MutableLiveData<String>()
    val phoneNumber: LiveData<String> get() = _phoneNumber

    /**
     * A non-empty argument is published as is, with no lookup.
     */
    fun fetchUserNumber(phoneNumber: String = "") {
        launch {
            if (phoneNumber.isNotEmpty()) _phoneNumber.value = phoneNumber
            else {
                // Fall back to the second lookup when the first one returns nothing
                val mainPhoneNumber = getUserNumberUseCase.invoke(true)
                // The second lookup runs only when the first returns an empty string.
                _phoneNumber.value = mainPhoneNumber.ifEmpty { getUserNumberUseCase.invoke(false) }
            }
        }
    }

    fun getUserEmail() = dealerAppointmentUseCase.getUserEmail()

    fun setAppointment() {
        // The result replaces the held appointment, so later calls see the selected forfaits
        // applied.
        dealerAppointment = dealerAppointmentUseCase.setAppointment(dealerAppointment, selectedForfaits)
    }

    fun insertQuotation() {
        launch {
            dealerAppointmentUseCase.insertQuotation(dealerAppointment)
            // Set only after insertQuotation returns; this method never publishes false.
            _isDevisSaved.value = true
        }
    }

    // edit comment variable
    lateinit var comment: String
    fun isDealerInitialized() = this::dealerAppointment.isInitialized

    /**
     * The calendar id may be null here, since the two checks above can clear it.
     */
    fun isEventPresent() {
        launch {
            _isButtonEventWorkingStart.value = true
            val appointmentId = dealerAppointment.calendarId
            _isEventPresentInCalenderFromCursor.value = dealerAppointmentUseCase.isEventPresentFromCursor(appointmentId)
            _isButtonEventWorkingStart.value = false
        }
    }

    fun isOnlyYouFeatureAvailable() = isOnlyYouFeatureAvailableUseCase()

    fun isVehicleCourtesyEnabled() = isVehicleCourtesyEnabledUseCase()

}
