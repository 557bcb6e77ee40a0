/*
 * Shows the current time as text, in the format from the tv_timeFormat attribute or "HH:mm" by
 * default. The label is set once at construction. While the view is attached, a coroutine collects
 * a merged flow of one immediate emission plus system time broadcasts and rewrites the text each
 * time. Detaching cancels that coroutine, which unregisters the receiver, and the next attach
 * starts a new one.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.AttributeSet
import android.view.View
import com.lantera.amimobilemodule.tool_widgetcomponents.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import org.joda.time.DateTime

class TimeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr:Int = 0
) : CustomTextView(context, attrs, defStyleAttr) {

    /**
     * SupervisorJob keeps the scope usable after its children are cancelled, so it can launch
     * again on reattach. Main.immediate keeps text updates on the UI thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
    private var timeFormat:String

    init {
        val a = context.theme?.obtainStyledAttributes(
            attrs,
            R.styleable.TimeView,
            0, 0
        )

        timeFormat = a?.getString(R.styleable.TimeView_tv_timeFormat) ?: "HH:mm"
        a?.recycle()

        applyCurrentTimeLabel()

        addOnAttachStateChangeListener(object: OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                applyRoutine()
            }

            override fun onViewDetachedFromWindow(v: View) {
                // Only the children are cancelled, so the scope can launch again on the next
                // attach.
                scope.coroutineContext.cancelChildren()
            }

        })
    }

    private fun applyRoutine() {
        scope.launch {
            merge(
                callbackFlow<Boolean> {
                    val actions = listOf(
                        Intent.ACTION_TIME_TICK,
                        Intent.ACTION_DATE_CHANGED,
                        Intent.ACTION_TIME_CHANGED
                    )
                    val broadCast = object: BroadcastReceiver() {
                        override fun onReceive(context: Context?, intent: Intent) {
                            if (actions.contains(intent.action)) {
                                trySend(true)
                            }
                        }
                    }

                    val filter = IntentFilter()

                    actions.forEach { filter.addAction(it) }

                    context.registerReceiver(broadCast, filter)

                    awaitClose {
                        context.unregisterReceiver(broadCast)
                    }
                },
                flowOf(true)
            ).collect {
                applyCurrentTimeLabel()
            }
        }
    }

    /**
     * Can also be called within the module to refresh on demand. For example, a formatted "monday
     * 05" becomes "Monday 05".
     */
    internal fun applyCurrentTimeLabel() {
        // Capitalise each word of the formatted time
        text = DateTime.now().toString(timeFormat).split(" ").joinToString(" ") { word ->
            word.replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }
        }.trimEnd()
    }
}
