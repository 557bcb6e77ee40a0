/*
 * Row describing a connectivity pack, with an image, title, price and a bulleted description.
 * setView takes resource ids for all four and builds the description from a string array, one
 * bullet per line.
 */
package com.peldeto.mym.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldeto.mym.R;

public class ItemConnectPackView extends RelativeLayout{

    private ImageView ivIcon;
    private TextView tvTitle, tvPrice, tvDescription;
    private Context ctx;

    public ItemConnectPackView(Context context) {
        super(context);
        init(context);
    }

    public ItemConnectPackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context){
        ctx = context;
        LayoutInflater.from(context).inflate(R.layout.view_item_connect_pack, this, true);
        ivIcon = findViewById(R.id.image);
        tvTitle = findViewById(com.peldeto.mym.myopel.R.id.txt_title);
        tvDescription = findViewById(com.peldeto.mym.myopel.R.id.txt_description);
        tvPrice = findViewById(R.id.tv_price);
    }

    /**
     * Every argument is a resource id, and idTabDescription must name a string array.
     */
    public void setView(int idImage, int idTitle, int idTabDescription, int idPrice){
        ivIcon.setImageDrawable(getResources().getDrawable(idImage));
        tvTitle.setText(idTitle);
        tvPrice.setText(idPrice);

        // Description
        String[] array = getResources().getStringArray(idTabDescription);
        String description = "";
        // Every item gets a bullet and all but the last end with a newline, so ["A", "B"] becomes
        // "• A\n• B" with no trailing line break. An empty array gives an empty description.
        for (int i = 0; i < array.length; i++) {
            if (i == array.length - 1) {
                description += "\u2022 " + array[i];
            } else {
                description += "\u2022 " + array[i] + "\n";
            }
        }
        tvDescription.setText(description);
    }
}
