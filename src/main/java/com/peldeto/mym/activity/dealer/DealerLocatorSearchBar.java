/*
 * Search bar variant for the dealer locator that inflates its own layout. It binds the inherited
 * edit text, progress bar and clear icon plus an extra filter icon. It exposes setters for the
 * filter icon's image, visibility and click handler, and for the text colors.
 */
package com.peldeto.mym.activity.dealer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.peldeto.mym.R;
import com.peldeto.mym.view.MaterialSearchBar;

public class DealerLocatorSearchBar extends MaterialSearchBar {

    private ImageView iconFilter;

    public DealerLocatorSearchBar(Context context) {
        super(context);
    }

    public DealerLocatorSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DealerLocatorSearchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void inflate() {
        // Children are bound by position, so the layout must keep the order edit text, progress
        // bar, clear icon, filter icon; reordering it breaks the casts.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_dealer_locator_searchbar, this);
        editText = (EditText) getChildAt(0);
        progressBar = (ProgressBar) getChildAt(1);
        iconClear = (ImageView) getChildAt(2);
        iconFilter = (ImageView) getChildAt(3);

        setFocusableInTouchMode(true);
        setFocusable(true);
        requestFocus();
    }

    /**
     * Switches between the full and empty filter drawables. The filter-icon methods need inflate
     * to have run first, since iconFilter is only assigned there.
     */
    public void setIconFilterFull(boolean isFull) {
        if(isFull)
            iconFilter.setImageResource(R.drawable.ic_dealer_locator_filter_full);
        else
            iconFilter.setImageResource(R.drawable.ic_dealer_locator_filter_empty);
    }

    public void hideFilterIcon() {
        iconFilter.setVisibility(View.GONE);
    }

    public void showFilterIcon() {
        iconFilter.setVisibility(View.VISIBLE);
    }

    public void setIconFilterClickListener(OnClickListener iconFilterClickListener) {
        iconFilter.setOnClickListener(iconFilterClickListener);
    }

    public void setTextColor(int color) {
        editText.setTextColor(color);
    }

    public void setHintTextColor(int color) {
        editText.setHintTextColor(color);
    }
}
