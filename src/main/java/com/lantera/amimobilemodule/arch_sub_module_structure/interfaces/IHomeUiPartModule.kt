package com.lantera.amimobilemodule.arch_sub_module_structure.interfaces

import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment

/**
 * Interface to be implemented in order to be loaded by the shell
 */
interface IHomeUiPartModule {

    /**
     * This function will be called by the shell when the module's UI part is loaded
     * @param [fragment] the current fragment containing following elements:
     *                  [fragment.lifecycle]
     *                  [fragment.lifecycleScope]
     *                  [fragment.parentFragmentManager]
     *                  [fragment.requireActivity]
     */
    fun init(fragment: Fragment)

    /**
     * This function will be called by the shell when the module's UI Part is disposed
     */
    fun destroy()

    /**
     * This function will be called by the shell when the module will add its [View] in the container
     * @param [container] the Fragment's Container needed to inflate module's xml if needed ( inflate(...,container,...))
     */
    fun addViewToContainer(container: LinearLayout): View
}
