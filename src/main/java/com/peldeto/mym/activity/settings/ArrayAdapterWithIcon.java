/*
 * List adapter for a dialog of strings, built on the platform's select_dialog_item layout. The row
 * at index itemSelected gets the iconSelected drawable on its left, and every other row gets
 * iconNotSelected.
 */
package com.peldeto.mym.activity.settings;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class ArrayAdapterWithIcon extends ArrayAdapter<String> {
    private int itemSelected;
    private int iconSelected;
    private int iconNotSelected;

    public ArrayAdapterWithIcon(Context context, List<String> items, int itemSelected, int iconSelected, int iconNotSelected) {
        super(context, android.R.layout.select_dialog_item, items);
        this.itemSelected = itemSelected;
        this.iconSelected = iconSelected;
        this.iconNotSelected = iconNotSelected;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        TextView textView = (TextView) view.findViewById(android.R.id.text1);

        // Icons are set on every call because recycled views may still carry the other icon. An
        // itemSelected outside the list, such as -1, gives every row iconNotSelected.
        if (position == itemSelected) {
            textView.setCompoundDrawablesWithIntrinsicBounds(iconSelected, 0, 0, 0);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(iconNotSelected, 0, 0, 0);
        }
        // 12 dp converted to pixels for the current screen density.
        textView.setCompoundDrawablePadding(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getContext().getResources().getDisplayMetrics()));

        return view;
    }
}
