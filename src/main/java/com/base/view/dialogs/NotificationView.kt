/*
 * A banner view that shows an icon, a label, an optional close icon, an optional info icon and a
 * progress bar inside this ConstraintLayout. Callers fill it with setNotification, or with
 * setAutoHideNotification, which also posts closeNotificationRunnable on the view's handler so the
 * banner hides itself later. isAnimated, textInfo and isPrivacyAlert are stored when a
 * notification is set and read later by hideNotification and onClick. Progress only moves forward,
 * through setProgressionPercent, which replaces the shared animator on each step; resetProgressBar
 * cancels that animator and hides the bar. Both setNotification and hideNotification remove any
 * pending hide callback, so an older timer cannot close a newer banner.
 */
package com.base.view.dialogs

import android.animation.ValueAnimator
import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.peldeto.mym.R

/**
 * The progress bar runs from 0 to 100, so its value reads as a percentage.
 */
private const val PERCENT_MAX = 100
private const val PERCENT_MIN = 0
/**
 * Each upward step in setProgressionPercent animates from the current value to the target over
 * this one-second duration.
 */
private const val DURATION_BETWEEN_STEPS_PROGRESSION_IN_MILLIS = 1000L
private const val DEFAULT_NOTIFICATION_TEST = "Notification_text"
/**
 * Delay before setAutoHideNotification hides the banner: 6000 ms, or 6 seconds.
 */
private const val CLOSE_NOTIFICATION_DELAY = 6000L


class NotificationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : ConstraintLayout(context, attrs), View.OnClickListener {
    /**
     * Invoked instead of the info dialog when the info icon is clicked while isPrivacyAlert is
     * true.
     */
    interface NotificationIconClicked {
        fun onNotificationClick()
    }

    private val view: View

    private val imgIcon: ImageView
    private val imgClose: ImageView
    private val imgInfo: ImageView
    private val txtLabel: TextView
    private val progressBar: LinearProgressIndicator

    private var notificationIconClicked: NotificationIconClicked? = null
    /**
     * Remembers whether the label got the pulse animation, so hideNotification knows whether to
     * cancel it.
     */
    private var isAnimated = false
    /**
     * Message for the dialog opened by the info icon; a null or empty value hides that icon.
     */
    private var textInfo: String? = null
    private var isPrivacyAlert = false

    /**
     * Replaced on every upward progress step and kept here so the next step or a reset can cancel
     * the running one.
     */
    private var animator: ValueAnimator

    init {
        // With attachToRoot set to true, inflate returns the root, so view is this container and
        // the layout's children become its children.
        view = LayoutInflater.from(context)
            .inflate(R.layout.view_notification, this, true)
        imgIcon = view.findViewById(R.id.icon)
        imgClose = view.findViewById(R.id.close)
        imgInfo = view.findViewById(R.id.info)
        txtLabel = view.findViewById(R.id.label)
        progressBar = view.findViewById(R.id.progressBar)
        // An empty animator, so resetProgressBar can call cancel() before any progress step has
        // created a real one.
        animator =  ValueAnimator()
        val styledAttrs = context.theme.obtainStyledAttributes(
            attrs, R.styleable.NotificationView, 0, 0
        )
        try {
            imgIcon.setImageResource(android.R.drawable.ic_dialog_info)
            imgClose.setImageResource(R.drawable.header_fermer)
            imgInfo.setImageResource(R.drawable.icon_info)
            setBackgroundColor(context.getColor(R.color.white))

            progressBar.trackColor = context.getColor(R.color.progressBarNotification)
            progressBar.setIndicatorColor(context.getColor(R.color.white))
            progressBar.indicatorDirection = LinearProgressIndicator.INDICATOR_DIRECTION_START_TO_END
            progressBar.max = PERCENT_MAX
            progressBar.min = PERCENT_MIN

            // Both icons share this view as their listener; onClick tells them apart by id.
            imgClose.setOnClickListener(this)
            imgInfo.setOnClickListener(this)
            txtLabel.text = DEFAULT_NOTIFICATION_TEST
        } finally {
            // The typed array is recycled in finally, so it is released even if the setup above
            // throws.
            styledAttrs.recycle()
        }
    }

    private fun setImageIconDrawable(drawable: Drawable?) {
        // A null drawable keeps the current icon, which starts as the platform's ic_dialog_info.
        if (null != drawable) {
            imgIcon.setImageDrawable(drawable)
        }
    }

    private fun setLabel(text: String?) {
        txtLabel.text = text
    }

    /**
     * Sets the notification with the given parameters
     *
     * @param drawable the icon to show
     * @param message the label to show
     * @param animate true if the notification has to be animated
     */
    fun setNotification(
        drawable: Drawable?,
        message: String?,
        animate: Boolean,
        textInfo: String?,
        withProgressBar: Boolean
    ) {
        // Drops an auto-hide timer left by an earlier call; setCustomTimeHideNotification posts a
        // fresh one after this returns.
        handler?.removeCallbacks(closeNotificationRunnable)
        isAnimated = animate
        setLabel(message)
        setImageIconDrawable(drawable)
        this.visibility = View.VISIBLE
        if (animate) {
            val animation: Animation =
                AnimationUtils.loadAnimation(context, R.anim.pulse_animation)
            // While the label pulses, the close icon is hidden, so an animated banner closes only
            // through hideNotification or a timer.
            txtLabel.animation = animation
            imgClose.visibility = View.INVISIBLE
        } else {
            // Switching from an animated banner to a static one clears any pulse still running on
            // the label.
            cancelAnimation()
            imgClose.visibility = View.VISIBLE
        }
        this.textInfo = textInfo
        if (!textInfo.isNullOrEmpty()) {
            imgInfo.visibility = View.VISIBLE
        } else {
            imgInfo.visibility = View.GONE
        }
        // With a bar the value restarts at 0 and stays visible; without one the animator is
        // cancelled and the bar is hidden.
        if (withProgressBar) {
            initProgressBar()
        } else {
            resetProgressBar()
        }
    }

