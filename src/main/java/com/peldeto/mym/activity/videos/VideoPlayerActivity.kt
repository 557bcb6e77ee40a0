package com.peldeto.mym.activity.videos

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.base.domain.entities.TaggingData
import com.base.view.activities.BaseActivityViewModel
import com.base.view.activities.FragmentWrapperActivity
import com.peldeto.bouser.mym.bo.VideoBO
import com.peldeto.mym.R

/**
 * Hosts YoutubePlayerFragment for one video picked from the list. initViews reads the video and
 * the playlist title from the intent and replaces the base toolbar with the layout's own toolbar,
 * whose navigation icon goes back. It then passes the video to the fragment under the same key.
 * onStart pushes a screen event for the video.
 */
class VideoPlayerActivity : FragmentWrapperActivity<BaseActivityViewModel>(BaseActivityViewModel::class) {
    private var toolbar: Toolbar? = null
    private var videoBO: VideoBO? = null


    /**
     * These keys must match the ones ListYoutubeVideoFragment uses when it builds the intent.
     */
    private val VIDEO_KEY = "VIDEO_KEY"
    private val PLAY_TITLE_KEY = "PLAY_TITLE_KEY"

    override fun getLayoutId(): Int = R.layout.video_player_view

    override fun initViews() {
        videoBO = intent.getParcelableExtra(VIDEO_KEY)
        val title = intent.getStringExtra(PLAY_TITLE_KEY)
        setTitle(title)

        // Hides the base toolbar so that only toolbarList, set up below, shows the title and the
        // up arrow.
        setToolBarVisibility(false)

        toolbar = findViewById(R.id.toolbarList)
        toolbar?.title = title
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar?.setNavigationOnClickListener {
            onBackPressed()
        }

        val fragment = YoutubePlayerFragment()
        val bundle = Bundle()
        // The fragment receives the video under the same VIDEO_KEY, and a null video is passed
        // along unchanged.
        bundle.putParcelable(VIDEO_KEY, videoBO)
        fragment.arguments = bundle

        replaceFragment(fragment, com.peldeto.mym.myopel.R.id.fragment_container)
    }

    override fun onStart() {
        super.onStart()
        // Nothing is pushed when the intent carried no video.
        videoBO?.let {
            baseViewModel.pushOpenScreenEvent(TaggingData("VIDEOHELP_PLAYLIST_VIDEO".replace("*", it.id ?: ""), ""))
        }
    }
}
