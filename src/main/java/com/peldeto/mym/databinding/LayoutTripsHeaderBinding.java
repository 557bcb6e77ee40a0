/*
 * Binds a header layout made of several parts: four included KPI layouts, an included circles
 * layout, a fifth KPI container, a label, a period text, a "none" text with its divider, and a
 * percent-based header container. Plain children are stored as views. Each included layout is
 * wrapped at once in its own binding class through that class's bind, so callers reach its inner
 * views through nested fields. inflate creates the view tree and hands it to bind. bind checks
 * every required id in a fixed order and either builds the binding or throws for the first id it
 * cannot find.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class LayoutTripsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding for an included three-line KPI layout, not a view; dashboardKpi2 and
   * dashboardKpi3 have the same type.
   */
  @NonNull
  public final ItemTripsDashboard3linesBinding dashboardKpi1;

  @NonNull
  public final ItemTripsDashboard3linesBinding dashboardKpi2;

  @NonNull
  public final ItemTripsDashboard3linesBinding dashboardKpi3;

  /**
   * Unlike the first three KPIs, this one uses the two-line binding type.
   */
  @NonNull
  public final ItemTripsDashboard2linesBinding dashboardKpi4;

  /**
   * The fifth KPI is kept as a plain LinearLayout, with no binding of its own.
   */
  @NonNull
  public final LinearLayout dashboardKpi5;

  @NonNull
  public final View dividerNone;

  /**
   * Holds the binding built from the view found under group_circles, not that view itself.
   */
  @NonNull
  public final FragmentTripsDashboardCirclesBinding groupCircles;

  @NonNull
  public final PercentRelativeLayout header;

  @NonNull
  public final CustomTextView txtDashboardLabel;

  @NonNull
  public final CustomTextView txtNone;

  @NonNull
  public final CustomTextView txtPeriod;

  private LayoutTripsHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ItemTripsDashboard3linesBinding dashboardKpi1,
      @NonNull ItemTripsDashboard3linesBinding dashboardKpi2,
      @NonNull ItemTripsDashboard3linesBinding dashboardKpi3,
      @NonNull ItemTripsDashboard2linesBinding dashboardKpi4,
      @NonNull LinearLayout dashboardKpi5, @NonNull View dividerNone,
      @NonNull FragmentTripsDashboardCirclesBinding groupCircles,
      @NonNull PercentRelativeLayout header, @NonNull CustomTextView txtDashboardLabel,
      @NonNull CustomTextView txtNone, @NonNull CustomTextView txtPeriod) {
    this.rootView = rootView;
    this.dashboardKpi1 = dashboardKpi1;
    this.dashboardKpi2 = dashboardKpi2;
    this.dashboardKpi3 = dashboardKpi3;
    this.dashboardKpi4 = dashboardKpi4;
    this.dashboardKpi5 = dashboardKpi5;
    this.dividerNone = dividerNone;
    this.groupCircles = groupCircles;
    this.header = header;
    this.txtDashboardLabel = txtDashboardLabel;
    this.txtNone = txtNone;
    this.txtPeriod = txtPeriod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTripsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTripsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is left to the flag below, which needs a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.layout_trips_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTripsHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Two styles mix here. Plain views leave with break missingId, while each included layout
    // nests the rest of the lookups inside an if on non-null. When an included view is missing,
    // control falls out of every enclosing if to the end of the block. Both styles therefore reach
    // the same throw, with id set to the lookup that failed.
    missingId: {
      id = R.id.dashboard_kpi_1;
      View dashboardKpi1 = ViewBindings.findChildViewById(rootView, id);
      if (dashboardKpi1 != null) {
        // The child binding is built as soon as its view is found, before the next id is looked
        // up, so the checks run in field order.
        ItemTripsDashboard3linesBinding binding_dashboardKpi1 = ItemTripsDashboard3linesBinding.bind(dashboardKpi1);
        id = R.id.dashboard_kpi_2;
        View dashboardKpi2 = ViewBindings.findChildViewById(rootView, id);
        if (dashboardKpi2 != null) {
          ItemTripsDashboard3linesBinding binding_dashboardKpi2 = ItemTripsDashboard3linesBinding.bind(dashboardKpi2);
          id = R.id.dashboard_kpi_3;
          View dashboardKpi3 = ViewBindings.findChildViewById(rootView, id);
          if (dashboardKpi3 != null) {
            ItemTripsDashboard3linesBinding binding_dashboardKpi3 = ItemTripsDashboard3linesBinding.bind(dashboardKpi3);
            id = R.id.dashboard_kpi_4;
            View dashboardKpi4 = ViewBindings.findChildViewById(rootView, id);
            if (dashboardKpi4 != null) {
              ItemTripsDashboard2linesBinding binding_dashboardKpi4 = ItemTripsDashboard2linesBinding.bind(dashboardKpi4);
              id = R.id.dashboard_kpi_5;
              // findChildViewById returns a generic type, so a view of another class under this id
              // would fail with a ClassCastException at this assignment rather than reach the
              // throw.
              LinearLayout dashboardKpi5 = ViewBindings.findChildViewById(rootView, id);
              if (dashboardKpi5 == null) {
                break missingId;
              }

              id = R.id.divider_none;
              View dividerNone = ViewBindings.findChildViewById(rootView, id);
              if (dividerNone == null) {
                break missingId;
              }

              id = R.id.group_circles;
              View groupCircles = ViewBindings.findChildViewById(rootView, id);
              if (groupCircles != null) {
                FragmentTripsDashboardCirclesBinding binding_groupCircles = FragmentTripsDashboardCirclesBinding.bind(groupCircles);
                id = R.id.header;
                PercentRelativeLayout header = ViewBindings.findChildViewById(rootView, id);
                if (header == null) {
                  break missingId;
                }

                id = R.id.txt_dashboard_label;
                CustomTextView txtDashboardLabel = ViewBindings.findChildViewById(rootView, id);
                if (txtDashboardLabel == null) {
                  break missingId;
                }

                id = R.id.txt_none;
                CustomTextView txtNone = ViewBindings.findChildViewById(rootView, id);
                if (txtNone == null) {
                  break missingId;
                }

                id = com.peldeto.mym.myopel.R.id.txt_period;
                CustomTextView txtPeriod = ViewBindings.findChildViewById(rootView, id);
                if (txtPeriod == null) {
                  break missingId;
                }

                // Passes the child bindings, not the raw included views, so the fields typed as
                // bindings are filled. The root is cast to LinearLayout and fails for any other
                // root type.
                return new LayoutTripsHeaderBinding((LinearLayout) rootView, binding_dashboardKpi1,
                    binding_dashboardKpi2, binding_dashboardKpi3, binding_dashboardKpi4,
                    dashboardKpi5, dividerNone, binding_groupCircles, header, txtDashboardLabel,
                    txtNone, txtPeriod);
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null. For example, if dashboard_kpi_3 is missing, id
    // still holds that id, the message names it, and no later view is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
