/*
 * Floating action button that changes its layout for one brand, when the brand_name string equals
 * "DS" ignoring case. For that brand it takes a fixed size from dimension resources, stretches its
 * image edge to edge with no padding, and sits 4 dp lower when anchored. The brand check runs in
 * each constructor and is stored in isDS, which onMeasure, fixForDS and anchorAt all read, and the
 * image setters reapply fixForDS after each change.
 */
package com.peldeto.mym.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.base.utils.UIUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.peldeto.mym.R;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class CustomFloatingActionButton extends FloatingActionButton {
    /**
     * Any override reached from the superclass constructor sees false, since the brand check only
     * runs after super(...) returns.
     */
    private boolean isDS = false;
    private ColorStateList tint = null;
    protected final Lazy<UIUtils> uiUtils = KoinJavaComponent.inject(UIUtils.class);

    public CustomFloatingActionButton(Context context) {
        super(context);
        isDS = "DS".equalsIgnoreCase(context.getString(R.string.brand_name));
        // Any fixForDS call made during super(...) ran with isDS still false, so the DS
        // adjustments are applied here once the flag is known.
        fixForDS(context);
    }

    public CustomFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        isDS = "DS".equalsIgnoreCase(context.getString(R.string.brand_name));
        fixForDS(context);
    }

    public CustomFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        isDS = "DS".equalsIgnoreCase(context.getString(R.string.brand_name));
        fixForDS(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!isDS) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // For DS the parent's measure specs are ignored and the fixed elevated width and
            // height, in pixels, are always used.
            int width = getResources().getDimensionPixelSize(R.dimen.fab_elevated_width);
            int height = getResources().getDimensionPixelSize(R.dimen.fab_elevated_height);
            setMeasuredDimension(width, height);
        }
    }

    private static int getAdjustedSize(int desiredSize, int measureSpec) {
        return desiredSize;
    }

    private void fixForDS(Context context) {
        if (isDS) {
            setScaleType(ImageView.ScaleType.FIT_XY);
            setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        // Reapplies the DS scale type and zero padding after every image change.
        fixForDS(getContext());
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        fixForDS(getContext());
    }

    /**
     * Moves the button vertically so that its center sits at the given Y position of its parent,
     * less the compat margin (plus a 4dp offset for DS).
     *
     * @param positionY Y position in the parent, in pixels
     */
    public void anchorAt(int positionY) {
        // getHeight() / 2 is integer division; e.g. positionY 600, height 57 and a 16 px margin
        // give 600 - 28 - 16 = 556. Before layout getHeight() is 0, so no half-height is
        // subtracted.
        float dy = positionY - getHeight() / 2
                - getContext().getResources().getDimensionPixelSize(R.dimen.fab_compat_margin);
        if (!isDS) {
            setTranslationY(dy);
        } else {
            // A positive translation moves the button down, so DS sits 4 dp, converted to pixels,
            // lower.
            setTranslationY(dy + uiUtils.getValue().dpToPx(4));
        }
    }
}
