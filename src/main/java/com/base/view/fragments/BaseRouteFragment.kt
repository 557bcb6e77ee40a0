/*
 * Each view gets a fresh binding, and initViews fills the fragment-scoped BaseRouteViewModel from
 * the arguments only when it holds no parameter yet. render then draws whatever parameter the view
 * model holds, both right away and each time the LiveData changes. The sliding panel starts
 * collapsed and opens only through showSlidingCard. Everything touching views goes through
 * _binding, which is null outside onCreateView to onDestroyView.
 */
package com.base.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.base.view.viewmodel.BaseRouteViewModel
import com.base.view.viewmodel.BaseRouteViewParam
import com.peldeto.mym.databinding.FragmentBaseRouteRefactoBinding
import com.peldeto.mym.view.CustomButton
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import kotlin.reflect.KClass

/**
 * A one-screen step of a flow (fragment_base_route_refacto): an icon, a title, a message and up to
 * two action buttons, with a sliding panel at the bottom that can show a card. The content comes
 * first from the arguments ARG_ID_ICON, ARG_TITLE, ARG_MESSAGE, ARG_ACTION_1 and ARG_ACTION_2,
 * then from [baseRouteViewModel]; an icon of 0 or a missing text hides that view, an empty button
 * label hides the button. Subclasses say what the buttons do.
 */
abstract class BaseRouteFragment<VM : BaseFragmentViewModel>(vmClazz: KClass<VM>) : BaseFragment<VM>(vmClazz) {

    private var _binding: FragmentBaseRouteRefactoBinding? = null
    /**
     * Throws when read before onCreateView or after onDestroyView; the nullable getters below
     * return null in those windows instead.
     */
    protected val binding get() = _binding!!

    protected val baseRouteViewModel: BaseRouteViewModel by lazy {
        // Scoped to this fragment, so the parameter outlives the view and is still there when the
        // view is rebuilt.
        ViewModelProvider(this)[BaseRouteViewModel::class.java]
    }

    protected val firstActionButton: CustomButton?
        get() = _binding?.baseRouteAction1Btn

    protected val secondActionButton: CustomButton?
        get() = _binding?.baseRouteAction2Btn

    val slidingUpPanelLayout: SlidingUpPanelLayout?
        get() = _binding?.slidingLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentBaseRouteRefactoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViews(view: View) {
        // Arguments only seed an empty view model, so values set later through the view model are
        // not overwritten when the view is rebuilt.
        if (baseRouteViewModel.baseRouteViewParam.value == null) {
            // Without arguments, getInt gives 0 (icon hidden) and each getString gives null.
            val args = arguments ?: Bundle()
            baseRouteViewModel.initView(
                args.getInt(ARG_ID_ICON), args.getString(ARG_TITLE), args.getString(ARG_MESSAGE),
                args.getString(ARG_ACTION_1), args.getString(ARG_ACTION_2)
            )
        }
        binding.baseRouteAction1Btn.setOnClickListener { onClickFirstActionButton() }
        binding.baseRouteAction2Btn.setOnClickListener { onClickSecondActionButton() }
        binding.slidingLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
        // Draws the current parameter at once; the observer delivers the same value again when the
        // view starts, and drawing it twice gives the same result.
        baseRouteViewModel.baseRouteViewParam.value?.let { render(it) }
    }

    override fun initObservers() {
        baseRouteViewModel.baseRouteViewParam.observe(viewLifecycleOwner) { render(it) }
    }

    abstract fun onClickFirstActionButton()

    abstract fun onClickSecondActionButton()

    /**
     * Puts [fragment] in the sliding panel and opens it.
     */
    fun showSlidingCard(fragment: Fragment, tag: String) {
        // The child fragment manager ties the card to this fragment; commitAllowingStateLoss lets
        // a call after the state is saved still go through, but the card may then be lost on
        // restore.
        childFragmentManager.beginTransaction()
            .replace(binding.fragmentContainerContact.id, fragment, tag)
            .commitAllowingStateLoss()
        binding.slidingLayout.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
    }

    private fun render(param: BaseRouteViewParam) {
        // Does nothing when no view exists.
        val b = _binding ?: return
        if (param.idIcon != 0) {
            b.baseRouteIconIv.setImageResource(param.idIcon)
            b.baseRouteIconIv.visibility = View.VISIBLE
        } else {
            b.baseRouteIconIv.visibility = View.GONE
        }
        // Title and message are hidden only when null, so an empty string leaves a visible, empty
        // view. Buttons are also hidden when empty. The first button is also hidden when
        // isFirstActionVisible is false: its label "OK" then becomes null through takeIf and the
        // button is set to GONE.
        showText(b.baseRouteTitleTv, param.title, hideEmpty = false)
        showText(b.baseRouteMessageTv, param.messageStr, hideEmpty = false)
        showText(b.baseRouteAction1Btn, param.action1Label.takeIf { param.isFirstActionVisible }, hideEmpty = true)
        showText(b.baseRouteAction2Btn, param.action2Label, hideEmpty = true)
    }

    private fun showText(view: TextView, text: String?, hideEmpty: Boolean) {
        if (text == null || (hideEmpty && text.isEmpty())) {
            view.visibility = View.GONE
        } else {
            view.text = text
            view.visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this the binding getter throws until the next onCreateView.
        _binding = null
    }

    companion object {
        const val ARG_ID_ICON = "ARG_ID_ICON"
        const val ARG_TITLE = "ARG_TITLE"
        const val ARG_MESSAGE = "ARG_MESSAGE"
        const val ARG_ACTION_1 = "ARG_ACTION_1"
        const val ARG_ACTION_2 = "ARG_ACTION_2"
        const val ARG_HIDE_STEPPER = "ARG_HIDE_STEPPER"
        const val ARG_TAG_SCREEN = "ARG_TAG_SCREEN"
    }
}
