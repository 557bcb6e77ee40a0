/*
 * Shows the music search playlists list and wires a view model, a list adapter, a toolbar and a
 * loading handler together in onViewCreated. Playlist data flows from viewModel.playlistsListFlow
 * into the adapter, and a tapped playlist replaces the parent fragment's content with a details
 * screen. When the content is not paginated, a toolbar button opens a letter chooser as a sibling
 * fragment. The chosen letter comes back under the "bundle_letter_list" result key and becomes a
 * header position the list scrolls to.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.basics_common.commons.extensions.dp
import com.lantera.amimobilemodule.basics_common.commons.extensions.coroutine.collectOnLifecycle
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.getDimenPixelSizeFromAttr
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.getLocale
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceFragment
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceSiblingFragment
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.setDivider
import com.lantera.amimobilemodule.feature_MusicSearchUI.R
import com.lantera.amimobilemodule.feature_MusicSearchUI.databinding.FragmentMusicSearchPlaylistsListBinding
import com.lantera.amimobilemodule.feature_MusicSearchUI.view.adapter.PlaylistsListAdapter
import com.lantera.amimobilemodule.feature_MusicSearchUI.viewmodel.MusicSearchPlaylistsListViewModel
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.chooser.LetterChooserFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.loading.LoadingUiHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.TextToolbarModule
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.custom.ABCButtonToolbarModule

class MusicSearchPlaylistsListFragment :
    ABaseFragment(R.layout.fragment_music_search_playlists_list) {

    companion object {
        const val TAG = "MusicSearchPlaylistsListFragment"
        private const val TOOLBAR_ACTION_LETTER_FILTER = "TOOLBAR_ACTION_LETTER_FILTER"

        fun newInstance(): MusicSearchPlaylistsListFragment {
            return MusicSearchPlaylistsListFragment()
        }
    }

    private val viewModel: MusicSearchPlaylistsListViewModel by viewModels()
    /**
     * The second lambda runs when the binding is released and detaches the adapter from the
     * RecyclerView, because playlistsListAdapter belongs to the fragment and outlives each view.
     */
    private val binding: FragmentMusicSearchPlaylistsListBinding by viewBinding(
        FragmentMusicSearchPlaylistsListBinding::bind,
        { playlists.adapter = null }
    )
    /**
     * Assigned only in onViewCreated, so reading it before the first view exists throws.
     */
    private lateinit var loadingUiHandler: LoadingUiHandler

    /**
     * Lazy, so a fragment keeps one adapter across view recreations. The click handler calls
     * requireParentFragment, which needs this fragment to be nested in a parent fragment.
     */
    private val playlistsListAdapter: PlaylistsListAdapter by lazy { PlaylistsListAdapter().apply {
        onPlaylistClickedListener = { playlistToOpen ->
            requireParentFragment().replaceFragment(
                MusicSearchPlaylistDetailsFragment.newInstance(playlistToOpen),
                "MusicSearchPlaylistDetailsFragment",
                true
            )
        }
    }}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()
        // Set first, so the view model has the locale before any other call this method makes on
        // it.
        viewModel.setCurrentLocale(context.getLocale())
        binding.toolbarView.setCenterModule(
            TextToolbarModule(
                LabelManager.getLabel("LI_06"),
                R.style.Toolbar_Title
            )
        )

        // The letter filter button and its result listener are added only for non-paginated
        // content. A paginated list gets neither.
        if (!viewModel.isContentPaginated()) {
            binding.toolbarView.setRightModule(ABCButtonToolbarModule(TOOLBAR_ACTION_LETTER_FILTER))
            binding.toolbarView.setActionListener(object : CustomToolbar.ToolbarAction {
                override fun onActionPressed(actionId: String) {
                    if (actionId == TOOLBAR_ACTION_LETTER_FILTER) {
                        replaceSiblingFragment(
                            LetterChooserFragment.newInstance(
                                "LI_06",
                                viewModel.getLetterChooserContent()
                            ),
                            "LetterChooserFragment",
                            true
                        )
                    }
                }
            })

            // The key must match the one the letter chooser posts its result under. A null
            // response is ignored.
            setFragmentResultListener("bundle_letter_list") { _: String, bundle: Bundle ->
                LetterChooserFragment.extractResponse(bundle)?.let { response ->
                    val headerPosition = viewModel.getHeaderPosition(response)
                    // A negative position means no header was found for the letter, for example
                    // -1, so the list stays where it is.
                    if (headerPosition > -1) {
                        binding.playlists.scrollToPosition(headerPosition)
                    }
                }
            }
        }
        //Adapter
        binding.playlists.adapter = playlistsListAdapter
        // The divider uses the theme's horizontal container padding as its inset and 8.dp as its
        // extra size argument.
        binding.playlists.setDivider(
            R.drawable.item_divider_vertical,
            context.getDimenPixelSizeFromAttr(R.attr.screen_container_padding_horizontal),
            8.dp
        )

        //Data
        viewModel.playlistsListFlow.collectOnLifecycle(viewLifecycleOwner) {
            // Collection follows viewLifecycleOwner, so updates stop when the view is destroyed
            // and resume on the next view.
            playlistsListAdapter.submitList(it)
        }

        //LOADING UI
        loadingUiHandler = LoadingUiHandler(
            activity = requireActivity(),
            lifecycleOwner = viewLifecycleOwner,
            loadingLiveData = *arrayOf(viewModel.loadingLiveData),
        )
    }
}
