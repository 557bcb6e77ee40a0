/*
 * Inflates the dialog_edit_rdv layout and holds its three edit options and the root layout as
 * fields. inflate inflates the root unattached, adds it to parent only if asked, and calls bind.
 * bind looks up the three option views in order, reuses the root as llEditRdv without a lookup,
 * and throws NullPointerException naming the first missing id.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class DialogEditRdvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView btnEditBoth;

  @NonNull
  public final CustomTextView btnEditDate;

  @NonNull
  public final CustomTextView btnEditInterventions;

  /**
   * Same object as rootView: bind sets it from the root instead of searching for it, so it can
   * never be the missing view.
   */
  @NonNull
  public final LinearLayout llEditRdv;

  private DialogEditRdvBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView btnEditBoth, @NonNull CustomTextView btnEditDate,
      @NonNull CustomTextView btnEditInterventions, @NonNull LinearLayout llEditRdv) {
    this.rootView = rootView;
    this.btnEditBoth = btnEditBoth;
    this.btnEditDate = btnEditDate;
    this.btnEditInterventions = btnEditInterventions;
    this.llEditRdv = llEditRdv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditRdvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditRdvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the root rather than parent; with attachToParent true
    // the root is then added by addView, so parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_edit_rdv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditRdvBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // Lookups go both, date, interventions; a null at any step breaks to the throw, so only the
    // first missing id is named.
    missingId: {
      id = R.id.btn_edit_both;
      CustomTextView btnEditBoth = ViewBindings.findChildViewById(rootView, id);
      if (btnEditBoth == null) {
        break missingId;
      }

      id = R.id.btn_edit_date;
      CustomTextView btnEditDate = ViewBindings.findChildViewById(rootView, id);
      if (btnEditDate == null) {
        break missingId;
      }

      id = R.id.btn_edit_interventions;
      CustomTextView btnEditInterventions = ViewBindings.findChildViewById(rootView, id);
      if (btnEditInterventions == null) {
        break missingId;
      }

      // This cast, and the one in the constructor call, reject any root that is not a LinearLayout
      // with ClassCastException.
      LinearLayout llEditRdv = (LinearLayout) rootView;

      return new DialogEditRdvBinding((LinearLayout) rootView, btnEditBoth, btnEditDate,
          btnEditInterventions, llEditRdv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
