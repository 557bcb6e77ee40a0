package com.peldeto.mym.dealer.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.bouser.mym.bo.DealerAppointmentBO
import com.peldeto.mym.dealer.domain.usecases.ReminderFragmentUseCase

/**
 * Reminder card of the next dealer appointment, or of the saved quotations when isDevis is set.
 */
class ReminderFragmentViewModel(private val reminderFragmentUseCase: ReminderFragmentUseCase) : BaseFragmentViewModel() {

    /**
     * True when the card shows quotations rather than an appointment.
     */
    var isDevis: Boolean = false

    /**
     * Screen the card sits on ("HOME_REMINDER" or "TIMELINE_REMINDER"), used for tagging.
     */
    var reminderType: String? = ""

    private val _appointmentInfo = MutableLiveData<Pair<Boolean, DealerAppointmentBO?>>()
    val appointmentInfo: LiveData<Pair<Boolean, DealerAppointmentBO?>> = _appointmentInfo

    private val _quotationInfo = MutableLiveData<Triple<Boolean, Int, DealerAppointmentBO?>>()
    val quotationInfo: LiveData<Triple<Boolean, Int, DealerAppointmentBO?>> = _quotationInfo

    /**
     * Loads what the card shows; also called on each refresh of the host screen.
     */
    override fun viewReady() {
        launch {
            if (isDevis) {
                _quotationInfo.value = reminderFragmentUseCase.getDealerQuotationInfo()
            } else {
                _appointmentInfo.value = reminderFragmentUseCase.getDealerAppointmentInfo()
            }
        }
    }

    fun updateDealerAppointment(dealerAppointmentBO: DealerAppointmentBO) {
        reminderFragmentUseCase.updateDealerAppointment(dealerAppointmentBO)
    }
}
