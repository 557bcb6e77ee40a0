/*
 * Builds a collapsible card made of a header inflated at construction and one expandable section
 * whose content layout the caller supplies. The constructors only inflate the header, so
 * addContent must be called before anything can open or close: it creates the section, fills it,
 * styles the title and wires the toggle. Tapping the title toggles the section, and the section's
 * listener cross-fades the title's background tint and text color between collapsed and expanded
 * colors. Those colors are read from styles in addContent and kept in fields that the animation
 * callback reads later.
 */
package com.peldeto.mym.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.utils.UIUtils;
import com.github.aakira.expandablelayout.ExpandableLayoutListener;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.peldeto.mym.R;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class AppointmentInterventionExpandableGroup extends LinearLayout {

    /**
     * Null until addContent runs, so the click handler and the expand listener exist only after
     * that call.
     */
    private ExpandableLinearLayout expandableLinearLayout;
    /**
     * These four colors are resolved from styles in addContent. When the section opens the
     * collapsed colors animate to the expanded ones, and when it closes the direction is reversed.
     */
    private int colorTitleExpanded;
    private int colorTitleCollapsed;
    private int colorBackgroundExpanded;
    private int colorBackgroundCollapsed;
    /**
     * Duration in milliseconds, shared by both color animations so the background and the text
     * fade together.
     */
    private static final int ANIMATION_DURATION = 300;

    /**
     * Koin resolves this on the first getValue() call, so no lookup happens until addContent runs.
     */
    private final Lazy<UIUtils> uiUtils = KoinJavaComponent.inject(UIUtils.class);


    public AppointmentInterventionExpandableGroup(Context context) {
        super(context);
        init();
    }

    public AppointmentInterventionExpandableGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AppointmentInterventionExpandableGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor ends here. Inflating with this as root attaches the header's children
     * directly to this group, and vertical orientation stacks the section that addContent appends
     * below them.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_appointment_intervention_expandable, this);
        setOrientation(VERTICAL);
    }

    /**
     * initOpen chooses which of two expandable layouts is inflated. Call this once, after
     * construction, before the view is shown.
     */
    public void addContent(String title, int titleIconResourceId, int contentLayoutId, boolean initOpen) {
        if (initOpen) {
            // The section is inflated with attachToRoot false so it gets layout params from this
            // parent, and it is added explicitly only after its content is placed inside it.
            expandableLinearLayout = (ExpandableLinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.expandablelinearlayout_open, this, false);
        } else {
            expandableLinearLayout = (ExpandableLinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.expandablelinearlayout_closed, this, false);
        }
        // The caller's layout goes inside the section, so it is the part that expands and
        // collapses.
        LayoutInflater.from(getContext()).inflate(contentLayoutId, expandableLinearLayout, true);
        addView(expandableLinearLayout);
        // The lookup runs after addView and searches the whole group.
        TextView txtTitle = (TextView) findViewById(R.id.txt_name);
        txtTitle.setText(title);
        txtTitle.setCompoundDrawablesWithIntrinsicBounds(titleIconResourceId, 0, 0, 0);
        // The icon starts with the title-style tint, the same tint applied when the section begins
        // to open.
        uiUtils.getValue().colorCompoundDrawableLeft(R.style.DealerAppointment_Group_TextTitle, txtTitle, true);
        // The expanded background is taken from the header style's text color, so an open header
        // is filled with that color.
        colorBackgroundCollapsed = uiUtils.getValue().getColorFromStyle(R.style.DealerAppointment_Group_LayoutCard, R.attr.cardBackgroundColor);
        colorBackgroundExpanded = uiUtils.getValue().getTextColor(R.style.DealerAppointment_TextHeader);
        colorTitleExpanded = uiUtils.getValue().getTextColor(R.style.DealerAppointment_Group_TextTitle);
        colorTitleCollapsed = uiUtils.getValue().getTextColor(R.style.DealerAppointment_Group_TextOperation);

        // toggle only starts the expand or collapse. All color changes happen in the listener's
        // onAnimationStart.
        txtTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expandableLinearLayout.toggle();
            }
        });

        expandableLinearLayout.setListener(new ExpandableLayoutListener() {
            @Override
            public void onAnimationStart() {
                // Every branch here treats isExpanded as the state before this animation, so false
                // means the section is opening. The icon then gets the title-style tint, and the
                // header-style tint when it is closing.
                if (!expandableLinearLayout.isExpanded()) {
                    uiUtils.getValue().colorCompoundDrawableLeft(R.style.DealerAppointment_Group_TextTitle, txtTitle, true);
                } else {
                    uiUtils.getValue().colorCompoundDrawableLeft(R.style.DealerAppointment_TextHeader, txtTitle, true);
                }
                ValueAnimator bgColorAnim;
                if (!expandableLinearLayout.isExpanded()) {
                    bgColorAnim = ValueAnimator.ofObject(new ArgbEvaluator(),
                            colorBackgroundCollapsed, colorBackgroundExpanded);
                } else {
                    bgColorAnim = ValueAnimator.ofObject(new ArgbEvaluator(),
                            colorBackgroundExpanded, colorBackgroundCollapsed);
                }
                bgColorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        // SRC_IN keeps the background drawable's shape and alpha and replaces its
                        // color with the animated value. ArgbEvaluator yields packed ARGB ints,
                        // hence the Integer cast.
                        txtTitle.getBackground().setColorFilter((Integer) animator.getAnimatedValue(), PorterDuff.Mode.SRC_IN);
                    }

                });

                bgColorAnim.setDuration(ANIMATION_DURATION);
                bgColorAnim.start();

                ValueAnimator textColorAnim;
                if (!expandableLinearLayout.isExpanded()) {
                    textColorAnim = ValueAnimator.ofObject(new ArgbEvaluator(),
                            colorTitleCollapsed, colorTitleExpanded);
                } else {
                    textColorAnim = ValueAnimator.ofObject(new ArgbEvaluator(),
                            colorTitleExpanded, colorTitleCollapsed);
                }
                textColorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        txtTitle.setTextColor((Integer) animator.getAnimatedValue());
                    }

                });
                textColorAnim.setDuration(ANIMATION_DURATION);
                textColorAnim.start();
            }

            // The remaining callbacks are left empty. Only the start of the animation drives the
            // color changes.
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
    }

}
