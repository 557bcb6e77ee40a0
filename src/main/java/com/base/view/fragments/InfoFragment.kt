/*
 * Packs icon, texts, button labels, stepper flag and analytics tag into an argument bundle through
 * arguments(), which subclasses reuse in their own newInstance. Button taps arrive through the
 * overridden onClickFirstActionButton and onClickSecondActionButton and are forwarded to whichever
 * listeners the host set. The listeners are plain fields, not in the bundle, so a recreated
 * fragment has none until the host sets them again.
 */
package com.base.view.fragments

import android.os.Bundle
import androidx.annotation.DrawableRes
import com.base.domain.entities.TaggingData
import com.base.framework.callback.Action1ClickListener
import com.base.framework.callback.Action2ClickListener

/**
 * A flow step that only informs (a result, an error, a start screen): the host tells what its two
 * buttons do with [setAction1ClickListener] and [setAction2ClickListener]. ARG_TAG_SCREEN, when
 * given, is the analytics screen pushed each time it shows.
 */
open class InfoFragment : BaseRouteFragment<BaseFragmentViewModel>(BaseFragmentViewModel::class) {

    /**
     * Null until the host sets it; a tap on the first button then does nothing.
     */
    private var action1ClickListener: Action1ClickListener? = null
    private var action2ClickListener: Action2ClickListener? = null

    fun setAction1ClickListener(listener: Action1ClickListener?) {
        action1ClickListener = listener
    }

    fun setAction2ClickListener(listener: Action2ClickListener?) {
        action2ClickListener = listener
    }

    override fun onClickFirstActionButton() {
        action1ClickListener?.onClickAction1()
    }

    override fun onClickSecondActionButton() {
        action2ClickListener?.onClickAction2()
    }

    override fun onStart() {
        super.onStart()
        // A missing or empty tag skips the event; e.g. newInstance called without tagScreen stores
        // null, so nothing is pushed. Being in onStart, the event is pushed again each time the
        // fragment starts.
        arguments?.getString(ARG_TAG_SCREEN)?.takeIf { it.isNotEmpty() }?.let {
            // The second TaggingData value is always passed as an empty string.
            baseFragmentViewModel.pushOpenScreenEvent(TaggingData(it, ""))
        }
    }

    companion object {
        /**
         * Internal and shared so every info screen subclass writes its arguments under the same
         * keys.
         */
        internal fun arguments(
            @DrawableRes idIcon: Int,
            title: String?,
            message: String?,
            action1Label: String?,
            action2Label: String?,
            hideStepper: Boolean,
            tagScreen: String?
        ) = Bundle().apply {
            putInt(ARG_ID_ICON, idIcon)
            putString(ARG_TITLE, title)
            putString(ARG_MESSAGE, message)
            putString(ARG_ACTION_1, action1Label)
            putString(ARG_ACTION_2, action2Label)
            putBoolean(ARG_HIDE_STEPPER, hideStepper)
            putString(ARG_TAG_SCREEN, tagScreen)
        }

        @JvmStatic
        fun newInstance(
            @DrawableRes idIcon: Int,
            title: String?,
            message: String?,
            action1Label: String?,
            action2Label: String?,
            tagScreen: String? = null
        ): InfoFragment = InfoFragment().apply {
            // hideStepper is always true here, so a plain info screen hides the stepper; the step
            // subclasses pass their own value.
            arguments = arguments(idIcon, title, message, action1Label, action2Label, true, tagScreen)
        }
    }
}
