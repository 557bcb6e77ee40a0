package com.lantera.amimobilemodule.feature_magicbutton

import android.Manifest
import android.content.Context
import android.os.Build
import com.lantera.amimobilemodule.arch_sub_module_structure.interfaces.ISubModuleFacade
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.getResourceIdFromThemeAttr
import com.lantera.amimobilemodule.feature_magicbutton.persistence.MagicButtonPreferences
import com.lantera.amimobilemodule.feature_magicbutton.repository.MagicButtonRepository
import com.lantera.amimobilemodule.feature_magicbutton.repository.handler.MagicButtonHandler
import com.lantera.amimobilemodule.feature_magicbutton.service.MagicButtonForegroundService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Submodule Facade laying at [feature_magicbutton] level: gather all elements required to make
 * the pairing with the Magic Button work as intended
 */
class MagicButtonFacade(private val theme: Int) : ISubModuleFacade {

    /**
     * Stays null until init runs, so reading notificationIcon before init throws.
     */
    private var _notificationIcon: Int? = null
    val notificationIcon: Int
        get() = _notificationIcon!!

    companion object {
        val permissionRequiredList: List<String>
            get() = when {
                // SDK_INT above R means Android 12 and later, which use the split Bluetooth scan
                // and connect permissions; older versions need fine location for Bluetooth
                // scanning.
                Build.VERSION.SDK_INT > Build.VERSION_CODES.R -> listOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT
                )
                else -> listOf(Manifest.permission.ACCESS_FINE_LOCATION)
            }
    }

    private var currentKoinModule: Module? = null

    /**
     * Method create submodule koin Dependencies graph + get Foreground Service Icon
     *
     * @param context Context
     */
    override fun init(context: Context) {

        //Set notification icon
        _notificationIcon = context.getResourceIdFromThemeAttr(theme, R.attr.iconForegroundService)

        // The singles hold the application context, so they do not keep the passed context alive.
        currentKoinModule = module {
            single {
                // Registers this facade instance itself, so later lookups get the same object.
                this@MagicButtonFacade
            }

            single {
                MagicButtonPreferences(context.applicationContext)
            }

            single {
                MagicButtonHandler(context.applicationContext)
            }

            single {
                MagicButtonRepository()
            }
        }
        loadKoinModules(currentKoinModule!!)
    }

    /**
     * Start specific listeners while initiating the facade
     *
     * @param context Context
     * @param coroutineScope CoroutineScope
     */
    override fun startRoutines(context: Context, coroutineScope: CoroutineScope) {

        //Subscribe to specific flows needed for this facade
        coroutineScope.launch {
            // Needs init to have loaded this module into Koin first, or the repository cannot be
            // resolved.
            GlobalContext.get().get<MagicButtonRepository>()
                .handler.getMagicButtonStateFlow()
                .map { it != MagicButtonHandler.MagicButtonState.UNPAIRED }
                .distinctUntilChanged()
                .collect { isButtonAvailable ->
                    withContext(Dispatchers.Main) {
                        //Start or Stop foreground Service in Main context
                        if (isButtonAvailable) {
                            // Mapping to a boolean and dropping repeats means the service is only
                            // started or stopped when the state crosses between UNPAIRED and any
                            // other state, not on every state change.
                            MagicButtonForegroundService.start(context)
                        } else {
                            MagicButtonForegroundService.stop(context)
                        }
                    }
                }
        }
    }

    /**
     * Fetch full list of permission required to work
     */
    override fun getPermissionRequiredList(): List<String> = permissionRequiredList

    override fun getAutoLaunchServiceList(): List<Class<MagicButtonForegroundService>> =
        listOf(MagicButtonForegroundService::class.java)

    /**
     * Resolves through Koin, so it needs the module to be loaded.
     */
    override fun closeCurrentSession() {
        // restore the state that needs user input when entering the app
        GlobalContext.get().get<MagicButtonRepository>()
            .hasUserSkippedMagicButtonOnboarding = false
    }

    override fun clear() {
        currentKoinModule?.apply {
            unloadKoinModules(this)
        }
        // Set to null after unloading, so a second clear does nothing.
        currentKoinModule = null
    }
}
