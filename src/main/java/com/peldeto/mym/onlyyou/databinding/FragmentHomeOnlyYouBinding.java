/*
 * Binds the fragment_home_only_you layout, whose ConstraintLayout root is also exposed as
 * bottomSheet and holds a loyaltyViewPager ViewPager2. inflate creates the tree and hands it to
 * bind. bind casts the root, looks up the pager, and either builds the binding or throws naming
 * the missing id.
 */
package com.peldeto.mym.onlyyou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.peldeto.mym.onlyyou.R;

public final class FragmentHomeOnlyYouBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final ViewPager2 loyaltyViewPager;

  private FragmentHomeOnlyYouBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull ViewPager2 loyaltyViewPager) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.loyaltyViewPager = loyaltyViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeOnlyYouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeOnlyYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the caller must pass a non-null parent, since the root is added
    // with addView after an unattached inflate.
    View root = inflater.inflate(R.layout.fragment_home_only_you, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeOnlyYouBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view is the bottom sheet, so it is cast instead of looked up. bottomSheet and
      // getRoot() therefore return the same object.
      ConstraintLayout bottomSheet = (ConstraintLayout) rootView;

      id = R.id.loyaltyViewPager;
      ViewPager2 loyaltyViewPager = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyViewPager == null) {
        break missingId;
      }

      return new FragmentHomeOnlyYouBinding((ConstraintLayout) rootView, bottomSheet,
          loyaltyViewPager);
    }
    // Reached only when the pager lookup returned null. id still holds loyaltyViewPager, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
