/*
 * Calls the supplied dismiss function once the observed lifecycle owner is destroyed, so a dialog
 * closes with its owner.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.view.dialog

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class DialogLifecycleObserver(private val dismiss: () -> Unit) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        dismiss()
    }
}
