/*
 * Shows one artist's albums in a grid, taking the Artist from the fragment arguments and putting
 * its name in the toolbar title. Albums come from the view model's stream and go to a list
 * adapter. When the user scrolls near the grid's end, the fragment asks the view model for more
 * albums of the same artist. Tapping an album opens the album-details fragment as a sibling and
 * adds it to the back stack. Create instances through newInstance so the artist argument is
 * present.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.view

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager

import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.basics_common.commons.extensions.getDp
import com.lantera.amimobilemodule.basics_common.commons.extensions.coroutine.collectOnLifecycle
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceSiblingFragment
import com.lantera.amimobilemodule.feature_MusicSearchUI.R
import com.lantera.amimobilemodule.feature_MusicSearchUI.databinding.FragmentMusicSearchArtistDetailsBinding
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.Artist
import com.lantera.amimobilemodule.feature_MusicSearchUI.view.adapter.AlbumsListAdapter
import com.lantera.amimobilemodule.feature_MusicSearchUI.viewmodel.MusicSearchArtistDetailsViewModel
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.loading.LoadingUiHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.view.utils.GridPaginationScrollListener
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.itemdecoration.spacingitemdecoration.Spacing
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.itemdecoration.spacingitemdecoration.SpacingItemDecoration
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.TextToolbarModule

internal class MusicSearchArtistDetailsFragment : ABaseFragment(R.layout.fragment_music_search_artist_details) {

    private val viewModel by viewModels<MusicSearchArtistDetailsViewModel>()

    private val binding by viewBinding(FragmentMusicSearchArtistDetailsBinding::bind) {
        albums.adapter = null
    }

    /**
     * Created lazily on first use, so each fragment instance keeps a single adapter.
     */
    private val albumsListAdapter by lazy { AlbumsListAdapter() }

    /**
     * The !! throws if the fragment was created without newInstance. It is first read in
     * onViewCreated.
     */
    private val artist: Artist<*> by lazy { requireArguments().getParcelable(KEY_ARTIST)!! }

    companion object {
        /**
         * Shared by newInstance, which writes the argument, and artist, which reads it.
         */
        private const val KEY_ARTIST = "ARTIST"

        const val TAG = "MusicSearchArtistDetailsFragment"

        fun newInstance(artist: Artist<*>): MusicSearchArtistDetailsFragment {
            return MusicSearchArtistDetailsFragment().apply {
                this.arguments = Bundle().apply {
                    putParcelable(KEY_ARTIST, artist)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbarView.setCenterModule(TextToolbarModule(artist.name, R.style.Toolbar_Title))

        binding.albums.apply {
            adapter = albumsListAdapter
            addItemDecoration(SpacingItemDecoration(Spacing(getDp(24), getDp(16))))
            addOnScrollListener(
                GridPaginationScrollListener(
                    layoutManager as GridLayoutManager,
                    itemsLoader = { viewModel.loadMoreItems(artist) }
                )
            )
        }

        // Collection is tied to viewLifecycleOwner. Each emission sets the click listener again
        // and then submits the new list.
        viewModel.getAlbumsOfArtist(artist)
            .collectOnLifecycle(viewLifecycleOwner) { albums ->
                albumsListAdapter.apply {
                    onAlbumClickedListener = { album ->
                        replaceSiblingFragment(
                            MusicSearchAlbumDetailsFragment.newInstance(album),
                            "MusicSearchAlbumDetailsFragment",
                            addToBackStack = true
                        )
                    }

                    submitList(albums)
                }
            }

        loadingUiHandler = LoadingUiHandler(
            requireActivity(),
            viewLifecycleOwner,
            viewModel.loadingLiveData
        )
    }

    /**
     * Set only in onViewCreated, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var loadingUiHandler: LoadingUiHandler
}
