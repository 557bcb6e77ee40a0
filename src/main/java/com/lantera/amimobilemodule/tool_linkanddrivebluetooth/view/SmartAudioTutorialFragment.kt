/*
 * Shows a paged tutorial with tab indicators, a titled toolbar and a button that closes the
 * screen. Setup happens in onViewCreated: the adapter feeds the pager, and two page-change
 * callbacks are registered and kept in a list. When the view binding is torn down, those callbacks
 * are unregistered. One callback shows the button only on the last page. The other resizes the
 * pager to fit the selected page's height.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.view

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.garranor.viewbindingdelegate.viewBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.invisibleIf
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.R
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.databinding.FragmentSmartAudioTutorialBinding
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.view.adapter.SmartAudioTutorialAdapter
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.EmptyToolbarModule
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.TextToolbarModule

/**
 * Fragment showing the smart audio tutorial pages.
 *
 */
class SmartAudioTutorialFragment : ABaseFragment(R.layout.fragment_smart_audio_tutorial) {
    companion object {
        /** [SmartAudioTutorialFragment] instance tag name */
        const val TAG: String = "SmartAudioTutorialFragment"

        /**
         * Create a new instance of [SmartAudioTutorialFragment] to use it.
         *
         * @return a new instance of [SmartAudioTutorialFragment]
         */
        fun newInstance(): SmartAudioTutorialFragment = SmartAudioTutorialFragment()
    }

    /** Fragment view binding */
    private val binding: FragmentSmartAudioTutorialBinding by viewBinding(FragmentSmartAudioTutorialBinding::bind) {
        // Runs on binding teardown. Unregisters each callback stored in onViewCreated, then clears
        // the list so a recreated view starts with none.
        viewPagerCallbackList.forEach(pager::unregisterOnPageChangeCallback)
        viewPagerCallbackList.clear()
    }

    /** Tutorial adapter */
    private val tutorialAdapter: SmartAudioTutorialAdapter by lazy { SmartAudioTutorialAdapter() }

    /** List of view pager callback list */
    private val viewPagerCallbackList: MutableList<ViewPager2.OnPageChangeCallback> = mutableListOf()

    /**
     * {@inheritDoc}
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbarView.run {
                setLeftModule(EmptyToolbarModule())
                setCenterModule(TextToolbarModule(LabelManager.getLabel("ME_102"), R.style.Toolbar_Title))
            }
            pager.run {
                adapter = tutorialAdapter
                // Keeps every page attached rather than recycled, so the height callback can look
                // up the selected page's view.
                offscreenPageLimit = tutorialAdapter.itemCount
            }
            // The tab lambda is empty, so tabs only mark pages and follow the pager.
            TabLayoutMediator(binding.tabLayout, this.pager) { tab, _ -> }.attach()
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Example: with 4 pages, the button is hidden at positions 0 to 2 and shown at
                    // position 3.
                    button.invisibleIf { (position != tutorialAdapter.itemCount - 1) }
                }
            }
                .apply {
                    // Storing the callback lets the binding teardown unregister it.
                    viewPagerCallbackList.add(this)
                }
                .let(this.pager::registerOnPageChangeCallback)
            object : ViewPager2.OnPageChangeCallback() { //make auto height
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // pager[0] is the RecyclerView inside ViewPager2. A failed cast or lookup
                    // becomes null, and the resize is then skipped.
                    runCatching {
                        ((pager[0] as RecyclerView).layoutManager?.findViewByPosition(position))
                    }.getOrNull()?.let { page ->
                        page.post {
                            // Measures at the page's current exact width with unspecified height,
                            // giving the page's natural content height.
                            page.measure(
                                View.MeasureSpec.makeMeasureSpec(page.width, View.MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                            )
                            // Reassigns layout params only when the height changes, avoiding extra
                            // layout passes. The cast requires a LinearLayout parent.
                            if ((this@with.pager.layoutParams.height != page.measuredHeight)) {
                                val lp = pager.layoutParams as LinearLayout.LayoutParams
                                lp.height = page.measuredHeight
                                pager.layoutParams = lp
                            }
                        }
                    }
                }
            }
                .apply {
                    viewPagerCallbackList.add(this)
                }
                .let(this.pager::registerOnPageChangeCallback)
            button.setOnClickListener {
                // Leaves the screen the same way the system back action would.
                requireActivity().onBackPressed()
            }
        }
    }
}
