// Stands in for com.viewpagerindicator.IconPagerAdapter of ViewPagerIndicator: a pager adapter
// that gives the icon (usually a selector) of each page for an IconPageIndicator.
package com.viewpagerindicator;

public interface IconPagerAdapter {

    /** Drawable of the page's dot; its selected state marks the current page. */
    int getIconResId(int index);

    int getCount();
}
