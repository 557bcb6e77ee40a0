/*
 * Hosts the music search screens in a child fragment manager, with a mini player container shown
 * alongside them. A provider change reported by the nav host view model clears the whole child
 * back stack. A back stack listener forces the mini player hidden while the full player is the
 * current child. Visibility flows from the mini player view model into the container view. Tapping
 * the container opens the full player through replaceFragment.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.view

import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.basics_common.commons.extensions.coroutine.collectOnLifecycle
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.getCurrentFragChildFragment
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceFragment
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.visibleIf
import com.lantera.amimobilemodule.feature_MusicSearchUI.R
import com.lantera.amimobilemodule.feature_MusicSearchUI.databinding.FragmentMiniPlayerHostBinding
import com.lantera.amimobilemodule.feature_MusicSearchUI.viewmodel.MusicSearchMiniPlayerViewModel
import com.lantera.amimobilemodule.feature_MusicSearchUI.viewmodel.MusicSearchNavHostViewModel
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment

class MusicSearchNavHostFragment : ABaseFragment(R.layout.fragment_mini_player_host) {

    private val binding by viewBinding(FragmentMiniPlayerHostBinding::bind)
    private val viewModel by viewModels<MusicSearchNavHostViewModel>()
    private val miniPlayerViewModel by viewModels<MusicSearchMiniPlayerViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.onProviderChanged.collectOnLifecycle(viewLifecycleOwner) {
            // A null name with POP_BACK_STACK_INCLUSIVE pops every child entry, so no screen from
            // the previous provider stays reachable through back navigation.
            childFragmentManager.popBackStack(
                null,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        }

        // The mini player is hidden while the full player is on top
        val backStackListener = FragmentManager.OnBackStackChangedListener {
            // Runs after every child back stack change, both push and pop. Any other current
            // child, including none, clears the forced hidden flag.
            val currChildFrag = childFragmentManager.getCurrentFragChildFragment()
            if (currChildFrag is MusicSearchPlayerFragment) {
                miniPlayerViewModel.setForceHiddenVisibility(true)
            } else {
                miniPlayerViewModel.setForceHiddenVisibility(false)
            }
        }
        childFragmentManager.addOnBackStackChangedListener(backStackListener)
        // The listener belongs to childFragmentManager, which outlives the view. Removing it when
        // the view is destroyed stops each recreated view from stacking another listener.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                childFragmentManager.removeOnBackStackChangedListener(backStackListener)
            }
        })

        // The container shows or hides only through this stream, which reflects the forced hidden
        // flag set above.
        miniPlayerViewModel.isMiniPlayerVisible().collectOnLifecycle(viewLifecycleOwner) { isVisible ->
            binding.miniPlayerContainerView.visibleIf { isVisible }
        }

        binding.miniPlayerContainerView.setOnClickListener {
            replaceFragment(
                MusicSearchPlayerFragment.newInstance(),
                "MusicSearchPlayerFragment",
                true
            )
        }
    }

    companion object {
        const val TAG = "MusicSearchNavHostFragment"

        fun newInstance() = MusicSearchNavHostFragment()
    }
}
