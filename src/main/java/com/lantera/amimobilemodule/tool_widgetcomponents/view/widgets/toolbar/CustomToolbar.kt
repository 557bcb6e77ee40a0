/*
 * Hosts three slots (left, center, right) inside a Toolbar, and each slot is filled by an
 * AToolbarModule that builds its own view. Modules are swapped through applyModule. It first lets
 * the outgoing module undo its changes to the shared binding, then installs the new view and lets
 * the new module apply its own changes. Every module reports presses to one internal listener,
 * which forwards them to whatever ToolbarAction is set at press time. Because of that,
 * setActionListener may be called before or after modules are set.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.getBooleanFromAttr
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.getColorFromAttr
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.getFloatFromAttr
import com.lantera.amimobilemodule.tool_widgetcomponents.R
import com.lantera.amimobilemodule.tool_widgetcomponents.databinding.ViewCustomToolbarBinding
import com.lantera.amimobilemodule.tool_widgetcomponents.view.drawable.BlurShadowDrawable
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.BackButtonToolbarModule
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.interfaces.AToolbarModule

class CustomToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Toolbar(context, attrs, defStyleAttr) {

    private val binding: ViewCustomToolbarBinding

    /**
     * Read when a button is pressed, not when a module is created; while it is null, presses are
     * dropped.
     */
    private var listener: ToolbarAction? = null
    private var moduleCenter: AToolbarModule? = null
    private var moduleLeft: AToolbarModule? = null
    private var moduleRight: AToolbarModule? = null

    /**
     * This single listener is handed to every module, so replacing listener never requires
     * rebuilding module views.
     */
    private val _internalListener = object : ToolbarAction {
        override fun onActionPressed(actionId: String) {
            listener?.onActionPressed(actionId)
        }
    }

    init {
        val localView = LayoutInflater.from(context)
        binding = ViewCustomToolbarBinding.inflate(localView, this, true)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomToolbar)
        // Background color and shadow apply only when the backgroundColor attribute is present;
        // the shadow wraps the current background, so it must come after setBackgroundColor.
        if (typedArray.hasValue(R.styleable.CustomToolbar_backgroundColor)) {
            setBackgroundColor(
                typedArray.getColor(
                    R.styleable.CustomToolbar_backgroundColor, Color.WHITE
                )
            )
            if (context.getBooleanFromAttr(R.attr.isShadowEnabled)) {
                this.background = BlurShadowDrawable(
                    this.background,
                    context.getColorFromAttr(R.attr.shadow_toolbarColor),
                    context.getFloatFromAttr(R.attr.shadow_toolbarRadius)
                )
            }
        }
        typedArray.recycle()

        // Clears the Toolbar's default content insets so the slot containers can reach both edges.
        setContentInsetsAbsolute(0, 0)
        // Every toolbar starts with a back button on the left; calling setLeftModule replaces it.
        this.setLeftModule(BackButtonToolbarModule())
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Turning off child clipping on the parent lets a shadow drawn outside the toolbar show;
        // this is checked only at attach, so a background changed later does not change the
        // parent.
        if (background is BlurShadowDrawable) {
            (parent as? ViewGroup)?.clipChildren = false
        }
    }

    /**
     * Associates a *[AToolbarModule]* to the left slot
     */
    fun setLeftModule(module: AToolbarModule) {
        applyModule(binding.toolbarLeftContainerView, module, moduleLeft)
        this.moduleLeft = module
    }

    /**
     * Associates a *[AToolbarModule]* to the center slot
     */
    fun setCenterModule(module: AToolbarModule) {
        applyModule(binding.toolbarCenterContainerView, module, moduleCenter)
        this.moduleCenter = module
    }

    /**
     * Associates a *[AToolbarModule]* to the right slot
     */
    fun setRightModule(module: AToolbarModule) {
        applyModule(binding.toolbarRightContainerView, module, moduleRight)
        this.moduleRight = module
    }

    /**
     * Sets the listener to when any of the modules associated is pressed
     */
    fun setActionListener(listener: ToolbarAction) {
        this.listener = listener
    }

    /**
     * Updates the color on the left, right and center modules
     */
    fun updateColor(color: Int) {
        // Only slots that have been set receive the color; center and right stay null until their
        // setters run.
        listOfNotNull(moduleLeft, moduleRight, moduleCenter).forEach {
            it.updateColor(color)
        }
    }

    private fun applyModule(
        containerView: ViewGroup,
        newModule: AToolbarModule,
        prevModule: AToolbarModule?,
    ) {
        // The previous module's binding changes are undone before the new module applies its own,
        // so the two never stack.
        prevModule?.removeContainerChanges(binding)

        // Empties the slot so it holds only the new module's view.
        containerView.removeAllViewsInLayout()
        containerView.addView(newModule.createView(context, _internalListener))
        newModule.applyContainerChanges(binding)
    }

    interface ToolbarAction {
        fun onActionPressed(actionId: String)
    }
}
