/*
 * Binds layout_rcc_update: a LinearLayout root holding four CustomTextViews (description, help,
 * sendEmail, versionDate) and a nested infoLayout LinearLayout. inflate always inflates detached,
 * adds the root to the parent by hand if asked, then calls bind. bind looks up the five children
 * in a fixed order; the first null result leaves the labelled block and the method throws naming
 * that id. For example, a layout that lacks both help and versionDate reports only help.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class LayoutRccUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView description;

  @NonNull
  public final CustomTextView help;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final CustomTextView sendEmail;

  @NonNull
  public final CustomTextView versionDate;

  private LayoutRccUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView description, @NonNull CustomTextView help,
      @NonNull LinearLayout infoLayout, @NonNull CustomTextView sendEmail,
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRccUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRccUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated LinearLayout, which bind later casts.
    View root = inflater.inflate(R.layout.layout_rcc_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRccUpdateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      // The lookup order decides which id the error reports when several views are missing.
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
      // findChildViewById is generic, so a child with this id that is not a LinearLayout throws
      // ClassCastException at this assignment instead of being reported as missing.
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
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

      // The cast requires a LinearLayout root; a different root type fails only after all five
      // lookups have passed.
      return new LayoutRccUpdateBinding((LinearLayout) rootView, description, help, infoLayout,
          sendEmail, versionDate);
    }
    // id holds the id of the lookup that came back null, and the message carries its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
