/*
 * Gives every DQManagerListener callback an empty default body, so an implementer overrides only
 * the events it handles and the rest are dropped without notice.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.listener

import com.dralelix.sdk.core.DQData
import com.dralelix.sdk.core.DQError
import com.dralelix.sdk.core.DQManagerListener
import com.dralelix.sdk.core.DQObject
import com.dralelix.sdk.core.DQProperty
import com.dralelix.sdk.core.DQRequestType

/**
 * Each callback of DQManagerListener needs an empty override here; one without it would have to be
 * written by every implementer.
 */
interface SimpleDQManagerListener : DQManagerListener {
    override fun onObjectDisconnected(obj: DQObject?) {
    }

    override fun onObjectConnectionFail(obj: DQObject?, error: DQError?) {
    }

    override fun onObjectPropertiesUpdated(obj: DQObject?) {
    }

    override fun onCommandRequestACKed(
        obj: DQObject?,
        requestType: DQRequestType?,
        properties: MutableCollection<out DQProperty>?
    ) {
    }

    override fun onCommandRequestACKError(
        obj: DQObject?,
        requestType: DQRequestType?,
        properties: MutableCollection<out DQProperty>?,
        error: DQError?
    ) {
    }

    override fun onWriteRequestACKError(obj: DQObject?, propertyMap: MutableMap<out DQProperty, out DQData>?, error: DQError?) {
    }

    override fun onObjectConnected(obj: DQObject?) {
    }

    override fun onDataReceived(obj: DQObject?, propertyMap: MutableMap<DQProperty, MutableList<DQData>>?) {
    }

    /**
     * Errors are dropped by default as well, so an implementer that must surface failures has to
     * override this and the other error callbacks.
     */
    override fun onErrorOccurred(obj: DQError?) {
    }

    override fun onWriteRequestACKed(obj: DQObject?, propertyMap: MutableMap<out DQProperty, out DQData>?) {
    }
}
