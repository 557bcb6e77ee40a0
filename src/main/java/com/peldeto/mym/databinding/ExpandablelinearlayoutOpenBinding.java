/*
 * Wraps the expandablelinearlayout_open layout, whose root is an ExpandableLinearLayout with no
 * bound children. inflate inflates the layout without attaching it, adds the root to parent when
 * attachToParent is true, then calls bind, which checks for null and casts the root.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.peldeto.mym.R;

public final class ExpandablelinearlayoutOpenBinding implements ViewBinding {
  @NonNull
  private final ExpandableLinearLayout rootView;

  @NonNull
  public final ExpandableLinearLayout expandableLayout;

  private ExpandablelinearlayoutOpenBinding(@NonNull ExpandableLinearLayout rootView,
      @NonNull ExpandableLinearLayout expandableLayout) {
    this.rootView = rootView;
    this.expandableLayout = expandableLayout;
  }

  @Override
  @NonNull
  public ExpandableLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandablelinearlayoutOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandablelinearlayoutOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.expandablelinearlayout_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandablelinearlayoutOpenBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // An alias of the root rather than a child lookup, so getRoot() and expandableLayout return
    // one object. A root of any other class throws ClassCastException here.
    ExpandableLinearLayout expandableLayout = (ExpandableLinearLayout) rootView;

    return new ExpandablelinearlayoutOpenBinding((ExpandableLinearLayout) rootView, expandableLayout
        );
  }
}
