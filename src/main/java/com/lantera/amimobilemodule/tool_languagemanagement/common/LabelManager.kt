/*
 * Holds the current label bundle and the vehicle code used when looking up localized labels.
 * _update pushes a new bundle into a StateFlow, and getLabel reads that flow's current value
 * directly. labelBundleFlow and getLabelFlow re-emit on every bundle change and every
 * configuration change, so observers re-resolve labels after a possible locale change.
 */
package com.lantera.amimobilemodule.tool_languagemanagement.common

import com.lantera.amimobilemodule.basics_common.commons.manager.ConfigChangeManager
import com.lantera.amimobilemodule.tool_languagemanagement.common.model.LabelBundle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

object LabelManager {
    internal var vehicleCode: String? = null
    /**
     * Used as the default isKeyFallback in each lookup call, so changing it affects every later
     * lookup that omits the argument.
     */
    var IS_KEY_FALLBACK_DEFAULT_ENABLED : Boolean=  false

    fun applyVehicle(vehicleCode: String) {
        this.vehicleCode = vehicleCode
    }

    @Suppress("PropertyName")
    private val internalLabelBundleStateFlow = MutableStateFlow(value = LabelBundle())

    // The initial value lets combine emit right away; each config change re-emits the current bundle
    @Suppress("PropertyName")
    private val labelBundle_StateFlow = merge(flowOf(1), ConfigChangeManager.configFlow)
        .combine(internalLabelBundleStateFlow) { _, bundle ->
            bundle
        }

    val labelBundleFlow: Flow<LabelBundle>
        get() = labelBundle_StateFlow

    /**
     * A MutableStateFlow's tryEmit always succeeds, and a bundle equal to the current one causes
     * no new emission.
     */
    fun _update(bundle: LabelBundle) {
        internalLabelBundleStateFlow.tryEmit(bundle)
    }

    /**
     * Gives a one-time snapshot that does not follow later bundle updates or configuration
     * changes.
     */
    fun getLabel(key: String): String {
        return internalLabelBundleStateFlow.value.getLabel(key)
    }

    fun getLabelFlow(key: String): Flow<String> {
        return labelBundleFlow.map { it.getLabel(key) }
    }

    /**
     * Label keys named in code; as with LabelConstants, each value is the constant's own name.
     */
    object Label {
        const val I_ME_MAGIC_BUTTON_UNPAIR_SUCCESS_TITLE = "I_ME_MAGIC_BUTTON_UNPAIR_SUCCESS_TITLE"
        const val I_ME_MAGIC_BUTTON_UNPAIR_SUCCESS_DESCRIPTION = "I_ME_MAGIC_BUTTON_UNPAIR_SUCCESS_DESCRIPTION"
        const val I_ME_MAGIC_BUTTON_UNPAIR_ERROR_TITLE = "I_ME_MAGIC_BUTTON_UNPAIR_ERROR_TITLE"
        const val I_ME_MAGIC_BUTTON_UNPAIR_ERROR_DESCRIPTION = "I_ME_MAGIC_BUTTON_UNPAIR_ERROR_DESCRIPTION"
    }
}
