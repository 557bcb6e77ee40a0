/*
 * Builds, configures and shows a MaterialDialog error dialog in one call and returns it to the
 * caller. Buttons are added only for non-empty labels, and each click closes the dialog before
 * reporting which button was pressed through a tag string. An optional delayed runnable closes the
 * dialog after the given seconds. The dismiss listener cancels that runnable before calling the
 * caller's callback. When the window context is a LifecycleOwner, the dialog also closes when that
 * owner is destroyed.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.view.dialog

import android.app.Dialog
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.lantera.amimobilemodule.basics_common.commons.extensions.ifNotNull
import com.lantera.amimobilemodule.tool_widgetcomponents.view.extensions.traverseViewTree

object DialogUiManager {

    const val POSITIVE_BUTTON_TAG = "positive_button"
    const val NEGATIVE_BUTTON_TAG = "negative_button"

    fun showErrorDialog(
        context: Context,
        message: String,
        title: String? = null,
        closable: Boolean = true,
        autoDismissSeconds: Long = 0L,
        dismissOnDialogClick: Boolean = false,
        buttonLabel: String? = context.getString(android.R.string.ok),
        negativeButtonLabel: String? = null,
        dismissCallback: (() -> Unit)? = null,
        buttonCallback: ((tag: String) -> Unit)? = null
    ): Dialog {
        val dialog = MaterialDialog(context).apply {
            title?.let { title(text = it) }
            cancelable(closable)
            message(text = message)
            // A null or empty label leaves the button out; by default the positive label is the
            // platform OK string.
            if (buttonLabel.isNullOrEmpty().not()) {
                positiveButton(
                    text = buttonLabel,
                    click = {
                        dismiss()
                        buttonCallback?.invoke(POSITIVE_BUTTON_TAG)
                    }
                )
            }
            if (negativeButtonLabel.isNullOrEmpty().not()) {
                negativeButton(
                    text = negativeButtonLabel,
                    click = {
                        dismiss()
                        buttonCallback?.invoke(NEGATIVE_BUTTON_TAG)
                    }
                )
            }
        }
        // Failures are ignored, e.g. when the dialog is already gone
        val dismissDelayedRunnable = Runnable { kotlin.runCatching { dialog.dismiss() } }
        if (autoDismissSeconds > 0L) {
            // Seconds become milliseconds, e.g. 5 gives a 5000 ms delay; zero or a negative value
            // posts nothing.
            dialog.view.postDelayed(dismissDelayedRunnable, autoDismissSeconds * 1000)
        }
        dismissCallback.ifNotNull {
            dialog.onDismiss {
                // The pending timed dismiss is removed, so it cannot run after the dialog has
                // already closed some other way.
                dialog.view.removeCallbacks(dismissDelayedRunnable)
                dismissCallback!!()
            }
        }
        if (dismissOnDialogClick) {
            // Each view visited becomes clickable and closes the dialog on a tap, replacing any
            // click listener set on it earlier.
            dialog.view.traverseViewTree {
                it.isClickable = true
                it.setOnClickListener {
                    dialog.dismiss()
                }
            }
        }
        (dialog.windowContext as? LifecycleOwner)?.lifecycle?.addObserver(DialogLifecycleObserver(dialog::dismiss))
        dialog.show()
        return dialog
    }
}
