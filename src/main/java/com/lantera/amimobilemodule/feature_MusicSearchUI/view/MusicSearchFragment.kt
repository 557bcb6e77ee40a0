/*
 * Shows a toolbar titled with a localized label, above a list of music search actions taken from
 * MusicSearchViewModel. The view model's action list flows through an observer into ActionAdapter.
 * When the adapter invokes an action, that action's callback receives the host activity and the
 * parent fragment.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.feature_MusicSearchUI.R
import com.lantera.amimobilemodule.feature_MusicSearchUI.databinding.FragmentMusicSearchBinding
import com.lantera.amimobilemodule.feature_MusicSearchUI.view.adapter.ActionAdapter
import com.lantera.amimobilemodule.feature_MusicSearchUI.viewmodel.MusicSearchViewModel
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.TextToolbarModule

class MusicSearchFragment : ABaseFragment(R.layout.fragment_music_search) {

    companion object {
        const val TAG = "MusicSearchFragment"

        fun newInstance() = MusicSearchFragment()
    }

    // Detach the adapter when the binding is released
    private val binding by viewBinding(FragmentMusicSearchBinding::bind) {
        // actionAdapter lives as long as the fragment, not the view, so the list is unhooked from
        // it here when the view's binding goes away.
        actions.adapter = null
    }

    private val viewModel by viewModels<MusicSearchViewModel>()

    private val actionAdapter by lazy { ActionAdapter() }

    //region Override
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbarView.setCenterModule(
            TextToolbarModule(
                LabelManager.getLabel("LI_00"),
                R.style.Toolbar_Title
            )
        )

        binding.actions.adapter = actionAdapter.apply {
            // requireParentFragment throws IllegalStateException unless this fragment is nested
            // inside another, and both lookups run only when an action is invoked, not when the
            // adapter is attached.
            actionInvoker = { it.callback(requireActivity(), requireParentFragment()) }
        }

        viewModel.musicSearchActions.observe(viewLifecycleOwner) { actionAdapter.submitList(it) }
    }
    //endregion
}
