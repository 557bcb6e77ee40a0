/*
 * Text label showing the SDK name from the startup repository's vehicle info next to a version
 * string, resolved once when the view is built. When the dev log flag is on, tapping the label
 * shares the persisted log file.
 */
package com.lantera.amimobilemodule.view.widget

import android.content.Context
import android.util.AttributeSet
import com.lantera.amimobilemodule.basics_common.commons.utils.LogPersistenceUtils
import com.lantera.amimobilemodule.constants.Environment
import com.lantera.amimobilemodule.entrypoint.SmartphoneStation
import com.lantera.amimobilemodule.repository.GlobalStartupRepository
import com.lantera.amimobilemodule.theme_common.constants.Flags
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView
import org.koin.java.KoinJavaComponent

class VersionLabelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CustomTextView(context, attrs, defStyleAttr) {

    private val globalStartupRepository: GlobalStartupRepository by KoinJavaComponent.inject(GlobalStartupRepository::class.java)

    init {
        // The version depends only on the environment: PRODUCTION gives "v2.2", any other value
        // gives "v2.2.23".
        text = "${globalStartupRepository.vehicleInfo.sdkName} - ${
            "v${if (SmartphoneStation.environment == Environment.PRODUCTION) "2.2" else "2.2.23"}"
        }"

        // The flag is checked only at construction, so without it this view adds no click
        // handling.
        if (Flags.IS_DEV_LOG_ENABLED) {
            setOnClickListener {
                LogPersistenceUtils.shareLogFile(context = context)
            }
        }
    }

}
