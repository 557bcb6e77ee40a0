/*
 * Exposes the fragment_whats_new_page layout as typed fields. The root ConstraintLayout is also
 * published as LayoutContainer, alongside a NestedScrollView, two text views and a RecyclerView.
 * inflate builds the layout and passes its root to bind. bind checks the four children in order
 * and throws on the first one absent, naming it, so a returned holder has every field set.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class FragmentWhatsNewPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root view itself, so it and getRoot return the same object.
   */
  @NonNull
  public final ConstraintLayout LayoutContainer;

  @NonNull
  public final NestedScrollView scrollViewWhatsNew;

  @NonNull
  public final CustomTextView whatsNewBrandTitle;

  @NonNull
  public final CustomTextView whatsNewDateVersion;

  @NonNull
  public final RecyclerView whatsNewList;

  private FragmentWhatsNewPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout LayoutContainer, @NonNull NestedScrollView scrollViewWhatsNew,
      @NonNull CustomTextView whatsNewBrandTitle, @NonNull CustomTextView whatsNewDateVersion,
      @NonNull RecyclerView whatsNewList) {
    this.rootView = rootView;
    this.LayoutContainer = LayoutContainer;
    this.scrollViewWhatsNew = scrollViewWhatsNew;
    this.whatsNewBrandTitle = whatsNewBrandTitle;
    this.whatsNewDateVersion = whatsNewDateVersion;
    this.whatsNewList = whatsNewList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWhatsNewPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhatsNewPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root comes back for bind; adding to the parent is done
    // separately, which needs a parent.
    View root = inflater.inflate(R.layout.fragment_whats_new_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhatsNewPageBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to that view's id, so the message names, for
    // example, whatsNewList when only that list is absent.
    missingId: {
      // The root is taken as is, with no lookup. If it is not a ConstraintLayout, a
      // ClassCastException is thrown rather than the missing-view error.
      ConstraintLayout LayoutContainer = (ConstraintLayout) rootView;

      id = R.id.scrollViewWhatsNew;
      NestedScrollView scrollViewWhatsNew = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewWhatsNew == null) {
        break missingId;
      }

      id = R.id.whatsNewBrandTitle;
      CustomTextView whatsNewBrandTitle = ViewBindings.findChildViewById(rootView, id);
      if (whatsNewBrandTitle == null) {
        break missingId;
      }

      id = R.id.whatsNewDateVersion;
      CustomTextView whatsNewDateVersion = ViewBindings.findChildViewById(rootView, id);
      if (whatsNewDateVersion == null) {
        break missingId;
      }

      id = R.id.whatsNewList;
      RecyclerView whatsNewList = ViewBindings.findChildViewById(rootView, id);
      if (whatsNewList == null) {
        break missingId;
      }

      // Only reached when all four lookups have found their views.
      return new FragmentWhatsNewPageBinding((ConstraintLayout) rootView, LayoutContainer,
          scrollViewWhatsNew, whatsNewBrandTitle, whatsNewDateVersion, whatsNewList);
    }
    // The int id is turned into its resource name so the message says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
