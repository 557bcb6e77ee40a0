package com.peldeto.mym.maintenance.view

/**
 * A page of the maintenance tabs, told when it becomes the selected tab.
 */
interface FragmentListenerInterface {
    fun onFragmentSelected()
}
