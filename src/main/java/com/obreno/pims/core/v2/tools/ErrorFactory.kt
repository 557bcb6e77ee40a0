/*
 * Builds PIMSError values with fixed numeric codes. Three errors are created once when the object
 * initializes and are shared by all callers. The API-not-supported and component-not-loaded errors
 * are created anew on each call, with the given name in their message.
 */
package com.obreno.pims.core.v2.tools

import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory

object ErrorFactory {
    private const val FACADE_ALREADY_INITIALIZED_CODE = 2007
    private const val FACADE_INITIALIZING_IN_PROGRESS_CODE = 2012
    private const val API_NOT_SUPPORTED_CODE = 2002
    private const val COMPONENT_NOT_LOADED_CODE = 2003

    /**
     * The only code visible outside the object; 2006 is also the code of coreNotConfiguredError
     * below.
     */
    const val CORE_NOT_CONFIGURED_CODE = 2006

    val facadeAlreadyInitializedError: PIMSError =
        PIMSErrorFactory.create(FACADE_ALREADY_INITIALIZED_CODE, "Facade already initialized")
    val facadeInitializedInProgressError: PIMSError =
        PIMSErrorFactory.create(FACADE_INITIALIZING_IN_PROGRESS_CODE, "Facade initialization in progress")
    val coreNotConfiguredError: PIMSError =
        PIMSErrorFactory.create(CORE_NOT_CONFIGURED_CODE, "Core not well configured")

    fun apiNotSupportedError(name: String): PIMSError =
        PIMSErrorFactory.create(API_NOT_SUPPORTED_CODE, "Api $name not supported")

    fun componentNotLoadedError(name: String): PIMSError =
        PIMSErrorFactory.create(COMPONENT_NOT_LOADED_CODE, "not loaded $name")
}
