/*
 * Builds a single image button from an inflated layout, sizes it, optionally tints it, and reports
 * actionId to the toolbar listener on click. The button is kept in imageButton so that updateColor
 * can later recolor its drawable. createView must therefore run before updateColor, which would
 * otherwise throw because the property is lateinit.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.getColorFromAttrOrResId
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.setImageFromAttrOrResId
import com.lantera.amimobilemodule.tool_widgetcomponents.R
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.interfaces.AToolbarModule

open class ImageButtonToolbarModule(
    @DrawableRes private val resId: Int,
    private val actionId: String,
    private val width: Int = ConstraintLayout.LayoutParams.WRAP_CONTENT,
    private val height: Int = ConstraintLayout.LayoutParams.WRAP_CONTENT,
    @AttrRes private val tintRes: Int = -1
) : AToolbarModule() {

    /**
     * Holds only the most recently created button; each createView call repoints it.
     */
    private lateinit var imageButton: ImageView

    override fun createView(
        context: Context,
        toolbarListener: CustomToolbar.ToolbarAction
    ): View {
        val inflater = LayoutInflater.from(context)

        inflater.inflate(R.layout.view_toolbar_module_image_button, null)
            .also { view ->
                view.findViewById<ImageView>(R.id.toolbarImageButtonView).also {
                    imageButton = it
                    // The cast requires the image view's parent in the inflated layout to be a
                    // ConstraintLayout; width and height default to WRAP_CONTENT, and the back
                    // module passes 40 dp.
                    val params = it.layoutParams as ConstraintLayout.LayoutParams
                    params.width = width
                    params.height = height
                    it.layoutParams = params
                }

                imageButton.setImageFromAttrOrResId(resId)

                // A tintRes of -1 means no tint; a resolved color of 0 is also treated as no tint,
                // so a fully transparent tint cannot be set this way.
                if (tintRes != -1) {
                    val tintId = context.getColorFromAttrOrResId(tintRes)
                    if (tintId != 0) {
                        imageButton.imageTintList = ColorStateList.valueOf(tintId)
                    }
                }

                imageButton.setOnClickListener {
                    toolbarListener.onActionPressed(actionId)
                }
                return view
            }
    }

    override fun updateColor(@ColorInt color: Int) {
        // mutate keeps the filter from reaching other users of the same drawable; a button with no
        // drawable is left as it is.
        imageButton.drawable?.mutate()?.let { res ->
            res.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            imageButton.setImageDrawable(res)
        }
    }
}
