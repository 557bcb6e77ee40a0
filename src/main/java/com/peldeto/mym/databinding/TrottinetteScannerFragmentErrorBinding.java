/*
 * Binds the trottinette_scanner_fragment_error layout to a holder with the root RelativeLayout,
 * reused as fragmentContainer, and two CustomTextViews, retryButton and view3. bind casts the root
 * first, then looks up retryButton and view3 in that order. It returns only when both exist and
 * otherwise throws a NullPointerException that names the first missing id.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class TrottinetteScannerFragmentErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; there is no separate container child.
   */
  @NonNull
  public final RelativeLayout fragmentContainer;

  @NonNull
  public final CustomTextView retryButton;

  @NonNull
  public final CustomTextView view3;

  private TrottinetteScannerFragmentErrorBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fragmentContainer, @NonNull CustomTextView retryButton,
      @NonNull CustomTextView view3) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.retryButton = retryButton;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrottinetteScannerFragmentErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrottinetteScannerFragmentErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here, with attachment left to addView;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.trottinette_scanner_fragment_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrottinetteScannerFragmentErrorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      RelativeLayout fragmentContainer = (RelativeLayout) rootView;

      // A missing retryButton stops the sequence before view3 is checked, so only one missing id
      // is ever reported.
      CustomTextView retryButton = ViewBindings.findChildViewById(rootView, R.ViewIds.retryButton);
      if (retryButton == null) {
        id = R.ViewIds.retryButton;
        break missingId;
      }
      CustomTextView view3 = ViewBindings.findChildViewById(rootView, R.ViewIds.view3);
      if (view3 == null) {
        id = R.ViewIds.view3;
        break missingId;
      }
      return new TrottinetteScannerFragmentErrorBinding((RelativeLayout) rootView, fragmentContainer,
          retryButton, view3);
    }
    // id is definitely assigned on every path that reaches here, since each break is preceded by
    // an assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
