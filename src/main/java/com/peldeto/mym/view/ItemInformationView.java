/*
 * Builds a reusable row from an inflated layout that holds an icon, a title, a description, a
 * button and a separator, and fills it from string resources. Callers set the texts through
 * setView, which can also show or hide the icon, and they can set two separate click targets: the
 * whole row, and the button on its own.
 */
package com.peldeto.mym.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.peldeto.mym.R;

public class ItemInformationView extends RelativeLayout {

    private Button         btMore;

    private ImageView      ivIcon;

    private TextView       tvDescription;

    private TextView       tvTitle;

    private Context        ctx;
    private View           vSeparator;

    public ItemInformationView(Context context) {
        super(context);
        init(context);
    }

    public ItemInformationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        ctx = context;
        // Passing this as root with attachToRoot true adds the layout's children straight into
        // this RelativeLayout, which is why the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_item_information, this, true);
        // Bind views
        ivIcon = findViewById(R.id.image);
        // The title and description ids come from com.peldeto.mym.myopel.R. The other ids come from
        // com.peldeto.mym.R.
        tvTitle = findViewById(com.peldeto.mym.myopel.R.id.txt_title);
        tvDescription = findViewById(com.peldeto.mym.myopel.R.id.txt_description);
        btMore = findViewById(R.id.btn_more);
        vSeparator = findViewById(R.id.separator);
    }

    public void setView(@StringRes int resIdTitle, @StringRes int resIdSubTitle, @StringRes int resIdBtn, boolean isIconVisible) {
        // INVISIBLE rather than GONE keeps the icon's space, so the title and description stay in
        // the same place whether or not the icon shows.
        ivIcon.setVisibility(isIconVisible ? View.VISIBLE : View.INVISIBLE);
        this.setView(resIdTitle, resIdSubTitle, resIdBtn);
    }

    public void setView(@StringRes int resIdTitle, @StringRes int resIdSubTitle, @StringRes int resIdBtn) {
        tvTitle.setText(resIdTitle);
        tvDescription.setText(resIdSubTitle);
        btMore.setText(resIdBtn);
    }

    public void setVisibilitySeparator(int visibility) {
        vSeparator.setVisibility(visibility);
    }

    public void setOnClickItemListener(View.OnClickListener listener) {
        this.setOnClickListener(listener);
    }

    /**
     * This listener goes on the button itself, separate from the row listener that
     * setOnClickItemListener puts on the whole view.
     */
    public void setOnClickButtonListener(View.OnClickListener listener) {
        btMore.setOnClickListener(listener);
    }
}
