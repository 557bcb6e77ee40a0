/*
 * Declares a factory that takes a coroutine scope, context and parameters, reports an optional
 * PIMSError through its callback, then serves services by name and their components until
 * released.
 */
package com.obreno.pims.core.v2.serviceFactory

import android.content.Context
import com.obreno.mmx.foundation.genericComponent.GenericCoreComponent
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.pims.core.v2.services.IPimsService
import kotlinx.coroutines.CoroutineScope

interface IServiceFactory {
    fun initialize(scope: CoroutineScope, context: Context, parameters: Map<String, Any>, callback: (PIMSError?) -> Unit)
    fun getService(serviceName: String): IPimsService?
    fun release()
    fun getComponents(): List<GenericCoreComponent>
}
