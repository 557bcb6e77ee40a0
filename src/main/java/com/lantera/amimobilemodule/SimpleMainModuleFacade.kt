package com.lantera.amimobilemodule

import android.content.Context
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.interfaces.IRadioPlayerRequester
import com.lantera.amimobilemodule.repository.NoRadioPlayerRequesterConnector
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Basic implementation of the facade registering a requester without radio player.
 */
class SimpleMainModuleFacade(persistenceFolderName: String,
                             bucketFolderName: String)
    : AMainModuleFacade(persistenceFolderName,
                        bucketFolderName) {


    /**
     * Holds the module loaded by init so clear() can unload that same instance. It is null
     * otherwise.
     */
    private var currentKoinModule: Module? = null

    override fun init(context: Context) {
        super.init(context)
        val module = module {
            single<IRadioPlayerRequester> {
                NoRadioPlayerRequesterConnector()
            }
        }
        currentKoinModule = module
        loadKoinModules(module)
    }

    /**
     * Unloads the requester binding, then the base modules. Safe to repeat, because the null
     * reference skips this unloading after the first call.
     */
    override fun clear() {
        currentKoinModule?.let(::unloadKoinModules)
        currentKoinModule = null
        super.clear()
    }

}
