/*
 * Binds the fragment_presentation_valet layout to final fields for its image, title and subtitle
 * views, plus the root under two names. A caller either inflates the layout through one of the
 * inflate overloads or passes an existing root to bind. Both paths end in bind, which checks each
 * required view and fails fast with a NullPointerException naming the first missing one. No field
 * changes after construction.
 */
package com.peldeto.mym.onlyyou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.onlyyou.R;
import com.peldeto.mym.view.CustomTextView;

public final class FragmentPresentationValetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root itself, cast in bind, rather than a looked-up child.
   */
  @NonNull
  public final ConstraintLayout bottomSheetViewPager;

  @NonNull
  public final ImageView imgOnlyYou;

  @NonNull
  public final CustomTextView titleValet;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  private FragmentPresentationValetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheetViewPager, @NonNull ImageView imgOnlyYou,
      @NonNull CustomTextView titleValet, @NonNull AppCompatTextView tvSubtitle) {
    this.rootView = rootView;
    this.bottomSheetViewPager = bottomSheetViewPager;
    this.imgOnlyYou = imgOnlyYou;
    this.titleValet = titleValet;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPresentationValetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPresentationValetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given the parent only to derive layout parameters. Attachment happens
    // afterwards through addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_presentation_valet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPresentationValetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // rather than with the missing-view message.
      ConstraintLayout bottomSheetViewPager = (ConstraintLayout) rootView;

      // Lookups search the root's descendants, not the root, in the order img_only_you,
      // titleValet, tvSubtitle. With both titleValet and tvSubtitle missing, only titleValet is
      // reported, because the first break ends the block.
      id = R.id.img_only_you;
      ImageView imgOnlyYou = ViewBindings.findChildViewById(rootView, id);
      if (imgOnlyYou == null) {
        break missingId;
      }

      id = R.id.titleValet;
      CustomTextView titleValet = ViewBindings.findChildViewById(rootView, id);
      if (titleValet == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      return new FragmentPresentationValetBinding((ConstraintLayout) rootView, bottomSheetViewPager,
          imgOnlyYou, titleValet, tvSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
