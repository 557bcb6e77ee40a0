/*
 * Turns the fragment_valider_reset_codepin layout into typed view references. inflate builds the
 * layout and hands its root to bind. bind looks up callbackButton and then scrollView by id, and
 * either builds the holder or throws, naming the first id it could not find.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;

public final class FragmentValiderResetCodepinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button callbackButton;

  @NonNull
  public final TextView scrollView;

  private FragmentValiderResetCodepinBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button callbackButton, @NonNull TextView scrollView) {
    this.rootView = rootView;
    this.callbackButton = callbackButton;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentValiderResetCodepinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentValiderResetCodepinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, which bind needs; the
    // parent only supplies layout params here. Attaching is done by hand below, so passing true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_valider_reset_codepin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentValiderResetCodepinBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the view that failed. For
    // example, if callbackButton is found but scrollView is not, the exception names the
    // scrollView id.
    missingId: {
      id = R.id.callbackButton;
      Button callbackButton = ViewBindings.findChildViewById(rootView, id);
      if (callbackButton == null) {
        break missingId;
      }

      id = org.koin.android.R.id.scrollView;
      TextView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here.
      return new FragmentValiderResetCodepinBinding((ConstraintLayout) rootView, callbackButton,
          scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
