/*
 * Lists tutorials in a RecyclerView and runs the action tied to a tapped item. In onCreate, a
 * permission request launcher is taken from the Koin root scope, reached through its scope
 * registry, which is what the OptIn covers. That launcher's check is then passed to each action
 * when it executes. The view model's LiveData supplies the adapter's list. A tap looks up the
 * item's actionTag in the view model and runs the matching action against the activity.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.lantera.amimobilemodule.view.tutorial

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.databinding.FragmentTutorialBinding
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.permission.PermissionHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.view.permission.extensions.performActionPermissionCheck
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.BackButtonToolbarModule
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.TextToolbarModule
import com.lantera.amimobilemodule.view.tutorial.adapter.TutorialsAdapter
import com.lantera.amimobilemodule.viewmodel.tutorial.TutorialViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import timber.log.Timber

class TutorialFragment : ABaseFragment(R.layout.fragment_tutorial) {

    private val binding by viewBinding(FragmentTutorialBinding::bind)
    private val tutorialViewModel: TutorialViewModel by viewModels()
    private lateinit var tutorialsAdapter: TutorialsAdapter

    private lateinit var permReqLauncher: PermissionHandler.PermissionRequestLauncher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is set in onCreate, before onViewCreated builds the tap handler that reads it.
        // Reading the lateinit field any earlier would throw.
        permReqLauncher =
            GlobalContext.get().scopeRegistry.rootScope.get<PermissionHandler>()
                .createPermissionRequestLauncher(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            viewLifecycleOwner.lifecycleScope.launch {
                // Toolbar shows the label title and a back button
                LabelManager.getLabelFlow("ME_17").collect {
                    toolbarView.setCenterModule(TextToolbarModule(it, R.style.Toolbar_Title))
                    // The back button module is set again on every label emission, together with
                    // the new title.
                    toolbarView.setLeftModule(
                        BackButtonToolbarModule()
                    )
                }
            }
            tutorialRv.layoutManager = LinearLayoutManager(tutorialRv.context)
            // Each tap starts its own coroutine in the view lifecycle scope, so a lookup still in
            // progress is cancelled if the view goes away. If no action matches the tag, nothing
            // runs and only a debug message is logged.
            tutorialsAdapter = TutorialsAdapter { tutorialsItemU ->
                viewLifecycleOwner.lifecycleScope.launch {
                    tutorialViewModel
                        .getTutorialAction(tutorialsItemU.actionTag)
                        ?.execute(requireActivity(), permReqLauncher::performActionPermissionCheck)
                        ?: Timber.d("No tutorial action found for tag ${tutorialsItemU.actionTag}, it shouldn't be possible")
                }
            }
            // The adapter is attached before the observer is registered, so the first list it
            // receives goes straight into the visible RecyclerView.
            tutorialRv.adapter = tutorialsAdapter
            // The observer is bound to the view lifecycle, so it is removed with the view. Each
            // emission replaces the whole adapter list through submitList.
            tutorialViewModel.tutorialsListLiveData.observe(viewLifecycleOwner, {
                tutorialsAdapter.submitList(it)
            })
        }
    }

    companion object {
        const val TAG = "TutorialFragment"
        /**
         * Takes no arguments, so the screen needs no state passed in from outside.
         */
        fun newInstance() = TutorialFragment()
    }

}
