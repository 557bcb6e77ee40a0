package com.peldeto.mym.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * Edit text for decimal numbers (prices, mileages, costs). A comma typed as decimal separator is
 * turned into a dot, so the text parses with toFloat()/toDouble().
 */
public class CustomNumberEditText extends CustomEditText {

    public CustomNumberEditText(Context context) {
        super(context);
        init();
    }

    public CustomNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomNumberEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int comma = s.toString().indexOf(',');
                if (comma >= 0) {
                    // Re-enters once with the dot in place, then finds no comma.
                    s.replace(comma, comma + 1, ".");
                }
            }
        });
    }
}
