/*
 * Binds the fragment_rent_detail screen, which combines three embedded layouts with its own bar,
 * barrier, button and two titles. bind resolves the direct views and, for each embedded part,
 * finds its view by id and hands it to that part's own bind. Callers therefore reach inner views
 * through layoutImgAndTitle, layoutRentMember and layoutRentNoMember. Every lookup must succeed:
 * the first missing id, at this level or inside an embedded layout, ends binding with a
 * NullPointerException, and no instance is returned.
 */
package com.peldeto.mym.onlyyou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.onlyyou.R;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomTextView;

public final class FragmentRentDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so the lookup accepts whatever widget carries R.id.bar.
   */
  @NonNull
  public final View bar;

  @NonNull
  public final Barrier barrier;

  /**
   * Same object as rootView; bind takes it from the cast of the root.
   */
  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final CustomButton free2moveCta;

  /**
   * Nested binding; its own bottomSheetViewPager field is the embedded view found under
   * R.id.layout_img_and_title.
   */
  @NonNull
  public final FragmentRentBinding layoutImgAndTitle;

  @NonNull
  public final RentMemberOptionBinding layoutRentMember;

  @NonNull
  public final RentNoMemberOptionBinding layoutRentNoMember;

  @NonNull
  public final CustomTextView titleOnlyYou;

  @NonNull
  public final CustomTextView titleRentDs;

  private FragmentRentDetailBinding(@NonNull ConstraintLayout rootView, @NonNull View bar,
      @NonNull Barrier barrier, @NonNull ConstraintLayout bottomSheet,
      @NonNull CustomButton free2moveCta, @NonNull FragmentRentBinding layoutImgAndTitle,
      @NonNull RentMemberOptionBinding layoutRentMember,
      @NonNull RentNoMemberOptionBinding layoutRentNoMember, @NonNull CustomTextView titleOnlyYou,
      @NonNull CustomTextView titleRentDs) {
    this.rootView = rootView;
    this.bar = bar;
    this.barrier = barrier;
    this.bottomSheet = bottomSheet;
    this.free2moveCta = free2moveCta;
    this.layoutImgAndTitle = layoutImgAndTitle;
    this.layoutRentMember = layoutRentMember;
    this.layoutRentNoMember = layoutRentNoMember;
    this.titleOnlyYou = titleOnlyYou;
    this.titleRentDs = titleRentDs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent has to be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_rent_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRentDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookup order decides which id is reported. With bar and free2move_cta both missing, the
      // exception names bar, because the break happens at the first failure.
      id = R.id.bar;
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // This cast comes after two lookups, so a missing bar or barrier is reported before a root
      // of the wrong type can fail with ClassCastException.
      ConstraintLayout bottomSheet = (ConstraintLayout) rootView;

      id = R.id.free2move_cta;
      CustomButton free2moveCta = ViewBindings.findChildViewById(rootView, id);
      if (free2moveCta == null) {
        break missingId;
      }

      id = R.id.layout_img_and_title;
      View layoutImgAndTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutImgAndTitle == null) {
        break missingId;
      }
      // The inner bind runs immediately and may throw for one of its own ids, such as
      // img_only_you, before layout_rent_member is searched.
      FragmentRentBinding binding_layoutImgAndTitle = FragmentRentBinding.bind(layoutImgAndTitle);

      id = R.id.layout_rent_member;
      View layoutRentMember = ViewBindings.findChildViewById(rootView, id);
      if (layoutRentMember == null) {
        break missingId;
      }
      // Both member option parts are required; a layout that omits either one fails binding here.
      RentMemberOptionBinding binding_layoutRentMember = RentMemberOptionBinding.bind(layoutRentMember);

      id = R.id.layout_rent_no_member;
      View layoutRentNoMember = ViewBindings.findChildViewById(rootView, id);
      if (layoutRentNoMember == null) {
        break missingId;
      }
      // The embedded view is found first, then bound by RentNoMemberOptionBinding.bind, which can
      // throw on its own.
      RentNoMemberOptionBinding binding_layoutRentNoMember = RentNoMemberOptionBinding.bind(layoutRentNoMember);

      id = R.id.titleOnlyYou;
      CustomTextView titleOnlyYou = ViewBindings.findChildViewById(rootView, id);
      if (titleOnlyYou == null) {
        break missingId;
      }

      id = R.id.title_rent_ds;
      CustomTextView titleRentDs = ViewBindings.findChildViewById(rootView, id);
      if (titleRentDs == null) {
        break missingId;
      }

      return new FragmentRentDetailBinding((ConstraintLayout) rootView, bar, barrier, bottomSheet,
          free2moveCta, binding_layoutImgAndTitle, binding_layoutRentMember,
          binding_layoutRentNoMember, titleOnlyYou, titleRentDs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
