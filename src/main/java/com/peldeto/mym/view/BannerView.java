/*
 * Shows a card banner with an optional icon, title, description, up to two text buttons, a "never
 * show again" checkbox and a close area, all from one inflated layout. Each constructor inflates
 * the layout, caches the child views and gives both buttons one shared click listener. That
 * listener forwards the right button to onAction and the left button to onClose of the registered
 * BannerViewListener. Callers fill the banner through an initView overload, and every overload
 * first passes through resetView, which hides all optional parts, so only what the latest call
 * supplies is shown. The current brand, fetched lazily through Koin, decides whether the left
 * button is underlined.
 */
package com.peldeto.mym.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.StyleRes;
import androidx.cardview.widget.CardView;

import com.base.domain.usecases.GetCurrentBrandUseCase;
import com.peldeto.logger.MyMLogger;
import com.peldeto.mym.R;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class BannerView extends CardView {

    /**
     * These child views are cached once during construction, and every later method assumes they
     * are present in the layout.
     */
    private ImageView ivBannerIcon;

    private CustomTextView tvBannerTitle;
    private CustomTextView tvBannerDescription;
    private CustomTextView tvBannerLeftButton;
    private CustomTextView tvBannerRightButton;

    private CheckBox cbBannerNeverShowAgain;

    private RelativeLayout remoteCloseLayout;

    /**
     * Must be set before either button can be tapped, because the click handler calls it directly.
     */
    private BannerViewListener bannerViewListener;

    final Lazy<GetCurrentBrandUseCase> currentBrand = KoinJavaComponent.inject(GetCurrentBrandUseCase.class);

    /**
     * Callback
     */
    public interface BannerViewListener {
        /**
         * When user click on action button
         */
        void onAction();

        /**
         * When user click close button
         */
        void onClose();
    }


    public BannerView(Context context) {
        super(context);

        init(context);
        // This calls the private no-argument helper, not View's lookup method. It must run before
        // setListeners, which uses the fields it fills.
        findViewById();
        setListeners();
    }

    public BannerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        init(context);
        findViewById();
        setListeners();
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_banner, this, true);
    }

    private void findViewById() {
        ivBannerIcon = findViewById(R.id.icon_banner);
        tvBannerTitle = findViewById(R.id.banner_title);
        tvBannerDescription = findViewById(R.id.banner_description);
        tvBannerLeftButton = findViewById(R.id.banner_left_button);
        tvBannerRightButton = findViewById(R.id.banner_right_button);
        cbBannerNeverShowAgain = findViewById(R.id.check_dont_show_banner);
        remoteCloseLayout = findViewById(R.id.state_smart_acces_close_layout);
    }

    /**
     * Both buttons share one listener, which tells them apart by view id.
     */
    private void setListeners() {
        tvBannerRightButton.setOnClickListener(onClickListener);
        tvBannerLeftButton.setOnClickListener(onClickListener);
    }

    /**
     * Null only hides the checkbox and logs that. Any listener attached earlier stays on the
     * hidden checkbox.
     */
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        if (onCheckedChangeListener != null) {
            MyMLogger.INSTANCE.i("User Action: Show Do not display");
            cbBannerNeverShowAgain.setVisibility(VISIBLE);
            cbBannerNeverShowAgain.setOnCheckedChangeListener(onCheckedChangeListener);
        } else {
            MyMLogger.INSTANCE.i("User Action: Hide Do not display");
            cbBannerNeverShowAgain.setVisibility(GONE);
        }
    }

    /**
     * Restores every part to its default state so nothing from a previous banner remains. The icon
     * gets a default image but stays hidden, and the titles regain their default text styles.
     */
    private void resetView() {
        ivBannerIcon.setImageResource(R.drawable.ic_car);
        ivBannerIcon.setVisibility(GONE);

        tvBannerTitle.setText("");
        tvBannerTitle.setTextAppearance(getContext(), R.style.Dashboard_banner_title);

        tvBannerDescription.setText("");
        tvBannerDescription.setTextAppearance(getContext(), R.style.Dashboard_banner_msg);

        tvBannerLeftButton.setText("");
        tvBannerLeftButton.setVisibility(GONE);
        // The underline flag is OR'd into the existing paint flags, so repeating it on every reset
        // changes nothing. For other brands the flags are left as they are.
        if (currentBrand.getValue().isCitroen() || currentBrand.getValue().isPeugeot()) {
            tvBannerLeftButton.setPaintFlags(tvBannerLeftButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }

        tvBannerRightButton.setText("");
        tvBannerRightButton.setVisibility(GONE);

        cbBannerNeverShowAgain.setVisibility(GONE);
        remoteCloseLayout.setVisibility(GONE);
    }

    /**
     * Each text is shown only if it is non-null and non-empty. For example, initView(t, d, null,
     * "OK") shows a banner with only the right button, which fires onAction. The title's
     * visibility is set here because resetView does not touch it.
     */
    public void initView(String title, String description, String leftButtonText, String rightButtonText) {
        resetView();

        if (title != null && !title.isEmpty()) {
            tvBannerTitle.setVisibility(VISIBLE);
            tvBannerTitle.setText(title);
        } else {
            tvBannerTitle.setVisibility(GONE);
        }

        if (rightButtonText != null && !rightButtonText.isEmpty()) {
            tvBannerRightButton.setVisibility(VISIBLE);
            tvBannerRightButton.setText(rightButtonText);
        } else {
            tvBannerRightButton.setVisibility(GONE);
        }

        if (leftButtonText != null && !leftButtonText.isEmpty()) {
            tvBannerLeftButton.setVisibility(VISIBLE);
            tvBannerLeftButton.setText(leftButtonText);
        } else {
            tvBannerLeftButton.setVisibility(GONE);
        }

        if (description != null && !description.isEmpty()) {
            tvBannerDescription.setVisibility(VISIBLE);
            tvBannerDescription.setText(description);
        } else {
            tvBannerDescription.setVisibility(GONE);
        }

    }

    /**
     * Adds an icon that is always visible. In this overload isCheckable controls the close area,
     * not the checkbox. isCheckable must not be null because it is unboxed.
     */
    public void initView(String title, String description, String leftButtonText, String rightButtonText, Drawable icon, Boolean isCheckable) {
        initView(title, description, leftButtonText, rightButtonText);

        ivBannerIcon.setImageDrawable(icon);
        ivBannerIcon.setVisibility(VISIBLE);

        remoteCloseLayout.setVisibility(isCheckable ? VISIBLE : GONE);
    }

    /**
     * In this overload isCheckable shows the checkbox, and isSecondButton overrides the right
     * button's visibility decided from its text. True shows the button even when the text is
     * empty, and false hides it even when text is given.
     */
    public void initView(String title, String description, String leftButtonText, String rightButtonText, Drawable icon, Boolean isCheckable, Boolean isSecondButton) {
        initView(title, description, leftButtonText, rightButtonText);

        ivBannerIcon.setImageDrawable(icon);
        ivBannerIcon.setVisibility(VISIBLE);

        cbBannerNeverShowAgain.setVisibility(isCheckable ? VISIBLE : GONE);
        tvBannerRightButton.setVisibility(isSecondButton ? VISIBLE : GONE);
    }

    /**
     * Call this after initView, because resetView puts the default title style back.
     */
    public void setTitleStyle(@StyleRes int style) {
        tvBannerTitle.setTextAppearance(getContext(), style);
    }

    public void setBannerViewListener(BannerViewListener bannerViewListener) {
        this.bannerViewListener = bannerViewListener;
    }

    public BannerViewListener getBannerViewListener() {
        return bannerViewListener;
    }

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Clicks from views with any other id are ignored.
            if (v.getId() == R.id.banner_right_button) {
                bannerViewListener.onAction();
            } else if (v.getId() == R.id.banner_left_button) {
                bannerViewListener.onClose();
            }
        }
    };
}
