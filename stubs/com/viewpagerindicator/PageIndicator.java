// Stands in for com.viewpagerindicator.PageIndicator of ViewPagerIndicator (served only as an
// apklib for the old support ViewPager): an indicator bound to an androidx ViewPager.
package com.viewpagerindicator;

import androidx.viewpager.widget.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {

    /** Binds the indicator to the pager; its pages come from the pager's adapter. */
    void setViewPager(ViewPager view);

    void setViewPager(ViewPager view, int initialPosition);

    void setCurrentItem(int item);

    /** Rebuilds the indicator after the adapter's pages changed. */
    void notifyDataSetChanged();
}
