/*
 * Binds the trottinette_scanner_fragment layout, whose RelativeLayout root doubles as
 * fragmentContainer and which holds one included subtree under the searchingView id. bind finds
 * that subtree, then hands it to TrottinetteScannerFragmentSearchingBinding.bind, so the holder
 * exposes a nested binding rather than the raw view. A missing searchingView id is reported here,
 * and any exception the nested bind throws passes straight out of this one.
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

public final class TrottinetteScannerFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout fragmentContainer;

  /**
   * A nested binding built from the view found under searchingView, not that view itself.
   */
  @NonNull
  public final TrottinetteScannerFragmentSearchingBinding searchingView;

  private TrottinetteScannerFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fragmentContainer,
      @NonNull TrottinetteScannerFragmentSearchingBinding searchingView) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.searchingView = searchingView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrottinetteScannerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrottinetteScannerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.trottinette_scanner_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrottinetteScannerFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast comes first, so a root of another type throws ClassCastException before the
      // searchingView lookup runs.
      RelativeLayout fragmentContainer = (RelativeLayout) rootView;

      View searchingView = ViewBindings.findChildViewById(rootView, R.ViewIds.searchingView);
      if (searchingView == null) {
        id = R.ViewIds.searchingView;
        break missingId;
      }
      // Reached only with a non-null view; the nested bind decides which of the included views it
      // requires.
      TrottinetteScannerFragmentSearchingBinding binding_searchingView = TrottinetteScannerFragmentSearchingBinding.bind(searchingView);

      return new TrottinetteScannerFragmentBinding((RelativeLayout) rootView, fragmentContainer,
          binding_searchingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