    /**
     * Sets the notification with the given parameters
     *
     * @param drawable the icon to show
     * @param message  the label to show
     * @param animate  true if the notification has to be animated
     */
    fun setAutoHideNotification(
        drawable: Drawable?,
        message: String?,
        animate: Boolean,
        withProgressBar: Boolean
    ) {
        setCustomTimeHideNotification(drawable, message, animate, CLOSE_NOTIFICATION_DELAY, withProgressBar)
    }

    /**
     * Sets the notification that's going to be hidden with a custom delay with the given parameters
     *
     * @param drawable the icon to show
     * @param message  the label to show
     * @param animate  true if the notification has to be animated
     * @param delay    custom time to hide notification
     */
    private fun setCustomTimeHideNotification(
        drawable: Drawable?,
        message: String?,
        animate: Boolean,
        delay: Long,
        withProgressBar: Boolean
    ) {
        // textInfo is passed as null, so auto-hide banners never show the info icon.
        setNotification(drawable, message, animate, null, withProgressBar)
        // The handler is null while the view is not attached to a window, and then no hide timer
        // is posted.
        handler?.postDelayed(
            closeNotificationRunnable,
            delay
        ) // Makes the notification disappear with a custom delay
    }

    private fun initProgressBar() {
        progressBar.visibility = View.VISIBLE
        progressBar.progress = PERCENT_MIN
    }

    /**
     * Kept as one instance so removeCallbacks can match the exact runnable that was posted.
     */
    private val closeNotificationRunnable = kotlinx.coroutines.Runnable {
        hideNotification()
    }

    fun hideNotification() {
        this.visibility = View.GONE
        resetProgressBar()
        if (isAnimated) {
            cancelAnimation()
        }
        // Also cancels a pending auto-hide when the banner is closed by hand.
        handler?.removeCallbacks(closeNotificationRunnable)
    }

    /**
     * Resets the label as not animated
     */
    private fun cancelAnimation() {
        txtLabel.animate().cancel()
        txtLabel.clearAnimation()
    }

    override fun onClick(v: View) {
        // The close icon hides the banner; the info icon either calls the listener (privacy alert)
        // or shows textInfo in a dialog with a close button.
        if (v.id == com.peldeto.mym.myopel.R.id.close) {
            hideNotification()
        } else if (v.id == androidx.media.R.id.info) {
            if (isPrivacyAlert) {
                notificationIconClicked?.onNotificationClick()
            } else {
                val builder = AlertDialog.Builder(context, R.style.MyBase_DialogLight)
                builder.setMessage(textInfo)
                    .setPositiveButton(
                        context.resources.getString(R.string.Common_Close)
                    ) { dialog, id -> dialog.cancel() }
                val dialog = builder.create()
                dialog.show()
            }
        }
    }

    fun setPrivacyAlert(privacyAlert: Boolean) {
        isPrivacyAlert = privacyAlert
    }

    fun setNotificationListener(notificationIconClicked: NotificationIconClicked?) {
        this.notificationIconClicked = notificationIconClicked
    }

    fun setImgIconTintColor(color: Int) {
        // color is a color resource id resolved through ContextCompat; SRC_IN repaints the icon's
        // pixels in that color and keeps its alpha.
        imgIcon.setColorFilter(ContextCompat.getColor(context, color), android.graphics.PorterDuff.Mode.SRC_IN)
    }

    fun setCloseIconTintColor(color: Int) {
        imgClose.setColorFilter(ContextCompat.getColor(context, color), android.graphics.PorterDuff.Mode.SRC_IN)
    }

    fun setProgressionPercent(percentProgression: Int) {
        // Only increases animate: a call with 40 while the bar shows 60 does nothing, so the bar
        // goes back down only through resetProgressBar.
        if (percentProgression > progressBar.progress) {
            animator.cancel()
            animator = ValueAnimator.ofInt(progressBar.progress, percentProgression)
            animator.duration = DURATION_BETWEEN_STEPS_PROGRESSION_IN_MILLIS
            animator.addUpdateListener { valueAnimator ->
                progressBar.setProgress(valueAnimator.animatedValue as Int, true)

                // When a step reaches 100, the bar is hidden and set back to 0, and the animator
                // is cancelled from inside its own update listener.
                if (progressBar.progress == PERCENT_MAX) {
                    resetProgressBar()
                } else {
                    progressBar.visibility = View.VISIBLE
                }
            }
            animator.start()
        }
    }

    private fun resetProgressBar() {
        // The cancel comes first so that a running step cannot make the bar visible again after it
        // is hidden.
        animator.cancel()
        progressBar.visibility = View.GONE
        progressBar.progress = PERCENT_MIN
    }
}
