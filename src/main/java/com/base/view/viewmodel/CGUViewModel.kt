/*
 * Runs CGU confirmation and forwards car warning codes to a checking use case. onCguConfirm
 * collects the confirmation use case's flow on the Default dispatcher. It logs each Err and
 * publishes each success's data through cguConfirm. postValue is used because collection runs off
 * the main thread.
 */
package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.domain.entities.CGUConfirm
import com.base.domain.usecases.CGUConfirmUseCase
import com.base.domain.usecases.CheckDSCarWarningUseCase
import com.base.view.fragments.BaseFragmentViewModel
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CGUViewModel(
    private val cguConfirmUseCase: CGUConfirmUseCase,
    private val checkDSCarWarningUseCase: CheckDSCarWarningUseCase
) : BaseFragmentViewModel() {

    private val _cguConfirm = MutableLiveData<CGUConfirm>()

    @JvmField
    val cguConfirm: LiveData<CGUConfirm> = _cguConfirm

    fun onCguConfirm() {
        super.launch(viewModel = this) {
            withContext(Dispatchers.Default) {
                cguConfirmUseCase(Unit).collect {
                    if (it is Err) {
                        MyMLogger.e(
                            LogComponentName.DONGLE,
                            "Error when calling cguConfirmUseCase"
                        )
                    } else {
                        // The cast assumes every non-Err item is an Ok. If several values are
                        // posted before the main thread runs, observers may see only the latest.
                        _cguConfirm.postValue((it as Ok).value.data)
                    }
                }
            }
        }
    }

    /**
     * A null warnings list is passed to the use case unchanged.
     */
    fun checkDSCarWarning(warnings: List<Int>?) {
        super.launch(viewModel = this) {
            checkDSCarWarningUseCase(warnings)
        }
    }
}
