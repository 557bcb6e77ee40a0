package com.lantera.amimobilemodule.tool_widgetcomponents.view.utils

import android.text.Spanned
import androidx.core.text.HtmlCompat

private val HTML_TAG_REGEX = Regex("""<\s*/?\s*[a-zA-Z][a-zA-Z0-9]*(\s[^<>]*)?/?\s*>|&(#\d+|#x[0-9a-fA-F]+|[a-zA-Z]+);""")

/** Whether the text holds HTML tags or entities (label texts may carry links, bold, line breaks). */
fun String.isHtml(): Boolean = HTML_TAG_REGEX.containsMatchIn(this)

/** The text parsed as HTML, with its styles and links as spans. */
fun String.toHtml(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)

/** The plain text of an HTML text (tags dropped, entities decoded). */
fun String.stripHtml(): String = if (isHtml()) toHtml().toString().trim() else this

@JvmName("stripHtmlOf")
fun stripHtml(source: String): String = source.stripHtml()
