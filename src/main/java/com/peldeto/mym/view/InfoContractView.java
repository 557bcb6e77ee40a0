/*
 * Vertical list of title/value rows, each added into the body container of the inflated layout.
 * The text appearances for every row's title and value come from two style references in the XML
 * attributes, read once at construction. clear removes all rows.
 */
package com.peldeto.mym.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldeto.mym.R;

public class InfoContractView extends LinearLayout{

    private LinearLayout llBody;
    private Context ctx;
    /**
     * Style resource ids for row titles and values; they stay 0 when the one-argument constructor
     * is used or the attributes are absent.
     */
    private int idStyleTitle, idStyleValue;

    public InfoContractView(Context context) {
        super(context);
        init(context);
    }

    public InfoContractView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        initAttrs(attrs);
    }

    private void init(Context context){
        ctx = context;
        LayoutInflater.from(context).inflate(R.layout.view_info_contract, this, true);
        setOrientation(LinearLayout.VERTICAL);
        llBody = findViewById(R.id.body);
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray a = ctx.getTheme().obtainStyledAttributes(attrs, R.styleable.InfoContractView, 0, 0);
        try {
            idStyleTitle = a.getResourceId(0, 0);
            idStyleValue = a.getResourceId(1, 0);
        } finally {
            a.recycle();
        }
    }

    public void add(String title, String value){
        // Inflated without a parent, so llBody.addView gives the row default LinearLayout layout
        // parameters rather than those of its XML root.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_info_contract,null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvValue = view.findViewById(R.id.tv_value);
        tvTitle.setText(title);
        tvTitle.setTextAppearance(ctx, idStyleTitle);
        tvValue.setText(value);
        tvValue.setTextAppearance(ctx, idStyleValue);
        // Rows accumulate in call order until clear removes them all.
        llBody.addView(view);
    }

    public void clear(){
        llBody.removeAllViews();
    }

}
