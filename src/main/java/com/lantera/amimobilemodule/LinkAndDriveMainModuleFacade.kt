package com.lantera.amimobilemodule

import android.content.Context
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.interfaces.IRadioPlayerRequester
import com.lantera.amimobilemodule.repository.LinkAndDriveRadioPlayerRequesterConnector
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Facade implementation registering the LinkAndDrive radio player requester connector.
 */
class LinkAndDriveMainModuleFacade(persistenceFolderName: String,
                                   bucketFolderName: String)
    : AMainModuleFacade(persistenceFolderName,
                        bucketFolderName) {

    /**
     * Kept so clear() unloads exactly the module this instance loaded. It is null before init and
     * after clear.
     */
    private var currentKoinModule: Module? = null

    override fun init(context: Context) {
        super.init(context)
        val module = module {
            single<IRadioPlayerRequester> {
                LinkAndDriveRadioPlayerRequesterConnector()
            }
        }
        currentKoinModule = module
        loadKoinModules(module)
    }

    override fun clear() {
        // Removes the IRadioPlayerRequester binding, then the base modules. A second clear, or a
        // clear before init, finds null and skips this unload.
        currentKoinModule?.let(::unloadKoinModules)
        currentKoinModule = null
        super.clear()
    }

}
