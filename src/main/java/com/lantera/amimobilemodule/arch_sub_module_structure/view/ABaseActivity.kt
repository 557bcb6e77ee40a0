/*
 * Wraps each activity's context in the current default locale and finishes the activity when
 * KillerManager signals. On creation each instance collects the activity kill flow in its
 * lifecycle scope, so only activities alive when the signal is emitted react, and each reacts
 * once.
 */
package com.lantera.amimobilemodule.arch_sub_module_structure.view

import android.content.Context
import android.os.Bundle
import android.os.PersistableBundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.lantera.amimobilemodule.arch_sub_module_structure.utils.LocaleHelper
import com.lantera.amimobilemodule.arch_sub_module_structure.view.manager.KillerManager
import java.util.Locale
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take

abstract class ABaseActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context?) {
        // A null base context passes through unchanged.
        super.attachBaseContext(newBase?.let { LocaleHelper.alignLocale(it, Locale.getDefault()) })
    }

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        KillerManager.ACTIVITY_KILL_FLOW
            .take(1)
            .onEach {
                finish()
            }
            .launchIn(lifecycleScope)
    }
}
