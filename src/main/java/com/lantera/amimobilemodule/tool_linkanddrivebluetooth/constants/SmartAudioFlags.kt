/*
 * Mutable onboarding-skip switch, defaulting to on unless Flags.IS_RELEASE_PRODUCTION is true.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.constants

import com.lantera.amimobilemodule.theme_common.constants.Flags

object SmartAudioFlags {
    var IS_SMART_AUDIO_ONBOARDING_SKIP_ENABLED = !Flags.IS_RELEASE_PRODUCTION
}
