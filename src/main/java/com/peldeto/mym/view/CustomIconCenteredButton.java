/*
 * With a start drawable set, onDraw measures text, icon and padding and shifts the canvas so the
 * group is centred between the paddings; otherwise it draws as a plain CustomButton.
 */
package com.peldeto.mym.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * Button whose start drawable is drawn next to the text, the pair centred in the button, instead
 * of at the button's edge.
 */
public class CustomIconCenteredButton extends CustomButton {

    public CustomIconCenteredButton(Context context) {
        super(context);
    }

    public CustomIconCenteredButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomIconCenteredButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable start = getCompoundDrawablesRelative()[0];
        if (start != null) {
            float textWidth = getPaint().measureText(getText().toString());
            int iconWidth = start.getIntrinsicWidth();
            float contentWidth = textWidth + iconWidth + getCompoundDrawablePadding();
            // Half the free width: 300 px wide, 20 px paddings, 100 px text, 24 px icon and 8 px
            // padding give (260 - 132) / 2 = 64.
            float shift = (getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth) / 2f;
            canvas.save();
            // Clamped so over-wide content is never shifted left.
            canvas.translate(Math.max(0f, shift), 0f);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
