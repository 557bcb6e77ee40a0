/*
 * Shows a radio tab as a looping carousel of stations with previous, next and play controls,
 * backed by one of two view models chosen by the fragment tag. onCreate picks the view model, and
 * onViewCreated sets up the buttons and the carousel, calls viewModel.init(), then collects four
 * view-model flows while the view is started. Station changes flow both ways: page selection and
 * item taps call setTrack, while carousel updates from the view model move the pager through
 * onRadioCarouselChanged. The isSmoothScrollEnabled flag makes the first positioning after each
 * view creation jump and later ones animate.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.afollestad.materialdialogs.utils.MDUtil
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.getColorFromAttr
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.goneIf
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceFragment
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.setImageFromAttrOrResId
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.visibleIf
import com.lantera.amimobilemodule.feature_radioplayerweb.R
import com.lantera.amimobilemodule.feature_radioplayerweb.databinding.FragmentRadioPlayerTabBinding
import com.lantera.amimobilemodule.feature_radioplayerweb.view.adapter.LandscapeCarouselTransformer
import com.lantera.amimobilemodule.feature_radioplayerweb.view.adapter.RadioPlayerCarouselAdapter
import com.lantera.amimobilemodule.feature_radioplayerweb.viewmodel.FavoriteRadioTabConnectorViewModel
import com.lantera.amimobilemodule.feature_radioplayerweb.viewmodel.RecommendedRadioTabConnectorViewModel
import com.lantera.amimobilemodule.feature_radioplayerweb.viewmodel.abstracts.ARadioTabConnectorViewModel
import com.lantera.amimobilemodule.feature_radioplayerweb.viewmodel.abstracts.RadioPlayerCarouselInfo
import com.lantera.amimobilemodule.feature_radioplayerweb.viewmodel.abstracts.RadioPlayerState
import com.lantera.amimobilemodule.tool_analyticstracker.AnalyticsTracker
import com.lantera.amimobilemodule.tool_analyticstracker.model.AnalyticsEvent
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.adapter.CarouselItemSpacingDecoration
import com.lantera.amimobilemodule.tool_widgetcomponents.view.adapter.CarouselTranslationTransformer
import com.lantera.amimobilemodule.tool_widgetcomponents.view.dialog.DialogUiManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.loading.LoadingUiHandler
import kotlinx.coroutines.launch

class RadioPlayerTabFragment: ABaseFragment(R.layout.fragment_radio_player_tab) {

    /**
     * The trailing lambda detaches the pager's adapter when the delegate releases the binding.
     */
    private val binding by viewBinding(FragmentRadioPlayerTabBinding::bind) { viewpager.adapter = null }

    private lateinit var radioPlayerCarouselAdapter: RadioPlayerCarouselAdapter

    /**
     * Assigned only in onCreate, and only when the tag equals RECOMMENDED_RADIO_TAG or
     * FAVORITE_TAG, so the fragment must be added with one of those tags before its view is
     * created.
     */
    lateinit var viewModel: ARadioTabConnectorViewModel

    private var loadingUiHandler: LoadingUiHandler? = null

    private var isSmoothScrollEnabled = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reset on every view creation, so a recreated view jumps straight to the current station
        // instead of animating across the loop.
        isSmoothScrollEnabled = false
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        when (tag) {
            RECOMMENDED_RADIO_TAG -> {
                viewModel =
                    ViewModelProvider(this).get(RecommendedRadioTabConnectorViewModel::class.java)
            }

            FAVORITE_TAG -> {
                viewModel =
                    ViewModelProvider(this).get(FavoriteRadioTabConnectorViewModel::class.java)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The page name depends on tag and orientation. For example, a favorite tab in landscape
        // reports "radio/favorite/landscape". Any tag other than FAVORITE_TAG reports the
        // recommended path.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            AnalyticsTracker.track(
                AnalyticsEvent.page(
                    if (tag == FAVORITE_TAG) {
                        if (with(MDUtil) { requireContext().isLandscape() }) "radio/favorite/landscape" else "radio/favorite"
                    } else {
                        if (with(MDUtil) { requireContext().isLandscape() }) "radio/recommended/landscape" else "radio/recommended"
                    }
                )
            )
        }

        initAddToFavorites()

        initPlayerButtons()

        // Must run before the collectors below, because onRadioCarouselChanged and the page
        // callback use the lateinit adapter created here.
        initCarousel()

        viewModel.init()

        loadingUiHandler =
            LoadingUiHandler(requireActivity(), viewLifecycleOwner, viewModel.loadingLiveData)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on each start. Each
            // flow gets its own child coroutine, so a suspended collect cannot block the others.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.errorSharedFlow.collect {
                        // Errors are collected on both tabs, but a dialog appears only on the
                        // recommended tab.
                        if (tag == RECOMMENDED_RADIO_TAG) {
                            DialogUiManager.showErrorDialog(
                                requireActivity(),
                                LabelManager.getLabel("RP_10"),
                                LabelManager.getLabel("RP_09"),
                                buttonLabel = LabelManager.getLabel("RP_11")
                            )
                        }
                    }
                }
                launch {
                    viewModel.radioPlayerCarouselFlow.collect {
                        onRadioCarouselChanged(it)
                    }
                }
                launch {
                    viewModel.radioPlayerOnAir.collect {
                        onAirChanged(it)
                    }
                }
                launch {
                    viewModel.radioPlayerStateFlow.collect {
                        onRadioPlayerStateChanged(it)
                    }
                }
            }
        }
    }

    private fun initAddToFavorites() {
        binding.addToFavorite.setOnClickListener {
            requireActivity().replaceFragment(
                RadioListFragment.newInstance(
                    "RP_02",
                    false,
                    requireActivity().getColorFromAttr(R.attr.backgroundPrimary)
                ),
                "RadioListFragment",
                true
            )
        }
    }

    private fun initCarousel() {
        // The adapter reports the tapped pager position and the real station index. A tap on a
        // neighbour first scrolls to it, then always passes true to setTrack, unlike swipes.
        radioPlayerCarouselAdapter = RadioPlayerCarouselAdapter { position, index ->

            if (position != binding.viewpager.currentItem) {
                binding.viewpager.setCurrentItem(position, true)
            }

            viewModel.setTrack(index, true)
        }

        with(binding.viewpager) {
            // Landscape uses its own transformer. Portrait adds spacing plus a translation
            // transformer that acts on the R.id.square view.
            if (with(MDUtil) { requireContext().isLandscape() }) {
                setPageTransformer(LandscapeCarouselTransformer())
            } else {
                addItemDecoration(CarouselItemSpacingDecoration())
                setPageTransformer(CarouselTranslationTransformer(R.id.square))
            }
            adapter = radioPlayerCarouselAdapter
            offscreenPageLimit = 1

            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Fires for swipes, button clicks and the programmatic moves in
                // onRadioCarouselChanged. The looped position is mapped back to a station index,
                // and the current play state is kept: the new track continues only if playback is
                // running or being attempted.
                override fun onPageSelected(position: Int) {
                    setRadioName(position)
                    // The adapter's item count decides which buttons work: previous and next need
                    // more than one item, and play needs at least one.
                    setRadioPlayerButtonsEnabled(radioPlayerCarouselAdapter.getItemCount())

                    val index = radioPlayerCarouselAdapter.getRealPosition(position)

                    viewModel.setTrack(
                        index,
                        (viewModel.isPlaying() || viewModel.isTryingToPlay)
                    )
                }
            })
        }
    }

    private fun initPlayerButtons() {

        // Stay disabled until the first page is selected and setRadioPlayerButtonsEnabled runs.
        binding.play.isEnabled = false
        binding.previous.isEnabled = false
        binding.next.isEnabled = false

        with(binding) {
            previous.setOnClickListener {
                // The buttons only move the pager by one; onPageSelected then performs the station
                // change.
                viewpager.currentItem = viewpager.currentItem - 1
            }
            next.setOnClickListener {
                viewpager.currentItem = viewpager.currentItem + 1
            }
            play.setOnClickListener {
                viewModel.playOrPause()
            }
        }
    }

    @VisibleForTesting
    internal fun onRadioPlayerStateChanged(item: RadioPlayerState) {
        binding.play.setImageFromAttrOrResId(
            when (item) {
                // Buffering counts as playing, so the stop icon shows while a stream is still
                // loading.
                RadioPlayerState.PLAYING, RadioPlayerState.BUFFERING -> R.attr.icStop
                else -> R.attr.icPlay
            }
        )
    }

    @VisibleForTesting
    internal fun onRadioCarouselChanged(item: RadioPlayerCarouselInfo) {
        // The shortcut to the station list appears only on the favorite tab when it has no
        // stations.
        binding.addToFavorite.visibleIf { tag == FAVORITE_TAG && item.items.isEmpty() }

        // The commit callback runs after the new list is applied, so item counts and lookups below
        // see the updated data.
        radioPlayerCarouselAdapter.submitList(item.items) {
            val currentIndex = item.index

            if (radioPlayerCarouselAdapter.getItemCount() > 1) {
                val adapterItemsNumber = item.items.size

                // For example, if the adapter reports 1000 positions for 7 stations and the
                // selected index is 3, then middle is 500, 500 % 7 is 3, and newIndex is 500 - 3 +
                // 3 = 500.
                val middle = (radioPlayerCarouselAdapter.getItemCount() / 2)

                // Position of the selected item in the loop cycle closest to the middle of the carousel
                val newIndex = middle - (middle % adapterItemsNumber) + currentIndex

                val newItem = radioPlayerCarouselAdapter.getRadioCarouselItem(newIndex)

                val currentItem = radioPlayerCarouselAdapter.getRadioCarouselItem(
                    binding.viewpager.currentItem
                )

                // The pager moves when a different station would be shown, or while it still sits
                // inside the first cycle (for example, at position 0 after creation), so it gets
                // centred in the loop. Otherwise the position stays put.
                if ((newItem.id != currentItem.id) || (binding.viewpager.currentItem < adapterItemsNumber)) {
                    // Only the first move after view creation jumps; the flag then turns on
                    // animation for later moves.
                    binding.viewpager.setCurrentItem(newIndex, isSmoothScrollEnabled)
                    if (!isSmoothScrollEnabled) {
                        isSmoothScrollEnabled = true
                    }
                }
            } else {
                // With zero or one items there is no loop, so the station index is used directly
                // as the pager position.
                binding.viewpager.setCurrentItem(currentIndex, isSmoothScrollEnabled)
                if (!isSmoothScrollEnabled) {
                    isSmoothScrollEnabled = true
                }
            }

            with(radioPlayerCarouselAdapter) {
                // Rebinds five positions centred on the current one, with the start clamped at 0.
                // For example, current 500 refreshes 498–502, and current 1 refreshes 0–4.
                notifyItemRangeChanged(
                    (binding.viewpager.currentItem - 2).coerceAtLeast(0),
                    5
                )
            }
        }
    }

    @VisibleForTesting
    internal fun onAirChanged(onAir: String) {
        // Hidden only when the text is empty in landscape. In portrait the view keeps its space
        // even when empty.
        binding.radioOnAir.goneIf { onAir.isEmpty() && with(MDUtil) { requireContext().isLandscape() } }
        binding.radioOnAir.text = onAir
    }

    private fun setRadioName(index: Int) {
        // Takes a pager position, which the adapter resolves to the station shown there.
        binding.radioName.text = radioPlayerCarouselAdapter.getRadioCarouselItem(index).name
    }

    private fun setRadioPlayerButtonsEnabled(size: Int) {
        binding.previous.isEnabled = size > 1
        binding.next.isEnabled = size > 1
        binding.play.isEnabled = size > 0
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, including the first one after onViewCreated.
        viewModel.resumeStreaming()
    }

    companion object {

        /**
         * Sets no tag. The caller must add the fragment under one of the constants below, or no
         * view model is assigned.
         */
        fun newInstance(): RadioPlayerTabFragment {
            return RadioPlayerTabFragment()
        }

        /**
         * These values serve as fragment tags and select both the view model and the analytics
         * path.
         */
        const val RECOMMENDED_RADIO_TAG = "RecommendedRadioTabFragment"
        const val FAVORITE_TAG = "FavoriteRadioTabFragment"
    }
}
