/*
 * Holds the state of the second appointment step: the dealer, the loaded agenda, the chosen time
 * slot and the hour filter. The actual computations are handed to DealerAppointmentStep2UseCase.
 * getDealerAgenda loads a date range and always publishes an agenda to mergeAgendaBO, even when
 * the load fails. The view must copy that result into agendaBO itself, because nothing here
 * assigns it. updateFilterSelectedPosition sets filterFromHour, which getFilteredAgendaBO and
 * isInFilter then read. selectedDate and rowCount are passed along with every getTmpData and
 * getAlreadySelectedPosition call.
 */
package com.peldeto.mym.dealer.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.domain.entities.ResultEvent
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.bouser.mym.bo.DealerAgendaBO
import com.peldeto.mmx.dealers.idealers.bo.DealerBO
import com.peldeto.mym.dealer.domain.entities.DayItem
import com.peldeto.mym.dealer.domain.entities.DealerAgendaBOError
import com.peldeto.mym.dealer.domain.entities.SlotItem
import com.peldeto.mym.dealer.domain.usecases.DealerAppointmentStep2UseCase
import com.peldeto.mym.dealer.view.fragments.DealerAppointmentStep2Fragment
import java.util.TreeMap

class DealerAppointmentStep2FragmentViewModel(val dealerAppointmentUseCase: DealerAppointmentStep2UseCase) :
    BaseFragmentViewModel() {

    var dealerBO: DealerBO? = null
    var agendaBO: DealerAgendaBO? = null
    /**
     * The chosen slot; getTmpData, getAlreadySelectedPosition and isInFilter (through its
     * startTime) all read it.
     */
    var selectedDate: DealerAgendaBO.TimeSlotBO? = null

    private val _mergeAgendaBO = MutableLiveData<DealerAgendaBO>()
    var mergeAgendaBO: LiveData<DealerAgendaBO> = _mergeAgendaBO

    private val _dealerAgendaError = MutableLiveData<DealerAgendaBOError>()
    var dealerAgendaError: LiveData<DealerAgendaBOError> = _dealerAgendaError


    /**
     * Starts at 1 until setMaxSlotsInADay replaces it with the use case's count for a filtered
     * agenda.
     */
    var maxSlotsInADay = 1
    var rowCount = 10


    /**
     * Position 0 means no hour filter, and in that case filterFromHour stays null.
     */
    var filterSelectedPosition = 0
    var filterFromHour: String? = null


    fun getFilteredAgendaBO(): DealerAgendaBO? {
        // Reads the agendaBO field rather than a parameter, so it returns whatever the use case
        // gives for a null agenda until the view assigns one.
        return dealerAppointmentUseCase.getFilteredAgendaBO(agendaBO, filterFromHour)
    }

    fun setMaxSlotsInADay(filteredAgendaBO: DealerAgendaBO?) {
        maxSlotsInADay = dealerAppointmentUseCase.getMaxSlotsInADay(filteredAgendaBO)
    }

    fun fillMissingDays(filteredAgendaBO: DealerAgendaBO?): DealerAgendaBO? {
        return dealerAppointmentUseCase.fillMissingDays(filteredAgendaBO)
    }

    fun getTmpDays(filteredAgendaBO: DealerAgendaBO?): MutableList<DayItem> {
        return dealerAppointmentUseCase.getTempDays(filteredAgendaBO)
    }

    fun getTmpData(
        filteredAgendaBO: DealerAgendaBO?,
        isFiltering: Boolean,
        isReloading: Boolean,
    ): MutableList<SlotItem> {
        // getAlreadySelectedPosition below passes these same five inputs, so both calls see the
        // same selectedDate and rowCount.
        return dealerAppointmentUseCase
            .getTmpData(filteredAgendaBO, selectedDate, isFiltering, isReloading, rowCount)

    }

    fun getAlreadySelectedPosition(
        filteredAgendaBO: DealerAgendaBO?,
        isFiltering: Boolean,
        isReloading: Boolean,
    ): Int {
        return dealerAppointmentUseCase
            .getAlreadySelectedPosition(filteredAgendaBO, selectedDate, isFiltering, isReloading, rowCount)

    }

    fun isShowDiscount(): Boolean? {
        // Returns null rather than false while agendaBO is unset, so callers must treat null
        // separately.
        return agendaBO?.hasDiscount()
    }

    fun addDays(dayString: String, days: Int): String {
        return dealerAppointmentUseCase
            .addDays(dayString, days)
    }

    fun getDealerAgenda(dealerSiteGeo: String, startDay: String, endDay: String) {
        // The loader is shown before the coroutine starts, and each result branch hides it again.
        showLoader()
        launch {
            when (val result = dealerAppointmentUseCase
                .getDealerAgenda(dealerSiteGeo, startDay, endDay)) {
                is ResultEvent.Success -> {
                    hideLoader()
                    // postValue lets this run from a non-main thread.
                    _mergeAgendaBO.postValue(result.value)
                }
                is ResultEvent.Failure -> {
                    hideLoader()
                    // On failure, observers still get an agenda with an empty TreeMap of
                    // availability over the requested startDay to endDay range, so the view can
                    // lay out the days.
                    val dealerAgendaBO = DealerAgendaBO()
                    dealerAgendaBO.mapAvailability = TreeMap()
                    dealerAgendaBO.startDay = startDay
                    dealerAgendaBO.endDay = endDay
                    _mergeAgendaBO.postValue(dealerAgendaBO)
                    // The error is posted separately to dealerAgendaError, carrying the failure's
                    // code and label.
                    val err = DealerAgendaBOError()
                    err.errorCode = result.errorCode
                    err.errorLabel = result.errorLabel
                    _dealerAgendaError.postValue(err)
                }
            }
        }
    }

    fun updateFilterSelectedPosition(position: Int) {
        filterSelectedPosition = position
        // Any non-zero position is used as the lookup into HOUR_FILTERS, so it must be a position
        // that HOUR_FILTERS contains.
        filterFromHour =
            if (position == 0) null else DealerAppointmentStep2Fragment.HOUR_FILTERS[position]
    }

    fun isInFilter(): Boolean {
        // If no slot is selected, a null start time is passed on to the use case.
        val startTime = selectedDate?.startTime
        return dealerAppointmentUseCase.isInFilter(startTime, filterFromHour)
    }
}
