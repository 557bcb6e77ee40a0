/*
 * Lists the playlists passed in the fragment arguments in a RecyclerView and forwards a tapped
 * playlist to a VideosSharedViewModel shared with the host activity. The view binding exists only
 * between onCreateView and onDestroyView. initViews wires up the adapter, layout manager, animator
 * and divider decoration, and onStart records the playlist screen event. The fragment registers no
 * observers of its own; the selection is handed off entirely to the shared view model.
 */
package com.peldeto.mym.activity.carinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.domain.entities.TaggingData
import com.base.view.fragments.BaseFragment
import com.base.view.fragments.BaseFragmentViewModel
import com.base.view.viewmodel.VideosSharedViewModel
import com.peldeto.bouser.mym.bo.PlaylistBO
import com.peldeto.logger.LogCategory
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R
import com.peldeto.mym.adapter.PlaylistArrayAdapter
import com.peldeto.mym.databinding.FragmentVideoPlaylistSelectionBinding
import com.peldeto.mym.view.DividerItemDecoration
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class PlaylistsFragment : BaseFragment<BaseFragmentViewModel>(
    BaseFragmentViewModel::class
) {
    private val EXTRA_BO: String = "EXTRA_BO"
    private var _binding: FragmentVideoPlaylistSelectionBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = requireNotNull(_binding)
    /**
     * The view model is resolved lazily without locking, so it must only be accessed from the main
     * thread. getSharedViewModel ties it to the activity, so other fragments of that activity get
     * the same instance.
     */
    private val videosSharedViewModel: VideosSharedViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel<VideosSharedViewModel>()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentVideoPlaylistSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViews(view: View) {
        val onPlaylistItemClick = object : PlaylistArrayAdapter.OnPlayListItemClickInterface {
            override fun onPlayListItemClick(position: Int, playlist: PlaylistBO?) {
                run {
                    // A null playlist is logged under the UX category instead of being forwarded.
                    playlist?.let {
                        videosSharedViewModel.onPlayListClicked(playlist)
                    } ?: run { MyMLogger.e(LogCategory.UX, "Playlist is null") }
                }
            }

        }
        // Reads the list stored under EXTRA_BO. If the arguments or the list are missing, the
        // RecyclerView gets no adapter and shows nothing.
        val array = arguments?.getParcelableArrayList<PlaylistBO>(EXTRA_BO)
        array?.let {
            val adapter = PlaylistArrayAdapter(it, onPlaylistItemClick)
            val layoutManager = LinearLayoutManager(context)

            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.itemAnimator = DefaultItemAnimator()
            binding.recyclerView.addItemDecoration(
                DividerItemDecoration(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.divider_light
                    ),
                    fadeExtremeDividers = true,
                    altWhite = true
                )
            )
            binding.recyclerView.adapter = adapter
        }

    }

    override fun onStart() {
        super.onStart()
        baseFragmentViewModel.pushOpenScreenEvent(
            TaggingData(
                "VIDEOHELP_PLAYLIST",
                ""
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the view hierarchy be garbage-collected while the fragment
        // instance lives on. Accessing binding then throws until the next onCreateView.
        _binding = null
    }

    override fun initObservers() {
        //empty
    }
}
