package com.base.view.viewmodel

import com.base.domain.repository.SharedPreferenceRepository
import com.base.view.activities.BaseActivityViewModel

/**
 * Gives the address of the dashboard warning lights page, from the remote settings (urlVoyants);
 * empty when not configured.
 */
class WebviewDashboardLEDViewModel(
    private val sharedPreferenceRepository: SharedPreferenceRepository
) : BaseActivityViewModel() {

    fun getLedDashboardUrl(): String = sharedPreferenceRepository.getUrlVoyants().orEmpty()
}
