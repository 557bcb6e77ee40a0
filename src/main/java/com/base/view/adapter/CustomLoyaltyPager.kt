package com.base.view.adapter

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

class CustomLoyaltyPager : ViewPager {
    constructor(context: Context) : super(context) {
        initPageChangeListener()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initPageChangeListener()
    }

    private fun initPageChangeListener() {
        addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            // Forces onMeasure to run again so the height follows the new page.
            override fun onPageSelected(position: Int) {
                requestLayout()
            }
        })
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height of the ViewPager is the height of its tallest child
        var h = 0
        // Only pages the ViewPager currently holds are measured, so the height is the tallest of
        // those.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Measure child view with UNSPECIFIED spec so we know its height without
            // adhering to our own height constraint spec
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            h = child.measuredHeight.coerceAtLeast(h)
        }
        // With no children h stays 0 and the pager gets zero height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY))
    }
}
