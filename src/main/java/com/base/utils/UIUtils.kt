/*
 * Gives views theme- and style-driven values (colors, drawables, fonts and resource IDs read
 * through obtainStyledAttributes) and looks up string and drawable resources by name. Each style
 * lookup builds a one-element attribute array, reads index 0 and recycles the TypedArray before
 * returning, so no TypedArray outlives its call. Other methods change views directly: they tint
 * the start compound drawable, resize a substring, widen a touch area, or set a ripple background
 * while keeping padding. Toasts appear only when a stored preference allows them.
 */
package com.base.utils

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.style.AbsoluteSizeSpan
import android.util.DisplayMetrics
import android.view.TouchDelegate
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.TextViewCompat

import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R
import com.peldeto.mym.utilities.SharedPreferencesHelper

import java.util.Locale

import kotlin.math.roundToInt

/**
 * Both dependencies are held for the object's lifetime, and every lookup resolves against this
 * context's resources and theme.
 */
class UIUtils(private val context: Context, private val sharedPreferencesHelper: SharedPreferencesHelper) {


    fun toUpperCase(text: String): String {
        // Locale.ROOT makes the upper-casing independent of the device language, so, for example,
        // "i" always becomes "I".
        return if (context.resources.getBoolean(R.bool.allowAllCaps))
            text.uppercase(Locale.ROOT)
        else
            text
    }

    /**
     * Any duration other than Toast.LENGTH_SHORT is turned into LENGTH_LONG, so a custom value
     * such as 5000 still shows a long toast.
     */
    fun showToast(message: String, duration: Int = Toast.LENGTH_SHORT) {
            // When the preference is off, the call does nothing and gives no feedback.
            if (sharedPreferencesHelper.isToastsEnabled()) {
                Toast.makeText(
                    context,
                    message,
                    if (duration == Toast.LENGTH_SHORT) Toast.LENGTH_SHORT else Toast.LENGTH_LONG
                )
                    .show()
            }
    }

    fun getStringResourceByName(name: String): String? {
        val packageName = context.packageName
        // getIdentifier returns 0 for an unknown name, which is why a positive ID is checked and
        // null is returned otherwise.
        val resId = context.resources.getIdentifier(name, "string", packageName)
        return if (resId > 0) context.getString(resId) else null
    }

    fun getTextColor(style: Int): Int {
        val attrs = intArrayOf(android.R.attr.textColor)
        // The attribute is read from the given style resource, not from the theme, and a style
        // without textColor yields 0, which is transparent.
        val ta: TypedArray = context.obtainStyledAttributes(style, attrs)
        val color = ta.getColor(0, 0)
        ta.recycle()
        return color
    }

    fun getBackgroundFromStyle(styleResId: Int): Drawable? {
        val attrs = intArrayOf(android.R.attr.background)
        val typedArray: TypedArray = context.obtainStyledAttributes(styleResId, attrs)
        val backgroundDrawable: Drawable? = typedArray.getDrawable(0)
        typedArray.recycle()
        return backgroundDrawable
    }

    fun getFontFromStyle(styleResId: Int): String? {
        // mymFont is an app-defined attribute read as a string, so the result is null when the
        // style does not set it.
        val attrs = intArrayOf(R.attr.mymFont)
        val typedArray: TypedArray = context.obtainStyledAttributes(styleResId, attrs)
        val mymFont: String? = typedArray.getString(0)
        typedArray.recycle()
        return mymFont
    }

    fun getTextColorFromStyle(styleResId: Int): Int {
        val attrs = intArrayOf(android.R.attr.textColor)
        val typedArray: TypedArray = context.obtainStyledAttributes(styleResId, attrs)
        val color = typedArray.getColor(0, 0)
        typedArray.recycle()
        return color
    }

    /**
     * The caller chooses which color attribute to read from the style, and a style that does not
     * set it gives 0.
     */
    fun getColorFromStyle(style: Int, attributeColor: Int): Int {
        val attrs = intArrayOf(attributeColor)
        val typedArray: TypedArray = context.obtainStyledAttributes(style, attrs)
        val color = typedArray.getColor(0, 0)
        typedArray.recycle()
        return color
    }

    fun getColorByAttribute(attrId: Int): Int {
        return try {
            val attrs = intArrayOf(attrId)
            // This overload resolves the attribute against the context's current theme rather than
            // a given style.
            val typedArray: TypedArray = context.obtainStyledAttributes(attrs)
            val color = typedArray.getColor(0, 0)
            typedArray.recycle()
            color
        } catch (e: Exception) {
            MyMLogger.e(e, "error =>" + e.message)
            0
        }
    }

    fun getDrawableResourceByName(name: String): Drawable? {
        val packageName = context.packageName
        val resId = context.resources.getIdentifier(name, "drawable", packageName)
        // An unknown name gives resId 0 and returns null without calling ContextCompat.
        return if (resId > 0) ContextCompat.getDrawable(context, resId) else null
    }

