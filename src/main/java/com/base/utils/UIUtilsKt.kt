/*
 * Top-level helpers, reachable from Java through the UIUtilsKt class: they style a substring of a
 * TextView, measure the screen, show a custom snackbar or a single tagged dialog, open the app's
 * settings page, show or hide the soft keyboard, and swap backgrounds. The span helpers share one
 * pattern: they set the full text as a SPANNABLE buffer, find the first occurrence of the
 * substring, and attach one span over it. Text without a match stays unstyled. The ripple path
 * runs from addRippleToBackground through getPressedColor, getRippleMask and
 * getAdaptiveRippleDrawable.
 */
@file:JvmName("UIUtilsKt")

package com.base.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.google.android.material.snackbar.Snackbar
import com.peldeto.mym.R

import java.util.Arrays

fun colorSpanTextView(view: TextView, fulltext: String, subtext: String, color: Int) {
    view.setText(fulltext, TextView.BufferType.SPANNABLE)
    val str = view.text as Spannable
    // Only the first match is colored. For example, "Pay 5 now" with subtext "5" colors index 4 to
    // 5.
    val i = fulltext.indexOf(subtext)
    if (i >= 0 && i + subtext.length <= fulltext.length)
        str.setSpan(
            ForegroundColorSpan(color),
            i,
            i + subtext.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
}

/**
 * The text is split on single spaces, and the first word that contains brandName as a substring is
 * returned with any punctuation attached. For example, "Max" in "Try Max's plan" gives "Max's". If
 * no word matches, brandName comes back unchanged, and an empty brandName matches the first word.
 */
fun getBrandWord(brandName: String, fullText: String): String {
    val listOfWords = fullText.split(" ")
    for (word in listOfWords) {
        if (word.contains(brandName))
            return word
    }
    return brandName
}

fun colorTextView(view: TextView, fulltext: String, subtext: String, color: Int) {
    view.setText(fulltext, TextView.BufferType.SPANNABLE)
    val str = view.text as Spannable
    // The color is an ARGB value, not a resource ID, and an absent subtext leaves the whole text
    // in the view's own color.
    val i = fulltext.indexOf(subtext)
    if (i >= 0 && i + subtext.length <= fulltext.length)
        str.setSpan(
            ForegroundColorSpan(color),
            i,
            i + subtext.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
}

fun spanRelativeSizeTextView(view: TextView, fulltext: String, subtext: String, proportion: Float) {
    view.setText(fulltext, TextView.BufferType.SPANNABLE)
    val str = view.text as Spannable
    val i = fulltext.indexOf(subtext)
    // proportion scales the matched text against the view's text size, so 1.5f draws it 50%
    // larger.
    if (i >= 0 && i + subtext.length <= fulltext.length)
        str.setSpan(
            RelativeSizeSpan(proportion), i, i + subtext.length, Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE
        )
}

fun spanStyleTextView(view: TextView, fulltext: String, subtext: String, typefaceStyle: Int) {
    view.setText(fulltext, TextView.BufferType.SPANNABLE)
    val str = view.text as Spannable
    val i = fulltext.indexOf(subtext)
    // typefaceStyle takes Typeface style constants such as BOLD or ITALIC.
    if (i >= 0 && i + subtext.length <= fulltext.length)
        str.setSpan(
            StyleSpan(typefaceStyle), i, i + subtext.length, Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE
        )
}

fun spanTextApperanceTextView(
    view: TextView,
    fulltext: String,
    subtext: String,
    styleResId: Int
) {
    view.setText(fulltext, TextView.BufferType.SPANNABLE)
    val str = view.text as Spannable
    val i = fulltext.indexOf(subtext)
    if (i >= 0 && i + subtext.length <= fulltext.length)
        // The appearance style is resolved with the view's own context, so theme references inside
        // it follow that view's theme.
        str.setSpan(
            TextAppearanceSpan(view.context, styleResId), i, i + subtext.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
}

fun getScreenHeight(context: Activity): Int {
    // From API 30 the window's current bounds are used, because Display.getMetrics is deprecated
    // there. Older versions read heightPixels from the default display.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val wm = context.getSystemService(WindowManager::class.java)
        wm.currentWindowMetrics.bounds.height()
    } else {
        val displayMetrics = DisplayMetrics()
        context.windowManager.defaultDisplay.getMetrics(displayMetrics)
        displayMetrics.heightPixels
    }
}

fun getScreenWidth(context: Activity): Int {
    // Unlike getScreenHeight, this always reads the default display's metrics, whatever the API
    // level.
    val windowManager = context.windowManager
    val displayMetrics = DisplayMetrics()
    windowManager.defaultDisplay.getMetrics(displayMetrics)
    return displayMetrics.widthPixels
}

fun View.displayInvalidTripsSnackbar(message: String) {
    val snackbar = Snackbar.make(this, message, Snackbar.LENGTH_SHORT)
    // INVISIBLE hides the stock text and action but still lets them take up layout space.
    snackbar.view.findViewById<View>(R.id.snackbar_text).visibility = View.INVISIBLE
    snackbar.view.findViewById<View>(R.id.snackbar_action).visibility = View.INVISIBLE
    // Clearing the background and padding leaves only the custom layout visible.
    snackbar.view.setBackgroundResource(0);
    snackbar.view.setPadding(0, 0, 0, 0)

    // Inflating with a null parent drops the root's layout_ attributes, and addView then gives the
    // view default layout params.
    val snackView: View = LayoutInflater.from(context).inflate(R.layout.custom_snackbar, null)

    (snackbar.view as ViewGroup).addView(snackView, 0)

    snackView.findViewById<TextView>(R.id.message).text = message
    // The close button dismisses early, before the short timeout.
    snackView.findViewById<View>(R.id.closeButton).setOnClickListener {
        snackbar.dismiss()
    }

    snackbar.show()
}

fun Activity.openPermissionIntent() {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
    // NEW_TASK opens the settings screen in its own task.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // This builds a "package:" URI for this app, so settings opens its details page.
    val uri: Uri = Uri.fromParts("package", packageName, null)
    intent.data = uri
    startActivity(intent)
}

fun showDialog(
    dialog: DialogFragment,
    fragmentManager: FragmentManager
) {
    // Only one dialog is shown at a time under the fixed "dialog" tag: any earlier one is
    // dismissed first. A fragment stored under that tag must be a DialogFragment, or the cast
    // throws.
    fragmentManager.findFragmentByTag("dialog")?.run {
        (this as DialogFragment).dismissAllowingStateLoss()
    }
    try {
        // Failures from show, such as a commit after the state is saved, are logged and the dialog
        // is skipped.
        dialog.show(fragmentManager, "dialog")
    } catch (e: Exception) {
        Log.e("showDialog", "Cannot show dialog $e")
    }
}

// Replaces a plain color background with a ripple that uses a darker pressed color
fun View.addRippleToBackground() {
    // Backgrounds that are not a plain ColorDrawable are left unchanged.
    if (background is ColorDrawable) {
        val normalColor = (background as ColorDrawable).color
        // For example, white becomes a gray of about 179 per channel when pressed.
        val pressedColor: Int = getPressedColor(normalColor)

        background = getAdaptiveRippleDrawable(normalColor, pressedColor)
    }
}

/**
 * @param normalColor ->  Default background Color of BackgroundDrawable as normal state.
 * @param pressedColor -> Ripple color shown in the pressed state.
 * @return ->  RippleDrawable which can be set to any view's background.
 */
private fun getAdaptiveRippleDrawable(normalColor: Int, pressedColor: Int): Drawable? {
    // The mask limits the ripple to a rounded rectangle, and the content is a new ColorDrawable
    // with the same resting color.
    return RippleDrawable(
        ColorStateList.valueOf(pressedColor), ColorDrawable(normalColor),
        getRippleMask(normalColor)
    )
}

/**
 * @param color base color.
 * @return pressedColor, the base color with its HSV value reduced to 70%.
 */
private fun getPressedColor(color: Int): Int {
    val hsv = FloatArray(3)
    // colorToHSV drops alpha, and HSVToColor returns an opaque color, so a translucent background
    // gets an opaque pressed color.
    Color.colorToHSV(color, hsv)
    hsv[2] *= 0.7f // value component
    return Color.HSVToColor(hsv)
}

private fun getRippleMask(color: Int): Drawable {
    // The eight values are x/y radius pairs for the four corners, in pixels rather than dp.
    val outerRadii = FloatArray(8)
    // 3 is the radius of each corner
    Arrays.fill(outerRadii, 3f)
    val shapeDrawable = ShapeDrawable(RoundRectShape(outerRadii, null, null))
    shapeDrawable.paint.color = color
    return shapeDrawable
}

fun View.openKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).apply {
        // This toggles the keyboard, so calling it while the keyboard is already showing can hide
        // it. The view must be attached for windowToken to be set.
        toggleSoftInputFromWindow(windowToken, InputMethodManager.SHOW_FORCED, 0)
    }
}

fun View.closeKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).apply {
        // The view's window token is used, so this only hides a keyboard that is bound to this
        // view's window.
        hideSoftInputFromWindow(windowToken, 0)
    }
}

/** Hides the soft keyboard shown for [view]. */
@JvmName("closeKeyboardOf")
fun closeKeyboard(view: View) = view.closeKeyboard()

/**
 * Passing null removes the background. The padding is restored because a new background can
 * replace it with the drawable's own padding.
 */
fun View.setViewBackground(drawableBackground: Drawable?) {
    // Save current padding
    val paddingLeft = paddingLeft
    val paddingTop = paddingTop
    val paddingRight = paddingRight
    val paddingBottom = paddingBottom

    // Set background
    background = drawableBackground

    // Reapply padding
    setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
}

/**
 * Reads textColor from a style resource and returns 0 when the style has none.
 * UIUtils.colorCompoundDrawableLeft calls it.
 */
fun getTextColorFromStyle(context: Context, styleResId: Int): Int {
    val attrs = intArrayOf(android.R.attr.textColor)
    val typedArray: TypedArray = context.obtainStyledAttributes(styleResId, attrs)
    val color = typedArray.getColor(0, 0)
    typedArray.recycle()
    return color
}
