/*
 * Shows a value next to its unit in a horizontal row. init inflates
 * item_trips_dashboard_value_unit into this layout and takes its first two children as the value
 * and unit text views, which the setters and getters then use.
 */
package com.peldeto.mym.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldeto.mym.R;

public class TripsDashboardValueUnitViewGroup extends LinearLayout {

    private TextView txtValue;
    private TextView txtUnit;

    public TripsDashboardValueUnitViewGroup(Context context) {
        super(context);
        init();
    }

    public TripsDashboardValueUnitViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TripsDashboardValueUnitViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        //récupération de la vue de l'item
        LayoutInflater.from(getContext()).inflate(R.layout.item_trips_dashboard_value_unit, this);
        setOrientation(LinearLayout.HORIZONTAL);

        // Relies on the layout's first two children being TextViews in value, unit order;
        // otherwise the cast fails or the fields point at the wrong views.
        txtValue = (TextView) getChildAt(0);
        txtUnit = (TextView) getChildAt(1);

    }

    public void setValue(String value) {
        txtValue.setText(value);
    }

    public void setUnit(String unit) {
        txtUnit.setText(unit);
    }

    public TextView getTxtValue() {
        return txtValue;
    }

    public TextView getTxtUnit() {
        return txtUnit;
    }
}
