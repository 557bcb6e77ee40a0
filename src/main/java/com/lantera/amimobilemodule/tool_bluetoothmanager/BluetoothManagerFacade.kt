/*
 * Builds a Koin module that provides single shared instances of this facade, the system
 * BluetoothManager, BluetoothStateHandler and BluetoothStateRepository. init loads the module and
 * clear unloads it. init must run before anything injects these types.
 */
package com.lantera.amimobilemodule.tool_bluetoothmanager

import android.bluetooth.BluetoothManager
import android.content.Context
import androidx.core.content.ContextCompat
import com.lantera.amimobilemodule.arch_sub_module_structure.interfaces.ISubModuleFacade
import com.lantera.amimobilemodule.tool_bluetoothmanager.repository.BluetoothStateRepository
import com.lantera.amimobilemodule.tool_bluetoothmanager.repository.handler.BluetoothStateHandler
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.core.module.Module
import org.koin.dsl.module

class BluetoothManagerFacade : ISubModuleFacade {
    /**
     * Holds the loaded module so clear unloads exactly what init registered; reset to null so a
     * second clear does nothing.
     */
    private var currentKoinModule: Module? = null

    override fun init(context: Context) {
        val koinModule = module {
            single { this@BluetoothManagerFacade }
            // The context captured here is used when this singleton is first requested, not when
            // init runs.
            single { ContextCompat.getSystemService(context, BluetoothManager::class.java) }
            single { BluetoothStateHandler() }
            single { BluetoothStateRepository() }
        }
        currentKoinModule = koinModule
        loadKoinModules(koinModule)
    }

    override fun clear() {
        currentKoinModule?.let { unloadKoinModules(it) }
        currentKoinModule = null
    }
}
