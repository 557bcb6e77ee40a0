package com.peldeto.mym.start

import java.io.File
import java.util.Properties

/**
 * [AppStartRunner] on the developer build (build type "debug", README: Developer build): the app's resources are
 * the ones built with src/debug/res over src/main/res, whatever build type the run was built for.
 */
class DeveloperBuildRunner(testClass: Class<*>) : AppStartRunner(testClass) {

    override fun getBuildSystemApiProperties(): Properties = super.getBuildSystemApiProperties().apply {
        val apk = File(getProperty("android_resource_apk"))
        setProperty("android_resource_apk", File(apk.parentFile, "resources-debug.ap_").path)
    }
}
