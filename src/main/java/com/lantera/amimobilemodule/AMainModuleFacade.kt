/*
 * Puts the module's shared objects into Koin dependency injection and schedules a daily background
 * refresh. init builds one Koin module of singletons for the cache, network provider, preferences
 * and repositories, loads it, and keeps a reference so clear can later unload that same module.
 * startRoutines enqueues a unique periodic StartupRefreshWorker job that needs a network
 * connection. Subclasses supply the folder names that init passes on.
 */
package com.lantera.amimobilemodule

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.lantera.amimobilemodule.arch_sub_module_structure.interfaces.ISubModuleFacade
import com.lantera.amimobilemodule.basics_common.commons.common.InternalCache
import com.lantera.amimobilemodule.persistence.ContactPreferences
import com.lantera.amimobilemodule.persistence.FavoritePreferences
import com.lantera.amimobilemodule.persistence.VehiclePreferences
import com.lantera.amimobilemodule.repository.ContactRepository
import com.lantera.amimobilemodule.repository.ExternalAppRepository
import com.lantera.amimobilemodule.repository.FavoriteAppRepository
import com.lantera.amimobilemodule.repository.StartupRepository
import com.lantera.amimobilemodule.repository.handler.AppManager
import com.lantera.amimobilemodule.repository.network.VehicleNetworkProvider
import com.lantera.amimobilemodule.repository.worker.StartupRefreshWorker
import com.lantera.amimobilemodule.tool_widgetcomponents.model.app.IAppManager
import kotlinx.coroutines.CoroutineScope
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.core.module.Module
import org.koin.dsl.module
import java.util.concurrent.TimeUnit

abstract class AMainModuleFacade(
    private val assetsFolderName: String,
    private val bucketFolderName: String
): ISubModuleFacade {

    /**
     * Holds the module loaded by init. It is null before init and after clear, so clear does
     * nothing in those states.
     */
    private var currentKoinModule: Module? = null

    override fun init(context: Context) {
        currentKoinModule = module {
            // Registers the facade itself under the type AMainModuleFacade, so other components
            // can resolve it from Koin.
            single { this@AMainModuleFacade }
            single { InternalCache() }
            single { VehicleNetworkProvider(bucketFolderName) }
            single { VehiclePreferences(context = context) }
            single { StartupRepository() }
            single { ContactRepository(context.contentResolver) }
            single { ContactPreferences(context.applicationContext) }
            single { FavoritePreferences(context.applicationContext) }
            single { FavoriteAppRepository() }
            single { ExternalAppRepository(context.applicationContext, assetsFolderName) }

            // This is bound to the IAppManager interface, so consumers must request it by that
            // type, not by AppManager.
            single<IAppManager> { AppManager() }
        }
        currentKoinModule?.let { loadKoinModules(it) }
    }

    override fun startRoutines(context: Context, coroutineScope: CoroutineScope) {
        super.startRoutines(context, coroutineScope)

        // The first run comes 24 hours after enqueueing, then roughly every 24 hours, and only
        // while the device is connected.
        val dailyRequest = PeriodicWorkRequestBuilder<StartupRefreshWorker>(24, TimeUnit.HOURS)
            .setInitialDelay(24, TimeUnit.HOURS)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .build()

        // KEEP leaves an already scheduled job with this name untouched, so calling startRoutines
        // on every launch does not restart the 24-hour delay. Renaming the string would schedule a
        // second job.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            "StartupRefreshWorker",
            ExistingPeriodicWorkPolicy.KEEP,
            dailyRequest
        )
    }

    override fun closeCurrentSession() {

    }

    override fun getPermissionRequiredList(): List<String> {
        // The Companion qualifier is required, because an unqualified call would resolve to this
        // member and recurse forever.
        return Companion.getPermissionRequiredList()
    }

    override fun clear() {
        currentKoinModule?.let { unloadKoinModules(it) }
        currentKoinModule = null
    }

    companion object {
        fun getPermissionRequiredList():List<String> =
            listOf(android.Manifest.permission.CALL_PHONE,
                android.Manifest.permission.READ_CONTACTS)
    }
}
