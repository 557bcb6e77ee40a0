package com.lantera.amimobilemodule.tool_widgetcomponents.view.permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import com.lantera.amimobilemodule.basics_common.commons.common.InternalCoroutine
import com.lantera.amimobilemodule.basics_common.commons.common.PublisherFlow
import com.lantera.amimobilemodule.basics_common.commons.extensions.ifNull
import com.lantera.amimobilemodule.basics_common.commons.extensions.safe
import com.lantera.amimobilemodule.basics_common.commons.extensions.wrapToList
import com.lantera.amimobilemodule.basics_common.commons.extensions.coroutine.conditionalAwait
import com.lantera.amimobilemodule.basics_common.commons.handler.AppStateHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.java.KoinJavaComponent
import timber.log.Timber
import kotlin.coroutines.resume

/**
 * Handles only permission launchers and state flows, no preferences.
 */
class PermissionHandler(private val context: Context) {

    private val appStateHandler: AppStateHandler by KoinJavaComponent.inject(AppStateHandler::class.java)

    internal val permissionEnabledListStateFlow: MutableStateFlow<Map<String, Boolean>> = MutableStateFlow(emptyMap())

    init {
        // Refresh every cached permission state each time the app comes to foreground
        InternalCoroutine.SCOPE_VOLATILE.launch {
            appStateHandler.isAppForegroundFlow
                .filter { it }
                .collect {
                    // Only permissions already cached are rechecked, with force, so grants changed
                    // in system settings while in background are picked up.
                    prefetch(permissionEnabledListStateFlow.value.keys.toList(), true)
                }
        }
    }

    /**
     * Caches the current grant state of the given permissions.
     * Without force, only permissions not already cached are refreshed.
     */
    fun prefetch(permissionList: List<String>, force: Boolean = false) {
        permissionList.forEach { key ->
            if (!force && key in permissionEnabledListStateFlow.value) return@forEach
            // Each key is merged separately, so the state flow may emit once per permission.
            managePermissionResult(mapOf(key to isGranted(key)))
        }
    }

    /**
     * Creates a launcher whose results update the cached permission state
     */
    fun createPermissionRequestLauncher(activity: FragmentActivity) =
        PermissionRequestLauncher(activity) { managePermissionResult(it) }

    fun createPermissionRequestLauncher(fragment: Fragment) =
        PermissionRequestLauncher(fragment) { managePermissionResult(it) }

    /**
     * Returns a flow emitting whether the provided permissions are enabled, on each change
     * Permission requests must use the PermissionHandler.PermissionRequestLauncher to be tracked
     */
    fun isPermissionEnabledFlow(permission: String): Flow<Boolean> {
        prefetch(permission.wrapToList())
        // Prefetch above puts the permission in the cache before the flow is read, so the first
        // value reflects the current grant.
        return permissionEnabledListStateFlow
            .map { it[permission].safe() }
            .distinctUntilChanged()
    }

    fun isPermissionEnabledFlow(permissions: List<String>): Flow<Boolean> {
        // An empty list emits true once and completes without touching the cache.
        if (permissions.isEmpty()) return flowOf(true)
        prefetch(permissions)
        return permissionEnabledListStateFlow
            .map { permissionMap -> permissions.map { permissionMap[it] }.all { it.safe() } }
            .distinctUntilChanged()
    }

    /**
     * Suspends until the given permission is enabled in the cached state
     * Permission requests must use the PermissionHandler.PermissionRequestLauncher to be tracked
     */
    suspend fun waitUntilPermissionEnabled(permission: String) {
        prefetch(permission.wrapToList())
        permissionEnabledListStateFlow.conditionalAwait { it[permission].safe() }
    }

    /**
     * Suspends until all provided permissions are enabled in the cached state; returns at once for an empty list
     * Permission requests must use the PermissionHandler.PermissionRequestLauncher to be tracked
     */
    suspend fun waitUntilPermissionEnabled(permissions: List<String>) {
        // Same as the flow variant: an empty list needs no wait and no prefetch.
        if (permissions.isEmpty()) return
        prefetch(permissions)
        permissionEnabledListStateFlow.conditionalAwait { permissionMap ->
            permissions.map { permissionMap[it] }.all { it.safe() }
        }
    }

