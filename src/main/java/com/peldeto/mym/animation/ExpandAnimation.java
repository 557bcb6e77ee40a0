package com.peldeto.mym.animation;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Opens or closes a view by animating its height between 0 and its measured height. With expand
 * the view is made visible first; once closed it is GONE. At the end the height goes back to
 * WRAP_CONTENT, so later content changes still size the view.
 */
public class ExpandAnimation extends Animation {

    private static final long DURATION_MS = 300L;

    private final View view;
    private final boolean expand;
    private final int targetHeight;

    public ExpandAnimation(View view, boolean expand) {
        this.view = view;
        this.expand = expand;
        int widthSpec = View.MeasureSpec.makeMeasureSpec(
                view.getParent() instanceof View ? ((View) view.getParent()).getWidth() : 0,
                view.getParent() instanceof View && ((View) view.getParent()).getWidth() > 0
                        ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        targetHeight = expand ? view.getMeasuredHeight() : view.getHeight();
        setDuration(DURATION_MS);
        if (expand) {
            view.getLayoutParams().height = 0;
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (interpolatedTime >= 1f) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (!expand) {
                view.setVisibility(View.GONE);
            }
        } else {
            float fraction = expand ? interpolatedTime : 1f - interpolatedTime;
            params.height = (int) (targetHeight * fraction);
        }
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
