/*
 * Binds a selected-item row: a forfaits container, arrow and trash icons, a package header and a
 * name text. The root LinearLayout is also exposed as groupIntervention. inflate produces the row
 * and forwards it to bind. bind finds each child by id in field order and builds the binding only
 * when all are present; otherwise it throws with the missing resource's name.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class ListAppointmentStep1SelectedItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout forfaits;

  /**
   * The same object as the private rootView, since bind sets both from the root.
   */
  @NonNull
  public final LinearLayout groupIntervention;

  @NonNull
  public final ImageView iconArrow;

  @NonNull
  public final ImageView iconTrash;

  @NonNull
  public final CustomTextView tvPackageHeader;

  @NonNull
  public final CustomTextView txtNameForfait;

  private ListAppointmentStep1SelectedItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout forfaits, @NonNull LinearLayout groupIntervention,
      @NonNull ImageView iconArrow, @NonNull ImageView iconTrash,
      @NonNull CustomTextView tvPackageHeader, @NonNull CustomTextView txtNameForfait) {
    this.rootView = rootView;
    this.forfaits = forfaits;
    this.groupIntervention = groupIntervention;
    this.iconArrow = iconArrow;
    this.iconTrash = iconTrash;
    this.tvPackageHeader = tvPackageHeader;
    this.txtNameForfait = txtNameForfait;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListAppointmentStep1SelectedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListAppointmentStep1SelectedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; a true attachToParent adds the row below and then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.list_appointment_step_1_selected_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListAppointmentStep1SelectedItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it naming the first missing child for
    // the message after the block.
    missingId: {
      id = R.id.forfaits;
      LinearLayout forfaits = ViewBindings.findChildViewById(rootView, id);
      if (forfaits == null) {
        break missingId;
      }

      // The root view itself is the groupIntervention view.
      LinearLayout groupIntervention = (LinearLayout) rootView;

      id = R.id.icon_arrow;
      ImageView iconArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconArrow == null) {
        break missingId;
      }

      id = R.id.icon_trash;
      ImageView iconTrash = ViewBindings.findChildViewById(rootView, id);
      if (iconTrash == null) {
        break missingId;
      }

      id = R.id.tv_package_header;
      CustomTextView tvPackageHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageHeader == null) {
        break missingId;
      }

      id = R.id.txt_name_forfait;
      CustomTextView txtNameForfait = ViewBindings.findChildViewById(rootView, id);
      if (txtNameForfait == null) {
        break missingId;
      }

      // The root is cast to LinearLayout twice, first for groupIntervention; a root of another
      // type fails at that first cast, before the icon lookups.
      return new ListAppointmentStep1SelectedItemBinding((LinearLayout) rootView, forfaits,
          groupIntervention, iconArrow, iconTrash, tvPackageHeader, txtNameForfait);
    }
    // Reached only through a break, so id names the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
