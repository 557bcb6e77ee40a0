/*
 * Shows the external volume dialog when the external speaker volume changes while the user is not
 * dragging. Each change in drag state replaces the inner flow. When a drag stops, the time is
 * stamped and volume changes are routed through VolumeDragTrackingFlow's time gate into
 * VolumeDialogCollector. The dialog reference and the timestamp live here and are shared with
 * those collectors.
 */
package com.lantera.amimobilemodule.view.routine

import androidx.fragment.app.FragmentActivity
import com.lantera.amimobilemodule.arch_sub_module_structure.interfaces.IUIRoutine
import com.lantera.amimobilemodule.tool_widgetcomponents.abstracts.IVolumeRepository
import com.lantera.amimobilemodule.tool_widgetcomponents.view.dialog.ExternalVolumeDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent
import java.util.concurrent.atomic.AtomicLong

class ExternalVolumeUIRoutine : IUIRoutine {
    /**
     * Resolved lazily through Koin the first time start reads it.
     */
    val volumeRepository: IVolumeRepository by KoinJavaComponent.inject(IVolumeRepository::class.java)

    var volumeDialogFragment: ExternalVolumeDialogFragment? = null
    val lastTimeDragging = AtomicLong(0L) // 记录最后一次停止拖动的时间

    override fun start(
        activity: FragmentActivity,
        scope: CoroutineScope
    ) {
        scope.launch {
            // flatMapLatest cancels the previous volume subscription on each drag-state emission.
            // Starting a new drag therefore stops forwarding at once through emptyFlow.
            volumeRepository.isDraggingFlow.flatMapLatest { isDragging ->
                if (!isDragging) {
                    lastTimeDragging.set(System.currentTimeMillis())

                    // drop(1) skips the first value each new subscription delivers, so only later
                    // changes can open the dialog.
                    volumeRepository.externalSpeakerVolumePercentageFlow
                        .drop(1) // 丢弃第一个值
                        .let { volumeFlow -> // 在停止拖动后，开始监听外部音量变化
                            VolumeDragTrackingFlow(volumeFlow.filterNotNull(), this@ExternalVolumeUIRoutine)
                        }
                } else {
                    emptyFlow()
                }
            }.collect(VolumeDialogCollector(this@ExternalVolumeUIRoutine, activity))
        }
    }
}
