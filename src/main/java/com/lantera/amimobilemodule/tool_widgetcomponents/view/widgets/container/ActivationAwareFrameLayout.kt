package com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.container

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Custom [FrameLayout] that exposes an observable [StateFlow] representing the current activation state.
 *
 * This view allows external observers to reactively track whether the [android.view.View.activated]
 * property of this container is set.
 *
 * Whenever [setActivated] is called, the change is propagated to the internal [activatedState] flow,
 * enabling consumers to react accordingly.
 */
class ActivationAwareFrameLayout @JvmOverloads constructor(
    context : Context,
    attrs : AttributeSet? = null,
    defStyleAttr : Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Seeded from the current activation state, so collectors get a value before any setActivated
     * call.
     */
    private val activatedState = MutableStateFlow(isActivated)

    override fun setActivated(activated : Boolean) {
        super.setActivated(activated)
        // StateFlow ignores equal values, so setting the same state again emits nothing.
        activatedState.value = activated
    }

    /**
     * Read-only view; callers cannot push values into it.
     */
    val isActivatedStateFlow : StateFlow<Boolean> get() = activatedState.asStateFlow()
}
