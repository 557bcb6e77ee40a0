/*
 * Hosts a custom tab for a URL passed in the launch intent and reports the outcome by broadcast.
 * onCreate gives the URL to the view model, which reacts to resume events and publishes states.
 * The observer here launches the tab on a TabRequest. On Closed or Error it broadcasts an intent
 * tagged with this app's package and finishes. The URL has to be set before the first resume,
 * because that is when the view model reads it.
 */
package com.obreno.mmx.foundation.web.presentation.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.obreno.mmx.foundation.extensions.wLog
import com.obreno.mmx.foundation.web.presentation.state.CustomTabState
import com.obreno.mmx.foundation.web.presentation.vm.CustomTabBridgeViewModel

class CustomTabBridgeActivity : AppCompatActivity() {

    private lateinit var viewModel: CustomTabBridgeViewModel

    // True when the activity was recreated, so the first state delivered is a replay.
    private var replayPending = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved bundle means the activity was recreated, and the retained view model then
        // replays its last state, which must not reopen the tab.
        replayPending = savedInstanceState != null
        setupViewModel()
        val bundle = intent.extras
        // Must run before the first ON_RESUME, when the view model reads url to build the tab
        // request; a null or empty value publishes Error instead.
        viewModel.url = bundle?.getString(KEY_TAB_URL)
    }

    private fun setupViewModel() {
        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            CustomTabBridgeViewModel::class.java
        )
        lifecycle.addObserver(viewModel)
        viewModel.state.observe(this, Observer {
            val replayed = replayPending
            replayPending = false
            when (it) {
                is CustomTabState.Closed -> {
                    val intent = Intent()
                    intent.putExtra("tab-closed", "")
                    finishWithResult(intent)
                }
                is CustomTabState.None-> {
                }
                is CustomTabState.TabRequest-> {
                    // Skipped on a replay so a rotation does not open a second tab; a launch
                    // failure becomes an Error state, which finishes the activity.
                    if (!replayed) try {
                        val customTabsIntent: CustomTabsIntent = CustomTabsIntent.Builder().build()
                        customTabsIntent.launchUrl(this,it.uri)
                    } catch (e: Exception) {
                        e.wLog("Browser error")
                        viewModel.browserError()
                    }
                }
                is CustomTabState.Error -> {
                    val intent = Intent()
                    intent.putExtra("tab-error", it.error)
                    finishWithResult(intent)
                }

            }
        })
    }


    private fun finishWithResult(intent:Intent){
        // The action is the constant followed directly by the package name with no separator, so
        // only receivers filtering on that exact string get the result.
        intent.action = "$BROADCAST_ACTION${applicationContext.packageName}"
        sendBroadcast(intent)
        finish()
    }

    companion object {
        const val KEY_TAB_URL = "tab-url"
        const val BROADCAST_ACTION = "action.pims.web.tab"
    }
}
