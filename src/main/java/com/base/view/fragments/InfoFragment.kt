package com.base.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import com.base.domain.entities.TaggingData
import com.base.framework.callback.Action1ClickListener
import com.base.framework.callback.Action2ClickListener
import com.peldeto.mym.databinding.FragmentBaseRouteRefactoBinding
import com.sothree.slidinguppanel.SlidingUpPanelLayout

/**
 * A one-screen step of a flow (fragment_base_route_refacto): an icon, a title, a message and up to
 * two action buttons, with a sliding panel at the bottom that can show a card (e.g. calling the
 * brand). Its content comes from the arguments ARG_ID_ICON, ARG_TITLE, ARG_MESSAGE, ARG_ACTION_1,
 * ARG_ACTION_2 and ARG_TAG_SCREEN; an icon of 0 or a missing text hides that view, an empty
 * button label hides the button. The host tells what the buttons do with
 * [setAction1ClickListener] and [setAction2ClickListener].
 */
open class InfoFragment : BaseFragment<BaseFragmentViewModel>(BaseFragmentViewModel::class) {

    private var _binding: FragmentBaseRouteRefactoBinding? = null
    protected val binding get() = _binding!!

    private var action1ClickListener: Action1ClickListener? = null
    private var action2ClickListener: Action2ClickListener? = null

    val slidingUpPanelLayout: SlidingUpPanelLayout?
        get() = _binding?.slidingLayout

    fun setAction1ClickListener(listener: Action1ClickListener?) {
        action1ClickListener = listener
    }

    fun setAction2ClickListener(listener: Action2ClickListener?) {
        action2ClickListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentBaseRouteRefactoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViews(view: View) {
        val args = arguments ?: Bundle()
        val icon = args.getInt(ARG_ID_ICON)
        if (icon != 0) {
            binding.baseRouteIconIv.setImageResource(icon)
            binding.baseRouteIconIv.visibility = View.VISIBLE
        } else {
            binding.baseRouteIconIv.visibility = View.GONE
        }
        showText(binding.baseRouteTitleTv, args.getString(ARG_TITLE), hideEmpty = false)
        showText(binding.baseRouteMessageTv, args.getString(ARG_MESSAGE), hideEmpty = false)
        showText(binding.baseRouteAction1Btn, args.getString(ARG_ACTION_1), hideEmpty = true)
        showText(binding.baseRouteAction2Btn, args.getString(ARG_ACTION_2), hideEmpty = true)
        binding.baseRouteAction1Btn.setOnClickListener { action1ClickListener?.onClickAction1() }
        binding.baseRouteAction2Btn.setOnClickListener { action2ClickListener?.onClickAction2() }
        binding.slidingLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
    }

    override fun initObservers() {}

    override fun onStart() {
        super.onStart()
        arguments?.getString(ARG_TAG_SCREEN)?.takeIf { it.isNotEmpty() }?.let {
            baseFragmentViewModel.pushOpenScreenEvent(TaggingData(it, ""))
        }
    }

    /**
     * Puts [fragment] in the sliding panel and opens it.
     */
    fun showSlidingCard(fragment: Fragment, tag: String) {
        childFragmentManager.beginTransaction()
            .replace(binding.fragmentContainerContact.id, fragment, tag)
            .commitAllowingStateLoss()
        binding.slidingLayout.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun showText(view: android.widget.TextView, text: String?, hideEmpty: Boolean) {
        if (text == null || (hideEmpty && text.isEmpty())) {
            view.visibility = View.GONE
        } else {
            view.text = text
            view.visibility = View.VISIBLE
        }
    }

    companion object {
        const val ARG_ID_ICON = "ARG_ID_ICON"
        const val ARG_TITLE = "ARG_TITLE"
        const val ARG_MESSAGE = "ARG_MESSAGE"
        const val ARG_ACTION_1 = "ARG_ACTION_1"
        const val ARG_ACTION_2 = "ARG_ACTION_2"
        const val ARG_HIDE_STEPPER = "ARG_HIDE_STEPPER"
        const val ARG_TAG_SCREEN = "ARG_TAG_SCREEN"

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
            arguments = arguments(idIcon, title, message, action1Label, action2Label, true, tagScreen)
        }
    }
}
