/*
 * Collapsible section made of a header row (icon, title and arrow) and a container holding a body
 * layout that tapping the header shows or hides. The body comes from XML attributes or a setView
 * overload, which inflate it into the container and keep a reference for getBody. isClose tracks
 * the state: expandableContainer toggles it along with the arrow rotation, openView forces it open
 * and disableExpandable stops further taps. The icon background is tinted with theme colours and
 * stays inactive until enableIconColor is called.
 */
package com.peldeto.mym.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.base.domain.usecases.GetCurrentBrandUseCase;
import com.base.utils.UIUtils;
import com.google.android.material.color.MaterialColors;
import com.peldeto.mym.R;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class ItemExpandableView extends LinearLayout {

    private Context ctx;
    private View body;
    private RelativeLayout rlHeader;
    private TextView tvTitle;
    private ImageView ivExpand;
    private FrameLayout flContainer;
    private ImageView ivIcon;
    /**
     * True while the container is collapsed. expandableContainer and openView change it.
     */
    private boolean isClose = true;
    /**
     * Theme colours from colorServiceActive and colorServiceInactive, read once in init.
     */
    private int colorEnable, colorDisabled;
    private final Lazy<UIUtils> uiUtils = KoinJavaComponent.inject(UIUtils.class);
    private final Lazy<GetCurrentBrandUseCase> getCurrentBrandUseCase = KoinJavaComponent.inject(GetCurrentBrandUseCase.class);

    private RotateAnimation mRotateAnimation1 = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    private RotateAnimation mRotateAnimation2 = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

    public ItemExpandableView(Context context) {
        super(context);
        init(context);
    }

    public ItemExpandableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        initAttrs(attrs);
    }

    private void init(Context context) {
        ctx = context;
        // With a root and no attachToRoot flag, the layout's children are attached directly to
        // this view.
        LayoutInflater.from(context).inflate(R.layout.view_item_expandable, this);

        setOrientation(LinearLayout.VERTICAL);
        findViewById();

        colorEnable = MaterialColors.getColor(this, R.attr.colorServiceActive);
        colorDisabled = MaterialColors.getColor(this, R.attr.colorServiceInactive);
        // The icon starts with the inactive tint; enableIconColor switches it to the active one.
        ivIcon.getBackground().setColorFilter(colorDisabled, PorterDuff.Mode.SRC_IN);

        setListener();
    }

    /**
     * Only the header id is handled; setListener attaches this listener to rlHeader.
     */
    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.group_header) {
                expandableContainer();
            }
        }
    };

    private void setListener() {
        rlHeader.setOnClickListener(onClickListener);
    }

    private void findViewById() {
        rlHeader = findViewById(R.id.group_header);
        tvTitle = findViewById(com.peldeto.mym.myopel.R.id.txt_title);
        ivExpand = findViewById(R.id.icon_expand);
        flContainer = findViewById(com.peldeto.mym.myopel.R.id.container);
        ivIcon = findViewById(androidx.media.R.id.icon);
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray a = ctx.getTheme().obtainStyledAttributes(attrs, R.styleable.ItemExpandableView, 0, 0);
        try {
            // Indices in the ItemExpandableView styleable: 3 is the title, 1 the icon, 2 the title
            // style and 0 the body layout.
            String title = a.getString(3);
            tvTitle.setText(title);

            Drawable drawable = a.getDrawable(1);
            // Without an icon attribute, the icon is removed from the layout with GONE.
            if (drawable != null)
                ivIcon.setImageDrawable(drawable);
            else
                ivIcon.setVisibility(GONE);

            int idStyleTitle = a.getResourceId(2, 0);

            // A value of 0 means no style was given, so the layout's text appearance stays.
            if (idStyleTitle != 0) {
                tvTitle.setTextAppearance(ctx, idStyleTitle);
            }

            int idBody = a.getResourceId(0, 0);
            if (idBody != 0) {
                // Inflated with no parent and added to the container; getBody returns it so
                // callers can reach the views inside.
                body = LayoutInflater.from(ctx).inflate(idBody, null);
                flContainer.addView(body);
            }

        } finally {
            a.recycle();
        }
    }

    private void expandableContainer() {
        // Starting collapsed (isClose true), a tap turns the arrow to 180 and shows the container,
        // then flips isClose to false; the next tap reverses both.
        if (isClose) {
            ivExpand.setRotation(180);
            flContainer.setVisibility(VISIBLE);
        } else {
            ivExpand.setRotation(0);
            flContainer.setVisibility(GONE);
        }
        isClose = !isClose;
    }

    public View getBody() {
        return body;
    }

    /**
     * Each public setView adds one more body to the container without removing earlier ones, and
     * getBody returns the most recent.
     */
    public void setView(String title, int idStyle, int idBody) {
        tvTitle.setText(title);
        setView(idStyle, idBody);
    }

    public void setView(String title, int idDrawable, int idStyle, int idBody) {
        tvTitle.setText(title);
        setView(idDrawable, idStyle, idBody);
    }

    /**
     * Drops the tinted background and puts a transparent colour filter on the icon image, then
     * fills the header and body like setView.
     */
    public void setViewIconNoBackground(int idTitle, int idDrawable, int idStyle, int idBody) {
        ivIcon.setBackground(null);
        ivIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.transparent));

        setView(idTitle, idDrawable, idStyle, idBody);
    }

    /**
     * Sets header padding, icon margins and icon padding in pixels before the no-background setup.
     * The call chain ends in the private three-argument setView.
     */
    public void setViewFDS(int idTitle, int idDrawable, int idStyle, int idBody) {
        rlHeader.setPadding(0, 16, 0, 16);
        ((ViewGroup.MarginLayoutParams) ivIcon.getLayoutParams()).setMargins(0, 16, 24, 16);
        ivIcon.setPadding(0, 16, 16, 16);

        setViewIconNoBackground(idTitle, idDrawable, idStyle, idBody);
    }

    public void setView(int idTitle, @DrawableRes int idDrawable, int idStyle, int idBody) {
        tvTitle.setText(idTitle);
        setView(idDrawable, idStyle, idBody);
    }

    /**
     * Shared by the overloads with an icon: it shows the icon and applies the title style through
     * the two-argument setTextAppearance with the stored context.
     */
    private void setView(@DrawableRes int idDrawable, int idStyle, int idBody) {
        ivIcon.setImageDrawable(getResources().getDrawable(idDrawable));
        ivIcon.setVisibility(VISIBLE);
        tvTitle.setTextAppearance(ctx, idStyle);
        body = LayoutInflater.from(ctx).inflate(idBody, null);
        flContainer.addView(body);
    }

    /**
     * Used by the overloads without an icon, so the icon is hidden with GONE.
     */
    private void setView(int idStyle, int idBody) {
        ivIcon.setVisibility(GONE);
        tvTitle.setTextAppearance(idStyle);
        body = LayoutInflater.from(ctx).inflate(idBody, null);
        flContainer.addView(body);
    }

    /**
     * Sets the expanded state directly, without animation, so a following header tap collapses the
     * section.
     */
    public void openView() {
        ivExpand.setRotation(180);
        flContainer.setVisibility(VISIBLE);
        isClose = false;
    }

    /**
     * Also removes the header listener; the container keeps its current visibility, open or
     * closed.
     */
    public void disableExpandable(){
        ivExpand.setVisibility(INVISIBLE);
        rlHeader.setOnClickListener(null);
    }

    /**
     * Replaces the inactive tint applied in init with the active theme colour.
     */
    public void enableIconColor() {
        ivIcon.getBackground().setColorFilter(colorEnable, PorterDuff.Mode.SRC_IN);
    }
}
