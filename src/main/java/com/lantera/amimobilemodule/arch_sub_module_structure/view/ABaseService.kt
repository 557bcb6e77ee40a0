/*
 * Stops the service on the first service kill signal, collected in lifecycleScope so collection
 * ends with the service.
 */
package com.lantera.amimobilemodule.arch_sub_module_structure.view

import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import com.lantera.amimobilemodule.arch_sub_module_structure.view.manager.KillerManager
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take

abstract class ABaseService : LifecycleService() {

    override fun onCreate() {
        super.onCreate()

        KillerManager.SERVICE_KILL_FLOW
            .take(1)
            .onEach {
                stopSelf()
            }
            .launchIn(lifecycleScope)
    }
}
