/*
 * Binds the fragment_eligibility_only_you layout: a ConstraintLayout root that is also exposed as
 * bottomSheetEligibility, a ctaCustomer button and eight CustomTextViews. The text views are a
 * title, a title description, and a title and description for each of three use cases. The inflate
 * overloads create the view tree and pass it to bind. bind resolves the nine children by id in a
 * fixed order and either builds the binding or throws naming the first missing id.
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

import com.peldeto.mym.onlyyou.R;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomTextView;

public final class FragmentEligibilityOnlyYouBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind also passes this same view in as bottomSheetEligibility, so both
   * fields refer to one ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind casts the root itself into this field.
   */
  @NonNull
  public final ConstraintLayout bottomSheetEligibility;

  @NonNull
  public final CustomButton ctaCustomer;

  @NonNull
  public final CustomTextView onlyYouEligibilityUseCase1Desc;

  @NonNull
  public final CustomTextView onlyYouEligibilityUseCase1Title;

  @NonNull
  public final CustomTextView onlyYouEligibilityUseCase2Desc;

  @NonNull
  public final CustomTextView onlyYouEligibilityUseCase2Title;

  @NonNull
  public final CustomTextView onlyYouEligibilityUseCase3Desc;

  @NonNull
  public final CustomTextView onlyYouEligibilityUseCase3Title;

  @NonNull
  public final CustomTextView titleDescEligibilityOnlyYou;

  @NonNull
  public final CustomTextView titleEligibilityOnlyYou;

  /**
   * Private: reached only from bind, once all nine child lookups have succeeded.
   */
  private FragmentEligibilityOnlyYouBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheetEligibility, @NonNull CustomButton ctaCustomer,
      @NonNull CustomTextView onlyYouEligibilityUseCase1Desc,
      @NonNull CustomTextView onlyYouEligibilityUseCase1Title,
      @NonNull CustomTextView onlyYouEligibilityUseCase2Desc,
      @NonNull CustomTextView onlyYouEligibilityUseCase2Title,
      @NonNull CustomTextView onlyYouEligibilityUseCase3Desc,
      @NonNull CustomTextView onlyYouEligibilityUseCase3Title,
      @NonNull CustomTextView titleDescEligibilityOnlyYou,
      @NonNull CustomTextView titleEligibilityOnlyYou) {
    this.rootView = rootView;
    this.bottomSheetEligibility = bottomSheetEligibility;
    this.ctaCustomer = ctaCustomer;
    this.onlyYouEligibilityUseCase1Desc = onlyYouEligibilityUseCase1Desc;
    this.onlyYouEligibilityUseCase1Title = onlyYouEligibilityUseCase1Title;
    this.onlyYouEligibilityUseCase2Desc = onlyYouEligibilityUseCase2Desc;
    this.onlyYouEligibilityUseCase2Title = onlyYouEligibilityUseCase2Title;
    this.onlyYouEligibilityUseCase3Desc = onlyYouEligibilityUseCase3Desc;
    this.onlyYouEligibilityUseCase3Title = onlyYouEligibilityUseCase3Title;
    this.titleDescEligibilityOnlyYou = titleDescEligibilityOnlyYou;
    this.titleEligibilityOnlyYou = titleEligibilityOnlyYou;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEligibilityOnlyYouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEligibilityOnlyYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when attaching is requested, then adds the root itself. A call with
    // attachToParent true and a null parent fails on parent.addView.
    View root = inflater.inflate(R.layout.fragment_eligibility_only_you, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEligibilityOnlyYouBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast without a lookup because the root view itself is bottomSheetEligibility. A root that
      // is not a ConstraintLayout throws ClassCastException here, before any child is searched.
      ConstraintLayout bottomSheetEligibility = (ConstraintLayout) rootView;

      id = R.id.ctaCustomer;
      CustomButton ctaCustomer = ViewBindings.findChildViewById(rootView, id);
      if (ctaCustomer == null) {
        break missingId;
      }

      // Each use case is checked description before title. If both case-1 views are missing, the
      // error names onlyYouEligibilityUseCase1Desc.
      id = R.id.onlyYouEligibilityUseCase1Desc;
      CustomTextView onlyYouEligibilityUseCase1Desc = ViewBindings.findChildViewById(rootView, id);
      if (onlyYouEligibilityUseCase1Desc == null) {
        break missingId;
      }

      id = R.id.onlyYouEligibilityUseCase1Title;
      CustomTextView onlyYouEligibilityUseCase1Title = ViewBindings.findChildViewById(rootView, id);
      if (onlyYouEligibilityUseCase1Title == null) {
        break missingId;
      }

      id = R.id.onlyYouEligibilityUseCase2Desc;
      CustomTextView onlyYouEligibilityUseCase2Desc = ViewBindings.findChildViewById(rootView, id);
      if (onlyYouEligibilityUseCase2Desc == null) {
        break missingId;
      }

      id = R.id.onlyYouEligibilityUseCase2Title;
      CustomTextView onlyYouEligibilityUseCase2Title = ViewBindings.findChildViewById(rootView, id);
      if (onlyYouEligibilityUseCase2Title == null) {
        break missingId;
      }

      id = R.id.onlyYouEligibilityUseCase3Desc;
      CustomTextView onlyYouEligibilityUseCase3Desc = ViewBindings.findChildViewById(rootView, id);
      if (onlyYouEligibilityUseCase3Desc == null) {
        break missingId;
      }

      id = R.id.onlyYouEligibilityUseCase3Title;
      CustomTextView onlyYouEligibilityUseCase3Title = ViewBindings.findChildViewById(rootView, id);
      if (onlyYouEligibilityUseCase3Title == null) {
        break missingId;
      }

      id = R.id.titleDescEligibilityOnlyYou;
      CustomTextView titleDescEligibilityOnlyYou = ViewBindings.findChildViewById(rootView, id);
      if (titleDescEligibilityOnlyYou == null) {
        break missingId;
      }

      id = R.id.titleEligibilityOnlyYou;
      CustomTextView titleEligibilityOnlyYou = ViewBindings.findChildViewById(rootView, id);
      if (titleEligibilityOnlyYou == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, which yields the same object already
      // held in bottomSheetEligibility.
      return new FragmentEligibilityOnlyYouBinding((ConstraintLayout) rootView,
          bottomSheetEligibility, ctaCustomer, onlyYouEligibilityUseCase1Desc,
          onlyYouEligibilityUseCase1Title, onlyYouEligibilityUseCase2Desc,
          onlyYouEligibilityUseCase2Title, onlyYouEligibilityUseCase3Desc,
          onlyYouEligibilityUseCase3Title, titleDescEligibilityOnlyYou, titleEligibilityOnlyYou);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing a NullPointerException with its resource name
    // appended; bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