    /**
     * Return true if the given permission is currently granted, false otherwise
     */
    fun isGranted(permission: String) =
        ContextCompat.checkSelfPermission(
            context,
            permission
        ) == PackageManager.PERMISSION_GRANTED

    /**
     * Merges the given permission states into the cached state
     */
    private fun managePermissionResult(result: Map<String, Boolean>) {
        // A new map is assigned instead of mutating the current one, so StateFlow sees a new
        // value. A merge that changes nothing compares equal and emits nothing.
        val oldState = permissionEnabledListStateFlow.value.toMutableMap()
        oldState.putAll(result)
        permissionEnabledListStateFlow.value = oldState
    }

    class PermissionRequestLauncher {

        private val activityPermissionResultSharedFlow: MutableSharedFlow<Map<String, Boolean>> =
            PublisherFlow<Map<String, Boolean>>()

        private var lifecycleScope: LifecycleCoroutineScope
        private var internalManager: ActivityResultLauncher<Array<String>>

        constructor(fragment: Fragment, callback: (Map<String, Boolean>) -> Unit) {
            this.lifecycleScope = fragment.lifecycleScope
            // registerForActivityResult must run before the fragment or activity is started, so
            // the launcher has to be created early in its lifecycle.
            this.internalManager = fragment.registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions()
            ) { permissions ->
                callback(permissions)
                // The handler callback runs first, so the cached state is already updated when
                // collectors waiting on this result resume.
                this.activityPermissionResultSharedFlow.tryEmit(permissions)
            }
        }

        constructor(activity: FragmentActivity, callback: (Map<String, Boolean>) -> Unit) {
            this.lifecycleScope = activity.lifecycleScope
            this.internalManager = activity.registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions()
            ) { permissions ->
                callback(permissions)
                this.activityPermissionResultSharedFlow.tryEmit(permissions)
            }
        }

        /**
         * Requests the given permissions
         * The optional callback receives the result, for use without suspension
         */
        fun launch(
            permissions: Array<String>,
            callback: ((result: PermissionResult) -> Unit)? = null
        ) {
            // An empty request never reaches the system. The callback gets an empty result, whose
            // isAllGranted is true.
            if (permissions.isEmpty()) {
                callback?.invoke(PermissionResult(emptyMap()))
                return
            }
            lifecycleScope.launch {
                this@PermissionRequestLauncher.activityPermissionResultSharedFlow
                    .filter { resultMap -> resultMap.isEmpty() || permissions.all { it in resultMap.keys } }
                    .firstOrNull()?.takeIf { it.isNotEmpty() }?.let { grantPermissionsMap ->
                        val result = PermissionResult(grantPermissionsMap)
                        val deniedPerms = result.deniedPermissionList
                        Timber.w("Permissions asked: ${permissions.toList()} :: Permission denied: ${if (deniedPerms.isEmpty()) "NONE" else deniedPerms}")
                        callback?.invoke(result)
                        result
                    }.ifNull {
                        callback?.invoke(PermissionResult(permissions.associateWith { false }))
                        Timber.w("Permission result not retrieved for permissions ${permissions.toList()}")
                    }
            }
            this.internalManager.launch(permissions)
        }

        /**
         * Suspending variant of launch, resuming with the permission result
         * see launch for non suspendable use
         */
        suspend fun launchSuspended(permissions: Array<String>): PermissionResult =
            suspendCancellableCoroutine { continuation ->
                this.launch(permissions) { result ->
                    continuation.resume(result)
                }
            }
    }

    data class PermissionResult(val permissions: Map<String, Boolean>) {

        val isAllGranted: Boolean

        init {
            // True for an empty map, because all() on no values is true.
            isAllGranted = permissions.values.all { it }
        }

        /**
         * Null if provided permission is not available on result object
         */
        fun isGranted(permission: String) =
            permissions.toList().firstOrNull { it.first == permission }?.second

        /**
         * Computed on each access. For example, {CAMERA=true, LOCATION=false} gives [LOCATION].
         */
        val deniedPermissionList: List<String>
            get() = permissions
                .filter { !it.value }
                .map { it.key }
    }
}
