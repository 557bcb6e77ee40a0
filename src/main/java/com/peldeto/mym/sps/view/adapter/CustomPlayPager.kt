/*
 * A ViewPager that sets its height to that of its tallest attached page instead of taking the
 * parent's height. It measures again whenever a page is selected, because the set of attached
 * pages can change.
 */
package com.peldeto.mym.sps.view.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

class CustomPlayPager : ViewPager {

    constructor(context: Context) : super(context) {
        initPageChangeListener()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initPageChangeListener()
    }


    private fun initPageChangeListener() {
        this.addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Selecting a page may attach new children, so a new layout pass lets onMeasure
                // pick up their heights.
                requestLayout()
            }
        })
    }

    // Sizes the pager to the tallest child
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec
        var height = 0
        for (i in 0 until childCount) {
            val child: View = getChildAt(i)
            // Each child is measured with unbounded height to get its natural size; for example,
            // children of 300 and 420 px give a pager of 420 px.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            val h: Int = child.measuredHeight
            if (h > height) height = h
        }

        // With no children the height stays 0 and the pager is measured as zero height.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
