/*
 * Registers the smart audio feature's dependencies in Koin and starts or stops its foreground
 * service according to the auto-launch setting. init must run first: it reads the notification
 * icon from the theme and loads a module of singletons, which includes an eagerly built
 * DraleLixHandler and several repositories. startRoutines then looks up GenericSettingsPreferences
 * and SmartAudioRepository in the global Koin context, so both must be resolvable by that time.
 * clear unloads the module, so a later init can register a new one.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Build
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import com.lantera.amimobilemodule.arch_sub_module_structure.interfaces.ISubModuleFacade
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.getResourceIdFromThemeAttr
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.persistence.SmartAudioPreferences
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.FiatVolumeRepository
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.SmartAudioMediaRepository
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.SmartAudioPlayerRepository
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.SmartAudioRecentCallRepository
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.SmartAudioRepository
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.SmartAudioSourceRepository
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.SmartAudioTrustedDevicesRepository
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.containers.SmartAudioContainerApi
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.handler.DraleLixHandler
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.handler.DraleLixSettings
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.service.SmartAudioForegroundService
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.service.receivers.SmartAudioBluetoothStateReceiver
import com.lantera.amimobilemodule.tool_widgetcomponents.abstracts.IVolumeRepository
import com.lantera.amimobilemodule.tool_widgetcomponents.persistence.GenericSettingsPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.core.module.Module
import org.koin.dsl.module

class SmartAudioModuleFacade(
    @StyleRes private val theme: Int
) : ISubModuleFacade {

    /**
     * Holds the module that init loaded, so clear can unload exactly that module; it is null
     * before init and after clear.
     */
    private var currentKoinModule: Module? = null
    private var _notificationIcon: Int? = null
    /**
     * Throws NullPointerException if read before init has set the backing field.
     */
    val notificationIcon: Int
        get() = _notificationIcon!!

    companion object {
        val permissionRequiredList: List<String>
            get() = when {
                // Android 11 (R) and lower ask for nothing here, while SDK 31 and above return a
                // single-element list with BLUETOOTH_CONNECT.
                Build.VERSION.SDK_INT <= Build.VERSION_CODES.R -> listOf()
                else -> listOf(Manifest.permission.BLUETOOTH_CONNECT)
            }
    }

    override fun init(context: Context) {
        _notificationIcon = context.getResourceIdFromThemeAttr(theme, R.attr.iconForegroundService)
        // Built outside the module block, so it is created when init runs rather than on first
        // lookup, and the singleton below always returns this one instance.
        val handler = DraleLixHandler(context.applicationContext)
        currentKoinModule = module {
            single {
                this@SmartAudioModuleFacade
            }
            single {
                // getSystemService can return null, so the value held by this singleton may be
                // null.
                ContextCompat.getSystemService(context, BluetoothManager::class.java)
            }
            single {
                SmartAudioPreferences(context.applicationContext)
            }
            single {
                DraleLixSettings(context = context.applicationContext)
            }
            single {
                handler
            }
            single {
                SmartAudioRepository()
            }
            single {
                SmartAudioBluetoothStateReceiver()
            }
            single {
                SmartAudioContainerApi()
            }
            single {
                SmartAudioSourceRepository()
            }
            single {
                SmartAudioMediaRepository()
            }
            single {
                SmartAudioTrustedDevicesRepository()
            }
            single {
                SmartAudioPlayerRepository()
            }
            single {
                SmartAudioRecentCallRepository()
            }
            single<IVolumeRepository> {
                // Receives the context passed to init as is, while the other singletons here
                // receive applicationContext.
                FiatVolumeRepository(context)
            }
        }
        loadKoinModules(currentKoinModule!!)
    }

    override fun startRoutines(context: Context, coroutineScope: CoroutineScope) {
        coroutineScope.launch {
            // collect suspends for as long as the scope is active, so every value the flow emits
            // starts or stops the service; running it inside launch lets startRoutines return
            // without waiting.
            GlobalContext.get().get<GenericSettingsPreferences>().isAutoLaunchEnabledFlow.collect { enabled ->
                val applicationContext = context.applicationContext
                if (enabled) {
                    SmartAudioForegroundService.start(applicationContext)
                } else {
                    SmartAudioForegroundService.stop(applicationContext)
                }
            }
        }
        // Runs right after the collector is launched, not after its first emission, and needs init
        // to have loaded the module that provides SmartAudioRepository.
        GlobalContext.get().get<SmartAudioRepository>().startRoutines(coroutineScope)
    }

    override fun getPermissionRequiredList(): List<String> = permissionRequiredList

    override fun getAutoLaunchServiceList(): List<Class<SmartAudioForegroundService>> {
        return listOf(
            SmartAudioForegroundService::class.java
        )
    }

    override fun closeCurrentSession() {
        super.closeCurrentSession()
    }

    override fun clear() {
        // The null check turns clear into a no-op when init never ran or clear already ran.
        currentKoinModule?.let {
            unloadKoinModules(it)
        }
        currentKoinModule = null
    }

}
