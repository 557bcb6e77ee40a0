/*
 * Replaces a run of text with a self-drawn badge. getSize reserves exactly the measured text
 * width, and draw fills a rounded rectangle spanning the line from top to bottom at that width,
 * then draws the text over it with the same paint.
 */
package com.peldeto.mym.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.peldeto.mym.R;

/**
 * Draws its text as a badge: white text on a rounded background of the selected-tab colour (the
 * alert count of the user menu).
 */
public class RoundedBackgroundSpan extends ReplacementSpan {

    private final int backgroundColor;
    private final int textColor = Color.WHITE;
    private final float cornerRadius;

    public RoundedBackgroundSpan(Context context) {
        backgroundColor = ContextCompat.getColor(context, R.color.iconSelectedTabNav);
        // The radius is 8 dp in pixels; on a density-2 screen it is 16 px.
        cornerRadius = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The width is the text width alone, so the background has no side padding around the
        // text.
        return Math.round(paint.measureText(text, start, end));
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        RectF rect = new RectF(x, top, x + paint.measureText(text, start, end), bottom);
        int originalColor = paint.getColor();
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x, y, paint);
        // The paint is shared with the rest of the line's text, so its colour is put back;
        // otherwise the following characters would draw white.
        paint.setColor(originalColor);
    }
}
