/*
 * Clears the network-lost flag when the network returns, and sets it on loss only if remote
 * activation holds.
 */
package com.base.view.viewmodel

internal suspend fun updateNetworkState(viewModel: HomeFragmentViewModel, isLost: Boolean) {
    if (!isLost) viewModel._networkLost.value = false
    else if (viewModel.isRemoteLevActivatedUseCase()) viewModel._networkLost.value = true
}
