/*
 * Compound view that shows an icon over a white vertical line centred in its width, forming one
 * segment of a timeline. The icon comes from the first ImageTimelineView styleable attribute or
 * from setImageResource. The line is painted in onDraw, behind the inflated children.
 */
package com.peldeto.mym.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;

import com.peldeto.mym.R;

public class ImageTimelineView extends RelativeLayout {

    private ImageView ivIcon;

    public ImageTimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        initAttrs(context, attrs);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_image_timeline, this, true);
        ivIcon = findViewById(R.id.iv_icon);
        // ViewGroups skip onDraw by default; without this the line would never be painted.
        setWillNotDraw(false);
    }

    private void initAttrs(Context ctx, AttributeSet attrs) {
        TypedArray a = ctx.getTheme().obtainStyledAttributes(attrs, R.styleable.ImageTimelineView, 0, 0);
        try {
            // A missing drawable keeps whatever image the inflated layout sets.
            Drawable drawable = a.getDrawable(0);
            if (drawable != null) {
                ivIcon.setImageDrawable(drawable);
            }
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int canvasW = canvas.getWidth();
        int lineW = (int) this.getResources().getDimension(R.dimen.width_line);
        int canvasH = canvas.getHeight();
        // Centres the line: with a 100 px canvas and a 4 px line width, x = 48 and the rectangle
        // spans 48 to 52.
        int x = (canvasW - lineW) / 2;
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        canvas.drawRect(x, 0, x + lineW, canvasH, paint);
        // Children are drawn after onDraw, so the icon covers the line where they overlap.
        super.onDraw(canvas);
    }

    public void setImageResource(@DrawableRes int idDrawable) {
        ivIcon.setImageResource(idDrawable);
        invalidate();
    }
}
