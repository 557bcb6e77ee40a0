package com.lantera.amimobilemodule.arch_sub_module_structure.interfaces

/**
 * This interface is the common pattern for the all module(s) UI Part for the orchestrator
 * Must be implemented with a implementation of [IHomeUiPartModule] interface
 *
 * Each module must have this [IHomeUiPartModuleFactory] Factory, and must be callable from the shell
 */
interface IHomeUiPartModuleFactory {
    /**
     * Returns the module that the shell then drives through init, addViewToContainer and destroy.
     */
    fun create(): IHomeUiPartModule
}
