/*
 * Shows the artists list with letter headers, lets the user jump to a letter and opens an artist's
 * details on click. On view creation, the fragment gives the view model the device locale and sets
 * the toolbar title. It attaches the adapter and a pagination scroll listener, then feeds each
 * emission of the view model's artists-with-headers flow into the adapter. Letter jumping is set
 * up only when the view model says content is not paginated: the toolbar button opens a sibling
 * letter chooser, whose answer comes back as a fragment result and becomes a header position to
 * scroll to. Loading state is passed to a handler tied to the view lifecycle.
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
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceFragment
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceSiblingFragment
import com.lantera.amimobilemodule.feature_MusicSearchUI.R
import com.lantera.amimobilemodule.feature_MusicSearchUI.databinding.FragmentMusicSearchArtistsListBinding
import com.lantera.amimobilemodule.feature_MusicSearchUI.view.adapter.ArtistsListAdapter
import com.lantera.amimobilemodule.feature_MusicSearchUI.viewmodel.MusicSearchArtistsListViewModel
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.chooser.LetterChooserFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.loading.LoadingUiHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.view.utils.LinearPaginationScrollListener
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.TextToolbarModule
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.custom.ABCButtonToolbarModule

class MusicSearchArtistsListFragment : ABaseFragment(R.layout.fragment_music_search_artists_list) {

    companion object {
        const val TAG = "MusicSearchArtistsListFragment"
        private const val TOOLBAR_ACTION_LETTER_FILTER = "TOOLBAR_ACTION_LETTER_FILTER"

        fun newInstance(): MusicSearchArtistsListFragment = MusicSearchArtistsListFragment()
    }

    private val viewModel: MusicSearchArtistsListViewModel by viewModels()
    private var loadingUiHandler: LoadingUiHandler? = null

    /**
     * The teardown block detaches the adapter from the list when the binding is released. The
     * adapter is a fragment-level lazy value that outlives the view, so without this the old
     * RecyclerView would stay referenced.
     */
    private val binding by viewBinding(FragmentMusicSearchArtistsListBinding::bind) {
        artists.adapter = null
    }
    /**
     * Lazy, so the same adapter instance is reused when the view is recreated, for example after
     * returning from the details screen.
     */
    private val artistsListAdapter by lazy { ArtistsListAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setCurrentLocale(requireContext().getLocale())

        binding.toolbarView.setCenterModule(
            TextToolbarModule(
                LabelManager.getLabel("LI_07"),
                R.style.Toolbar_Title,
            )
        )

        // When content is paginated, no ABC button is added and no chooser result listener is
        // registered, so letter jumping is unavailable.
        if(!viewModel.isContentPaginated()) {
            binding.toolbarView.setRightModule(ABCButtonToolbarModule(TOOLBAR_ACTION_LETTER_FILTER))
            binding.toolbarView.setActionListener(object : CustomToolbar.ToolbarAction {
                override fun onActionPressed(actionId: String) {
                    if (actionId == TOOLBAR_ACTION_LETTER_FILTER) {
                        val chooserFragment: LetterChooserFragment =
                            LetterChooserFragment.newInstance(
                                "LI_07",
                                viewModel.getLetterChooserContent()
                            )
                        replaceSiblingFragment(
                            chooserFragment,
                            "LetterChooserFragment",
                            true
                        )
                    }
                }
            })

            // The key must match the one the letter chooser uses when sending its result. The
            // chooser is added as a sibling, so the result reaches this fragment through the
            // shared parent fragment manager.
            setFragmentResultListener("bundle_letter_list") { _, result: Bundle ->
                LetterChooserFragment.extractResponse(
                    result
                )?.let { selectedLetter ->
                    val position = viewModel.getHeaderPosition(selectedLetter)
                    // A negative position means the view model found no header for the chosen
                    // letter, so the list keeps its current scroll position.
                    if(position > -1) {
                        binding.artists.scrollToPosition(position)
                    }
                }
            }
        }

        binding.artists.apply {
            adapter = artistsListAdapter
            // This cast assumes the layout gives the list a LinearLayoutManager; any other manager
            // throws here.
            val manager = layoutManager as LinearLayoutManager
            this.addOnScrollListener(
                LinearPaginationScrollListener(manager) { viewModel.loadMoreItems() }
            )
        }

        viewModel.artistsWithHeadersFlow.collectOnLifecycle(viewLifecycleOwner) {
            with(artistsListAdapter) {
                // The click listener is reassigned on every emission, always with the same
                // navigation. The details screen is opened through the parent fragment and added
                // to the back stack.
                onArtistClickedListener = { artistToOpen ->
                    requireParentFragment().replaceFragment(
                        MusicSearchArtistDetailsFragment.newInstance(
                            artistToOpen
                        ),
                        "MusicSearchArtistDetailsFragment",
                        true
                    )
                }
                submitList(it)
            }
        }

        // The handler watches the view model's loading LiveData with the view lifecycle owner, so
        // it follows this view's lifetime.
        loadingUiHandler = LoadingUiHandler(requireActivity(), viewLifecycleOwner, viewModel.loadingLiveData)
    }
}
