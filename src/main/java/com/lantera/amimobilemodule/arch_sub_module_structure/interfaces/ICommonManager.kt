package com.lantera.amimobilemodule.arch_sub_module_structure.interfaces

/**
 * A process-wide manager holding session data, emptied when the session is cleared.
 */
interface ICommonManager {
    fun clear()
}
