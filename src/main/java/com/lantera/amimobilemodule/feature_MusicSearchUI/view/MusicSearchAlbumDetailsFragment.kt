/*
 * Shows the songs of one album with a title toolbar and a paginated list. The album comes from the
 * fragment arguments set by newInstance. The song flow from the view model is collected against
 * the view lifecycle and each emission is resubmitted to the adapter. The pagination scroll
 * listener asks the view model for more items for the same album, and tapping a song hands the
 * list and song to the view model, then opens the player.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.basics_common.commons.extensions.coroutine.collectOnLifecycle
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceSiblingFragment
import com.lantera.amimobilemodule.feature_MusicSearchUI.R
import com.lantera.amimobilemodule.feature_MusicSearchUI.databinding.FragmentMusicSearchAlbumDetailsBinding
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.Album
import com.lantera.amimobilemodule.feature_MusicSearchUI.view.adapter.AlbumSongsListAdapter
import com.lantera.amimobilemodule.feature_MusicSearchUI.viewmodel.MusicSearchAlbumDetailsViewModel
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.loading.LoadingUiHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.view.utils.LinearPaginationScrollListener
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.TextToolbarModule

class MusicSearchAlbumDetailsFragment : ABaseFragment(R.layout.fragment_music_search_album_details) {

    private val viewModel: MusicSearchAlbumDetailsViewModel by viewModels()
    private val binding: FragmentMusicSearchAlbumDetailsBinding by viewBinding(FragmentMusicSearchAlbumDetailsBinding::bind) {
        // Detach the adapter when the binding is released
        songs.adapter = null
    }
    /**
     * Lazy, so the adapter lives as long as the fragment, not its view; this is why the binding
     * release detaches it from the RecyclerView.
     */
    private val songsListAdapter: AlbumSongsListAdapter by lazy { AlbumSongsListAdapter() }
    private var loadingUiHandler: LoadingUiHandler? = null
    /**
     * Read once, on first use; throws if the arguments lack the album, so the fragment must be
     * created through newInstance.
     */
    private val album: Album<*> by lazy { requireArguments().getParcelable(KEY_ALBUM)!! }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbarView.setCenterModule(TextToolbarModule(album.name, R.style.Toolbar_Title))

        with(binding.songs) {
            adapter = songsListAdapter

            (layoutManager as LinearLayoutManager).run {
                addOnScrollListener(
                    LinearPaginationScrollListener(this) {
                        viewModel.loadMoreItems(album)
                    }
                )
            }
        }

        viewModel.getSongsOfAlbum(album).collectOnLifecycle(viewLifecycleOwner) { songs ->
            songsListAdapter.apply {
                // Reassigned on every emission so the click handler always passes the latest full
                // list, not the first one, to playSong.
                onSongClickedListener = { song ->
                    viewModel.playSong(songs, song, album)
                    replaceSiblingFragment(
                        MusicSearchPlayerFragment.newInstance(),
                        "MusicSearchPlayerFragment",
                        true
                    )
                }
                submitList(songs)
            }
        }

        loadingUiHandler = LoadingUiHandler(requireActivity(), viewLifecycleOwner, viewModel.loadingLiveData)
    }

    companion object {
        const val TAG = "MusicSearchAlbumDetailsFragment"
        private const val KEY_ALBUM = "ALBUM"

        /**
         * Stores the album under KEY_ALBUM, the key the lazy album property reads back.
         */
        fun newInstance(album: Album<*>): MusicSearchAlbumDetailsFragment =
            MusicSearchAlbumDetailsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_ALBUM, album)
                }
            }
    }
}
