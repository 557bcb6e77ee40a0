package com.lantera.amimobilemodule.feature_radioplayerweb.view

import androidx.fragment.app.Fragment

/**
 * Button action of the radio screens' loading error dialog: leaves the screen through back
 * navigation, as the other radio screens do.
 */
internal fun errorDialogCallback(fragment: Fragment) {
    fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
}
