/*
 * Hosts the home apps configuration screen: onCreate obtains an AppConfigurationViewModel from its
 * factory with the arguments true and false, and onViewCreated fills the toolbar with a back
 * button and a label-based title. It also registers a back-press callback tied to the view
 * lifecycle, which saves the view model's changes, disables itself and re-dispatches the back
 * press, so edits are saved before the screen closes.
 */
package com.lantera.amimobilemodule.view.home

import android.os.Bundle
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider

import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.databinding.FragmentHomeConfigurationBinding
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.BackButtonToolbarModule
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.TextToolbarModule
import com.lantera.amimobilemodule.viewmodel.home.AppConfigurationViewModel

/**
 * A fragment that holds the configuration page of the home apps.
 */
class HomeConfigurationFragment :
    ABaseFragment(R.layout.fragment_home_configuration) {

    companion object {
        /**
         * Constructs a fragment.
         */
        fun newInstance(): HomeConfigurationFragment {
            return HomeConfigurationFragment()
        }

        const val TAG = "HomeConfigurationFragment"
    }

    /** View models */
    private lateinit var viewModel: AppConfigurationViewModel

    /** Views */
    private val binding: FragmentHomeConfigurationBinding by viewBinding(FragmentHomeConfigurationBinding::bind)

    /** Lifecycle */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The provider is scoped to this fragment, so the same view model instance is returned
        // across configuration changes while the fragment remains.
        viewModel = ViewModelProvider(
            this, AppConfigurationViewModel.factory(true, false)
        )[AppConfigurationViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize toolbar
        binding.toolbarView.run {
            setLeftModule(BackButtonToolbarModule())
            setCenterModule(TextToolbarModule(LabelManager.getLabel("CP_01"), R.style.Toolbar_Title))
        }

        // Handle 'back' button press
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object :
            OnBackPressedCallback(true /* enabled by default */) {
            override fun handleOnBackPressed() {
                viewModel.saveChanges()
                // Disabling first is needed: otherwise the re-dispatched back press would reach
                // this same callback again and loop, saving each time; once disabled, the press
                // falls through to the next handler or the activity's default.
                isEnabled = false
                requireActivity().onBackPressed()
            }
        })
    }
}
