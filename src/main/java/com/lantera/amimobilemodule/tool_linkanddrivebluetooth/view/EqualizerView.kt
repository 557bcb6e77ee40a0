/*
 * Draws one equalizer band as a label, plus and minus buttons, and a column of bar images.
 * setValue maps a level to bars: positive levels light bars upward from bar8, and negative levels
 * light bars downward from bar6. The click setters forward listeners to the inner buttons.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.R
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.databinding.LayoutEqualizerViewBinding

class EqualizerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private val binding = LayoutEqualizerViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Both drawables are loaded once and shared by every bar that setValue switches.
     */
    private val equalizerBarActive = AppCompatResources.getDrawable(context, R.drawable.equalizer_bar_active)
    private val equalizerBarInactive = AppCompatResources.getDrawable(context, R.drawable.equalizer_bar_inactive)

    /**
     * Values outside -6..6 are clamped first, e.g. 9 becomes 6 and lights bar8 to bar13. For 3,
     * bar8, bar9 and bar10 light and the rest go inactive. For -2, bar6 and bar5 light. For 0, all
     * twelve switched bars go inactive.
     */
    fun setValue(value: Int) = value.coerceIn(-6..6)
        .let { v ->
            binding.bar13.setActive(v >= 6)
            binding.bar12.setActive(v >= 5)
            binding.bar11.setActive(v >= 4)
            binding.bar10.setActive(v >= 3)
            binding.bar9.setActive(v >= 2)
            binding.bar8.setActive(v >= 1)
            binding.bar6.setActive(v <= -1)
            binding.bar5.setActive(v <= -2)
            binding.bar4.setActive(v <= -3)
            binding.bar3.setActive(v <= -4)
            binding.bar2.setActive(v <= -5)
            binding.bar1.setActive(v <= -6)
        }

    private fun ImageView.setActive(isActive: Boolean) {
        setImageDrawable(if (isActive) equalizerBarActive else equalizerBarInactive)
    }

    fun setOnPlusClickListener(l: OnClickListener?) {
        binding.plus.setOnClickListener(l)
    }

    fun setOnMinusClickListener(l: OnClickListener?) {
        binding.minus.setOnClickListener(l)
    }

    fun setLabel(label: CharSequence?) {
        binding.equalizerLabel.text = label
    }
}
