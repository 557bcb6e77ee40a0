package com.peldeto.mym.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The main screen's tab pager (ActivityTabMainBinding's type); nothing turns its swiping off, so it
 * is a plain ViewPager.
 */
public class BlockableViewPager extends ViewPager {

    public BlockableViewPager(Context context) {
        super(context);
    }

    public BlockableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
