/*
 * For any Throwable, removes the manager's listener and stops discovery; the cause itself is
 * ignored.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.handler

import com.dralelix.sdk.core.DQManager

private object StopDiscoveryOnCancel : (Throwable) -> Unit {
    override fun invoke(cause: Throwable) {
        DQManager.MAIN_INSTANCE.setListener(null)
        DQManager.MAIN_INSTANCE.stopDiscovering()
    }
}
