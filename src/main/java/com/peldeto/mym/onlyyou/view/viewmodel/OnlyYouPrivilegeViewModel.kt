package com.peldeto.mym.onlyyou.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.domain.repository.SharedPreferenceRepository
import com.base.domain.usecases.IsServiceContractActiveUseCase
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.mym.onlyyou.domain.entities.OnlyYouPrivilege
import com.peldeto.mym.onlyyou.domain.usecases.GetOnlyYouPrivilegeUseCase

/**
 * Serves the privilege card (whether the selected car's DSCP contract is active, the Hivebrite
 * link) and the privilege bottom sheet (the stored privilege content).
 */
class OnlyYouPrivilegeViewModel(
    private val getOnlyYouPrivilegeUseCase: GetOnlyYouPrivilegeUseCase,
    private val isServiceContractActiveUseCase: IsServiceContractActiveUseCase,
    private val sharedPreferenceRepository: SharedPreferenceRepository
) : BaseFragmentViewModel() {

    private val _onlyYouPrivilegeObject = MutableLiveData<OnlyYouPrivilege>()
    val onlyYouPrivilegeObject: LiveData<OnlyYouPrivilege>
        get() = _onlyYouPrivilegeObject

    private val _dscpContractActive = MutableLiveData<Boolean>()
    val dscpContractActive: LiveData<Boolean>
        get() = _dscpContractActive

    private val _hivebriteUrl = MutableLiveData<String>()
    val hivebriteUrl: LiveData<String>
        get() = _hivebriteUrl

    fun getOnlyYouPrivilegeData() {
        launch {
            _onlyYouPrivilegeObject.postValue(getOnlyYouPrivilegeUseCase.getPrivilegeData())
        }
    }

    /**
     * Service type 8 is the DSCP contract of IsServiceContractActiveUseCase.
     */
    fun isDSCPContractAvailable() {
        launch {
            _dscpContractActive.postValue(isServiceContractActiveUseCase(DSCP_SERVICE_TYPE))
        }
    }

    /**
     * An unknown link is posted as an empty string, which the card treats as no link.
     */
    fun getHivebriteURL() {
        _hivebriteUrl.value = sharedPreferenceRepository.getHivebriteUrl().orEmpty()
    }

    private companion object {
        const val DSCP_SERVICE_TYPE = 8
    }
}
