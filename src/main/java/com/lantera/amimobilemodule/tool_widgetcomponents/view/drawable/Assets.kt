/*
 * Builds themed drawables for widget components and sets up equalizer animations, reading colors,
 * dimensions, flags and icons from the current theme through Context attribute lookups. Button and
 * chooser backgrounds are StateListDrawable instances made from GradientDrawable shapes or
 * theme-supplied gradients. When the theme's isShadowEnabled flag is set, these backgrounds are
 * wrapped in BlurShadowDrawable. Placeholders stack a tinted icon, centered, over a plain colored
 * square in a LayerDrawable, and return null when the theme gives no icon. The equalizer setters
 * only load the animation and recolor two of its layers.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.view.drawable

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.view.Gravity

import androidx.appcompat.content.res.AppCompatResources

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.lantera.amimobilemodule.basics_common.commons.extensions.*
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.*
import com.lantera.amimobilemodule.tool_widgetcomponents.R

object Assets {
    /**
     * Returns a tab background that depends on the checked state. With shadows on, the checked
     * state gets the selected tab drawable inside a blur shadow and every other state gets the
     * unselected one. With shadows off, a single themed drawable is returned, which may be null.
     */
    fun getRadioPlayerTab(context: Context): Drawable? =
            if (context.getBooleanFromAttr(R.attr.isShadowEnabled)) {
                val selectedDrawable = BlurShadowDrawable(
                        AppCompatResources.getDrawable(context, R.drawable.radio_player_tab_selected)!!,
                        context.getColorFromAttr(R.attr.shadow_radioPlayerTabColor),
                        context.getFloatFromAttr(R.attr.shadow_radioPlayerTabRadius),
                )
                val unselectedDrawable = AppCompatResources.getDrawable(context, R.drawable.radio_player_tab_unselected)!!
                StateListDrawable().apply {
                    addState(intArrayOf(android.R.attr.state_checked), selectedDrawable)
                    // StateListDrawable uses the first entry whose states match, and an empty
                    // state array matches everything, so this fallback must stay after the checked
                    // entry.
                    addState(intArrayOf(), unselectedDrawable)
                }
            } else {
                AppCompatResources.getDrawable(context, R.drawable.radio_player_tab_background)
            }
    /**
     * Loads the equalizer animation and recolors two of its layers with player colors. The "**"
     * wildcard in each KeyPath applies the filter to every descendant of the named layer.
     */
    fun setPlayerEqualizer(lottieAnimationView: LottieAnimationView) {
        lottieAnimationView.setAnimation(R.raw.equalizer)
        lottieAnimationView.addValueCallback(KeyPath("Cercle", "**"), LottieProperty.COLOR_FILTER) {
            // The lambda runs whenever Lottie asks for the value, so the color is read from the
            // view's context at that time rather than when the callback is registered.
            SimpleColorFilter(lottieAnimationView.context.getColorFromAttr(R.attr.playerEqualizerBackgroundColor))
        }
        lottieAnimationView.addValueCallback(KeyPath("Bar level", "**"), LottieProperty.COLOR_FILTER) {
            SimpleColorFilter(lottieAnimationView.context.getColorFromAttr(R.attr.playerEqualizerIconColor))
        }
    }

    /**
     * Same layer recoloring as setPlayerEqualizer, but with the list color attributes.
     */
    fun setListEqualizer(lottieAnimationView: LottieAnimationView) {
        lottieAnimationView.setAnimation(R.raw.equalizer)
        lottieAnimationView.addValueCallback(KeyPath("Cercle", "**"), LottieProperty.COLOR_FILTER) {
            SimpleColorFilter(lottieAnimationView.context.getColorFromAttr(R.attr.listEqualizerBackgroundColor))
        }
        lottieAnimationView.addValueCallback(KeyPath("Bar level", "**"), LottieProperty.COLOR_FILTER) {
            SimpleColorFilter(lottieAnimationView.context.getColorFromAttr(R.attr.listEqualizerIconColor))
        }
    }

    /**
     * The default state is the theme's gradient drawable, or a rounded filled rectangle if none
     * resolves. The pressed state is always a separately built rounded rectangle with an optional
     * stroke.
     */
    fun getHomeButton(context: Context): Drawable {
        val default = context.getDrawableFromAttrOrResId(R.attr.backgroundHomeButtonGradient)
            ?: GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                color = ColorStateList.valueOf(context.getColorFromAttr(R.attr.backgroundHomeButton))
                cornerRadius = context.getDimenFromAttr(R.attr.component_backgroundHomeButtonRadius)
            }
        val pressed = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            color = ColorStateList.valueOf(context.getColorFromAttr(R.attr.backgroundHomeButtonPressed))
            cornerRadius = context.getDimenFromAttr(R.attr.component_backgroundHomeButtonRadius)
            // The dimension is truncated to whole pixels, so a width of 0.6 becomes 0 and no
            // stroke is drawn; only widths of at least one pixel add an outline.
            val width = context.getDimenFromAttr(R.attr.backgroundHomeButtonPressedStrokeWidth).toInt()
            if (width > 0) {
                setStroke(width, context.getColorFromAttr(R.attr.backgroundHomeButtonStrokePressed))
            }
        }
        val background = StateListDrawable().apply {
            // Pressed must be added before the empty-state default, because the first matching
            // entry wins.
            addState(intArrayOf(android.R.attr.state_pressed), pressed)
            addState(intArrayOf(), default)
        }
        // The shadow wraps the whole state list, so the default and pressed states share the same
        // shadow color and radius.
        return if (context.getBooleanFromAttr(R.attr.isShadowEnabled)) {
            BlurShadowDrawable(
                    background,
                    context.getColorFromAttr(R.attr.shadow_homeButtonColor),
                    context.getFloatFromAttr(R.attr.shadow_homeButtonRadius)
            )
        } else {
            background
        }
    }
    /**
     * Same structure as getHomeButton, except that both the default and the pressed state can come
     * from theme gradients, and each fallback rectangle has its own optional stroke.
     */
    fun getHomeCustomizeButton(context: Context): Drawable {
        val default = context.getDrawableFromAttrOrResId(R.attr.backgroundHomeButtonCustomiseGradient)
            ?: GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                color = ColorStateList.valueOf(context.getColorFromAttr(R.attr.backgroundHomeButtonCustomise))
                cornerRadius = context.getDimenFromAttr(R.attr.component_backgroundHomeButtonRadius)
                val width = context.getDimenFromAttr(R.attr.backgroundHomeButtonCustomiseStrokeWidth).toInt()
                if (width > 0) {
                    setStroke(width, context.getColorFromAttr(R.attr.backgroundHomeButtonCustomiseStroke))
                }
            }
        val pressed = context.getDrawableFromAttrOrResId(R.attr.backgroundHomeButtonCustomisePressedGradient)
            ?: GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                color = ColorStateList.valueOf(context.getColorFromAttr(R.attr.backgroundHomeButtonCustomisePressed))
                cornerRadius = context.getDimenFromAttr(R.attr.component_backgroundHomeButtonRadius)
                val width = context.getDimenFromAttr(R.attr.backgroundHomeButtonCustomisePressedStrokeWidth).toInt()
                if (width > 0) {
                    setStroke(width, context.getColorFromAttr(R.attr.backgroundHomeButtonCustomiseStrokePressed))
                }
            }
        val background = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_pressed), pressed)
            addState(intArrayOf(), default)
        }
        return if (context.getBooleanFromAttr(R.attr.isShadowEnabled)) {
            BlurShadowDrawable(
                background,
                context.getColorFromAttr(R.attr.shadow_homeButtonColor),
                context.getFloatFromAttr(R.attr.shadow_homeButtonRadius)
            )
        } else {
            background
        }
    }

    /**
     * Returns null when the theme gives no radio icon. Otherwise it stacks the tinted icon, sized
     * 44.dp and centered, on an 80.dp colored square.
     */
    fun getRadioPlaceholder(context: Context): Drawable? {
        val background = context.getDrawableFromAttrOrResId(R.attr.icRadio)?.apply {
            setTint(context.getColorFromAttr(R.attr.radioPlaceholderIconColor))
        }
        return background?.let {
            val icon = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(context.getColorFromAttr(R.attr.radioPlaceholderBackgroundColor))
                // As the larger layer, this square sets the 80.dp intrinsic size of the layered
                // result; the icon layer is fixed to a smaller size below.
                setSize(80.dp, 80.dp)
            }
            LayerDrawable(arrayOf(icon, background)).apply {
                // Index 1 is the tinted icon held in the variable named background; index 0 is the
                // colored square.
                setLayerSize(1, 44.dp, 44.dp)
                setLayerGravity(1, Gravity.CENTER)
            }
        }
    }

    /**
     * Works like getRadioPlaceholder, but uses the music note icon at 50.dp. withStroke adds a
     * 1.dp rounded outline only when the stroke color differs from the fill.
     */
    fun getSongPlaceholder(context: Context, withStroke: Boolean = false): Drawable? {
        val background = context.getDrawableFromAttrOrResId(R.attr.icMusicNote)?.apply {
            setTint(context.getColorFromAttr(R.attr.songPlaceholderIconColor))
        }
        return background?.let {
            val backgroundColor = context.getColorFromAttr(R.attr.songPlaceholderBackgroundColor)
            val icon = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(backgroundColor)
                setSize(80.dp, 80.dp)
                 if (withStroke) {
                     val color = context.getColorFromAttr(R.attr.songPlaceholderStrokeColor)
                     // If the fill and stroke colors resolve to the same value, the square gets no
                     // outline and keeps square corners, because the corner radius is set only
                     // together with the stroke.
                     if (backgroundColor != color) {
                         setStroke(1.dp, color)
                         cornerRadius = 6.dp.toFloat()
                     }
                 }
            }
            LayerDrawable(arrayOf(icon, background)).apply {
                setLayerSize(1, 50.dp, 50.dp)
                setLayerGravity(1, Gravity.CENTER)
            }
        }
    }

    /**
     * Tinted with the label color; returns null when the theme gives no contact placeholder.
     */
    fun getContactPlaceholder(context: Context): Drawable? {
        return context.getDrawableFromAttrOrResId(R.attr.icContactPlaceholder)?.apply {
            setTint(context.getColorFromAttr(R.attr.iconLabelsColor))
        }
    }

    /**
     * Layers a tinted tick over a tinted circle, with both layers set to size by size pixels; the
     * tick is the later layer, so it is drawn on top.
     */
    fun getOnboardingCheck(context: Context, size: Int): Drawable {
        val circle = context.getDrawableFromAttrOrResId(R.drawable.shape_circle)?.apply {
            setTint(context.getColorFromAttr(R.attr.onboardingCheckBackgroundColor))
        }
        val icon = context.getDrawableFromAttrOrResId(R.attr.icTick)?.apply {
            setTint(context.getColorFromAttr(R.attr.onboardingCheckIconColor))
        }
        return LayerDrawable(arrayOf(circle, icon)).apply {
            setLayerSize(0, size, size)
            setLayerSize(1, size, size)
        }
    }

    /**
     * Three rounded rectangles share an 8.dp radius and one border color: inactive for disabled,
     * active for enabled, and pressed for enabled and pressed. A border is added only when its
     * width is above zero.
     */
    fun getLetterChooser(context: Context): Drawable {
        val radius = 8.dp.toFloat()
        val inactiveBorderWidth = context.getDimenPixelSizeFromAttr(R.attr.letterChooserBackgroundDisabledBorderWidth)
        val activeBorderWidth = context.getDimenPixelSizeFromAttr(R.attr.letterChooserBackgroundEnabledBorderWidth)
        val strokeColor = context.getColorFromAttr(R.attr.letterChooserBorderColor)
        val activeColor = context.getColorFromAttr(R.attr.letterChooserBackgroundColorActive)
        val inactiveColor = context.getColorFromAttr(R.attr.letterChooserBackgroundColorInactive)
        val pressedColor = context.getColorFromAttr(R.attr.letterChooserBackgroundColorPressed)
        val shadow = context.getBooleanFromAttr(R.attr.isShadowEnabled)
        val inactive = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            color = ColorStateList.valueOf(inactiveColor)
            cornerRadius = radius
            if (inactiveBorderWidth > 0) {
                setStroke(inactiveBorderWidth, strokeColor)
            }
        }
        val active = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            color = ColorStateList.valueOf(activeColor)
            shape = GradientDrawable.RECTANGLE
            cornerRadius = radius
            if (activeBorderWidth > 0) {
                setStroke(activeBorderWidth, strokeColor)
            }
        }
        val pressed = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            color = ColorStateList.valueOf(pressedColor)
            shape = GradientDrawable.RECTANGLE
            cornerRadius = radius
            if (activeBorderWidth > 0) {
                setStroke(activeBorderWidth, strokeColor)
            }
        }
        return StateListDrawable().apply {
            // The first match wins, so pressed-and-enabled must come before plain enabled, or a
            // pressed chooser would show the active look.
            addState(intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled), pressed)
            // A negative attribute means the state must be absent, so this entry matches disabled
            // views.
            addState(intArrayOf(-android.R.attr.state_enabled), inactive)
            addState(intArrayOf(android.R.attr.state_enabled),
                if (shadow) {
                    BlurShadowDrawable(
                            active,
                            context.getColorFromAttr(R.attr.shadow_letterChooserColor),
                            context.getFloatFromAttr(R.attr.shadow_letterChooserRadius)
                    )
                } else {
                    active
                }
            )
        }
    }
}
