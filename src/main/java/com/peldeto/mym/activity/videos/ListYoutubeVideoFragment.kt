/*
 * Lists the videos of one playlist taken from the fragment arguments and lets the user narrow them
 * to a single tag. initViews reads the playlist and builds the adapter with a listener that opens
 * VideoPlayerActivity. It then fills the adapter with every video and, when any video has tags,
 * wires the filter text to a VideoTagsListPopupWindow. The popup reports back through
 * onTagSelected, which stores the tag, refilters the adapter and restyles the filter text. The
 * binding is valid only between onCreateView and onDestroyView.
 */
package com.peldeto.mym.activity.videos

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.domain.entities.TaggingData
import com.base.view.fragments.BaseFragment
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.bouser.mym.bo.PlaylistBO
import com.peldeto.bouser.mym.bo.VideoBO
import com.peldeto.mym.R
import com.peldeto.mym.databinding.FragmentListYoutubeVideoBinding

class ListYoutubeVideoFragment :
    BaseFragment<BaseFragmentViewModel>(BaseFragmentViewModel::class), VideoTagsListPopupWindow.VideoTagsSelectionListener {
    /**
     * These extra keys match the ones VideoPlayerActivity reads, so a rename has to be made on
     * both sides.
     */
    private val VIDEO_LIST_KEY = "VIDEO_LIST_KEY"
    private val VIDEO_KEY = "VIDEO_KEY"
    private val PLAY_TITLE_KEY = "PLAY_TITLE_KEY"

    private var _binding: FragmentListYoutubeVideoBinding? = null
    /**
     * Throws when used before onCreateView or after onDestroyView, because _binding is null
     * outside that span.
     */
    private val binding
        get() = requireNotNull(_binding)

    private var playList: PlaylistBO? = null
    /**
     * Holds the last tag chosen in the popup. It is handed to each new popup so that the active
     * choice shows as checked.
     */
    private var filterTag: String? = null
    var videoAdapter: ListVideoAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentListYoutubeVideoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViews(view: View) {
        if (arguments != null) {
            // Read before the adapter is built, because the adapter keeps the playlist title it
            // receives at construction.
            playList = arguments?.getParcelable(VIDEO_LIST_KEY)
        }

        val listener = object : ListVideoAdapter.VideoSelectionListener {
            override fun onVideoSelected(videoBO: VideoBO, playListTitle: String?) {
                val intent = Intent(requireContext(), VideoPlayerActivity::class.java).apply {
                    putExtra(VIDEO_KEY, videoBO)
                    putExtra(PLAY_TITLE_KEY, playListTitle)
                }
                startActivity(intent)
            }
        }
        // The adapter has to exist before filterByTag runs: filterByTag goes through videoAdapter
        // and does nothing while it is null.
        videoAdapter = ListVideoAdapter(playList?.title, listener)

        // A null tag loads the whole playlist as the first list shown.
        filterByTag(null)

        val layoutManager = LinearLayoutManager(requireContext())
        binding.videosRecycleView.setHasFixedSize(true)
        binding.videosRecycleView.layoutManager = layoutManager
        binding.videosRecycleView.itemAnimator = DefaultItemAnimator()

        binding.videosRecycleView.adapter = videoAdapter

        // Copies the distinct tags into a mutable list so they can be sorted and the sentinel
        // entry inserted.
        val tags = arrayListOf<String>().apply {
            addAll(getAllTags().toList())
        }

        if (tags.isEmpty()) {
            binding.txtTagFilter.visibility = View.GONE
        } else {
            binding.txtTagFilter.visibility = View.VISIBLE

            // Sorting happens before the sentinel is inserted, so the sentinel stays at index 0,
            // the row the popup labels as all videos. For example, tags {b, a} become ["null", a,
            // b].
            tags.sort()
            // First entry stands for "all videos"
            tags.add(0, "null")

            // Each click builds a fresh popup, seeded with the current filterTag.
            binding.txtTagFilter.setOnClickListener {
                VideoTagsListPopupWindow(requireContext(), tags, filterTag).apply {
                    anchorView = binding.txtTagFilter
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    setListener(this@ListYoutubeVideoFragment)
                    show()
                }
            }
        }
    }

    override fun initObservers() {
    }

    override fun onStart() {
        super.onStart()
        playList?.let {
            baseFragmentViewModel.pushOpenScreenEvent(TaggingData("VIDEOHELP_PLAYLIST_DETAIL".replace("*", it.title ?: ""), ""))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Collects the union of tags over all videos. Videos with null tags add nothing, and the set
     * removes duplicates: [a, b] and [b, c] give {a, b, c}.
     */
    private fun getAllTags(): Set<String> {
        val tags: Set<String> = hashSetOf<String>().apply {
            (playList?.videos ?: emptyList()).forEach { videoBO -> videoBO.tags?.let { addAll(it) } }
        }
        return tags
    }

    /**
     * Both null and the "null" sentinel string mean no filter, and then the playlist is passed in
     * whole. Any other tag keeps only the videos whose tag list contains it exactly, in playlist
     * order. If there is no playlist, the filtered branch produces an empty list.
     */
    private fun filterByTag(tag: String?) {
        if (tag == null || tag == "null") {
            playList?.let {
                videoAdapter?.setItems(it)
            }
        } else {
            val videos = arrayListOf<VideoBO>()
            (playList?.videos ?: emptyList()).forEach { videoBO ->
                videoBO.tags?.let {
                    if (it.contains(tag)) {
                        videos.add(videoBO)
                    }
                }
            }

            videoAdapter?.setItems(videos)
        }
    }

    /**
     * A null or empty tag gets the empty filter icon and the description style. Any other text
     * gets the full icon and the active style.
     */
    override fun onTagSelected(tag: String?) {
        filterTag = tag
        filterByTag(tag)

        binding.txtTagFilter.text = tag
        if (TextUtils.isEmpty(tag)) {
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(binding.txtTagFilter,
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_dealer_locator_filter_empty), null, null, null)
            uiUtils.colorCompoundDrawableLeft(R.style.VideoTuto_TextDescription, binding.txtTagFilter, true)
            binding.txtTagFilter.setTextColor(uiUtils.getTextColor(R.style.VideoTuto_TextDescription))
        } else {
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(binding.txtTagFilter,
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_dealer_locator_filter_full), null, null, null)
            uiUtils.colorCompoundDrawableLeft(R.style.VideoTuto_TextTagActive, binding.txtTagFilter, true)
            binding.txtTagFilter.setTextColor(uiUtils.getTextColor(R.style.VideoTuto_TextTagActive))
        }
    }
}
