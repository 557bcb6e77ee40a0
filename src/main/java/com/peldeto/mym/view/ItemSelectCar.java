/*
 * Renders one car as a horizontal picker row. The label is built from the car's model or its VIN,
 * and the icon shows whether this car is the selected one. Call setView after construction to fill
 * the row.
 */
package com.peldeto.mym.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldeto.mmx.user.iuser.bo.UserCarBO;
import com.peldeto.mym.R;

public class ItemSelectCar extends LinearLayout {

    private ImageView ivCheck;

    private Context   ctx;

    private TextView  tvName;

    public ItemSelectCar(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        ctx = context;
        LayoutInflater.from(context).inflate(R.layout.item_select_car, this, true);
        setOrientation(HORIZONTAL);
        findViewById();
    }

    private void findViewById() {
        tvName = findViewById(R.id.textItem);
        ivCheck = findViewById(R.id.imageItem);
    }

    public void setView(UserCarBO car, String vinSelected) {
        // A null or empty short model falls back to the raw VIN. Otherwise the label is the prefix
        // string, a space and the model, so model "ABC" gives the prefix followed by " ABC".
        tvName.setText(TextUtils.isEmpty(car.getShortModel()) ? car.getVin() : ctx.getString(R.string.current_car_brand_prefix) + " " + car.getShortModel());

        ivCheck.setImageResource(R.drawable.ic_car);

        // The VIN match ignores case, and a null vinSelected matches nothing, which gives the
        // unselected icon.
        if (car.getVin().equalsIgnoreCase(vinSelected)) {
            ivCheck.setImageResource(R.drawable.ic_car);
        } else {
            ivCheck.setImageResource(R.drawable.ic_car_unselected);
        }
    }

}
