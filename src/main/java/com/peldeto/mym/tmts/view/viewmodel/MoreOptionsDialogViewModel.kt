/*
 * Loads two kinds of dealer data from use cases and passes two booking checks straight through to
 * BookAppointmentUseCase. The APV preferred dealer goes into a plain field that callers read with
 * getDealer. The dealer for a vin and appointment id goes into LiveData for observers. Both loads
 * run their use case inside the base class's launch block.
 */
package com.peldeto.mym.tmts.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.domain.entities.DealerMYM
import com.base.domain.entities.EnumBusinessMYM
import com.base.domain.usecases.GetPreferredDealerUseCase
import com.base.view.fragments.BaseFragmentViewModel
import com.base.view.viewmodel.BaseViewModel
import com.peldeto.bouser.mym.bo.DealerAppointmentBO
import com.peldeto.mym.tmts.domain.usecases.BookAppointmentUseCase
import com.peldeto.mym.tmts.domain.usecases.GetDealerByAppointmentIdUseCase

class MoreOptionsDialogViewModel(
    private val getDealerByAppointmentIdUseCase: GetDealerByAppointmentIdUseCase,
    private val bookAppointmentUseCase: BookAppointmentUseCase,
    private val getPreferredDealerUseCase: GetPreferredDealerUseCase
) : BaseFragmentViewModel() {
    private val _dealerAppointmentData = MutableLiveData<DealerAppointmentBO>()

    /**
     * This field is not observable. It stays null until the block started by getPreferedDealer
     * assigns it, so read it only after that block has finished.
     */
    private var dealer: DealerMYM? = null

    val dealerAppointmentData: LiveData<DealerAppointmentBO>
        get() = _dealerAppointmentData

    fun getDealer(): DealerMYM? {
        return this.dealer
    }

    fun getPreferedDealer() {
        launch {
            dealer = getPreferredDealerUseCase.invoke(EnumBusinessMYM.APV)
        }
    }

    fun isPrdvActive() = bookAppointmentUseCase.isPrdvActive()
    fun isPrdvNative() = bookAppointmentUseCase.isPrdvNative()

    fun getDealerObjByAppointmentId(vin: String, appointmentId: String) {
        launch {
            // Each call replaces the LiveData value, so observers end up with the dealer of the
            // most recent request.
            _dealerAppointmentData.value = getDealerByAppointmentIdUseCase.invoke(vin, appointmentId)
        }
    }
}
