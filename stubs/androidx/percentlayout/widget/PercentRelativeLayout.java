// Stands in for androidx.percentlayout.widget.PercentRelativeLayout (percentlayout is not served):
// a RelativeLayout whose children may give their width, height and margins as a percentage of the
// layout's size with app:layout_widthPercent, layout_heightPercent, layout_marginLeftPercent,
// layout_marginTopPercent, layout_marginRightPercent and layout_marginBottomPercent (e.g. "50%").
package androidx.percentlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class PercentRelativeLayout extends RelativeLayout {

    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    public PercentRelativeLayout(Context context) {
        super(context);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public RelativeLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams p = child.getLayoutParams();
            if (p instanceof LayoutParams) {
                ((LayoutParams) p).apply(width, height);
            }
        }
        // Measures only once and never restores the children's original sizes. The library's
        // PercentRelativeLayout re-measures children whose content does not fit and restores their
        // original layout params in onLayout.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Reads only the six attributes below. The library class also reads layout_marginPercent,
     * layout_marginStartPercent, layout_marginEndPercent and layout_aspectRatio, all of which this
     * stub ignores.
     */
    public static class LayoutParams extends RelativeLayout.LayoutParams {
        private float widthPercent = -1f;
        private float heightPercent = -1f;
        private float leftMarginPercent = -1f;
        private float topMarginPercent = -1f;
        private float rightMarginPercent = -1f;
        private float bottomMarginPercent = -1f;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            widthPercent = percent(attrs, "layout_widthPercent");
            heightPercent = percent(attrs, "layout_heightPercent");
            leftMarginPercent = percent(attrs, "layout_marginLeftPercent");
            topMarginPercent = percent(attrs, "layout_marginTopPercent");
            rightMarginPercent = percent(attrs, "layout_marginRightPercent");
            bottomMarginPercent = percent(attrs, "layout_marginBottomPercent");
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        private static float percent(AttributeSet attrs, String name) {
            String value = attrs == null ? null : attrs.getAttributeValue(APP_NS, name);
            if (value == null) {
                return -1f;
            }
            value = value.trim();
            try {
                if (value.endsWith("%")) {
                    return Float.parseFloat(value.substring(0, value.length() - 1)) / 100f;
                }
                return Float.parseFloat(value);
            } catch (NumberFormatException e) {
                return -1f;
            }
        }

        void apply(int parentWidth, int parentHeight) {
            if (widthPercent >= 0) width = Math.round(parentWidth * widthPercent);
            if (heightPercent >= 0) height = Math.round(parentHeight * heightPercent);
            if (leftMarginPercent >= 0) leftMargin = Math.round(parentWidth * leftMarginPercent);
            if (rightMarginPercent >= 0) rightMargin = Math.round(parentWidth * rightMarginPercent);
            if (topMarginPercent >= 0) topMargin = Math.round(parentHeight * topMarginPercent);
            if (bottomMarginPercent >= 0) bottomMargin = Math.round(parentHeight * bottomMarginPercent);
        }
    }
}
