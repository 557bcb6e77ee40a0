/*
 * The constructor inflates view_command_button into this frame, copies the layout's android:src
 * onto the inner button and starts with the loader and the halo hidden. Clicks, enabled state and
 * fading all act on the inner button, not on the frame. The loader and the halo are independent: a
 * screen can show either, both or none. A blink started with isBlinking(true) runs until
 * isBlinking(false) is called.
 */
package com.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import com.peldeto.mym.databinding.ViewCommandButtonBinding

/**
 * Round remote-command button (view_command_button): the command icon (android:src in the layout),
 * a loader shown while the command runs and a halo that blinks while the car honks or flashes.
 * [name] tells the screen which command the button sends.
 */
class CommandButtonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewCommandButtonBinding.inflate(LayoutInflater.from(context), this, true)

    var name: String = ""

    init {
        if (attrs != null) {
            // The typed array has a single entry, so index 0 below is android:src.
            val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.src))
            try {
                a.getDrawable(0)?.let { binding.viewCommandBtn.setImageDrawable(it) }
            } finally {
                // Recycled in finally so the array is returned even if reading the drawable
                // throws.
                a.recycle()
            }
        }
        // A new button shows only its icon until the screen reports a running command or a blink.
        isLoading(false)
        isBlinking(false)
    }

    fun setListener(listener: () -> Unit) {
        binding.viewCommandBtn.setOnClickListener { listener() }
    }

    /**
     * Sets both the frame and the inner button because the click listener sits on the inner
     * button; a disabled button is drawn at 0.4 alpha.
     */
    fun isEnabled(enabled: Boolean) {
        isEnabled = enabled
        binding.viewCommandBtn.isEnabled = enabled
        binding.viewCommandBtn.isClickable = enabled
        binding.viewCommandBtn.alpha = if (enabled) 1f else DISABLED_ALPHA
    }

    /**
     * Touches only the inner button's clickability, leaving enabled state and alpha as they are;
     * isEnabled(true) makes it clickable again.
     */
    fun isClickable(clickable: Boolean) {
        binding.viewCommandBtn.isClickable = clickable
    }

    fun isLoading(loading: Boolean) {
        binding.viewCommandLoader.visibility = if (loading) View.VISIBLE else View.GONE
    }

    fun isBlinking(blinking: Boolean) {
        val halo = binding.viewCommandLoaderHalo
        if (blinking) {
            halo.visibility = View.VISIBLE
            // Alpha goes from 1 to 0 in 500 ms and back, so one full blink takes 1 s; calling this
            // again starts a new animation in place of the running one.
            halo.startAnimation(AlphaAnimation(1f, 0f).apply {
                duration = BLINK_DURATION_MS
                repeatMode = Animation.REVERSE
                repeatCount = Animation.INFINITE
            })
        } else {
            halo.clearAnimation()
            halo.visibility = View.GONE
        }
    }

    private companion object {
        const val DISABLED_ALPHA = 0.4f
        const val BLINK_DURATION_MS = 500L
    }
}
