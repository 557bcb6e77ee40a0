/*
 * Runs the tutorial videos flow. On start it reads a parcelable playlist list from the launching
 * intent, sets up its own toolbar with back navigation, and shows a PlaylistsFragment in the
 * fragment container. The shared VideosSharedViewModel links the two screens. Each emission of
 * playListClicked swaps the container to a ListYoutubeVideoFragment that carries the clicked item.
 * Koin modules come from getModulesList and the layout comes from getLayoutId.
 */
package com.peldeto.mym.activity.carinfo

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.base.framework.di.videos.getVmTutorialVideosModules
import com.base.view.activities.FragmentWrapperActivity
import com.base.view.viewmodel.VideosSharedViewModel
import com.peldeto.bouser.mym.bo.PlaylistBO
import com.peldeto.mym.R
import com.peldeto.mym.activity.videos.ListYoutubeVideoFragment
import org.koin.core.module.Module

class TutorialVideosActivity : FragmentWrapperActivity<VideosSharedViewModel>(VideosSharedViewModel::class) {

    override fun getModulesList(): List<Module> = listOf(getVmTutorialVideosModules())
    /**
     * The bundle key under which the clicked playlist is stored in the video list fragment's
     * arguments.
     */
    val VIDEO_LIST_KEY = "VIDEO_LIST_KEY"

    private lateinit var toolbar: Toolbar
    private var playlistBos: ArrayList<PlaylistBO>? = null

    override fun initViews() {
        super.initViews()
        playlistBos = intent.getParcelableArrayListExtra("EXTRA_BO")
        // The base toolbar is hidden because the layout's own toolbarList is installed as the
        // action bar just below.
        setToolBarVisibility(false)

        toolbar = findViewById(R.id.toolbarList)
        toolbar.title = getString(R.string.Vehicle_TechnicalDoc_Videos_Title)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The up arrow goes through onBackPressed, so it behaves the same as the system back
        // button.
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        loadFragment()
    }

    private fun loadFragment() {
        val fragment =
            PlaylistsFragment()
        replaceFragment(fragment, com.peldeto.mym.myopel.R.id.fragment_container)
    }

    override fun initObservers() {
        super.initObservers()
        // Each emitted item replaces the container content with a fresh list fragment, so clicking
        // another playlist builds a new fragment rather than updating the old one.
        baseViewModel.playListClicked.observe(this,{ bo ->
            val bundle = Bundle()
            bundle.putParcelable(VIDEO_LIST_KEY, bo)
            val fragment =
                ListYoutubeVideoFragment()
            fragment.arguments = bundle
            replaceFragment(fragment, com.peldeto.mym.myopel.R.id.fragment_container)
        })
    }

    override fun getLayoutId(): Int = R.layout.activity_tutorial_video
}
