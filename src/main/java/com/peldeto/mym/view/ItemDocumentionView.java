/*
 * Card showing an icon, a title, an optional subtitle, optional "more" text and a notification
 * count badge, set up from XML attributes or the setView overloads. The icon's background is
 * tinted with one of two theme colours: it starts with the inactive colour and setColorEnabled
 * switches it. The current brand, supplied lazily through Koin, decides whether that background
 * drawable is mutated before tinting.
 */
package com.peldeto.mym.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.cardview.widget.CardView;

import com.base.domain.usecases.GetCurrentBrandUseCase;
import com.google.android.material.color.MaterialColors;
import com.peldeto.mym.R;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class ItemDocumentionView extends CardView {

    /**
     * Resolved through Koin on the first getValue, which happens in setColorEnabled.
     */
    private final Lazy<GetCurrentBrandUseCase> getCurrentBrandUseCase = KoinJavaComponent.inject(GetCurrentBrandUseCase.class);

    private TextView mTitle, mSubTitle, mMore;
    private ImageView mIcon;
    private Context mCtx;
    private CustomTextView mNotificationView;
    /**
     * Theme colours read from colorServiceActive and colorServiceInactive when the view is
     * inflated.
     */
    private int mColorEnabled, mColorDisabled;

    public ItemDocumentionView(Context context) {
        super(context);
        initView(context);
    }

    public ItemDocumentionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        initAttrs(attrs);
    }

    private void initAttrs(AttributeSet attrs) {
        // Indices are positions in the ItemDocumentationView styleable: 5 is the title, 0 the
        // icon, 1 the more text and 4 the subtitle.
        TypedArray a = mCtx.getTheme().obtainStyledAttributes(attrs, R.styleable.ItemDocumentationView, 0, 0);
        try {
            String title = a.getString(5);
            mTitle.setText(title);
            Drawable drawable = a.getDrawable(0);
            mIcon.setImageDrawable(drawable);
            // A missing "more" attribute removes that text from the layout with GONE.
            String more = a.getString(1);
            if (more != null) {
                mMore.setText(more);
                mMore.setVisibility(VISIBLE);
            } else {
                mMore.setVisibility(GONE);
            }
            String subtitle = a.getString(4);
            // Unlike more, a missing subtitle leaves whatever visibility the layout sets.
            if (subtitle != null) {
                mSubTitle.setText(subtitle);
                mSubTitle.setVisibility(VISIBLE);
            }
        } finally {
            a.recycle();
        }
    }

    private void initView(Context context) {
        mCtx = context;
        LayoutInflater.from(context).inflate(R.layout.view_item_documentation, this, true);
        mTitle = findViewById(com.peldeto.mym.myopel.R.id.txt_title);
        mSubTitle = findViewById(com.peldeto.mym.myopel.R.id.txt_subtitle);
        mMore = findViewById(com.peldeto.mym.myopel.R.id.txt_more);
        mIcon = findViewById(androidx.media.R.id.icon);
        mNotificationView = findViewById(com.peldeto.mym.myopel.R.id.notificationView);
        mColorEnabled = MaterialColors.getColor(this, R.attr.colorServiceActive);
        mColorDisabled = MaterialColors.getColor(this, R.attr.colorServiceInactive);
        // The icon starts in the inactive state until setColorEnabled is called.
        mIcon.getBackground().setColorFilter(mColorDisabled, PorterDuff.Mode.SRC_IN);

        initCardView();
    }

    private void initCardView() {
        setCardElevation(mCtx.getResources().getDimension(R.dimen.card_elevation));
        setRadius(mCtx.getResources().getDimension(R.dimen.cardview_radius));
        setCardBackgroundColor(mCtx.getResources().getColor(R.color.item_documentation));
        // Compat padding makes CardView reserve room for its shadow on every API level.
        setUseCompatPadding(true);
    }

    public void setView(String title, int notifCount, String subtitle, boolean isColorEnabled) {
        mTitle.setText(title);
        // A count of zero or below hides the badge.
        if (notifCount > 0) {
            mNotificationView.setText(String.valueOf(notifCount));
            mNotificationView.setVisibility(VISIBLE);
        } else {
            mNotificationView.setVisibility(GONE);
        }
        setColorEnabled(isColorEnabled);
        // Here a null subtitle hides the subtitle view, unlike the XML path, which leaves it as
        // laid out.
        setSubtitle(subtitle);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setView(String title, @DrawableRes int idDrawable) {
        setTitle(title);
        mIcon.setImageResource(idDrawable);
    }

    /**
     * Always shows the more text, even when more is null or empty.
     */
    public void setView(String title, @DrawableRes int idDrawable, String more) {
        setTitle(title);
        mIcon.setImageResource(idDrawable);
        mMore.setText(more);
        mMore.setVisibility(VISIBLE);
    }

    /**
     * This overload leaves the title unchanged and sets only subtitle, icon and tint.
     */
    public void setView(String subtitle, @DrawableRes int idDrawable, boolean isColorEnabled) {
        setSubtitle(subtitle);
        mIcon.setImageResource(idDrawable);
        setColorEnabled(isColorEnabled);
    }

    public void setSubtitle(String subtitle) {
        if (subtitle != null) {
            mSubTitle.setText(subtitle);
            mSubTitle.setVisibility(VISIBLE);
        } else {
            mSubTitle.setVisibility(GONE);
        }
    }

    public void setColorEnabled(boolean isColorEnabled) {
        Drawable background = mIcon.getBackground();
        // On the DS brand the background is mutated first, so its tint stays on this drawable
        // rather than on others loaded from the same resource. Other brands tint the drawable as
        // returned by getBackground.
        if (getCurrentBrandUseCase.getValue().isDS()) {
            background.mutate();
        }
        if (isColorEnabled) {
            background.setColorFilter(mColorEnabled, PorterDuff.Mode.SRC_IN);
        } else {
            background.setColorFilter(mColorDisabled, PorterDuff.Mode.SRC_IN);
        }
    }
}
