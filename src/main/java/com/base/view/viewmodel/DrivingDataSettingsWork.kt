package com.base.view.viewmodel

import com.peldeto.logger.MyMLogger

/**
 * The work behind [DrivingDataSettingsFragmentViewModel.checkSettings]: asks which of the export /
 * import actions are available and publishes the answer. Runs off the main thread, hence postValue.
 */
internal suspend fun checkSettingsWork(viewModel: DrivingDataSettingsFragmentViewModel) {
    viewModel._isSettingsEnabled.postValue(viewModel.drivingDataSettingsUseCase.checkSettingsEnabled())
}

/**
 * The work behind [DrivingDataSettingsFragmentViewModel.exportExcel]: writes the trips file and
 * publishes its Uri, or null when the export fails (the screen then only hides its loader).
 */
internal suspend fun exportExcelWork(viewModel: DrivingDataSettingsFragmentViewModel) {
    val uri = try {
        viewModel.drivingDataSettingsUseCase.exportExcel()
    } catch (e: Exception) {
        MyMLogger.e("Error in excel export: " + e.message)
        null
    }
    viewModel._exportExcelUri.postValue(uri)
}
