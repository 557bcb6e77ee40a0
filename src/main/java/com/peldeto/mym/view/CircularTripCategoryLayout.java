/*
 * Shows a circular progress gauge with a short text label and acts as a toggleable trip category.
 * Both child views are taken by position from an inflated layout. Progress can be set instantly or
 * animated up from zero, the start angle is set by rotating the bar, and the activated flag
 * switches the ring and the label between two color sets.
 */
package com.peldeto.mym.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldeto.mym.R;

public class CircularTripCategoryLayout extends FrameLayout {

    private ProgressBar progressBar;
    private TextView txtName;

    /**
     * Kept apart from View's own state, because setActivated does not call super. It starts true
     * in init, but no colors are applied until setActivated is first called.
     */
    private boolean isActivated;
    /**
     * Holds the last value passed to setProgress, so that passing the same value again does not
     * restart the animation.
     */
    private int progress;

    public CircularTripCategoryLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public CircularTripCategoryLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircularTripCategoryLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_circular_category, this);

        // Relies on the layout's child order: index 0 is the progress bar and index 1 is the
        // label.
        progressBar = (ProgressBar) getChildAt(0);
        txtName = (TextView) getChildAt(1);

        isActivated = true;
    }

    public void setProgressForegroundColor(int color) {
        // Expects a layered progress drawable with the track at layer 0 and the filled arc at
        // layer 1.
        LayerDrawable progressDrawable = (LayerDrawable) progressBar.getProgressDrawable();
        progressDrawable.getDrawable(1).setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public void setProgressBackgroundColor(int color) {
        LayerDrawable progressDrawable = (LayerDrawable) progressBar.getProgressDrawable();
        progressDrawable.getDrawable(0).setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public void setTripCategoryShortLabel(String label) {
        txtName.setText(label);
    }

    public void startFrom(int progress) {
        // Turns a percentage into degrees: 25 gives 90 and 50 gives 180. Integer division
        // truncates, so 33 gives 118.
        progressBar.setRotation((progress * 360) / 100);
    }

    public void setProgress(int progress, boolean animate) {
        // The animation always runs from 0 up to the target, not from the previous value, and
        // decelerates over 990 ms. Passing the same value as last time sets it directly.
        if (animate && this.progress != progress) {
            ObjectAnimator animation = ObjectAnimator.ofInt(progressBar, "progress", 0, progress);
            animation.setDuration(990);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.start();
        } else {
            progressBar.setProgress(progress);
        }
        this.progress = progress;
    }

    @Override
    public boolean isActivated() {
        return isActivated;
    }

    @Override
    public void setActivated(boolean activated) {
        // Each state takes its own foreground, background and letter colors from resources.
        isActivated = activated;

        if (!activated) {
            setProgressForegroundColor(getContext().getResources().getColor(R.color.Trips_CirclesForeground_Disactivated));
            setProgressBackgroundColor(getContext().getResources().getColor(R.color.Trips_CirclesBackground_Disactivated));
            txtName.setTextColor(getContext().getResources().getColor(R.color.Trips_Letter_Disactivated));
        } else {
            setProgressForegroundColor(getContext().getResources().getColor(R.color.Trips_CirclesForeground_Activated));
            setProgressBackgroundColor(getContext().getResources().getColor(R.color.Trips_CirclesBackground_Activated));
            txtName.setTextColor(getContext().getResources().getColor(R.color.Trips_Letter_Activated));
        }
    }

    public void toggle() {
        setActivated(!isActivated);
    }
}
