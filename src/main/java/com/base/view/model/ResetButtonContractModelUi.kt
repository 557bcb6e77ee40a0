package com.base.view.model

/**
 * One contract of the selected car as the reset screens list it: its service type (e.g. "remote",
 * "navigation"), from which the row's label and icon are chosen.
 */
data class ResetButtonContractModelUi(val type: String)
