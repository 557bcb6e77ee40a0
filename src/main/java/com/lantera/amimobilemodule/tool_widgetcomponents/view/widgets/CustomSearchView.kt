/*
 * Is a search field built from an inflated layout. Its text watcher switches between two states.
 * With empty text, the end icon is hidden and the start icon has the inactive tint. With any text,
 * the end icon shows and the start icon has the active tint. Tapping the end icon clears the text,
 * and the watcher then restores the empty state. If the theme enables shadows, the root view gets
 * a blurred shadow background. Text changes are exposed as a Flow.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout

import com.lantera.amimobilemodule.basics_common.commons.extensions.view.getBooleanFromAttr
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.getColorFromAttr
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.getFloatFromAttr
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.invisible
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.visible
import com.lantera.amimobilemodule.tool_widgetcomponents.R
import com.lantera.amimobilemodule.tool_widgetcomponents.databinding.ViewCustomSearchBinding
import com.lantera.amimobilemodule.tool_widgetcomponents.view.drawable.BlurShadowDrawable
import com.lantera.amimobilemodule.tool_widgetcomponents.view.extensions.textChangeFlow

import kotlinx.coroutines.flow.Flow

class CustomSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    /**
     * Inflated with attachToRoot true, so the layout's views are added under this ConstraintLayout
     * during construction.
     */
    private val binding: ViewCustomSearchBinding =
        ViewCustomSearchBinding.inflate(LayoutInflater.from(context), this, true)

    init {

        // Sets the empty-text state by hand, because the watcher only runs on later edits.
        binding.searchViewEndIcon.invisible()

        binding.searchViewStartIcon.imageTintList =
            ColorStateList.valueOf(context.getColorFromAttr(R.attr.searchIconInactive))

        binding.searchViewEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // do nothing
            }

            override fun afterTextChanged(text: Editable?) {
                // Null and empty text both count as empty.
                if (text.isNullOrEmpty()) {
                    binding.searchViewEndIcon.invisible()

                    binding.searchViewStartIcon.imageTintList =
                        ColorStateList.valueOf(context.getColorFromAttr(R.attr.searchIconInactive))
                } else {
                    binding.searchViewEndIcon.visible()

                    binding.searchViewStartIcon.imageTintList =
                        ColorStateList.valueOf(context.getColorFromAttr(R.attr.searchIconActive))
                }
            }
        })

        binding.searchViewEndIcon.setOnClickListener {
            // Clearing the text fires afterTextChanged with empty text, which hides this icon
            // again.
            binding.searchViewEditText.text = null
        }
        // The theme flag is read once, at construction, so later theme changes do not add or
        // remove the shadow.
        if (context.getBooleanFromAttr(R.attr.isShadowEnabled)) {
            val shadowView = binding.root
            val backgroundDrawable =
                AppCompatResources.getDrawable(context, R.drawable.shape_custom_search_view)!!
            val shadowColor =
                context.getColorFromAttr(R.attr.shadow_searchColor)
            val shadowRadius =
                context.getFloatFromAttr(R.attr.shadow_searchRadius)

            // Wraps the search shape drawable with the theme's shadow color and radius from
            // attributes.
            shadowView.background = BlurShadowDrawable(
                backgroundDrawable, shadowColor, shadowRadius
            )
            // Turns off clipping of children and padding on this view when the shadow is enabled.
            clipChildren = false
            clipToPadding = false
        }
    }

    fun getTextChangeFlow(): Flow<String> {
        // Exposes the edit text's change flow, and no filtering happens here.
        return binding.searchViewEditText.textChangeFlow
    }
}
