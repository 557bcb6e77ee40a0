/*
 * Maps each SDK code to a lambda that builds its orchestrator from an SdkStaticAttr. Each entry
 * whose isSdkMin check is false becomes null, and listOfNotNull drops it, so looking up that code
 * yields null. For example, if isSdkMin(24) is false but isSdkMin(23) is true, only "SDK_2"
 * remains.
 */
package com.lantera.amimobilemodule.orchestrator.constants

import com.lantera.amimobilemodule.basics_common.commons.extensions.isSdkMin
import com.lantera.amimobilemodule.orchestrator.AmiUseCaseOrchestrator
import com.lantera.amimobilemodule.orchestrator.CitroenUseCaseOrchestrator
import com.lantera.amimobilemodule.orchestrator.LinkAndDriveUseCaseOrchestrator
import com.lantera.amimobilemodule.orchestrator.abstracts.ABaseUseCaseOrchestrator
import com.lantera.amimobilemodule.orchestrator.model.SdkStaticAttr

/**
 * The map is built once, when the object is first used.
 */
object OrchestratorConstants {

    /**
     * Orchestrator factory per SDK code.
     * An SDK is only registered when the device meets its minimum API level.
     */
    val sdkCode2OrchestratorFactoryMap: Map<String, (SdkStaticAttr) -> ABaseUseCaseOrchestrator> =
        listOfNotNull(
            if (isSdkMin(24)) "SDK_1" to {sdk: SdkStaticAttr -> AmiUseCaseOrchestrator(sdk) } else null,
            if (isSdkMin(23)) "SDK_2" to {sdk: SdkStaticAttr -> LinkAndDriveUseCaseOrchestrator(sdk) } else null,
            if (isSdkMin(24)) "SDK_3" to {sdk: SdkStaticAttr -> CitroenUseCaseOrchestrator(sdk) } else null
        ).toMap()
}
