/*
 * Adds view helpers that load images, scroll, watch text, style buttons by brand, detect taps on
 * an edit field's side icons, bind views lazily and bold substrings. The button helpers read the
 * brand from Koin on every call, so it must be registered before they run.
 */
package com.base.utils

import android.app.Activity
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import com.base.domain.usecases.GetCurrentBrandUseCase
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.textfield.TextInputEditText
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R
import org.koin.java.KoinJavaComponent

fun ImageView.loadImage(url: String, errorCallback: ((e: Exception?) -> Unit) = {}) {
    // An empty URL starts no load and never calls errorCallback.
    takeUnless { TextUtils.isEmpty(url) }?.let {
        Glide.with(context)
            .load(url).listener(object : RequestListener<Drawable?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>,
                    isFirstResource: Boolean
                ): Boolean {
                    errorCallback(e)
                    // Returning false lets Glide still run its own failure handling, such as an
                    // error placeholder.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable?>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean = false

            })
            .into(this)
    }
}

/**
 * Scrolls by the gap between the visible bottom and the last child's bottom plus padding. For
 * example, bottom 1000 with padding 20, scrollY 300 and height 500 gives delta 220.
 */
fun ScrollView.scrollToTop() {
    val lastChild = getChildAt(childCount - 1)
    val bottom = lastChild.bottom + paddingBottom
    val sy = scrollY
    val sh = height
    val delta = bottom - (sy + sh)
    smoothScrollBy(0, delta)
}

fun TextInputEditText.afterTextChanged(
    afterTextChanged: (String) -> (Unit),
) {
    val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(editable: Editable) {
            afterTextChanged.invoke(editable.toString())
        }
    }

    // Each call adds another watcher and none is removed, so calling it twice runs both callbacks.
    this.addTextChangedListener(textWatcher)
}

fun Button.setButtonValidate(isEnabled: Boolean) {
    if (isEnabled) enableButtonValidate() else disableButtonValidate()
}

/**
 * A buttonColor of 0 or less falls back to btnValidateBackground. On the Citroën branch it is
 * ignored.
 */
fun Button.enableButtonValidate(@ColorRes buttonColor: Int = 0) {
   // Buttons without a background are left untouched, including their enabled state.
   background?.let {
       isEnabled = true
       if(KoinJavaComponent.get<GetCurrentBrandUseCase>(GetCurrentBrandUseCase::class.java).isCitroen()) {
           background = ContextCompat.getDrawable(context, R.drawable.rounded_button_active)
           setTextColor(ContextCompat.getColor(context, R.color.white))
       } else {
           val btnColor = if (buttonColor > 0) buttonColor
           else R.color.btnValidateBackground
           setBackgroundColor(ContextCompat.getColor(context, btnColor))
       }
   }
}

fun Button.disableButtonValidate() {
   background?.let {
       isEnabled = false
       if(KoinJavaComponent.get<GetCurrentBrandUseCase>(GetCurrentBrandUseCase::class.java).isCitroen()) {
           background = ContextCompat.getDrawable(context, R.drawable.rounded_button_inactive)
           setTextColor(ContextCompat.getColor(context, R.color.disable_text_color))
       } else {
          setBackgroundColor(ContextCompat.getColor(context, R.color.btnValidateBackgroundDisabled))
       }
   }
}



fun TextInputEditText.setRightImageClickListener(clickListener: () -> Unit) {
    try {
        setOnTouchListener { v, event ->
            if (event != null && event.action == MotionEvent.ACTION_UP) {
                // Index 2 of compoundDrawables is the right-hand drawable and index 0 is the left.
                // The right one is checked first.
                if (compoundDrawables[2] != null) {
                    // A tap counts when it lands in the right padding area. For example, width 400
                    // and totalPaddingRight 60 accept x ≥ 340.
                    if (event.x >= (width - totalPaddingRight)) {
                        clickListener.invoke()
                        v?.performClick()
                    }
                } else if (compoundDrawables[0] != null) {
                    // A tap counts within the left drawable's width plus 35 pixels.
                    if (event.x <= compoundDrawables[0].bounds.width() + 35) {
                        clickListener.invoke()
                        v?.performClick()
                    }
                }
            }
            // The event is still passed to the view's own handling, so cursor placement and focus
            // keep working.
            v?.onTouchEvent(event) ?: true
        }
    } catch (e: Exception) {
        MyMLogger.e(e ,"error due to setRightImageClickListener - Exception")
    }
}


fun <ViewT : View> Activity.bindView(@IdRes idRes: Int): Lazy<ViewT> {
    // NONE skips locking, so the first read should happen on the main thread after the content
    // view is set. Until that first read, findViewById does not run.
    return lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ViewT>(idRes)
    }
}

/**
 * set a typeface to a list of substrings of a text view
 */
fun TextView.setSubstringTypeface(vararg textsToStyle: Pair<String, Int>) {
    val string = SpannableString(text)

    textsToStyle.forEach {
        // Only the first occurrence is styled. For example, "world" in "Hello world" spans 6 to
        // 11, and a missing substring gives -1 and is skipped.
        val startIndex = text.toString().indexOf(it.first)
        val endIndex = it.first.length + startIndex
        if (startIndex >= 0) {
            string.setSpan(StyleSpan(it.second), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    setText(string, TextView.BufferType.SPANNABLE)
}
