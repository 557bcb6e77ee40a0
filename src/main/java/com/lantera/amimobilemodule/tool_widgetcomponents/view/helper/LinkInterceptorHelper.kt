/*
 * Turns the URL links in a TextView's text into click handlers. Each handler asks an optional
 * listener first and opens the link with an ACTION_VIEW intent only when the listener does not
 * consume the click. The constructor decorates the current text and registers a text watcher, so
 * later text changes are decorated again. Each pass copies the text into a SpannableStringBuilder,
 * swaps each URLSpan for a ClickableSpan over the same range, and writes the result back to the
 * view.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.view.helper

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView

class LinkInterceptorHelper {

    private val textView: TextView
    /**
     * The field is read at click time, not when the spans are built, so a listener set after
     * construction still applies to links that were already decorated.
     */
    private var listener: OnLinkClickListener? = null

    interface OnLinkClickListener {
        fun onLinkClick(url: String): Boolean
    }

    constructor(textView: TextView) {
        this.textView = textView
        val label = textView.text
        decorateLabel(textView, label)
        textView.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s == null) return
                // Writing the decorated text back would fire this watcher again, so the watcher is
                // detached around the rewrite to avoid endless recursion.
                textView.removeTextChangedListener(this)
                decorateLabel(textView, s)
                textView.addTextChangedListener(this)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    fun setListener(listener: OnLinkClickListener) {
        this.listener = listener
    }

    interface ILinkInterceptor {
        fun setOnLinkClickListener(listener: OnLinkClickListener)
    }

    private fun decorateLabel(textView: TextView, label: CharSequence) {
        val strBuilder = SpannableStringBuilder(label)

        val urlSpans = strBuilder.getSpans(0, label.length, URLSpan::class.java)
        urlSpans.forEach { urlSpan ->
            makeLinkClickable(textView.context, strBuilder, urlSpan, object : OnLinkClickListener {
                override fun onLinkClick(url: String): Boolean {
                    // A missing listener gives false here, the same as a listener that returns
                    // false, so the link opens in both cases.
                    return listener?.onLinkClick(url) == true
                }

            })
        }
        textView.text = strBuilder
        // Without LinkMovementMethod the ClickableSpans receive no clicks; when the text has no
        // links, the movement method is cleared.
        textView.movementMethod = if (urlSpans.isNotEmpty()) LinkMovementMethod.getInstance() else null
    }

    private fun makeLinkClickable(context: Context, strBuilder: SpannableStringBuilder, span: URLSpan, listener: OnLinkClickListener) {
        val start: Int = strBuilder.getSpanStart(span)
        val end: Int = strBuilder.getSpanEnd(span)
        val flags: Int = strBuilder.getSpanFlags(span)
        val linkClickable = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The link is opened only when the listener does not consume the click
                if (!listener.onLinkClick(span.url)) {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(span.url)))
                }
            }
        }
        strBuilder.setSpan(linkClickable, start, end, flags)
        strBuilder.removeSpan(span)
    }
}
