package com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * Seek bar over a range [min, max] whose filled part starts at a start point (0 when the range
 * holds it, else the minimum), so negative and positive values fill to the left and to the right.
 * Tick marks are drawn at the values a placement helper returns.
 */
public class StartPointSeekBar extends View {

    /** Events of the bar: value changes while dragging, start and end of a touch. */
    public interface OnSeekBarChangeListener {
        void onOnSeekBarValueChange(StartPointSeekBar bar, double value);

        void onStartTrackingTouch();

        void onStopTrackingTouch(StartPointSeekBar bar, double value);
    }

    private double absoluteMinValue = 0.0;
    private double absoluteMaxValue = 100.0;
    private double progress = 0.0;
    private OnSeekBarChangeListener listener;
    private Function2<Double, Double, List<Double>> tickMarkPlacementHelper;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StartPointSeekBar(Context context) {
        this(context, null);
    }

    public StartPointSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StartPointSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(2 * density);
        fillPaint.setColor(Color.DKGRAY);
        fillPaint.setStrokeWidth(4 * density);
        thumbPaint.setColor(Color.BLACK);
    }

    public void setAbsoluteMinMaxValue(double min, double max) {
        if (min >= max) throw new IllegalArgumentException("min must be lower than max");
        absoluteMinValue = min;
        absoluteMaxValue = max;
        setProgress(progress);
    }

    /** Moves the thumb to value, kept within the range; no listener call. */
    public void setProgress(double value) {
        progress = Math.max(absoluteMinValue, Math.min(absoluteMaxValue, value));
        invalidate();
    }

    public double getProgress() {
        return progress;
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setSeekBarTickMarkPlacementHelper(Function2<Double, Double, List<Double>> helper) {
        tickMarkPlacementHelper = helper;
        invalidate();
    }

    private List<Double> tickMarks() {
        if (tickMarkPlacementHelper == null) return Collections.emptyList();
        return tickMarkPlacementHelper.invoke(absoluteMinValue, absoluteMaxValue);
    }

    private float padding() {
        return getHeight() / 2f;
    }

    private float valueToX(double value) {
        float usable = getWidth() - 2 * padding();
        return (float) (padding() + (value - absoluteMinValue) / (absoluteMaxValue - absoluteMinValue) * usable);
    }

    private double xToValue(float x) {
        float usable = getWidth() - 2 * padding();
        if (usable <= 0) return progress;
        double ratio = Math.max(0, Math.min(1, (x - padding()) / usable));
        return absoluteMinValue + ratio * (absoluteMaxValue - absoluteMinValue);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        canvas.drawLine(valueToX(absoluteMinValue), centerY, valueToX(absoluteMaxValue), centerY, linePaint);
        double start = (absoluteMinValue <= 0 && absoluteMaxValue >= 0) ? 0 : absoluteMinValue;
        canvas.drawLine(valueToX(start), centerY, valueToX(progress), centerY, fillPaint);
        for (Double tick : tickMarks()) {
            float x = valueToX(tick);
            canvas.drawLine(x, centerY - padding() / 2, x, centerY + padding() / 2, linePaint);
        }
        canvas.drawCircle(valueToX(progress), centerY, padding() * 0.6f, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch();
                updateFromTouch(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                updateFromTouch(event);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                updateFromTouch(event);
                getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null) listener.onStopTrackingTouch(this, progress);
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void updateFromTouch(MotionEvent event) {
        setProgress(xToValue(event.getX()));
        if (listener != null) listener.onOnSeekBarValueChange(this, progress);
    }
}
