package com.lantera.amimobilemodule.arch_sub_module_structure.interfaces

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Work launched in the given scope lives as long as that scope, not just until start returns.
 */
interface IUIRoutine {
    /**
     * Main function of [IUIRoutine]
     * To be used in order to trigger any type of Android Activity operation
     *
     * The operation triggered by the [start] function
     * should be triggered only once by the activity
     */
    fun start(activity: FragmentActivity, scope: CoroutineScope)
}
