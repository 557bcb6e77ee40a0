/*
 * Drives a paged tutorial screen: a subclass supplies the pager adapter and inflates its layout
 * through initView, and initViews then attaches the adapter, the page indicator and the button
 * handlers. Forward taps move the pager one page at a time. A page-change listener swaps button
 * visibility and attaches the backward tap handler as pages are selected. The view fields are
 * shared state written by initView and read by every later step, so initView must run on the same
 * view before initViews.
 */
package com.base.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.peldeto.mym.myopel.R
import com.viewpagerindicator.IconPageIndicator
import kotlin.reflect.KClass

abstract class AbstractTutoFragment<VM : BaseFragmentViewModel>(private val vmClazz: KClass<VM>) : BaseFragment<VM>(vmClazz) {

    protected var viewPager: ViewPager? = null
    protected var btnNext: ImageView? = null
    protected var btnPrevious: ImageView? = null
    protected var btnClose: TextView? = null
    protected var pagerAdapter: FragmentStatePagerAdapter? = null

    protected abstract fun getTutoPagerAdapter(): FragmentStatePagerAdapter

    /**
     * Only stops the close button from being hidden on pages before the last; it does not itself
     * make the button visible there.
     */
    protected open fun isButtonCloseAlwaysVisible(): Boolean {
        return false
    }

    // inflates the tutorial layout and binds the pager and its navigation buttons
    protected open fun initView(
        layoutResId: Int,
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(layoutResId, container, false)
        viewPager = view.findViewById<View>(R.id.viewPager) as ViewPager
        btnNext = view.findViewById<View>(R.id.btn_next) as ImageView
        btnPrevious = view.findViewById<View>(R.id.btn_previous) as ImageView
        // This id comes from the com.peldeto.mym R class, not the app's R.
        btnClose = view.findViewById<View>(com.peldeto.mym.R.id.btn_finish) as TextView
        return view
    }

    /**
     * The page listener is added after currentItem is set to 0, so it never sees that first
     * selection. On page 0 the previous button is hidden by setPreviousOnclickListener, and the
     * next and close buttons keep the visibility given in the layout.
     */
    override fun initViews(view: View) = view.run {
        pagerAdapter = getTutoPagerAdapter()
        viewPager?.adapter = pagerAdapter
        viewPager?.currentItem = 0

        // The non-null cast requires a view with R.id.pager_indicator in the inflated layout.
        val indicator = findViewById<View>(R.id.pager_indicator) as IconPageIndicator
        indicator.setViewPager(viewPager)

        setNextOnclickListener()
        setPreviousOnclickListener()
        setCloseOnclickListener()
        setViewPagerPageChangeListener()
    }

    private fun setCloseOnclickListener() {
        btnClose?.setOnClickListener {
            // Finishes the whole host activity, not just this fragment.
            requireActivity().finish()
        }
    }

    /**
     * Sets no click listener, because the backward handler is attached in onPageSelected.
     * Auto-mirroring flips both arrow drawables in right-to-left layouts.
     */
    private fun setPreviousOnclickListener() {
        btnPrevious?.visibility = View.GONE
        btnPrevious?.drawable?.setAutoMirrored(true)
        btnNext?.drawable?.setAutoMirrored(true)
    }

    private fun setNextOnclickListener() {
        btnNext?.setOnClickListener {
            // A missing pager or adapter yields -1, and the tap does nothing. Example: with 3
            // pages lastPageIndex is 2, so a tap on page 1 goes to page 2 and a tap on page 2 does
            // nothing.
            var currentPageIndex = viewPager?.currentItem ?: -1
            val lastPageIndex = pagerAdapter?.count?.minus(1) ?: -1
            if ((currentPageIndex > -1) && (lastPageIndex > -1) &&(currentPageIndex < lastPageIndex)) {
                viewPager?.let {
                    currentPageIndex += 1
                    it.currentItem = currentPageIndex
                }
            }
        }
    }

    private fun setViewPagerPageChangeListener() {
        // hides the next button and shows the close button on the last tutorial page
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // nothing
            }

            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        btnPrevious?.visibility = View.GONE
                    }
                    else -> {
                        btnPrevious?.visibility = View.VISIBLE
                        // The handler is set again on every selection past page 0, replacing the
                        // one before it. It steps back one page and stops at page 0.
                        btnPrevious?.setOnClickListener {
                            var currentPageIndex = viewPager?.currentItem ?: -1
                            if (currentPageIndex > 0) {
                                viewPager?.let {
                                    currentPageIndex -= 1
                                    it.currentItem = currentPageIndex
                                }
                            }
                        }
                    }
                }

                // A missing adapter gives -1 and leaves next and close unchanged. Example: with 4
                // pages, selecting position 3 hides next and shows close, while positions 0 to 2
                // show next.
                val pageCount = pagerAdapter?.count ?: -1
                if (pageCount > -1) {
                    when (position) {
                        pageCount - 1 -> {
                            btnNext?.visibility = View.GONE
                            btnClose?.visibility = View.VISIBLE
                        }
                        else -> {
                            btnNext?.visibility = View.VISIBLE
                            if (btnClose != null && !isButtonCloseAlwaysVisible()) {
                                btnClose?.visibility = View.INVISIBLE
                            }
                        }
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                // nothing
            }
        })
    }
}
