/*
 * Reuses DividerItemDecoration for the navigation menu list and changes only the first item
 * position it works from. Each constructor passes its arguments unchanged to the matching base
 * constructor, so drawables and the first and last divider flags behave as they do in the base
 * class.
 */
package com.peldeto.mym.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public class NavigationMenuDividerItemDecoration extends DividerItemDecoration {

    public NavigationMenuDividerItemDecoration(Context context, AttributeSet attributeSet, boolean showFirstDivider, boolean showLastDivider) {
        super(context, attributeSet, showFirstDivider, showLastDivider);
    }

    public NavigationMenuDividerItemDecoration(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public NavigationMenuDividerItemDecoration(Context context, int drawableResId) {
        super(context, drawableResId);
    }

    public NavigationMenuDividerItemDecoration(Context context, int drawableResId, boolean showFirstDivider, boolean showLastDivider) {
        super(context, drawableResId, showFirstDivider, showLastDivider);
    }

    public NavigationMenuDividerItemDecoration(Drawable drawable) {
        super(drawable);
    }

    public NavigationMenuDividerItemDecoration(Drawable drawable, boolean showFirstDivider, boolean showLastDivider) {
        super(drawable, showFirstDivider, showLastDivider);
    }

    @Override
    protected int getFirstItemPosition() {
        // A fixed 2 replaces the base class's own value for every instance, whichever constructor
        // was used.
        return 2;
    }
}
