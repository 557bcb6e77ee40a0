/*
 * A screen that unpairs the magic button as soon as its view is created, then shows either a tick
 * or a cross with matching title and description labels. The toolbar title and texts come from
 * label flows collected in the view lifecycle scope, so they keep updating while the view exists
 * and stop when it is destroyed. The close button leaves through the activity's back handling.
 */
package com.lantera.amimobilemodule.feature_magicbutton.view

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.getColorFromAttr
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.setImageFromAttrOrResId
import com.lantera.amimobilemodule.feature_magicbutton.R
import com.lantera.amimobilemodule.feature_magicbutton.databinding.FragmentMagicButtonUnpairBinding
import com.lantera.amimobilemodule.feature_magicbutton.viewmodel.MagicButtonUnpairViewModel
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.TextToolbarModule

import kotlinx.coroutines.launch

class MagicButtonUnpairFragment : ABaseFragment(R.layout.fragment_magic_button_unpair) {

    companion object {
        const val TAG = "MagicButtonUnpairFragment"
        fun newInstance() = MagicButtonUnpairFragment()
    }

    /**
     * The view model is scoped to this fragment, so it lives as long as this fragment instance
     * does.
     */
    private val viewModel: MagicButtonUnpairViewModel by viewModels()
    internal val binding: FragmentMagicButtonUnpairBinding by viewBinding(FragmentMagicButtonUnpairBinding::bind)

    /**
     * Called when the view has been created, this method sets the toolbar title, unpairs the
     * magic button and shows the result.
     *
     * @param view    The [View] object associated with the fragment.
     * @param savedInstanceState Saved instance state bundle.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each label emission replaces the toolbar's centre module with a new text module. This
        // runs alongside the unpair step below and does not wait for it.
        viewLifecycleOwner.lifecycleScope.launch {
            LabelManager.getLabelFlow("ME_11")
                .collect {
                    binding.toolbarView.setCenterModule(
                        TextToolbarModule(
                            it,
                            R.style.Toolbar_Title
                        )
                    )
                }
        }
        // forgetButton is called directly on the calling thread. Only a thrown exception selects
        // the error screen. A normal return always shows the success screen.
        try {
            viewModel.forgetButton()
            initSuccess()
        } catch (e: Exception) {
            initError()
        }

        // The listener is set after either branch, so close works on both the success and the
        // error screen.
        binding.close.setOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    /**
     * UI and collectors initialisation in case of the unpairing succeed.
     */
    private fun initSuccess() {
        binding.icon.apply {
            // The icon and its tint are read from theme attributes, so they follow the active
            // theme.
            setImageFromAttrOrResId(R.attr.icTick)
            imageTintList = ColorStateList.valueOf(this.context.getColorFromAttr(R.attr.flicSuccess))
        }

        // The two label flows are collected in separate child coroutines. Collect suspends until
        // its flow ends, so collecting both in one coroutine would leave the description waiting
        // behind the title.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                LabelManager.getLabelFlow(LabelManager.Label.I_ME_MAGIC_BUTTON_UNPAIR_SUCCESS_TITLE)
                    .collect {
                        binding.title.text = it
                    }
            }
            launch {
                LabelManager.getLabelFlow(LabelManager.Label.I_ME_MAGIC_BUTTON_UNPAIR_SUCCESS_DESCRIPTION)
                    .collect {
                        binding.description.text = it
                    }
            }
        }
    }

    /**
     * UI and collectors initialisation in case of the unpairing fail.
     */
    private fun initError() {
        binding.icon.apply {
            setImageFromAttrOrResId(R.attr.icClose)
            imageTintList = ColorStateList.valueOf(this.context.getColorFromAttr(R.attr.flicFailed))
        }

        // This mirrors the success setup with the error icon, the error colour and the error
        // labels, again using one child coroutine for each flow.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                LabelManager.getLabelFlow(LabelManager.Label.I_ME_MAGIC_BUTTON_UNPAIR_ERROR_TITLE)
                    .collect {
                        binding.title.text = it
                    }
            }
            launch {
                LabelManager.getLabelFlow(LabelManager.Label.I_ME_MAGIC_BUTTON_UNPAIR_ERROR_DESCRIPTION)
                    .collect {
                        binding.description.text = it
                    }
            }
        }
    }

}
