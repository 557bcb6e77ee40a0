/*
 * Builds SpannableString values for text views: two-part strings where the leading and trailing
 * parts get separate RelativeSizeSpan scales, a message whose last two words move to a new line
 * and are underlined, and strings where one or two substrings get caller-supplied ClickableSpans.
 * Each method keeps no state and builds a fresh SpannableString from its inputs, so calls can come
 * in any order. Substrings are found with indexOf, so only the first occurrence is styled and a
 * missing one leaves the text unstyled. The link-text method logs each intermediate value to
 * Crashlytics, including the message text itself.
 */
package com.base.utils

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.text.style.RelativeSizeSpan
import android.text.style.UnderlineSpan

import com.google.firebase.crashlytics.FirebaseCrashlytics

// class with methods that return spannable strings with some UI setup
class SpannableUtils {
    /**
     * Joins the two parts and scales each one separately. For example, "12" and " steps" give "12
     * steps", with 0..2 at 1.25 and 2..8 at 0.75. An empty startString leaves a zero-length first
     * span.
     */
    fun setRelativeSizeSpan( startString: String,endString:String):SpannableString{

        val wholeString = startString+endString
        //end index of the start string
         val endIndexBoldPart  = startString.length
        //entire text size
        val entireTextSize  =  wholeString.length
        val spannableString: SpannableString = SpannableString(wholeString)
        //enlarge the start text by 25% and shrink the end text by 25%
         val sizeSpan1: RelativeSizeSpan = RelativeSizeSpan(1.25f)
        val sizeSpan2: RelativeSizeSpan = RelativeSizeSpan(0.75f)
        spannableString.setSpan(sizeSpan1, 0, endIndexBoldPart, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(sizeSpan2, endIndexBoldPart, entireTextSize, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        return spannableString
    }

    /**
     * Returns the styled text together with the link phrase, which is the last two space-separated
     * words, so callers can match clicks against the second element.
     */
    fun setClickableTextSpan(message: String): Pair<SpannableString, String> {
        FirebaseCrashlytics.getInstance().log("setClickableTextSpan message ${message}")
        val messageArray = message.split(" ")
        // At least three words are needed so that some text remains before the link phrase. With
        // two or fewer, the message comes back unstyled and the whole message becomes the link
        // phrase.
        return if (messageArray.size > 2) {
            FirebaseCrashlytics.getInstance().log("setClickableTextSpan messageArray ${messageArray}")
            val linkMessage =
                messageArray.get(messageArray.size - 2) + " " + messageArray.get(messageArray.size - 1)
            FirebaseCrashlytics.getInstance().log("setClickableTextSpan linkMessage ${linkMessage}")
            // The break goes before the first occurrence of the phrase, which is not the end of
            // the text if those two words also appear earlier. For "Tap here to call us", "call
            // us" starts at 12, giving "Tap here to \ncall us".
            val messageNew = StringBuilder(message).insert(
                message.indexOf(linkMessage), "\n"
            )
                .toString()
            FirebaseCrashlytics.getInstance().log("setClickableTextSpan messageNew ${messageNew}")
            // In that example the phrase now starts at 13, and the underline covers 13..20, the
            // end of the new string.
            val txtLink = SpannableString(messageNew)
            FirebaseCrashlytics.getInstance().log("setClickableTextSpan txtLink ${txtLink}")
            // indices are taken from the new message, which contains the inserted line break
            txtLink.setSpan(
                UnderlineSpan(),
                messageNew.indexOf(linkMessage),
                messageNew.length,
                0
            )
            Pair(txtLink, linkMessage)
        } else {
            FirebaseCrashlytics.getInstance().log("setClickableTextSpan linkMessage ${message}")
            val messageNew = StringBuilder(message).insert(
                message.indexOf(message),
                ""
            ).toString()
            FirebaseCrashlytics.getInstance().log("setClickableTextSpan messageNew ${messageNew}")
            val txtLink = SpannableString(messageNew)
            FirebaseCrashlytics.getInstance().log("setClickableTextSpan txtLink ${txtLink}")
            Pair(
                txtLink, message
            )
        }
    }

    /**
     * Attaches clickableSpan to the first occurrence of clickablePart, and also an UnderlineSpan
     * when underLineClickPart is true. For "Call 123" with "123", both spans cover 5..8. If
     * clickablePart is absent, indexOf gives -1 and the text comes back without spans.
     */
    fun createCallAppointmentString(
        fullText: String,
        clickablePart: String,
        clickableSpan: ClickableSpan,
        underLineClickPart: Boolean = false
    ): SpannableString {
        val str = SpannableString(fullText)

        val startIndex = fullText.indexOf(clickablePart)

        if (startIndex >= 0) {
            str.setSpan(
                clickableSpan, startIndex,
                startIndex + clickablePart.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        if (underLineClickPart && startIndex >= 0) {
            str.setSpan(
                UnderlineSpan(), startIndex,
                startIndex + clickablePart.length, 0
            )
        }

        return str
    }

    /**
     * Uses the same lookup as createCallAppointmentString but for two parts, each handled on its
     * own. A missing part is skipped without affecting the other, and no underline is ever added.
     */
    fun createTwoSpannableString(
        fullText: String,
        clickablePartOne: String,
        clickablePartTwo: String,
        clickableSpanOne: ClickableSpan,
        clickableSpanTwo: ClickableSpan
    ): SpannableString {
        val str = SpannableString(fullText)

        // Both indices come from the unchanged full text, so parts that overlap get overlapping
        // click spans.
        val startIndexOne = fullText.indexOf(clickablePartOne)
        val startIndexTwo = fullText.indexOf(clickablePartTwo)

        if (startIndexOne >= 0) {
            str.setSpan(
                clickableSpanOne, startIndexOne,
                startIndexOne + clickablePartOne.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        if (startIndexTwo >= 0) {
            str.setSpan(
                clickableSpanTwo, startIndexTwo,
                startIndexTwo + clickablePartTwo.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        return str
    }

    /**
     * Same layout as setRelativeSizeSpan, except that the trailing part shrinks less.
     */
    fun setBluetoothPrivacyRelativeSizeSpan(startString: String,endString:String):SpannableString{

        val wholeString = startString+endString
        //end index of the start string
        val endIndexBoldPart  = startString.length
        //entire text size
        val entireTextSize  =  wholeString.length
        val spannableString: SpannableString = SpannableString(wholeString)
        //enlarge the start text by 25% and shrink the end text by 16%
        val sizeSpan1: RelativeSizeSpan = RelativeSizeSpan(1.25f)
        val sizeSpan2: RelativeSizeSpan = RelativeSizeSpan(0.84f)
        spannableString.setSpan(sizeSpan1, 0, endIndexBoldPart, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(sizeSpan2, endIndexBoldPart, entireTextSize, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        return spannableString
    }

    /**
     * Differs from setBluetoothPrivacyRelativeSizeSpan only in the scale applied to the trailing
     * part.
     */
    fun setBluetoothPrivacyRelativeSizeSpanString( startString: String,endString:String):SpannableString{

        val wholeString = startString+endString
        //end index of the start string
        val endIndexBoldPart  = startString.length
        //entire text size
        val entireTextSize  =  wholeString.length
        val spannableString: SpannableString = SpannableString(wholeString)
        //enlarge the start text by 25% and keep the end text at normal size
        val sizeSpan1: RelativeSizeSpan = RelativeSizeSpan(1.25f)
        val sizeSpan2: RelativeSizeSpan = RelativeSizeSpan(1f)
        spannableString.setSpan(sizeSpan1, 0, endIndexBoldPart, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(sizeSpan2, endIndexBoldPart, entireTextSize, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        return spannableString
    }
}
