/*
 * Shows the songs of one playlist passed in as a fragment argument, loading them through the view
 * model and rendering its filtered flow into a scrolling list that requests more items as it
 * scrolls. On view creation it hands the view model the current locale, titles the toolbar with
 * the playlist name and starts the load. Only when the view model reports the content as not
 * paginated does it add a letter button; that button opens a letter chooser, whose answer comes
 * back through a fragment result and becomes the header filter. Tapping a song asks the view model
 * to play it and then shows the player screen, while clearing the filter in the adapter resets the
 * header filter to null.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.view

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.basics_common.commons.extensions.coroutine.collectOnLifecycle
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.getLocale
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceSiblingFragment
import com.lantera.amimobilemodule.feature_MusicSearchUI.R
import com.lantera.amimobilemodule.feature_MusicSearchUI.databinding.FragmentMusicSearchPlaylistDetailsBinding
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.Playlist
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.Song
import com.lantera.amimobilemodule.feature_MusicSearchUI.view.adapter.FilterableSongsListAdapter
import com.lantera.amimobilemodule.feature_MusicSearchUI.viewmodel.MusicSearchPlaylistDetailsViewModel
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.chooser.HeaderListItem
import com.lantera.amimobilemodule.tool_widgetcomponents.view.chooser.LetterChooserFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.loading.LoadingUiHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.view.utils.LinearPaginationScrollListener
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.TextToolbarModule
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.custom.ABCButtonToolbarModule
import kotlinx.coroutines.flow.FlowCollector

class MusicSearchPlaylistDetailsFragment: ABaseFragment(R.layout.fragment_music_search_playlist_details) {

    internal val viewModel by viewModels<MusicSearchPlaylistDetailsViewModel>()

    private var loadingUiHandler: LoadingUiHandler? = null

    /**
     * The adapter lives as long as the fragment, while the view can be destroyed and rebuilt, so
     * the binding detaches it from the recycler view whenever the view is destroyed.
     */
    private val binding: FragmentMusicSearchPlaylistDetailsBinding by viewBinding(
        FragmentMusicSearchPlaylistDetailsBinding::bind,
        onViewDestroyed = {
            playlistEntries.adapter = null
        }
    )

    /**
     * Built once per fragment instance and reattached on every view creation; both listeners
     * forward to the view model.
     */
    private val playlistEntriesAdapter by lazy {
        FilterableSongsListAdapter().apply {
            onFilterClearListener = {
                viewModel.setHeaderFilter(null)
            }

            // Playback is requested from the view model before the player fragment replaces this
            // one, so the player opens with the chosen entry already handed over.
            onSongClickedListener = { playlistEntryToPlay ->
                viewModel.playSong(playlistEntryToPlay)
                replaceSiblingFragment(
                    MusicSearchPlayerFragment.newInstance(),
                    "MusicSearchPlayerFragment",
                    true
                )
            }
        }
    }

    private val playlist by lazy {
        // Throws if the fragment was created without a playlist under KEY_PLAYLIST; newInstance is
        // the path that supplies it.
        requireArguments().getParcelable<Playlist<*>>(KEY_PLAYLIST)!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // set viewModel Locale by current context
        viewModel.setCurrentLocale(requireContext().getLocale())

        binding.toolbarView.setCenterModule(
            TextToolbarModule(
                playlist.name,
                style = R.style.Toolbar_Title
            )
        )

        // set letter filter button if content is not already paginated
        if(!viewModel.isContentPaginated()) {
            // The letter button and its result listener exist only for non-paginated content, so a
            // paginated playlist offers no letter filter.
            binding.toolbarView.setRightModule(
                ABCButtonToolbarModule(TOOLBAR_ACTION_LETTER_FILTER)
            )
            binding.toolbarView.setActionListener(object : CustomToolbar.ToolbarAction {
                override fun onActionPressed(actionId: String) {
                    when(actionId) {
                        TOOLBAR_ACTION_LETTER_FILTER -> {
                            replaceSiblingFragment(
                                LetterChooserFragment.newInstance(
                                    toolbarLabelKey = playlist.name,
                                    content = viewModel.letterChooserContent
                                ),
                                "LetterChooserFragment",
                                true
                            )
                        }
                    }
                }
            })
            // The request key must match the one the letter chooser uses for its result; a null
            // extracted response leaves the current filter unchanged.
            setFragmentResultListener("bundle_letter_list") { _, bundle ->
                val response = LetterChooserFragment.extractResponse(bundle)
                if(response != null) {
                    viewModel.setHeaderFilter(response)
                }
            }
        }

        // init recycler view
        binding.playlistEntries.apply {
            adapter = playlistEntriesAdapter
            // The cast requires the layout to give the list a LinearLayoutManager, otherwise it
            // throws a ClassCastException; the listener calls viewModel::loadMoreItems when more
            // items are needed.
            addOnScrollListener(
                LinearPaginationScrollListener(
                    (layoutManager as LinearLayoutManager),
                    itemsLoader = viewModel::loadMoreItems
                )
            )
        }

        // load songs of playlist on initialisation / back
        viewModel.loadSongsOfPlaylist(playlist)

        // Collection is bound to viewLifecycleOwner, so each rebuilt view starts a fresh
        // collection; every emitted list replaces the adapter contents through submitList.
        viewModel.filteredPlaylistEntriesFlow.collectOnLifecycle(
            viewLifecycleOwner,
            collect = FlowCollector<List<HeaderListItem<Song<*>>>> {
                playlistEntriesAdapter.submitList(it)
            }
        )

        // init ui handler
        loadingUiHandler = LoadingUiHandler(requireActivity(), viewLifecycleOwner, viewModel.loadingLiveData)
    }

    companion object {
        private const val KEY_PLAYLIST = "PLAYLIST"
        private const val TOOLBAR_ACTION_LETTER_FILTER = "TOOLBAR_ACTION_LETTER_FILTER"
        const val TAG = "MusicSearchPlaylistDetailsFragment"
        /**
         * Stores the playlist as a Parcelable under KEY_PLAYLIST, which the lazy playlist property
         * reads back.
         */
        fun newInstance(playlist: Playlist<*>) = MusicSearchPlaylistDetailsFragment().apply {
            arguments = bundleOf(KEY_PLAYLIST to playlist)
        }
    }
}
