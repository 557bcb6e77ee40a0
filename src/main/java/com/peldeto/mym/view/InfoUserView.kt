package com.peldeto.mym.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.peldeto.mym.databinding.ViewInfoUserBinding

/**
 * One line of the user profile: a title, a value and an action icon (view_info_user).
 * The title, value and icon may be given in the layout with android:title, android:text and
 * android:src.
 */
class InfoUserView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = ViewInfoUserBinding.inflate(LayoutInflater.from(context), this)

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(
                attrs, intArrayOf(android.R.attr.title, android.R.attr.text, android.R.attr.src)
            )
            try {
                a.getString(0)?.let { binding.tvTitleInfoUser.text = it }
                a.getString(1)?.let { binding.tvValueInfoUser.text = it }
                val icon = a.getResourceId(2, 0)
                if (icon != 0) binding.ivIconAction.setImageResource(icon)
            } finally {
                a.recycle()
            }
        }
    }

    fun setTitle(title: String) {
        binding.tvTitleInfoUser.text = title
    }

    /**
     * Shows [value]; a non-zero [iconRes] replaces the action icon.
     */
    fun setView(value: String?, @DrawableRes iconRes: Int = 0) {
        binding.tvValueInfoUser.text = value
        if (iconRes != 0) binding.ivIconAction.setImageResource(iconRes)
    }

    fun setTextColor(@ColorInt color: Int) {
        binding.tvValueInfoUser.setTextColor(color)
    }

    fun setVisibilityIcon(visibility: Int) {
        binding.ivIconAction.visibility = visibility
    }

    /**
     * A disabled icon is dimmed and the whole line stops answering taps.
     */
    fun setEnabledIcone(enabled: Boolean) {
        binding.ivIconAction.isEnabled = enabled
        binding.ivIconAction.alpha = if (enabled) 1f else 0.4f
        isEnabled = enabled
        isClickable = enabled
    }

    /**
     * A tap anywhere on the line runs [listener], while the line is enabled.
     */
    fun setListener(listener: () -> Unit) {
        setOnClickListener { if (isEnabled) listener() }
        binding.ivIconAction.setOnClickListener { if (isEnabled) listener() }
    }

    /**
     * The value text adds (e.g. registers a phone), the icon deletes.
     */
    fun setOnclickListenerViews(onAddClickListener: () -> Unit, onDeleteClickListener: () -> Unit) {
        binding.tvValueInfoUser.setOnClickListener { onAddClickListener() }
        binding.ivIconAction.setOnClickListener { onDeleteClickListener() }
    }
}
