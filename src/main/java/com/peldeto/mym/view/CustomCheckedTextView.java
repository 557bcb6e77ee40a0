package com.peldeto.mym.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckedTextView;

/**
 * A checked text view whose typeface comes from the mymFont attribute (an asset path), through FontManager.
 */
public class CustomCheckedTextView extends AppCompatCheckedTextView {

    public CustomCheckedTextView(Context context) {
        super(context);
    }

    public CustomCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(attrs);
    }

    public CustomCheckedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(attrs);
    }

    private void applyFont(AttributeSet attrs) {
        // The layout editor has no assets to load fonts from.
        if (!isInEditMode()) {
            FontManager.getInstance().setFont(this, attrs);
        }
    }
}
