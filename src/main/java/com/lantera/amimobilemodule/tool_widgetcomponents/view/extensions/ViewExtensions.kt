/*
 * Kotlin extensions for Android views. They set HTML-aware text with bold, underlined links, route
 * link clicks, check scroll edges on linear lists and walk view trees. Listener-based events (text
 * edits, layout changes, focus) become cold callbackFlows. Each flow registers its listener when
 * collected and removes it when collection ends. Size measurement suspends until the next pre-draw
 * pass.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.view.extensions

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.ViewCompat
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lantera.amimobilemodule.basics_common.commons.extensions.safe
import com.lantera.amimobilemodule.basics_common.commons.extensions.orZero
import com.lantera.amimobilemodule.tool_widgetcomponents.view.helper.LinkInterceptorHelper
import com.lantera.amimobilemodule.tool_widgetcomponents.view.utils.isHtml
import com.lantera.amimobilemodule.tool_widgetcomponents.view.utils.toHtml

import kotlin.coroutines.resume

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.suspendCancellableCoroutine

import timber.log.Timber

fun TextView.setTextWithHtmlCheck(text: String) {
    // HTML input is converted and wrapped in a SpannableString so its link spans can be restyled
    // before display; plain text is set unchanged.
    val finalText: CharSequence = if (text.isHtml()) {
        SpannableString(text.toHtml()).also { it.applyCustomLinkStyle() }
    } else {
        text
    }
    setText(finalText)
}

fun TextView.setLinkClickListener(callback: (String) -> Boolean) {
    LinkInterceptorHelper(this).setListener(object : LinkInterceptorHelper.OnLinkClickListener {
        override fun onLinkClick(url: String): Boolean {
            return url?.let { callback(it) }.safe()
        }
    })
}

val EditText.textChangeFlow: Flow<String>
    get() = callbackFlow {
        // The current text is sent first, so a collector gets a value at once, before any edit
        // happens.
        trySend(text.toString())
        // Only emit when the text actually differs from the last emitted value
        var previousEntry = text.toString()
        val watcher = doAfterTextChanged { editable ->
            if (editable.toString() != previousEntry) {
                previousEntry = editable.toString()
                trySend(previousEntry)
            }
        }
        awaitClose { removeTextChangedListener(watcher) }
    }

val RecyclerView.isFirstItemVisible: Boolean
    get() {
        // Requires a LinearLayoutManager; any other or a null manager makes this cast throw. When
        // no item is completely visible the position is -1, so the result is false.
        val linearLayoutManager = layoutManager as LinearLayoutManager
        return linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0
    }

val RecyclerView.isLastItemVisible: Boolean
    get() {
        val linearLayoutManager = layoutManager as LinearLayoutManager
        // Example: 10 items with last fully visible position 9 gives 9 >= 9, so true.
        return linearLayoutManager.findLastCompletelyVisibleItemPosition() >= adapter?.itemCount.orZero() - 1
    }

suspend fun View.getPairWidthHeight(): Pair<Int, Int> =
    suspendCancellableCoroutine {
        // Resumes once with the measured size just before the next draw; cancelling the coroutine
        // removes the pending listener instead.
        val listener = OneShotPreDrawListener.add(this) {
            it.resume(Pair(measuredWidth, measuredHeight))
        }
        it.invokeOnCancellation { listener.removeListener() }
    }

fun View.onLayoutChangedFlow(): Flow<View> = callbackFlow<View> {
    val listener = View.OnLayoutChangeListener { v, _, _, _, _, _, _, _, _ -> trySend(v) }

    addOnLayoutChangeListener(listener)
    awaitClose { removeOnLayoutChangeListener(listener) }
}

val EditText.onFocusChangeFlow: Flow<Boolean>
    get() = callbackFlow<Boolean> {
        // This replaces any focus listener already set on the view, and closing the flow clears it
        // to null rather than restoring the earlier one.
        setOnFocusChangeListener { _, hasFocus ->
            trySend(hasFocus)
        }
        awaitClose { setOnFocusChangeListener(null) }
    }

private fun Spannable.applyCustomLinkStyle() {
    // Each URL span gets an underline span and a bold span over the same range. A failure for one
    // span is logged and the remaining spans are still styled.
    getSpans(0, length, URLSpan::class.java)
        .forEach { span ->
            runCatching {
                setSpan(
                    object : UnderlineSpan() {
                        override fun updateDrawState(textPaint: TextPaint) {
                            textPaint.isUnderlineText = true
                        }
                    },
                    getSpanStart(span),
                    getSpanEnd(span),
                    0
                )
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    getSpanStart(span),
                    getSpanEnd(span),
                    0
                )
            }.onFailure { Timber.d(it) }
        }
}

fun View.isRtl() = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL

fun ViewGroup.traverseViewTree(action: (View) -> Unit) {
    // Depth-first, pre-order: each child is passed to action before its own descendants, and the
    // receiver itself is never passed.
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        action(child)
        if (child is ViewGroup) {
            child.traverseViewTree(action)
        }
    }
}
