/*
 * Draws a vertical bar of fixed width, centered horizontally over the full height. The bar is
 * filled either with the solid start color or with a gradient from the start color to the end
 * color, chosen by the effect attribute.
 */
package com.peldeto.mym.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.peldeto.mym.R;

public class TimelineView extends View {
    private final int EFFECT_NONE = 0;
    private final int EFFECT_GRADIENT = 1;
    private int colorStart;
    private int colorEnd;
    private int effect;

    /**
     * Start color, end color and effect (none or gradient) of the line
     */
    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
    }

    private void initAttrs(AttributeSet set) {
        TypedArray ta = getContext().obtainStyledAttributes(set, R.styleable.TimeLineView);
        try {
            // getInteger returns 0 when the attribute is absent, so a missing color, or one whose
            // value is 0, falls back to black for the start and white for the end.
            colorStart = ta.getInteger(1, EFFECT_NONE);
            if (colorStart == EFFECT_NONE) {
                colorStart = getResources().getColor(R.color.black);
            }
            colorEnd = ta.getInteger(0, EFFECT_NONE);
            if (colorEnd == EFFECT_NONE) {
                colorEnd = getResources().getColor(R.color.white);
            }
            // 1 (EFFECT_GRADIENT) selects the gradient, and any other value draws a solid bar.
            effect = ta.getInteger(2, EFFECT_NONE);
        } finally {
            ta.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int lineWidth = (int) getResources().getDimension(R.dimen.width_line);
        // Ligne centrée horizontalement
        int startX = (canvas.getWidth() - lineWidth) / 2;
        int stopX = startX + lineWidth;
        int startY = 0;
        int stopY = canvas.getHeight();
        canvas.drawRect(startX, startY, stopX, stopY, effect == EFFECT_GRADIENT ? createPaintLineGradient(startX, startY, stopX, stopY) : createPaintLine());
        super.onDraw(canvas);

    }

    private Paint createPaintLine() {
        Paint paint = new Paint();
        paint.setColor(colorStart);
        return paint;
    }

    private Paint createPaintLineGradient(int posX0, int posY0, int posX1, int posY1) {
        Paint paint = new Paint();
        // The gradient runs from the bar's top-left corner to its right edge at half height; with
        // CLAMP, points past that end keep colorEnd.
        paint.setShader(new LinearGradient(posX0, posY0, posX1, posY1 / 2, colorStart, colorEnd, Shader.TileMode.CLAMP));
        return paint;
    }
}
