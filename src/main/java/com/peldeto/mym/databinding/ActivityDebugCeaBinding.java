/*
 * Binds the activity_debug_cea layout. inflate loads it, and bind looks up one button, one
 * LinearLayout and three CustomTextView views by ID, building the binding only when all five are
 * found and otherwise throwing with the missing view's resource name. The root is held as a
 * FrameLayout, so the layout's top element must be one.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.R.ViewIds;
import com.peldeto.mym.view.CustomTextView;

public final class ActivityDebugCeaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnExport;

  @NonNull
  public final LinearLayout group;

  /**
   * The lookup assigns straight to CustomTextView, so a view of any other class carrying this ID
   * fails the cast instead of being reported missing.
   */
  @NonNull
  public final CustomTextView text;

  @NonNull
  public final CustomTextView txtUin;

  @NonNull
  public final CustomTextView txtVin;

  private ActivityDebugCeaBinding(@NonNull FrameLayout rootView, @NonNull Button btnExport,
      @NonNull LinearLayout group, @NonNull CustomTextView text, @NonNull CustomTextView txtUin,
      @NonNull CustomTextView txtVin) {
    this.rootView = rootView;
    this.btnExport = btnExport;
    this.group = group;
    this.text = text;
    this.txtUin = txtUin;
    this.txtVin = txtVin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugCeaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugCeaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; any attachment happens afterwards, so bind always receives the
    // inflated root itself.
    View root = inflater.inflate(R.layout.activity_debug_cea, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugCeaBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = ViewIds.btn_export;
      Button btnExport = ViewBindings.findChildViewById(rootView, id);
      if (btnExport == null) {
        break missingId;
      }

      id = ViewIds.group;
      LinearLayout group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = ViewIds.text;
      CustomTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = ViewIds.txt_uin;
      CustomTextView txtUin = ViewBindings.findChildViewById(rootView, id);
      if (txtUin == null) {
        break missingId;
      }

      id = ViewIds.txt_vin;
      CustomTextView txtVin = ViewBindings.findChildViewById(rootView, id);
      if (txtVin == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all five lookups succeed, so a wrong root type
      // surfaces as ClassCastException, not as a missing-view error.
      return new ActivityDebugCeaBinding((FrameLayout) rootView, btnExport, group, text, txtUin,
          txtVin);
    }
    // id still holds the ID of the lookup that failed, for example txt_uin if the first three
    // views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
