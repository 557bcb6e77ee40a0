/*
 * Shows a list of songs with letter headers. The view model's songsWithHeadersFlow fills a
 * RecyclerView adapter, and scrolling near the end asks the view model for more items. When the
 * content is not paginated, a toolbar letter button opens a letter chooser, and its result scrolls
 * the list to the matching header. Tapping a song sends every song item from the latest emitted
 * list to the view model for playback, then replaces this fragment with the player. The device
 * locale is passed to the view model first in onViewCreated.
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
import com.lantera.amimobilemodule.feature_MusicSearchUI.R
import com.lantera.amimobilemodule.feature_MusicSearchUI.databinding.FragmentMusicSearchSongsListBinding
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.Song
import com.lantera.amimobilemodule.feature_MusicSearchUI.view.adapter.SongsListAdapter
import com.lantera.amimobilemodule.feature_MusicSearchUI.viewmodel.MusicSearchSongsListViewModel
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.chooser.HeaderListItem
import com.lantera.amimobilemodule.tool_widgetcomponents.view.chooser.LetterChooserFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.loading.LoadingUiHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.view.utils.LinearPaginationScrollListener
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.TextToolbarModule
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.custom.ABCButtonToolbarModule
import kotlinx.coroutines.flow.FlowCollector

class MusicSearchSongsListFragment : ABaseFragment(R.layout.fragment_music_search_songs_list) {
    companion object {
        /**
         * The same id is given to the ABC toolbar module and checked in the action listener, so
         * both must stay equal.
         */
        private const val TOOLBAR_ACTION_LETTER_FILTER = "TOOLBAR_ACTION_LETTER_FILTER"
        const val TAG = "MusicSearchSongsListFragment"

        fun newInstance() = MusicSearchSongsListFragment()
    }

    /**
     * Stays null until the end of onViewCreated.
     */
    private var loadingUiHandler: LoadingUiHandler? = null

    internal val viewModel: MusicSearchSongsListViewModel by viewModels()

    // Detaches the adapter when the view binding is released
    private val binding: FragmentMusicSearchSongsListBinding by viewBinding(
        FragmentMusicSearchSongsListBinding::bind
    ) { songs.adapter = null }

    /**
     * This is lazy on the fragment, not the view, so the same adapter is reattached after the
     * binding cleanup sets songs.adapter to null.
     */
    private val songsListAdapter by lazy { SongsListAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.setCurrentLocale(requireContext().getLocale())

        binding.toolbarView.setCenterModule(TextToolbarModule(LabelManager.getLabel("LI_09"), R.style.Toolbar_Title))

        // The letter button, its action listener and the result listener are registered only when
        // isContentPaginated returns false.
        if (!viewModel.isContentPaginated()) {
            binding.toolbarView.setRightModule(ABCButtonToolbarModule(TOOLBAR_ACTION_LETTER_FILTER))

            binding.toolbarView.setActionListener(object : CustomToolbar.ToolbarAction {
                override fun onActionPressed(actionId: String) {
                    if (actionId == TOOLBAR_ACTION_LETTER_FILTER) {
                        replaceSiblingFragment(
                            LetterChooserFragment.newInstance("LI_09", viewModel.getLetterChooserContent()),
                            "LetterChooserFragment",
                            true
                        )
                    }
                }
            })

            // A null letter or a negative header position, such as -1, leaves the scroll position
            // unchanged.
            setFragmentResultListener("bundle_letter_list") { _: String, bundle: Bundle ->
                val letter = LetterChooserFragment.extractResponse(bundle)
                letter?.let {
                    val headerPosition = viewModel.getHeaderPosition(letter)
                    if (headerPosition > -1) {
                        binding.songs.scrollToPosition(headerPosition)
                    }
                }
            }
        }

        with(binding.songs) {
            adapter = songsListAdapter
            // The as-cast throws ClassCastException if the RecyclerView's layout manager is not a
            // LinearLayoutManager.
            addOnScrollListener(
                LinearPaginationScrollListener(
                    layoutManager as LinearLayoutManager
                ) { viewModel.loadMoreItems() }
            )
        }

        // The click listener is reassigned on each emission, so a tap always uses the most
        // recently collected list.
        viewModel.songsWithHeadersFlow.collectOnLifecycle(
            viewLifecycleOwner,
            collect = FlowCollector {
                // Handle adapter click
                songsListAdapter.onSongClickedListener = { songToPlay: Song<*> ->
                    val songs = ArrayList<HeaderListItem.Item<Song<*>>>()
                    it.forEach {
                        // Header entries are skipped. For example, [Header A, Item s1, Item s2,
                        // Header B, Item s3] yields [s1, s2, s3]. The unchecked cast assumes every
                        // Item wraps a Song.
                        if (it is HeaderListItem.Item<*>)
                            @Suppress("UNCHECKED_CAST")
                            songs.add(it as HeaderListItem.Item<Song<*>>)
                    }
                    viewModel.playSong(songs.map { item -> item.wrappedItem }, songToPlay)

                    replaceSiblingFragment(
                        MusicSearchPlayerFragment.newInstance(),
                        "MusicSearchPlayerFragment",
                        true
                    )
                }

                // The listener is set before submitList, so it already refers to this same list
                // when the items appear.
                songsListAdapter.submitList(it)
            }
        )

        // The single-element array is spread so that loadingLiveData is passed as the vararg
        // argument.
        loadingUiHandler = LoadingUiHandler(
            requireActivity(),
            viewLifecycleOwner,
            *arrayOf(viewModel.loadingLiveData)
        )
    }
}