    fun getDrawableByAttribute(attrId: Int): Drawable? {
        return try {
            val attrs = intArrayOf(attrId)
            // A failed lookup is logged and returns null, the same result as an attribute that is
            // set to no drawable.
            val typedArray: TypedArray = context.obtainStyledAttributes(attrs)
            val drawable = typedArray.getDrawable(0)
            typedArray.recycle()
            drawable
        } catch (e: Exception) {
            MyMLogger.e(e, "error =>" + e.message)
            null
        }
    }


    /**
     * Retrieves the resource ID of the selectable item background for the current context's theme.
     */
    fun getAppCompatSelectableItemBackground(): Int {
        val attrs = intArrayOf(R.attr.selectableItemBackground)
        val ta: TypedArray = context.obtainStyledAttributes(attrs)
        // 0 is returned when the theme lacks the attribute, and setBackgroundResource(0) then
        // removes the background.
        val selectableItemBackgroundResId = ta.getResourceId(0, 0)
        ta.recycle()
        return selectableItemBackgroundResId
    }

    /**
     * Setting a background resource can replace the view's padding with the drawable's own
     * padding, so the four values are saved first and restored afterwards.
     */
    fun setAppCompatSelectableItemBackground(view: View) {
        // Save current padding
        val paddingLeft = view.paddingLeft
        val paddingTop = view.paddingTop
        val paddingRight = view.paddingRight
        val paddingBottom = view.paddingBottom

        // Set background
        view.setBackgroundResource(getAppCompatSelectableItemBackground())

        // Reapply padding
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    }

    fun colorCompoundDrawableLeft(styleResId: Int, textView: TextView, mutate: Boolean) {
        // Index 0 of the relative drawables is the start position (left in LTR, right in RTL);
        // nothing happens when no start drawable is set.
        val drawable = TextViewCompat.getCompoundDrawablesRelative(textView)[0]
        drawable?.let {
            // Mutating first keeps the tint from spreading to other views that share the same
            // drawable state.
            if (mutate) it.mutate()
            val wrapped = DrawableCompat.wrap(it)
            // The color comes from the top-level getTextColorFromStyle in this package, which
            // reads textColor from the style.
            DrawableCompat.setTint(wrapped, getTextColorFromStyle(context, styleResId))
            // The top, end and bottom drawables are set to null, so only the start drawable
            // survives.
            TextViewCompat.setCompoundDrawablesRelative(textView, it, null, null, null)
        }
    }

    /**
     * colorId is a color resource ID resolved through ContextCompat, not a color value.
     */
    fun colorCompoundDrawableLeftWithColor(colorId: Int, textView: TextView, mutate: Boolean) {
        val drawable = TextViewCompat.getCompoundDrawablesRelative(textView)[0]
        drawable?.let {
            if (mutate) it.mutate()
            val wrapped = DrawableCompat.wrap(it)
            DrawableCompat.setTint(wrapped, ContextCompat.getColor(context, colorId))
            TextViewCompat.setCompoundDrawablesRelative(textView, it, null, null, null)
        }
    }

    fun spanAbsoluteSizeTextView(view: TextView, fulltext: String, subtext: String, dpSize: Int) {
        view.setText(fulltext, TextView.BufferType.SPANNABLE)
        val str = view.text as Spannable
        // Only the first occurrence is sized, and if subtext is absent the whole text stays plain.
        // For example, fulltext "Total 12 km" with subtext "12" spans indices 6 to 8.
        val i = fulltext.indexOf(subtext)
        if (i >= 0 && i + subtext.length <= fulltext.length)
            // The true flag makes dpSize a value in dp rather than pixels.
            str.setSpan(
                AbsoluteSizeSpan(dpSize, true), i, i + subtext.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
    }

    fun increaseTouchArea(parentView: View, view: View, byX: Int, byY: Int) {
        // Posting waits until layout has run, so getHitRect returns the view's real bounds.
        parentView.post {
            val rect = Rect()
            view.getHitRect(rect)
            rect.left -= byX
            rect.right += byX
            rect.top -= byY
            // For example, a hit rect of (100,100,148,148) with byX 10 and byY 20 becomes
            // (90,80,158,168).
            rect.bottom += byY
            val touchDelegate = TouchDelegate(rect, view)
            // The delegate goes on the view's direct parent, not on parentView, and a parent holds
            // only one TouchDelegate, so a later call for a sibling replaces this one.
            if (View::class.java.isInstance(view.parent)) {
                (view.parent as View).touchDelegate = touchDelegate
            }
        }
    }

    fun dpToPx(dp: Int): Int {
        // The scale is the horizontal dpi divided by 160. For example, xdpi 320 turns 10 dp into
        // 20 px.
        return (dp * (context.resources.displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT)).roundToInt()
    }

}
