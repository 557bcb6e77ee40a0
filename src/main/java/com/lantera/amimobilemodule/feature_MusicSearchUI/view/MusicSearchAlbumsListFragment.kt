/*
 * Shows a grid of music albums fed by the view model's album flow, and opens an album's details
 * fragment when one is tapped. When the view model says the content is not paginated, the toolbar
 * also gets a letter filter: it opens a letter chooser as a sibling fragment, and the letter that
 * comes back scrolls the grid to that letter's header. Scrolling near the end of the grid asks the
 * view model to load more items. A loading handler watches the view model's loading state for as
 * long as the view exists.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.basics_common.commons.extensions.dp
import com.lantera.amimobilemodule.basics_common.commons.extensions.coroutine.collectOnLifecycle
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.getLocale
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceSiblingFragment
import com.lantera.amimobilemodule.feature_MusicSearchUI.R
import com.lantera.amimobilemodule.feature_MusicSearchUI.databinding.FragmentMusicSearchAlbumsListBinding
import com.lantera.amimobilemodule.feature_MusicSearchUI.view.adapter.AlbumsListAdapter
import com.lantera.amimobilemodule.feature_MusicSearchUI.viewmodel.MusicSearchAlbumsListViewModel
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.chooser.LetterChooserFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.loading.LoadingUiHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.view.utils.GridPaginationScrollListener
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.itemdecoration.spacingitemdecoration.Spacing
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.itemdecoration.spacingitemdecoration.SpacingItemDecoration
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.TextToolbarModule
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.custom.ABCButtonToolbarModule

class MusicSearchAlbumsListFragment : ABaseFragment(R.layout.fragment_music_search_albums_list) {

    companion object {
        const val TAG = "MusicSearchAlbumsListFragment"

        private const val TOOLBAR_ACTION_LETTER_FILTER = "TOOLBAR_ACTION_LETTER_FILTER"

        fun newInstance() : MusicSearchAlbumsListFragment = MusicSearchAlbumsListFragment()
    }

    private var loadingUiHandler: LoadingUiHandler? = null

    private val viewModel by viewModels<MusicSearchAlbumsListViewModel>()
    /**
     * The trailing lambda sets the RecyclerView's adapter to null, so the view stops holding the
     * adapter, which lives on with the fragment rather than the view.
     */
    private val binding by viewBinding(FragmentMusicSearchAlbumsListBinding::bind) { albums.adapter = null }

    /**
     * Created once per fragment instance, so the same adapter is attached again each time the view
     * is rebuilt.
     */
    private val albumsListAdapter by lazy { AlbumsListAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.setCurrentLocale(requireContext().getLocale())

        binding.toolbarView.setCenterModule(TextToolbarModule(LabelManager.getLabel("LI_03"),
                                                              R.style.Toolbar_Title))
        // The filter button and the chooser's result listener are only added for content that is
        // not paginated, so paginated lists have no letter chooser.
        if (!viewModel.isContentPaginated()) {
            binding.toolbarView.setRightModule(
                ABCButtonToolbarModule(TOOLBAR_ACTION_LETTER_FILTER)
            )

            binding.toolbarView.setActionListener(object : CustomToolbar.ToolbarAction {
                override fun onActionPressed(actionId: String) {
                    if (actionId == TOOLBAR_ACTION_LETTER_FILTER) {
                        // The chooser gets the letters the view model supplies and uses the same
                        // title label key as this toolbar.
                        replaceSiblingFragment(
                            LetterChooserFragment.newInstance("LI_03", viewModel.getLetterChooserContent()),
                            "LetterChooserFragment",
                            true
                        )
                    }
                }
            })

            // Scroll to the header of the letter picked in the chooser
            setFragmentResultListener("bundle_letter_list") { _, bundle ->
                LetterChooserFragment.extractResponse(bundle)?.let { item ->
                    viewModel.getHeaderPosition(item).also { position ->
                        if (position > -1) {
                            // A position of -1 or lower means the letter has no header, and then
                            // the grid does not scroll.
                            binding.albums.scrollToPosition(position)
                        }
                    }
                }
            }

        }

        binding.albums.apply {
            adapter = albumsListAdapter
            addItemDecoration(SpacingItemDecoration(Spacing(24.dp, 16.dp)))
            // The cast expects the layout to give the RecyclerView a GridLayoutManager. Any other
            // manager throws here.
            val manager = layoutManager as GridLayoutManager

            addOnScrollListener(
                GridPaginationScrollListener(manager) {
                    // This listener is added in both modes. Whether there is anything more to load
                    // is left to the view model.
                    viewModel.loadMoreItems()
                }
            )
        }

        viewModel.albumsListFlow.collectOnLifecycle(viewLifecycleOwner) {
            with(albumsListAdapter) {
                // The click listener is set again on each emission, just before the new list is
                // submitted.
                onAlbumClickedListener = { albumToOpen ->
                    replaceSiblingFragment(
                        MusicSearchAlbumDetailsFragment.newInstance(albumToOpen),
                        "MusicSearchAlbumDetailsFragment",
                        true
                    )

                }
                submitList(it)
            }
        }

        // Tied to viewLifecycleOwner, so a new handler replaces the field each time the view is
        // created.
        loadingUiHandler = LoadingUiHandler(requireActivity(), viewLifecycleOwner, viewModel.loadingLiveData)
    }
}
