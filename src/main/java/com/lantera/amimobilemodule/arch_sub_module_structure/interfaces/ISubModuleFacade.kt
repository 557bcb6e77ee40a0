package com.lantera.amimobilemodule.arch_sub_module_structure.interfaces

import android.app.Service
import android.content.Context
import kotlinx.coroutines.CoroutineScope

interface ISubModuleFacade {
    //region Public Properties

    fun init(context: Context)

    fun clear()


    /**
     * Empty by default. Implementations override it to launch their background work in the given
     * scope.
     */
    fun startRoutines(context: Context, coroutineScope: CoroutineScope) = Unit

    /**
     * List of classes implementing [Service] to be launched automatically
     *
     * Default implementation provides an empty list
     */
    fun getAutoLaunchServiceList(): List<Class<out Service>> =
        emptyList()

    /**
     * No-op by default. Override only where a sub-module has a session to close.
     */
    fun closeCurrentSession() = Unit

    /**
     * List of permissions required by a sub-module
     */
    fun getPermissionRequiredList(): List<String>? = emptyList()

    //endregion Public Properties
}
