package com.peldeto.mym.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

/**
 * AppBarLayout that remembers whether it was last expanded or collapsed by the code, so the screen
 * can restore it.
 */
public class ControllableAppBarLayout extends AppBarLayout {

    private boolean expanded = true;

    public ControllableAppBarLayout(Context context) {
        super(context);
    }

    public ControllableAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setExpanded(boolean expanded, boolean animate) {
        this.expanded = expanded;
        super.setExpanded(expanded, animate);
    }

    public boolean isExpanded() {
        return expanded;
    }
}
