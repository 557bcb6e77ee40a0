/*
 * Compound view showing a logo loaded from a URL next to an info icon whose click handler the
 * caller supplies. Both constructors inflate the layout into this view and look up the two images,
 * so loadLogo and setOnClickInfoListener can be called right after construction.
 */
package com.peldeto.mym.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.peldeto.mym.R;
import com.squareup.picasso.Picasso;

public class PrefereTotalView extends RelativeLayout {

    private Context mCtx;
    private ImageView mLogo;
    private ImageView mInfo;

    public PrefereTotalView(Context context) {
        super(context);
        initView(context);
    }

    public PrefereTotalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        mCtx = context;
        LayoutInflater.from(context).inflate(R.layout.view_prefere_total, this, true);
        mLogo = (ImageView)findViewById(R.id.img_logo);
        // The info icon id comes from the com.peldeto.mym.myopel R class, not com.peldeto.mym.R.
        mInfo = (ImageView)findViewById(com.peldeto.mym.myopel.R.id.icon_info);
    }

    public void loadLogo(String logoUrl) {
        // Picasso fetches the image asynchronously and sets it on the logo view when it arrives.
        Picasso.get().load(logoUrl).into(mLogo);
    }

    public void setOnClickInfoListener(View.OnClickListener listener) {
        mInfo.setOnClickListener(listener);
    }

}
