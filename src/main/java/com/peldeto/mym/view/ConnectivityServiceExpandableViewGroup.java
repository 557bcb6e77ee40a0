/*
 * Builds a vertical stack of collapsible sections, each a header plus an ExpandableLinearLayout
 * body, added by one of three addContent overloads. Each call inflates a body, fills it with a
 * layout resource or a given view, and attaches it. It then looks up the title, icon, arrow and
 * (for the ViewGroup overloads) badge views by id in this view's tree, and makes a header tap
 * toggle the body. Each body's listener rotates the arrow when an animation starts; the two
 * ViewGroup overloads also forward opened and closed events to the single registered listener. A
 * section asked to start expanded is toggled open 500 ms after it is added.
 */
package com.peldeto.mym.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;

import com.base.domain.usecases.GetCurrentBrandUseCase;
import com.base.utils.UIUtils;
import com.github.aakira.expandablelayout.ExpandableLayoutListener;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.google.android.material.color.MaterialColors;
import com.peldeto.mym.R;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class ConnectivityServiceExpandableViewGroup extends LinearLayout {

    private final Lazy<UIUtils> uiUtils = KoinJavaComponent.inject(UIUtils.class);

    /**
     * Active and inactive service colors, resolved once from theme attributes in init() and used
     * to tint icon backgrounds.
     */
    private int colorEnabled;
    private int colorDisabled;
    /**
     * Brand lookup, resolved lazily on first use; read only by setColorEnabled to decide whether
     * the icon background is mutated first.
     */
    private final Lazy<GetCurrentBrandUseCase> getCurrentBrandUseCase =
            KoinJavaComponent.inject(GetCurrentBrandUseCase.class);
    /**
     * Body of the latest section added by the six-argument addContent; null until then, which is
     * why isExpanded() checks for null.
     */
    private ExpandableLinearLayout expandableLinearLayout;
    /**
     * One listener shared by all sections; callbacks read this field when they fire, so it may be
     * set before or after sections are added.
     */
    private ConnectivityServiceExpandableViewGroupListener listener;
    /**
     * Reassigned on every addContent call; the rotation listeners read this field when an
     * animation starts.
     */
    private ImageView imgExpand;

    public ConnectivityServiceExpandableViewGroup(Context context) {
        super(context);
        // Every constructor ends in init(), so the layout is inflated whether the view is built in
        // code or from XML.
        init();
    }

    public ConnectivityServiceExpandableViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ConnectivityServiceExpandableViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Init the layout from the xml
     */
    private void init() {
        // Inflated with attachToRoot true, so its views join this view's tree and the findViewById
        // lookups in addContent can reach them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_connectivity_group_expandable, this);
        // MaterialColors.getColor throws if the theme does not resolve the attribute, so the host
        // theme must define both service colors.
        colorEnabled = MaterialColors.getColor(this, R.attr.colorServiceActive);
        colorDisabled = MaterialColors.getColor(this, R.attr.colorServiceInactive);

        // Sections are appended below in the order addContent is called.
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Adds a section whose body comes from a layout resource. It sets no badge, sends no open or
     * close events to the listener, and leaves the icon background in the inactive color.
     */
    public void addContent(String title, @DrawableRes int icon, @LayoutRes int child, boolean expanded) {
        // Local layout: the field used by isExpanded() is not set here
        ExpandableLinearLayout expandableLinearLayout =
                (ExpandableLinearLayout) LayoutInflater.from(getContext())
                        .inflate(R.layout.expandablelinearlayout_closed, this, false);
        // The child layout goes straight into the body, which is attached next; the id lookups
        // that follow run after attaching so the new views are in the tree.
        LayoutInflater.from(getContext()).inflate(child,
                expandableLinearLayout, true);
        addView(expandableLinearLayout);
        imgExpand = findViewById(R.id.icon_expand);
        TextView txtTitle = findViewById(R.id.txt_title);
        txtTitle.setText(title);

        ImageView imgIcon = findViewById(R.id.icon);
        imgIcon.getBackground().setColorFilter(colorDisabled, PorterDuff.Mode.SRC_IN);
        imgIcon.setImageResource(icon);

        // A separate filter on the image itself makes the icon glyph white, whatever color the
        // background has.
        imgIcon.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.white),
                PorterDuff.Mode.SRC_IN);

        if (!expanded) {
            imgExpand.setRotation(0f);
        }

        // Each tap toggles this section's own body, captured from the local variable.
        findViewById(R.id.group_header).setOnClickListener(v -> {
            expandableLinearLayout.toggle();
        });

        expandableLinearLayout.setListener(new ExpandableLayoutListener() {
            @Override
            public void onAnimationStart() {
                RotateAnimation rotateAnimation;
                // Here isExpanded() false at animation start rotates the arrow 0 to 180; true
                // rotates it back.
                if (!expandableLinearLayout.isExpanded()) {
                    rotateAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                } else {
                    rotateAnimation =
                            new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                                    0.5f);
                }

                // setFillAfter keeps the arrow at its end angle once the 500 ms animation
                // finishes; without it the arrow would snap back to its previous angle.
                rotateAnimation.setDuration(500);
                rotateAnimation.setFillAfter(true);
                imgExpand.startAnimation(rotateAnimation);
            }

            @Override
            public void onAnimationEnd() {

            }

            @Override
            public void onPreOpen() {

            }

            @Override
            public void onPreClose() {

            }

            @Override
            public void onOpened() {

            }

            @Override
            public void onClosed() {

            }
        });

        // The open is posted 500 ms later through a Handler bound to the current thread's looper;
        // the listener above then rotates the arrow from 0 to 180 as it opens.
        if (expanded) {
            imgExpand.setRotation(0f);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    expandableLinearLayout.toggle();
                }
            }, 500);
        }
    }

    /**
     * For add customView
     */
    public void addContent(String title, @DrawableRes int icon, ViewGroup child, boolean expanded, int badgeCount) {
        // Local layout: the field is not set here, and each section keeps its own reference.
        ExpandableLinearLayout expandableRelativeLayout =
                (ExpandableLinearLayout) LayoutInflater.from(getContext())
                        .inflate(R.layout.expandablelinearlayout_closed, this, false);
        // The given view becomes the body's content; it must not already have a parent, or addView
        // throws IllegalStateException.
        expandableRelativeLayout.addView(child);
        addView(expandableRelativeLayout);
        imgExpand = findViewById(R.id.icon_expand);
        TextView txtTitle = findViewById(R.id.txt_title);
        txtTitle.setText(title);

        ImageView imgIcon = findViewById(R.id.icon);
        imgIcon.getBackground().setColorFilter(colorDisabled, PorterDuff.Mode.SRC_IN);
        imgIcon.setImageResource(icon);

        final TextView notificationView = (TextView) findViewById(R.id.notificationView);
        // A badge count of 0 hides the badge; any other count, negative included, is shown as its
        // number, e.g. 3 shows "3".
        if (badgeCount == 0) {
            notificationView.setVisibility(View.GONE);
        } else {
            notificationView.setVisibility(View.VISIBLE);
            notificationView.setText(String.valueOf(badgeCount));
        }
        if (!expanded) {
            // An unexpanded section is collapsed here, before any listener is attached, so this
            // collapse reports nothing to the listener.
            expandableRelativeLayout.collapse(-1, null);
            imgExpand.setRotation(0f);
        }

        findViewById(R.id.group_header).setOnClickListener(v -> {
            expandableRelativeLayout.toggle();
        });

        // The delayed toggle runs after this method returns, so the listener set below is already
        // attached when the body opens and onOpened fires.
        if (expanded) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    expandableRelativeLayout.toggle();
                }
            }, 500);
        }

        expandableRelativeLayout.setListener(new ExpandableLayoutListener() {
            @Override
            public void onAnimationStart() {
                RotateAnimation rotateAnimation;
                // Same direction rule as the first overload, with the branches written the other
                // way round.
                if (expandableRelativeLayout.isExpanded()) {
                    rotateAnimation =
                            new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                                    0.5f);
                } else {
                    rotateAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                }

                rotateAnimation.setDuration(500);
                rotateAnimation.setFillAfter(true);
                imgExpand.startAnimation(rotateAnimation);
            }

            @Override
            public void onAnimationEnd() {

            }

            @Override
            public void onPreOpen() {

            }

            @Override
            public void onPreClose() {

            }

            @Override
            public void onOpened() {
                // The badge is cleared on open only when a listener is registered; with none,
                // opening leaves the badge visible.
                if (listener != null) {
                    listener.onExpanded();
                    notificationView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onClosed() {
                // Closing forwards to the listener but leaves the badge as it is.
                if (listener != null) {
                    listener.onCollapsed();
                }
            }
        });
    }

    /**
     * For add customView
     */
    public void addContent(String title, @DrawableRes int icon, ViewGroup child, boolean expanded, int badgeCount,
                           boolean colorEnable) {
        // Unlike the other overloads, this one stores its body in the field, which isExpanded(),
        // the header tap and the delayed toggle all read when they run.
        expandableLinearLayout =
                (ExpandableLinearLayout) LayoutInflater.from(getContext())
                        .inflate(R.layout.expandablelinearlayout_closed, this, false);
        expandableLinearLayout.addView(child);
        addView(expandableLinearLayout);
        imgExpand = findViewById(R.id.icon_expand);
        TextView txtTitle = findViewById(R.id.txt_title);
        txtTitle.setText(title);

        ImageView imgIcon = findViewById(R.id.icon);
        imgIcon.getBackground().setColorFilter(colorDisabled, PorterDuff.Mode.SRC_IN);
        imgIcon.setImageResource(icon);

        imgIcon.setColorFilter(
                ContextCompat.getColor(getContext(), android.R.color.white),
                PorterDuff.Mode.SRC_IN);
        // Runs after the default inactive tint, so colorEnable decides the final background color.
        setColorEnabled(imgIcon, colorEnable);
        final TextView notificationView = (TextView) findViewById(R.id.notificationView);
        if (badgeCount == 0) {
            notificationView.setVisibility(View.GONE);
        } else {
            notificationView.setVisibility(View.VISIBLE);
            notificationView.setText(String.valueOf(badgeCount));
        }
        if (!expanded) {
            imgExpand.setRotation(0f);
        }

        findViewById(R.id.group_header).setOnClickListener(v -> {
            expandableLinearLayout.toggle();
        });
        if (expanded) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    expandableLinearLayout.toggle();
                }
            }, 500);
        }
        expandableLinearLayout.setListener(new ExpandableLayoutListener() {
            @Override
            public void onAnimationStart() {
                RotateAnimation rotateAnimation;
                if (expandableLinearLayout.isExpanded()) {
                    rotateAnimation =
                            new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                                    0.5f);
                } else {
                    rotateAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                }

                rotateAnimation.setDuration(500);
                rotateAnimation.setFillAfter(true);
                imgExpand.startAnimation(rotateAnimation);
            }

            @Override
            public void onAnimationEnd() {

            }

            @Override
            public void onPreOpen() {

            }

            @Override
            public void onPreClose() {

            }

            @Override
            public void onOpened() {
                if (listener != null) {
                    listener.onExpanded();
                    notificationView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onClosed() {
                if (listener != null) {
                    listener.onCollapsed();
                }
            }
        });
    }

    /**
     * Tints the icon background with the active or inactive color. For the DS brand the drawable
     * is mutated first; mutate() gives it its own state, so the filter is not shared with other
     * drawables loaded from the same resource.
     */
    private void setColorEnabled(ImageView imgIcon, boolean enable) {
        Drawable drawable = imgIcon.getBackground();
        if (getCurrentBrandUseCase.getValue().isDS()) {
            drawable.mutate();
        }
        if (enable) {
            drawable.setColorFilter(colorEnabled, PorterDuff.Mode.SRC_IN);
        } else {
            drawable.setColorFilter(colorDisabled, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * False until the six-argument overload has added a section; after that it reflects only the
     * body that overload stored most recently.
     */
    public boolean isExpanded() {
        return expandableLinearLayout != null && expandableLinearLayout.isExpanded();
    }

    public void setListener(
            ConnectivityServiceExpandableViewGroupListener connectivityServiceExpandableViewGroupListener) {
        this.listener = connectivityServiceExpandableViewGroupListener;
    }

    /**
     * Receives open and close events only from sections added by the two ViewGroup overloads;
     * sections built from a layout resource never call it.
     */
    public interface ConnectivityServiceExpandableViewGroupListener {

        void onCollapsed();

        void onExpanded();
    }
}
