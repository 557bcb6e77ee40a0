/*
 * Binds layout_rcc_update_refacto, which uses the same five ids as LayoutRccUpdateBinding, but
 * whose root and infoLayout are ConstraintLayouts. Inflation is detached, with optional manual
 * attach, before delegating to bind. bind checks description, help, infoLayout, sendEmail and
 * versionDate in that order and throws a NullPointerException naming the first one missing. A
 * caller switching between the two bindings sees the same field names but different layout types
 * for getRoot and infoLayout.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class LayoutRccUpdateRefactoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView description;

  @NonNull
  public final CustomTextView help;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final CustomTextView sendEmail;

  @NonNull
  public final CustomTextView versionDate;

  private LayoutRccUpdateRefactoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView description, @NonNull CustomTextView help,
      @NonNull ConstraintLayout infoLayout, @NonNull CustomTextView sendEmail,
      @NonNull CustomTextView versionDate) {
    this.rootView = rootView;
    this.description = description;
    this.help = help;
    this.infoLayout = infoLayout;
    this.sendEmail = sendEmail;
    this.versionDate = versionDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRccUpdateRefactoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRccUpdateRefactoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so root is the ConstraintLayout root of the layout and not the parent.
    View root = inflater.inflate(R.layout.layout_rcc_update_refacto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRccUpdateRefactoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      // Lookups go in declaration order; if several views are absent, only the earliest id is
      // reported.
      id = R.id.description;
      CustomTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.help;
      CustomTextView help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      // The result is assigned as a ConstraintLayout; a child with this id of another view type
      // throws ClassCastException here instead of producing the missing-id message.
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.sendEmail;
      CustomTextView sendEmail = ViewBindings.findChildViewById(rootView, id);
      if (sendEmail == null) {
        break missingId;
      }

      id = R.id.versionDate;
      CustomTextView versionDate = ViewBindings.findChildViewById(rootView, id);
      if (versionDate == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found, so a wrong root type
      // surfaces last.
      return new LayoutRccUpdateRefactoBinding((ConstraintLayout) rootView, description, help,
          infoLayout, sendEmail, versionDate);
    }
    // id was last set to the lookup that failed, so getResourceName names that view in the thrown
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
