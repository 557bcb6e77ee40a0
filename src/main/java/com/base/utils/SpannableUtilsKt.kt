@file:JvmName("SpannableUtilsKt")

package com.base.utils

import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan

/**
 * SPAN_STRING_1 bolds string1. Any other value of part bolds string2. For "Name: "+"Bob" with
 * SPAN_STRING_2, 6..9 is bold.
 */
fun setBoldSpan(string1:String, string2:String, part:Int):SpannableString{

    val wholeString = string1+string2
    //end index of the start string
    val endIndexBoldPart  = string1.length
    //entire text size
    val entireTextSize  =  wholeString.length
    val spannableString: SpannableString = SpannableString(wholeString)
    //make either the first or the second part bold
    if (part == SPAN_STRING_1) {
        spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, endIndexBoldPart, 0)
    }
    else {
        spannableString.setSpan(StyleSpan(Typeface.BOLD), endIndexBoldPart, entireTextSize, 0)
    }
    return spannableString
}

/**
 * Only SPAN_STRING_1 is compared, so any value other than 0 acts like SPAN_STRING_2.
 */
const val SPAN_STRING_1 = 0
const val SPAN_STRING_2 = 1
