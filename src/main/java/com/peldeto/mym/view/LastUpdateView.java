/*
 * Displays a "last updated" line with a date and time, plus an optional refresh icon that serves
 * as the click target. The layout is always inflated first; only when the view is built from XML
 * do the styled attributes then decide the icon. Each call to refreshData rewrites the text.
 */
package com.peldeto.mym.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.peldeto.mym.R;

import java.util.Date;

public class LastUpdateView extends RelativeLayout {

    private TextView  tvLastTimeRefresh;

    private ImageView ivRefreshData;

    public LastUpdateView(Context context) {
        super(context);
        init(context);
    }

    public LastUpdateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

        // This must run after init, because it writes to the icon view that init binds.
        initAttrs(context, attrs);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_last_update, this, true);

        tvLastTimeRefresh = findViewById(R.id.tv_last_time_refresh);
        ivRefreshData = findViewById(R.id.iv_refresh_data);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LastUpdateView, 0, 0);
        try {
            // Index 0 is the first attribute of the LastUpdateView styleable. When no drawable is
            // set there, the icon is hidden but keeps its space.
            Drawable icon = typedArray.getDrawable(0);
            if (icon != null) {
                ivRefreshData.setImageDrawable(icon);
            } else {
                ivRefreshData.setVisibility(INVISIBLE);
            }
        } finally {
            typedArray.recycle();
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // The listener is attached to the refresh icon only, not to this view itself.
        ivRefreshData.setOnClickListener(l);
    }

    public void refreshData(@StringRes int stringId, Date lastUpdateDate) {

        String strTime = DateFormat.format("HH:mm", lastUpdateDate).toString();
        String strDate = java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM).format(lastUpdateDate);
        // The string resource must take two format arguments, the date first and the time second,
        // for example a medium-style date and "14:05" from the 24-hour pattern.
        tvLastTimeRefresh.setText(getContext().getString(stringId, strDate, strTime));
    }
}
