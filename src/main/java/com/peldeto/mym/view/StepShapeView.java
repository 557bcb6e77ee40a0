/*
 * Draws a horizontal row of mStep diamonds joined by lines, filling the selected one and outlining
 * the rest. onSizeChanged derives the sizes from the view bounds, onDraw lays out the row from
 * them, and each setter changes the count, the selection or the color and requests a redraw.
 */
package com.peldeto.mym.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class StepShapeView extends AppCompatImageView {
    private final int STROKE_WIDTH = 1;
    private Paint mPaint;
    private Context mCtx;
    private Resources mRes;
    private int mWidth;
    private int mHeight;
    private int mSizeShape;
    private int mSizeLine;
    private int mStartStep;
    private int mPosSelected = -1;
    private int mStep = 3;
    private int mColor = android.R.color.white;

    public StepShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context ctx) {
        mCtx = ctx;
        mRes = mCtx.getResources();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mHeight = h;
        // Half the width holds the row, and mStartStep at a quarter of the width centers it; for w
        // = 400 and h = 40 this gives mWidth 200, mSizeShape 20 and mStartStep 100.
        mWidth = w / 2;
        mSizeShape = h / 2;
        mStartStep = mWidth / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Shares the width left after mStep diamonds, each 2 * mSizeShape wide, among the mStep -
        // 1 gaps. With the numbers above and 3 steps, (200 - 120) / 2 = 40, so the diamonds start
        // at 100, 180 and 260.
        mSizeLine = (mWidth - (mSizeShape * 2) * mStep) / (mStep - 1);
        mPaint.setColor(getResources().getColor(mColor));
        mPaint.setStrokeWidth(STROKE_WIDTH);
        for (int index = 0; index < mStep; index++) {
            int posX0 = mStartStep + index * (mSizeShape * 2 + mSizeLine);
            int posX1 = posX0 + mSizeShape * 2;
            drawStep(canvas, posX0, mPosSelected == index ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
            //  Dessine la ligne si ce n'est pas la dernière étape à afficher
            if (index < mStep - 1) {
                drawLine(canvas, posX1);
            }
        }
    }

    private void drawLine(Canvas canvas, int posX0) {
        mPaint.setStyle(Paint.Style.STROKE);
        Path line = new Path();
        line.moveTo(posX0, mSizeShape);
        line.lineTo(posX0 + mSizeLine, mSizeShape);
        canvas.drawPath(line, mPaint);
    }

    private void drawStep(Canvas canvas, int posX, Paint.Style style) {
        mPaint.setStyle(style);
        Path step = new Path();
        // These are the left, top, right and bottom tips of a diamond inscribed in a square of
        // side 2 * mSizeShape.
        step.moveTo(posX + STROKE_WIDTH / 2, mSizeShape);
        step.lineTo(posX + mSizeShape, STROKE_WIDTH / 2);
        step.lineTo(posX + mSizeShape * 2, mSizeShape);
        step.lineTo(posX + mSizeShape, mSizeShape * 2);
        step.lineTo(posX + STROKE_WIDTH / 2, mSizeShape);
        canvas.drawPath(step, mPaint);
    }

    public void setPosition(int pos) {
        // pos is 1-based, and values outside 1..mStep leave every diamond outlined.
        mPosSelected = pos - 1;
        invalidate();
    }

    public void setNbStep(int nbStep) {
        mStep = nbStep;
        invalidate();
    }

    public void setStepColor(int color) {
        mColor = color;
        invalidate();
    }
}
