/*
 * Shows the play presentation as a bottom sheet dialog containing a pager of intro slides with a
 * circle indicator, previous and next buttons, and a call-to-action that opens a web view.
 * initViews expands the sheet after the first layout, builds the adapter from the view model's web
 * radio flag and wires up the buttons. Selecting a page then shows or hides the previous button.
 * Opening the screen and tapping the call-to-action each push a tagging event through the view
 * model.
 */
package com.peldeto.mym.sps.view.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import com.base.domain.entities.TaggingData
import com.base.view.fragments.BottomSheetBaseFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.peldeto.mym.R
import com.peldeto.mym.activity.SamsWebViewActivity
import com.peldeto.mym.sps.databinding.FragmentSpsPresentationPlayBinding
import com.peldeto.mym.sps.framework.di.presentationPlayModules
import com.peldeto.mym.sps.view.adapter.CustomPlayPager
import com.peldeto.mym.sps.view.adapter.PlayPagerAdapter
import com.peldeto.mym.sps.view.viewmodels.PlayViewModel
import com.viewpagerindicator.CirclePageIndicator
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.module.Module

class PresentationPlayFragment : BottomSheetBaseFragment<PlayViewModel>(PlayViewModel::class) {

    private var _binding: FragmentSpsPresentationPlayBinding? = null
    /**
     * Throws IllegalArgumentException if it is read while _binding is null, that is, before
     * onCreateView.
     */
    private val binding: FragmentSpsPresentationPlayBinding
        get() = requireNotNull(_binding)

    override fun getModulesList(): List<Module> {
        return listOf(presentationPlayModules)
    }

    private var pagerIndicator: CirclePageIndicator? = null

    private lateinit var playPagerAdapter: PlayPagerAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set before the dialog is created, which is why it happens in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle)
        // Because this runs in onCreate, the event fires once for each creation of the fragment,
        // including recreation by the system.
        baseFragmentViewModel.pushOpenScreenEvent(TaggingData("AMI_PLAY_PRESENTATION_SCREEN", "HOME"))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSpsPresentationPlayBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The first page has nothing before it, so the previous button starts hidden. Auto-mirroring
     * flips both arrow drawables in right-to-left layouts. The previous button's click listener is
     * attached later, in onPageSelected.
     */
    private fun setPreviousOnclickListener() {
        binding.btnPrevious.visibility = View.GONE
        binding.btnPrevious.drawable?.isAutoMirrored = true
        binding.btnNext.drawable?.isAutoMirrored = true
    }

    private fun setNextOnclickListener() {
        binding.btnNext.setOnClickListener {
            val currentItem = binding.playViewPager.currentItem
            val nbFragmentChildCount = playPagerAdapter.count
            // The pager advances only when it is not on the last page; with 5 pages, currentItem 4
            // fails the check 4 < 4 and the tap does nothing.
            if (currentItem > -1 && nbFragmentChildCount > -1 && currentItem < nbFragmentChildCount - 1)
                binding.playViewPager.currentItem = currentItem + 1
        }
    }

    private fun setViewPagerPageChangeListener(playViewPager: CustomPlayPager) {
        playViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                //Nothing
            }

            override fun onPageSelected(position: Int) {
                // Each time a non-first page is selected, the previous listener is set again,
                // replacing the old one; it steps back one page and does nothing at 0.
                if (position == 0) {
                    binding.btnPrevious.visibility = View.GONE
                } else {
                    binding.btnPrevious.visibility = View.VISIBLE
                    binding.btnPrevious.setOnClickListener {
                        val currentItem = binding.playViewPager.currentItem
                        if (currentItem > 0) binding.playViewPager.currentItem = currentItem - 1
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                //Nothing
            }
        })
    }

    override fun initViews(view: View) {
        view.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Once laid out, expand the bottom sheet
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // The safe calls allow for a missing dialog or a missing sheet view, in which
                    // case nothing is expanded.
                    val dialog = dialog as BottomSheetDialog?
                    dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let {
                        BottomSheetBehavior.from(it)
                    }?.also {
                        it.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            }
        )

        // The view model is assigned again from Koin before the adapter reads the web radio flag.
        baseFragmentViewModel = getViewModel()
        (baseFragmentViewModel).run {
            playPagerAdapter =
                PlayPagerAdapter(childFragmentManager, baseFragmentViewModel.isWebRadioEnable())
            val playViewPager = binding.playViewPager
            playViewPager.adapter = playPagerAdapter
            binding.playViewPager.currentItem = 0
            pagerIndicator =  binding.playPageIndicator
            // Linking the indicator to the pager lets it follow the current page.
            if (pagerIndicator != null) pagerIndicator?.setViewPager(binding.playViewPager)
            setNextOnclickListener()
            setPreviousOnclickListener()
            // The page listener is added after the adapter is set, so the explicit move to item 0
            // above does not trigger it.
            setViewPagerPageChangeListener(playViewPager)
        }
        binding.ctaCustomer.setOnClickListener {
            // The click is tagged before the web view activity starts.
            baseFragmentViewModel.pushClickEvent(
                TaggingData(
                    "AMI_PLAY_PRESENTATION",
                    "CLICK_BUY_AMI_PLAY",
                    "LABEL_CLICK_AMI_PRESENTATION_CTA",
                    "AMI_PLAY_PRESENTATION_SCREEN"
                )
            )
            val intent =
                Intent(context, SamsWebViewActivity::class.java)

            intent.putExtra("arg_title", getString(R.string.SPS_SlideTittle))
            // The web view receives its title and the store URL from the view model as the extras
            // arg_title and arg_url.
            intent.putExtra(
                "arg_url",
                baseFragmentViewModel.getPlayStoreUrl()
            )
            startActivity(intent)
        }
    }

    /**
     * No observers are needed, because all state is read directly in initViews.
     */
    override fun initObservers() {}

    companion object {
        const val TAG = "PresentationOnlyYouFragment"
    }
}
