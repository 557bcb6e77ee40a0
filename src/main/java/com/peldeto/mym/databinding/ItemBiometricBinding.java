/*
 * Binds the item_biometric layout, rooted in a CoordinatorLayout, to typed fields: a
 * ConstraintLayout, an AppCompatButton, an ImageView, three TextViews and a plain View. Callers
 * get an instance from inflate or by calling bind on a root already inflated. bind checks seven
 * ids in a fixed order and only then calls the private constructor, so all fields are non-null.
 * The ids come from two R classes, and any miss is reported by resource name through a
 * NullPointerException.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;

public final class ItemBiometricBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to CoordinatorLayout, so a root of
   * another type throws ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A child of the CoordinatorLayout root, found by id, not the root itself.
   */
  @NonNull
  public final ConstraintLayout bottomSheetBiometric;

  @NonNull
  public final AppCompatButton btConfirmFaceId;

  @NonNull
  public final ImageView ivFaceLogo;

  @NonNull
  public final TextView tvFaceIdExplanation;

  @NonNull
  public final TextView tvFaceIdQuestion;

  @NonNull
  public final TextView tvUsePin;

  @NonNull
  public final View viewUpdateOta;

  /**
   * Private, so the only path to an instance is through bind's checks.
   */
  private ItemBiometricBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout bottomSheetBiometric,
      @NonNull AppCompatButton btConfirmFaceId, @NonNull ImageView ivFaceLogo,
      @NonNull TextView tvFaceIdExplanation, @NonNull TextView tvFaceIdQuestion,
      @NonNull TextView tvUsePin, @NonNull View viewUpdateOta) {
    this.rootView = rootView;
    this.bottomSheetBiometric = bottomSheetBiometric;
    this.btConfirmFaceId = btConfirmFaceId;
    this.ivFaceLogo = ivFaceLogo;
    this.tvFaceIdExplanation = tvFaceIdExplanation;
    this.tvFaceIdQuestion = tvFaceIdQuestion;
    this.tvUsePin = tvUsePin;
    this.viewUpdateOta = viewUpdateOta;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root stays detached and gets no parent layout params.
   */
  @NonNull
  public static ItemBiometricBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBiometricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the returned view is the layout's own root; attaching, if
    // requested, happens on the next lines.
    View root = inflater.inflate(R.layout.item_biometric, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBiometricBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Any failed check breaks to the code after this block, where id still holds the lookup that
    // failed; later ids are not examined.
    missingId: {
      id = R.id.bottomSheetBiometric;
      ConstraintLayout bottomSheetBiometric = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetBiometric == null) {
        break missingId;
      }

      // The ids for btConfirmFaceId and tvUsePin come from com.peldeto.mym.myopel.R; the others come
      // from com.peldeto.mym.R.
      id = com.peldeto.mym.myopel.R.id.bt_confirm_face_id;
      AppCompatButton btConfirmFaceId = ViewBindings.findChildViewById(rootView, id);
      if (btConfirmFaceId == null) {
        break missingId;
      }

      id = R.id.iv_face_logo;
      ImageView ivFaceLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivFaceLogo == null) {
        break missingId;
      }

      id = R.id.tv_face_id_explanation;
      TextView tvFaceIdExplanation = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceIdExplanation == null) {
        break missingId;
      }

      id = R.id.tv_face_id_question;
      TextView tvFaceIdQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceIdQuestion == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.tv_use_pin;
      TextView tvUsePin = ViewBindings.findChildViewById(rootView, id);
      if (tvUsePin == null) {
        break missingId;
      }

      id = R.id.view_update_ota;
      View viewUpdateOta = ViewBindings.findChildViewById(rootView, id);
      if (viewUpdateOta == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views.
      return new ItemBiometricBinding((CoordinatorLayout) rootView, bottomSheetBiometric,
          btConfirmFaceId, ivFaceLogo, tvFaceIdExplanation, tvFaceIdQuestion, tvUsePin,
          viewUpdateOta);
    }
    // The name is resolved through rootView's resources, which covers ids from either R class used
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
