package com.peldeto.mym.remote.view.model

/**
 * The "add a schedule" footer of the preconditioning list; only how it shows changes.
 */
data class AddPrecondModel(
    var viewState: ViewState = ViewState.MODE_NORMAL
)
