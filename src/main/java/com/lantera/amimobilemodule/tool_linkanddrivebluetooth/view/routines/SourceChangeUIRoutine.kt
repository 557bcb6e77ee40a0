/*
 * Shows one informational dialog when the smart audio source changes without the user asking for
 * it. One flow fires when the connection drops while the current source is USB. The other fires on
 * each source update flagged as not requested by the user, skipping the first such update. start
 * launches a collector for each flow in the caller's scope. Both collectors go through
 * tryToShowDialog, whose mutex and visibility flag keep at most one dialog open at a time.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.view.routines

import androidx.fragment.app.FragmentActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.lantera.amimobilemodule.arch_sub_module_structure.interfaces.IUIRoutine
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.SmartAudioRepository
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.SmartAudioSourceRepository
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.model.SmartAudioSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.koin.java.KoinJavaComponent

class SourceChangeUIRoutine : IUIRoutine {

    private val smartAudioSourceRepository: SmartAudioSourceRepository by KoinJavaComponent.inject(SmartAudioSourceRepository::class.java)
    private val smartAudioRepository: SmartAudioRepository by KoinJavaComponent.inject(SmartAudioRepository::class.java)

    /**
     * distinctUntilChanged makes this fire once per drop in connection: the values true, false,
     * false, true, false give two events.
     */
    private val onDisconnectedEventFlow : Flow<Unit> = smartAudioRepository.isConnectedFlow()
        .distinctUntilChanged()
        .filter { !it }
        .map { Unit }

    /**
     * transformLatest restarts the inner collection on each new distinct source, so a disconnect
     * is checked against the source current at that moment and gives true only for AS_USB.
     */
    private val sourceChangedOnDisconnectionFlow = smartAudioSourceRepository.getAudioSource()
        .distinctUntilChanged()
        .transformLatest { audioSource ->
            emitAll(onDisconnectedEventFlow.map { audioSource == SmartAudioSource.AS_USB })
        }
        .filter { it }
        .map { Unit }

    private val sourceChangeNotPromptedByUserFlow = smartAudioSourceRepository.getAudioSourceWithSetterInfo()
        .filter { !it.requestedByUser }
        .map { Unit }
        .drop(1) // Ignore the first emission

    // Serialises the check-and-show of the dialog between both collectors
    private val mutex = Mutex()

    /**
     * While this is true, further triggers are dropped rather than queued; only the dialog's
     * onDismiss callback sets it back to false.
     */
    private var dialogVisible = false

    override fun start(activity: FragmentActivity, scope: CoroutineScope) {
        scope.launch {
            sourceChangedOnDisconnectionFlow.collect {
                tryToShowDialog(activity)
            }
        }

        scope.launch {
            sourceChangeNotPromptedByUserFlow.collect {
                tryToShowDialog(activity)
            }
        }
    }

    private suspend fun tryToShowDialog(activity: FragmentActivity) {
        mutex.withLock {
            if (!dialogVisible) {
                dialogVisible = true
                MaterialDialog(activity).apply {
                    message(text = LabelManager.getLabel("NO_11"))
                    // Dismissing runs the onDismiss callback below, which lets the next trigger
                    // show a new dialog.
                    positiveButton(android.R.string.ok) { dismiss() }
                    onDismiss {
                        dialogVisible = false
                    }
                    show()
                }
            }

        }
    }
}
