/*
 * Top-level text and number helpers, gathered by the JvmName into one StringHelperKt class for
 * Java callers. They cover URL extraction, file-name parsing, bold-word HTML, whole-number
 * formatting, 0/1 boolean conversion, case-insensitive status checks and capitalization.
 */
@file:JvmName("StringHelperKt")

package com.base.utils

import android.text.Html
import android.text.Spanned

import java.util.regex.Matcher
import java.util.regex.Pattern

import kotlin.math.floor

fun extractUrls(text: String): List<String> {
    val result: MutableList<String> = ArrayList()
    val pattern: Pattern = Pattern
        .compile(
            "((https?|ftp|gopher|telnet|file):((//)|(\\\\))+[\\w\\d:#@%/;\$()~_?\\+-=\\\\\\.&]*)",
            Pattern.CASE_INSENSITIVE
        )
    val m: Matcher = pattern.matcher(text)
    while (m.find()) {
        result.add(text.substring(m.start(0), m.end(0)))
    }
    return result
}
fun getFileNameFromUrl(url: String): String {
    var fileName = url.substring(url.lastIndexOf("/") + 1, url.length);
    fileName = fileName.substring(0, fileName.lastIndexOf("."));
    return fileName;
}
fun String.withBoldWordInText(boldWord: String): Spanned {

    // Matching ignores case, so every case variant is replaced using boldWord's own casing. The
    // rest of the receiver is parsed as HTML too.
    val text = this.replace(boldWord, "<b>${boldWord}</b>", true)

    return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
}

fun Double.convertDoubleToString(): String {
    // 3.0 gives "3", while 3.5 gives "3.5".
    return if(floor(this) == this) this.toInt().toString() else this.toString()
}

/**
 * Only 1 maps to true, so 2 gives false.
 */
fun Int.toBoolean() = this == 1

fun Boolean.toInt() = if(this) 1 else 0

fun String?.isPimsSuccess(): Boolean {
    if (this != null) {
        return this.equals("success", ignoreCase = true) || this.equals("succeeded", ignoreCase = true)
    }
    return false
}

fun String?.isPimsFailure(): Boolean {
    // The nullable equals returns false for a null receiver here, so no separate null check is
    // needed.
    return this.equals("failure", ignoreCase = true) || this.equals("failed", ignoreCase = true)
}

fun String?.isPimsResult(): Boolean {
    if (this != null) {
        return this.equals("result", ignoreCase = true)
    }
    return false
}

fun String.upperCaseFirstLetters(): String {

    return if(this.isEmpty()) {
        ""
    } else {
        // Splitting on single spaces keeps empty pieces, so runs of spaces survive the join.
        this.split(" ").joinToString(" ") { s-> s.replaceFirstChar { it.titlecase() } }
    }
}

/** [text] with the first letter of each space-separated word in upper case. */
@JvmName("upperCaseFirstLettersOf")
fun upperCaseFirstLetters(text: String): String = text.upperCaseFirstLetters()


fun formatTextToCamelCase(text: String): String {
    val builder = StringBuilder()
    var titleLetter = true

    for(ch in text.toCharArray()) {
        val char = if(titleLetter) ch.uppercaseChar() else ch.lowercaseChar()
        builder.append(char)
        // The next character is capitalized after a space, apostrophe, hyphen or slash, and every
        // other character is lowercased: "o'neil-smith" gives "O'Neil-Smith".
        titleLetter = " '-/".indexOf(char) >= 0
    }

    return builder.toString()
}
