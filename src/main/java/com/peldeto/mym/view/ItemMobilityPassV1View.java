/*
 * Shows one mobility pass event as a vertical block with the points amount, the event date and the
 * agency, plus an optional divider. Create the view, call setView with an event, and call
 * showDivider on rows that need the separator.
 */
package com.peldeto.mym.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.utils.StringHelperKt;
import com.peldeto.bouser.mym.rest.mapping.MobilityPassV1;
import com.peldeto.mym.R;

import java.text.DateFormat;

public class ItemMobilityPassV1View extends LinearLayout {

    private Context  ctx;

    private TextView tvAgence;
    private TextView tvDate;
    private TextView tvPointAgence;
    private View     vSeparator;

    public ItemMobilityPassV1View(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        ctx = context;
        LayoutInflater.from(context).inflate(R.layout.view_item_mobility_pass_v1, this, true);
        setOrientation(VERTICAL);

        // Bind views
        tvAgence = findViewById(R.id.tv_agence);
        tvDate = findViewById(R.id.tv_date);
        tvPointAgence = findViewById(R.id.tv_point_agence);
        vSeparator = findViewById(R.id.divider);
    }

    public void setView(MobilityPassV1.Event event) {
        // The shared helper turns the amount into text, which is then inserted into the points
        // string resource as its single format argument.
        tvPointAgence.setText(ctx.getResources().getString(R.string.Flexilease_Points, StringHelperKt.convertDoubleToString(event.getAmount())));
        // Uses the MEDIUM date style of the device's default locale.
        tvDate.setText(DateFormat.getDateInstance(DateFormat.MEDIUM).format(event.getEventDate()));
        tvAgence.setText(event.getAgence());
    }

    public void showDivider() {
        vSeparator.setVisibility(VISIBLE);
    }
}
