/*
 * Shows a prompt while a URL passed in the launch intent is written to an NFC tag through
 * NfcHelper. start packs the URL into the intent extras. onCreate applies the orchestrator's
 * theme, builds the helper with that URL and wires both buttons to close the screen. Tag intents
 * then arrive in onNewIntent, which reports success only when the helper returns true and swaps
 * the dismiss button for the confirm button.
 */
package com.lantera.amimobilemodule.view.nfc

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.basics_common.commons.extensions.ifTrue
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.gone
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.visible
import com.lantera.amimobilemodule.databinding.ActivityNfcWriterBinding
import com.lantera.amimobilemodule.tool_widgetcomponents.abstracts.AUseCaseOrchestrator
import com.lantera.amimobilemodule.view.nfc.helper.NfcHelper
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class NfcWriterActivity : AppCompatActivity() {

    /** View binding. */
    private val binding: ActivityNfcWriterBinding by viewBinding(ActivityNfcWriterBinding::bind)

    /** NFC helper. */
    private lateinit var nfcHelper: NfcHelper

    /** Use case orchestrator. */
    private val useCaseOrchestrator: AUseCaseOrchestrator by KoinJavaComponent.inject(AUseCaseOrchestrator::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is set before setContentView so the inflated layout picks up the theme's
        // attributes.
        setTheme(useCaseOrchestrator.theme)
        setContentView(R.layout.activity_nfc_writer)

        // getStringExtra returns null when the activity is opened without start, so the helper may
        // receive a null URL.
        nfcHelper = NfcHelper(this, intent.getStringExtra(BUNDLE_URL))
        binding.nfcWriterTextView.text = "Ready to Scan"

        binding.nfcConfirmButtonView.setOnClickListener { finish() }
        binding.nfcDismissButtonView.setOnClickListener { finish() }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        nfcHelper.onNewIntent(intent).ifTrue {
            Timber.d("NFC is written!")
            binding.nfcWriterTextView.text =
                "The NFC tag was written with the value${nfcHelper.urlToWrite?.let { "\n($it)" } ?: ""}"
            binding.nfcConfirmButtonView.visible()
            binding.nfcDismissButtonView.gone()
        }
    }

    companion object {

        /** Bundle url. */
        private const val BUNDLE_URL = "bundle_url"

        /** Start the activity. */
        fun start(context: Context, url: String) {
            context.startActivity(Intent(context, NfcWriterActivity::class.java).apply {
                putExtras(bundleOf(BUNDLE_URL to url))
            })
        }
    }
}
