/*
 * Shows the contents of one music folder as a list, driven by
 * MusicSearchFolderContentListViewModel. With no folder argument, the title falls back to a label
 * and null is passed to the view model. onViewCreated sets up the toolbar, adapter and pagination
 * scroll listener, asks the view model to load the folder, and then collects its filtered content
 * flow into the adapter. A folder click pushes a new instance of this fragment for that folder,
 * and a song click starts playback before opening the player screen. For unpaginated content, a
 * letter button opens a chooser whose result comes back as a fragment result and becomes the
 * header filter.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.basics_common.commons.extensions.coroutine.collectOnLifecycle
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.getLocale
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceSiblingFragment
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceFragment
import com.lantera.amimobilemodule.feature_MusicSearchUI.R
import com.lantera.amimobilemodule.feature_MusicSearchUI.databinding.FragmentMusicSearchFolderContentListBinding
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.Folder
import com.lantera.amimobilemodule.feature_MusicSearchUI.view.adapter.FilterableFolderContentListAdapter
import com.lantera.amimobilemodule.feature_MusicSearchUI.viewmodel.MusicSearchFolderContentListViewModel
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.chooser.LetterChooserFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.loading.LoadingUiHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.view.utils.LinearPaginationScrollListener
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.TextToolbarModule
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.custom.ABCButtonToolbarModule

class MusicSearchFolderContentListFragment :
    ABaseFragment(R.layout.fragment_music_search_folder_content_list) {

    // Class properties
    private lateinit var loadingUiHandler: LoadingUiHandler

    /**
     * Built lazily on first access in onViewCreated, so its listeners can reach viewModel and the
     * activity. The instance lives with the fragment, so it is reused if the view is recreated.
     */
    private val folderContentListAdapter: FilterableFolderContentListAdapter by lazy {
        FilterableFolderContentListAdapter().apply {
            // Passing null to setHeaderFilter removes the letter filter and restores the full
            // list.
            onFilterClearListener = {
                viewModel.setHeaderFilter(null)
            }
            onFolderClickedListener = {
                replaceSiblingFragment(newInstanceOnFolder(it), TAG, true)
            }
            // playSong is called before the player fragment is added, so playback is already
            // requested when that screen opens.
            onSongClickedListener = {
                viewModel.playSong(it)
                requireActivity().replaceFragment(
                    MusicSearchPlayerFragment.newInstance(),
                    "MusicSearchPlayerFragment",
                    true
                )
            }
        }
    }

    private val binding by viewBinding(
        FragmentMusicSearchFolderContentListBinding::bind
    ) {
        // This block sets the RecyclerView's adapter to null, which drops the link between the
        // long-lived adapter and the view.
        folderContent.adapter = null
    }

    /**
     * Null when the fragment came from newInstance() or has no arguments; the value is read from
     * the bundle written in newInstanceOnFolder.
     */
    private val folder: Folder<*>? by lazy {
        arguments?.getParcelable(KEY_FOLDER)
    }

    internal val viewModel: MusicSearchFolderContentListViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup locale
        viewModel.setCurrentLocale(requireContext().getLocale())

        // Get title for header
        val pageTitle = folder?.name ?: LabelManager.getLabel("LI_05")

        // Setup toolbar
        binding.toolbarView.setCenterModule(TextToolbarModule(pageTitle, R.style.Toolbar_Title))
        // The letter button, its action handler and the result listener are set up only when the
        // view model reports unpaginated content.
        if (viewModel.isContentPaginated().not()) {
            binding.toolbarView.setRightModule(
                ABCButtonToolbarModule(TOOLBAR_ACTION_LETTER_FILTER)
            )
            binding.toolbarView.setActionListener(object : CustomToolbar.ToolbarAction {
                override fun onActionPressed(actionId: String) {
                    when (actionId) {
                        TOOLBAR_ACTION_LETTER_FILTER -> replaceSiblingFragment(
                            LetterChooserFragment.newInstance(
                                pageTitle, viewModel.getLetterChooserContent()
                            ), "LetterChooserFragment", true
                        )
                    }
                }
            })
            // Check if we get a result from the letter chooser
            setFragmentResultListener("bundle_letter_list") { _, bundle ->
                    LetterChooserFragment.extractResponse(bundle)?.let(viewModel::setHeaderFilter)
            }
        }

        // Setup recycler view with adapter
        binding.folderContent.apply {
            adapter = folderContentListAdapter
            // The cast requires the RecyclerView to already have a LinearLayoutManager; any other
            // layout manager throws ClassCastException. Scrolling near the end calls
            // loadMoreItems.
            addOnScrollListener(LinearPaginationScrollListener(
                layoutManager as LinearLayoutManager,
                itemsLoader = viewModel::loadMoreItems
            ))
        }

        // Load folder content
        viewModel.loadContentOfFolder(folder)

        // Subscribe
        viewModel.filteredFolderContentFlow.collectOnLifecycle(viewLifecycleOwner) {
            // Each emission replaces the adapter's list with the view model's current filtered
            // content.
            folderContentListAdapter.submitList(it)
        }

        // initialize loading UI handler
        loadingUiHandler = LoadingUiHandler(
            activity = requireActivity(),
            lifecycleOwner = viewLifecycleOwner,
            viewModel.loadingLiveData
        )
    }

    companion object {
        const val TAG = "MusicSearchFolderContentListFragment"

        // Bundle keys
        private const val KEY_FOLDER = "FOLDER"

        // Actions
        private const val TOOLBAR_ACTION_LETTER_FILTER = "TOOLBAR_ACTION_LETTER_FILTER"

        /**
         * Create a new instance of [MusicSearchFolderContentListFragment]
         * @return a new instance of [MusicSearchFolderContentListFragment]
         */
        fun newInstance() = MusicSearchFolderContentListFragment()

        /**
         * Create a new instance of [MusicSearchFolderContentListFragment] with [folder] as parameters.
         * @param folder [Folder] to display
         * @return a new instance of [MusicSearchFolderContentListFragment]
         */
        fun newInstanceOnFolder(folder: Folder<*>) = MusicSearchFolderContentListFragment().apply {
            // The folder travels as a Parcelable under KEY_FOLDER and is read back lazily by the
            // folder property.
            arguments = Bundle().apply {
                putParcelable(KEY_FOLDER, folder)
            }
        }
    }
}
