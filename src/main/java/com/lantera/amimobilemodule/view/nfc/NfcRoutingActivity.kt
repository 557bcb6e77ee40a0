/*
 * Acts as a pass-through entry point. Once created, it reads the auto-launch setting from the Koin
 * root scope and either starts SmartphoneStation with this activity as context or only logs. Then
 * it finishes. The opt-in covers the internal Koin registry access used for the lookup.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.lantera.amimobilemodule.view.nfc

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.lantera.amimobilemodule.entrypoint.SmartphoneStation
import com.lantera.amimobilemodule.tool_widgetcomponents.persistence.GenericSettingsPreferences
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import timber.log.Timber

class NfcRoutingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            if (GlobalContext.get().scopeRegistry.rootScope.get<GenericSettingsPreferences>()
                    .isAutoLaunchEnabled
            ) {
                SmartphoneStation.start(this@NfcRoutingActivity)
            } else {
                Timber.d("NFC Autolaunch not enabled")
            }
            finish()
        }
    }
}
