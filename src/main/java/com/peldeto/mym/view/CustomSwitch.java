package com.peldeto.mym.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * Switch whose text and switch typeface come from the mymFont attribute, through FontManager.
 */
public class CustomSwitch extends SwitchCompat {

    public CustomSwitch(Context context) {
        super(context);
    }

    public CustomSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(attrs);
    }

    public CustomSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(attrs);
    }

    private void applyFont(AttributeSet attrs) {
        // Without a mymFont the platform typeface stays.
        if (!isInEditMode() && !TextUtils.isEmpty(FontManager.getFontName(getContext(), attrs))) {
            FontManager.getInstance().setFont(this, attrs);
        }
    }
}
