package com.peldeto.mym.start

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Retrofit's platform as on a device (a shadow of retrofit2.Platform's start, with `instrumentedPackages =
 * ["retrofit2"]`): Retrofit finds the VM is Android's and hands the answers of enqueued calls to the main thread,
 * where the screens that hear the back office's events read them. On this host's VM it would hand them over on
 * OkHttp's threads.
 */
@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
class AndroidRetrofit {

    companion object {
        @JvmStatic
        @Implementation
        fun __staticInitializer__() {
            val platform = Class.forName("retrofit2.Platform")
            fun make(name: String) = Class.forName(name).getDeclaredConstructor().apply { isAccessible = true }.newInstance()
            fun set(field: String, value: Any) = platform.getDeclaredField(field).apply { isAccessible = true }.set(null, value)
            set("callbackExecutor", make("retrofit2.AndroidMainExecutor"))
            set("reflection", make("retrofit2.Reflection\$Java8"))
            set("builtInFactories", make("retrofit2.BuiltInFactories\$Java8"))
        }
    }
}
