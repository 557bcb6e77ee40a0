/*
 * Wraps the expandablelinearlayout_closed layout, whose root is an ExpandableRelativeLayout with
 * no bound children. inflate inflates the layout without attaching it, adds it to parent by hand
 * when asked, then calls bind, which checks for null and casts the root.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.peldeto.mym.R;

public final class ExpandablelinearlayoutClosedBinding implements ViewBinding {
  @NonNull
  private final ExpandableRelativeLayout rootView;

  @NonNull
  public final ExpandableRelativeLayout expandableLayout;

  private ExpandablelinearlayoutClosedBinding(@NonNull ExpandableRelativeLayout rootView,
      @NonNull ExpandableRelativeLayout expandableLayout) {
    this.rootView = rootView;
    this.expandableLayout = expandableLayout;
  }

  @Override
  @NonNull
  public ExpandableRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandablelinearlayoutClosedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandablelinearlayoutClosedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.expandablelinearlayout_closed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandablelinearlayoutClosedBinding bind(@NonNull View rootView) {
    // A null argument fails here with a NullPointerException carrying the message rootView, before
    // the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root, so getRoot() and expandableLayout return one view. A root of
    // another class fails here with ClassCastException.
    ExpandableRelativeLayout expandableLayout = (ExpandableRelativeLayout) rootView;

    return new ExpandablelinearlayoutClosedBinding((ExpandableRelativeLayout) rootView,
        expandableLayout);
  }
}
