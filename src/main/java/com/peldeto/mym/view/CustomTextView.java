package com.peldeto.mym.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose typeface comes from the mymFont attribute (an asset path), through FontManager.
 */
public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(attrs);
    }

    /**
     * Sets the typeface from an asset path, as the mymFont attribute does.
     */
    public void setFont(String font) {
        FontManager.getInstance().setFont(this, font);
    }

    private void applyFont(AttributeSet attrs) {
        // The layout editor has no assets to load fonts from.
        if (!isInEditMode()) {
            FontManager.getInstance().setFont(this, attrs);
        }
    }
}
