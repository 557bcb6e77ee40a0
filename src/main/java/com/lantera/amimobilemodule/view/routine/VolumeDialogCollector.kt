/*
 * Shows the volume dialog for each value that passes the drag gate. The value itself is never
 * read.
 */
package com.lantera.amimobilemodule.view.routine

import androidx.fragment.app.FragmentActivity
import com.lantera.amimobilemodule.tool_widgetcomponents.view.dialog.ExternalVolumeDialogFragment
import kotlinx.coroutines.flow.FlowCollector

internal class VolumeDialogCollector(private val routine: ExternalVolumeUIRoutine, private val activity: FragmentActivity):
    FlowCollector<Float> {
    override suspend fun emit(value: Float) {
        // The dialog is created once and stored on the routine, so every later emission reuses
        // that same instance.
        if (routine.volumeDialogFragment == null) {
            routine.volumeDialogFragment = ExternalVolumeDialogFragment.newInstance()
        }

        val dialog = routine.volumeDialogFragment ?: return
        // The isAdded check keeps a repeated emission from showing the already-visible dialog a
        // second time.
        if (!dialog.isAdded) { // 仅在对话框尚未添加时显示
            routine.volumeDialogFragment?.showNow(activity.supportFragmentManager, "VolumeDialogFragment")
        }
    }
}
