package com.peldeto.mym.start

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method
import java.util.Properties

/**
 * Robolectric, starting the process as a device does: the content providers the manifest declares
 * (FirebaseInitProvider, androidx.startup's InitializationProvider, the cd2 ContextProvider, ...) are created,
 * in initOrder, before Application.onCreate. Robolectric has this step behind a switch of its test
 * environment that is off by default. As on Android, Retrofit hands each call's answer to the main thread, where the
 * app's callbacks that touch views expect it: Retrofit tells Android by the VM's name, read once as the app starts,
 * so that name is Android's for Retrofit alone (OkHttp and Netty, which read it too, keep the JVM's platform).
 */
open class AppStartRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        val jvm = System.getProperties()
        val android = object : Properties(jvm) {
            override fun getProperty(key: String): String? =
                if (key == "java.vm.name" && StackWalker.getInstance().walk { frames -> frames.anyMatch { it.className == "retrofit2.Platform" } }) "Dalvik"
                else super.getProperty(key)
        }
        System.setProperties(android)
        try {
            super.beforeTest(sandbox, method, bootstrappedMethod)
        } finally {
            System.setProperties(jvm)
            jvm.putAll(android)
        }
    }
}
