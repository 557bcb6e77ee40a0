/*
 * Binds R.layout.mock_activity_layout, whose ConstraintLayout root holds a MaterialCardView, a
 * ViewPager2 and a TabLayout. bind checks them in that order, taking the card's id from ViewIds
 * but the pager and tab ids from MyopelViewIds. It throws with the name of the first one it cannot
 * find. The inflate overloads only create the view tree and delegate to bind, so a returned
 * binding holds all three views non-null.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.peldeto.mym.R;
import com.peldeto.mym.R.ViewIds;
import com.peldeto.mym.myopel.R.MyopelViewIds;

public final class MockActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  private MockActivityLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView materialCardView, @NonNull ViewPager2 pager,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.materialCardView = materialCardView;
    this.pager = pager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MockActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MockActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that attachment is governed solely by attachToParent; the parent, when
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.mock_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MockActivityLayoutBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last; it is reported if that view is missing.
    int id;
    // The lookup order is materialCardView, pager, tabLayout; if several are missing, only the
    // first in that order is reported.
    missingId: {
      id = ViewIds.materialCardView;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      // The pager and tab layout ids come from the MyopelViewIds resource class instead of
      // ViewIds; both must still resolve to views inside this root.
      id = MyopelViewIds.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = MyopelViewIds.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new MockActivityLayoutBinding((ConstraintLayout) rootView, materialCardView, pager,
          tabLayout);
    }
    // id still holds the failed lookup's id: if the card and pager are found but the tab layout is
    // not, the message names MyopelViewIds.tabLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
