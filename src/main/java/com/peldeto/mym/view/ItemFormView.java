/*
 * Form field row made of an icon, a title and a container that holds the field's input layout. XML
 * attributes supply the title, a mandatory flag that appends an asterisk, the icon, an initial
 * body layout and whether the container sits right of the icon. addBody swaps the body at runtime,
 * and getBody exposes it to callers that read the input.
 */
package com.peldeto.mym.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldeto.mym.R;

public class ItemFormView extends RelativeLayout {

    private ImageView ivIcon;
    private TextView tvTitle;
    private FrameLayout flContainer;
    private View body;
    /**
     * Set only from the XML attribute, so it is false when the view is built with the one-argument
     * constructor.
     */
    private boolean isMandatory;

    public ItemFormView(Context context) {
        super(context);
        init(context);
    }

    public ItemFormView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        initAttrs(attrs);
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.view_item_form, this, true);

        ivIcon = findViewById(R.id.iv_icon);
        tvTitle = findViewById(R.id.tv_title);
        flContainer = findViewById(com.peldeto.mym.myopel.R.id.container);
    }

    private void initAttrs(AttributeSet attrs) {
        // Indices in the ItemFormView styleable: 4 is the title, 3 the mandatory flag, 2 the icon,
        // 1 the body layout and 0 the align-right flag.
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.ItemFormView, 0, 0);
        try {
            String title = a.getString(4);
            isMandatory = a.getBoolean(3, false);
            if (isMandatory) {
                // With mandatory set, "Name" becomes "Name*"; a missing title becomes "null*"
                // through string concatenation.
                title += "*";
            }
            tvTitle.setText(title);

            Drawable drawable = a.getDrawable(2);
            ivIcon.setImageDrawable(drawable);

            int idBody = a.getResourceId(1, 0);
            if (idBody != 0) {
                // Inflated without a parent, so addView gives the body the container's default
                // layout parameters.
                body = LayoutInflater.from(getContext()).inflate(idBody, null);
                flContainer.addView(body);
            }

            boolean isAligntToRight = a.getBoolean(0, false);
            if (isAligntToRight){
                setAlignToRight();
            }

        } finally {
            a.recycle();
        }
    }

    public void setAlignToRight(){
        // Replaces the container's layout parameters from the XML with full width and wrap height,
        // placed right of (and at the end of) the icon and below it.
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        );
        params.addRule(RIGHT_OF, R.id.iv_icon);
        params.addRule(END_OF, R.id.iv_icon);
        params.addRule(BELOW, R.id.iv_icon);
        flContainer.setLayoutParams(params);
    }

    public View addBody(int idLayout){
        body = LayoutInflater.from(getContext()).inflate(idLayout, null);
        // Unlike the XML path, earlier children are removed first, so the container holds only the
        // new body.
        flContainer.removeAllViews();
        flContainer.addView(body);
        return body;
    }

    public View getBody() {
        return body;
    }

    public boolean isMandatory() {
        return isMandatory;
    }
}
