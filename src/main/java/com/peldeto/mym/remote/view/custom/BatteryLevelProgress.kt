/*
 * Draws a battery gauge as a row of bar images inside an inflated layout, lit up to the current
 * level. Setting level redraws every bar. Setting isCharging clears all bar animations and, when
 * level is below MAX_LEVEL, lights and pulses the first unlit bar. The progress methods convert
 * between a percentage and level in steps of ten.
 */
package com.peldeto.mym.remote.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.peldeto.mym.R

class BatteryLevelProgress @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RelativeLayout(context, attrs, defStyle) {

	var level: Int = 0
		set(level) {
			field = level
			// The bar images sit in the second child of the inflated root layout
			val maskLayout = (getChildAt(0) as ViewGroup).getChildAt(1) as ViewGroup
			val maskSize = maskLayout.childCount
			for (i in 0 until maskSize) {
				val childAt = maskLayout.getChildAt(i)
				val drawable: Int
				// For example, level 3 lights bars 0 to 2 and turns off the rest, while level 0
				// shows only a warning bar at index 0.
				if (i == 0 && level < 1) {
					drawable = R.drawable.barre_warning
				} else if (i < level) {
					drawable = R.drawable.barre_on
				} else {
					drawable = R.drawable.barre_off
				}
				(childAt as ImageView).setImageDrawable(ContextCompat.getDrawable(this.context, drawable))
			}
		}

	var isCharging: Boolean = false
		set(charging) {
			val maskLayout = (getChildAt(0) as ViewGroup).getChildAt(1) as ViewGroup
			val maskSize = maskLayout.childCount
			for (i in 0 until maskSize) {
				maskLayout.getChildAt(i).clearAnimation()
			}
			if (this.level < MAX_LEVEL) {
				// Index level is the first unlit bar, so level 4 pulses bar 4.
				val childAt = maskLayout.getChildAt(this.level)
				if (charging) {
					(childAt as ImageView).setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.barre_on))
					childAt.setAnimation(AnimationUtils.loadAnimation(this.context, R.anim.pulse_animation))
				} else {
					childAt.clearAnimation()
					// Assigning level to itself runs the level setter again, which restores the
					// bar drawables that charging replaced.
					this.level = this.level
				}
			}
			field = charging
		}

	init {
		init()
	}

	private fun init() {
		inflate(context, R.layout.battery_level_progress, this)
	}

	fun getProgress(): Double {
		return (this.level * 10).toDouble()
	}

	fun setProgress(value: Double) {
		// Integer division truncates, so 57.9 becomes 57 and then level 5.
		this.level = value.toInt() / 10
	}

	companion object {
		private const val MAX_LEVEL = 10
	}

}
