package com.peldeto.mym.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldeto.mym.R;

/**
 * Icon, title and value block. The icon, title and appearances come only from XML attributes.
 */
public class StatusView extends LinearLayout {

    private ImageView ivIcon;
    private TextView tvTitle;
    private TextView tvValue;

    public StatusView(Context context) {
        super(context);
        init(context);
    }

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        // The single-argument constructor skips this, so the title stays empty and the icon stays
        // visible.
        initAttrs(context, attrs);
    }

    /**
     * Init the view
     */
    private void init(Context context) {

        // Init the view
        LayoutInflater.from(context).inflate(R.layout.view_status, this, true);

        // The Orientation
        setOrientation(VERTICAL);

        // The Views
        ivIcon = findViewById(R.id.iv_icon);
        tvTitle = findViewById(R.id.tv_title);
        tvValue = findViewById(R.id.tv_value);
    }

    /**
     * Init the attributes view
     * @param context the context
     * @param attrs the attributes
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        // Raw indices follow the attribute order in R.styleable.StatusView: 0 icon, 1 title
        // appearance, 2 value appearance, 3 title. Reordering the styleable breaks them.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.StatusView, 0, 0);
        try {
            // The Text Title
            String title = a.getString(3);
            tvTitle.setText(title);

            // The Title Appearance
            final int titleAppearanceId = a.getResourceId(1, 0);
            if (titleAppearanceId != 0) {
                tvTitle.setTextAppearance(context, titleAppearanceId);
            }

            // The Value Appearance
            final int valueAppearanceId = a.getResourceId(2, 0);
            if (valueAppearanceId != 0) {
                tvValue.setTextAppearance(context, valueAppearanceId);
            }

            // The Icon
            Drawable icon = a.getDrawable(0);
            if (icon != null) {
                ivIcon.setImageDrawable(icon);
            } else {
                // Without an icon attribute the view is removed from layout instead of left empty.
                ivIcon.setVisibility(View.GONE);
            }

        } finally {
            // Recycled in finally so the TypedArray is returned even if a setter throws.
            a.recycle();
        }
    }

    /**
     * Update the status view.
     * @param value The value
     */
    public void refreshData(String value) {
        tvValue.setText(value);
    }

    /**
     * Update the status view.
     * @param spannable The styled value
     */
    public void refreshData(SpannableString spannable) {
        tvValue.setText(spannable);
    }
}
