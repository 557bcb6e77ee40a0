// Stands in for com.github.aakira.expandablelayout.ExpandableLinearLayout (aakira ExpandableLayout
// is not served): a LinearLayout that opens and closes its content (app:ael_expanded sets the
// initial state, app:ael_duration the animation length).
package com.github.aakira.expandablelayout;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ExpandableLinearLayout extends LinearLayout implements ExpandableLayout {

    private final ExpandableHelper helper;

    public ExpandableLinearLayout(Context context) {
        this(context, null);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper = new ExpandableHelper(this, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getLayoutParams() != null) helper.onMeasured();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void toggle() {
        helper.toggle();
    }

    @Override
    public void expand() {
        helper.expand();
    }

    @Override
    public void collapse() {
        helper.collapse();
    }

    /** Closes over duration ms with the interpolator (null: the default); 0 or less closes at once. */
    public void collapse(long duration, TimeInterpolator interpolator) {
        helper.collapse(duration, interpolator);
    }

    @Override
    public boolean isExpanded() {
        return helper.isExpanded();
    }

    @Override
    public void setListener(ExpandableLayoutListener listener) {
        helper.setListener(listener);
    }
}
