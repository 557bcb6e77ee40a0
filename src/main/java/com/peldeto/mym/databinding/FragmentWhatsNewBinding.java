/*
 * Exposes the fragment_whats_new layout as typed fields. There is a root ConstraintLayout, which
 * doubles as bottomSheet, plus a button, a NestedScrollView, two text views and a RecyclerView.
 * inflate builds the tree and calls bind. bind resolves the five children in a fixed order and
 * stops at the first one missing, throwing with that id's resource name. Only when all are present
 * does it build the holder, so every public field is non-null.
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
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomTextView;

public final class FragmentWhatsNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root view, not a separate child, so changes to it apply to getRoot too.
   */
  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final CustomButton btnWhatsNewUnderstood;

  @NonNull
  public final NestedScrollView scrollViewWhatsNew;

  @NonNull
  public final CustomTextView whatsNewBrandTitle;

  @NonNull
  public final CustomTextView whatsNewDateVersion;

  @NonNull
  public final RecyclerView whatsNewList;

  private FragmentWhatsNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull CustomButton btnWhatsNewUnderstood,
      @NonNull NestedScrollView scrollViewWhatsNew, @NonNull CustomTextView whatsNewBrandTitle,
      @NonNull CustomTextView whatsNewDateVersion, @NonNull RecyclerView whatsNewList) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.btnWhatsNewUnderstood = btnWhatsNewUnderstood;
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
  public static FragmentWhatsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhatsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the call returns this layout's root and not the parent.
    // Attaching then uses addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_whats_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhatsNewBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup break straight to the error path. id is set before
    // each lookup, so it always names the view that failed; for example, if whatsNewDateVersion is
    // missing, the message names that id.
    missingId: {
      // No lookup is done for the root, so it never causes the break. A root that is not a
      // ConstraintLayout throws ClassCastException instead.
      ConstraintLayout bottomSheet = (ConstraintLayout) rootView;

      id = R.id.btn_whatsNewUnderstood;
      CustomButton btnWhatsNewUnderstood = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatsNewUnderstood == null) {
        break missingId;
      }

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

      // Reached only after all five lookups succeed. The root is passed twice, as rootView and as
      // bottomSheet.
      return new FragmentWhatsNewBinding((ConstraintLayout) rootView, bottomSheet,
          btnWhatsNewUnderstood, scrollViewWhatsNew, whatsNewBrandTitle, whatsNewDateVersion,
          whatsNewList);
    }
    // getResourceName turns the failing int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
