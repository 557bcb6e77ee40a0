/*
 * Meets the sub-module facade contract while doing no setup or teardown, so init and clear leave
 * no state behind.
 */
package com.lantera.amimobilemodule.tool_languagemanagement

import android.content.Context
import com.lantera.amimobilemodule.arch_sub_module_structure.interfaces.ISubModuleFacade

class LanguageManagementFacade : ISubModuleFacade {
    override fun init(context: Context) {
        // Do nothing
    }

    override fun clear() {
        // Do nothing
    }
}
