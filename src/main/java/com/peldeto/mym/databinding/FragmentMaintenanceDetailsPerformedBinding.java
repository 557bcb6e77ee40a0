/*
 * Gives typed access to the views of the fragment_maintenance_details_performed layout, whose root
 * is a ScrollView. inflate creates the tree and hands it to bind, and bind resolves each child
 * view by id before calling the private constructor. The scrollView field is not looked up: bind
 * takes it from the root itself, so it and getRoot() return the same object. Lookups stop at the
 * first absent id, and bind then throws a NullPointerException naming it, so a returned binding
 * never has a null field. Fields are final references into the inflated hierarchy, and the class
 * keeps no other state.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class FragmentMaintenanceDetailsPerformedBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final View dividerVertical;

  @NonNull
  public final ImageView iconDelete;

  @NonNull
  public final ImageView iconEdit;

  @NonNull
  public final ImageView iconExpand;

  @NonNull
  public final ImageView imgPicto;

  @NonNull
  public final LinearLayout list;

  /**
   * Holds the same object as rootView, because bind assigns it from the root instead of finding a
   * child view.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CustomTextView txtComment;

  @NonNull
  public final CustomTextView txtCost;

  @NonNull
  public final CustomTextView txtDate;

  @NonNull
  public final CustomTextView txtDescription;

  @NonNull
  public final CustomTextView txtExpand;

  @NonNull
  public final CustomTextView txtLabelComment;

  @NonNull
  public final CustomTextView txtLabelCost;

  @NonNull
  public final CustomTextView txtLabelDate;

  @NonNull
  public final CustomTextView txtLabelMileage;

  @NonNull
  public final CustomTextView txtMileage;

  @NonNull
  public final CustomTextView txtSubtitle;

  @NonNull
  public final CustomTextView txtTitle;

  /**
   * Private, so every instance is built by bind after all lookups succeeded. It only copies the
   * arguments into the final fields.
   */
  private FragmentMaintenanceDetailsPerformedBinding(@NonNull ScrollView rootView,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
      @NonNull View divider4, @NonNull View divider5, @NonNull View dividerVertical,
      @NonNull ImageView iconDelete, @NonNull ImageView iconEdit, @NonNull ImageView iconExpand,
      @NonNull ImageView imgPicto, @NonNull LinearLayout list, @NonNull ScrollView scrollView,
      @NonNull CustomTextView txtComment, @NonNull CustomTextView txtCost,
      @NonNull CustomTextView txtDate, @NonNull CustomTextView txtDescription,
      @NonNull CustomTextView txtExpand, @NonNull CustomTextView txtLabelComment,
      @NonNull CustomTextView txtLabelCost, @NonNull CustomTextView txtLabelDate,
      @NonNull CustomTextView txtLabelMileage, @NonNull CustomTextView txtMileage,
      @NonNull CustomTextView txtSubtitle, @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.dividerVertical = dividerVertical;
    this.iconDelete = iconDelete;
    this.iconEdit = iconEdit;
    this.iconExpand = iconExpand;
    this.imgPicto = imgPicto;
    this.list = list;
    this.scrollView = scrollView;
    this.txtComment = txtComment;
    this.txtCost = txtCost;
    this.txtDate = txtDate;
    this.txtDescription = txtDescription;
    this.txtExpand = txtExpand;
    this.txtLabelComment = txtLabelComment;
    this.txtLabelCost = txtLabelCost;
    this.txtLabelDate = txtLabelDate;
    this.txtLabelMileage = txtLabelMileage;
    this.txtMileage = txtMileage;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The caller must add getRoot() to a view
   * hierarchy before it is shown.
   */
  @NonNull
  public static FragmentMaintenanceDetailsPerformedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaintenanceDetailsPerformedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is requested, so parent only supplies
    // layout params here. The explicit addView then attaches the view, and it needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_maintenance_details_performed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree containing the required ids. The root must be a ScrollView, because
   * bind casts it both for the scrollView field and for the constructor.
   */
  @NonNull
  public static FragmentMaintenanceDetailsPerformedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Checks run in the order written, and the first id that is not found ends the block. Later
    // views are not looked up, so a layout missing several views reports only the earliest one in
    // this order.
    missingId: {
      id = com.peldeto.mym.myopel.R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.dividerVertical;
      View dividerVertical = ViewBindings.findChildViewById(rootView, id);
      if (dividerVertical == null) {
        break missingId;
      }

      id = R.id.icon_delete;
      ImageView iconDelete = ViewBindings.findChildViewById(rootView, id);
      if (iconDelete == null) {
        break missingId;
      }

      id = R.id.icon_edit;
      ImageView iconEdit = ViewBindings.findChildViewById(rootView, id);
      if (iconEdit == null) {
        break missingId;
      }

      id = R.id.icon_expand;
      ImageView iconExpand = ViewBindings.findChildViewById(rootView, id);
      if (iconExpand == null) {
        break missingId;
      }

      id = R.id.imgPicto;
      ImageView imgPicto = ViewBindings.findChildViewById(rootView, id);
      if (imgPicto == null) {
        break missingId;
      }

      id = R.id.list;
      LinearLayout list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The cast happens partway through the lookups. A root that is not a ScrollView therefore
      // fails here with ClassCastException, but only after the lookups above it have all
      // succeeded. If one of those earlier views is absent, the NullPointerException for that view
      // is raised first. No id or null check is needed, because the root is the view itself.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.txt_comment;
      CustomTextView txtComment = ViewBindings.findChildViewById(rootView, id);
      if (txtComment == null) {
        break missingId;
      }

      id = R.id.txt_cost;
      CustomTextView txtCost = ViewBindings.findChildViewById(rootView, id);
      if (txtCost == null) {
        break missingId;
      }

      id = R.id.txt_date;
      CustomTextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.txt_description;
      CustomTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txt_expand;
      CustomTextView txtExpand = ViewBindings.findChildViewById(rootView, id);
      if (txtExpand == null) {
        break missingId;
      }

      id = R.id.txt_label_comment;
      CustomTextView txtLabelComment = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelComment == null) {
        break missingId;
      }

      id = R.id.txt_label_cost;
      CustomTextView txtLabelCost = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelCost == null) {
        break missingId;
      }

      id = R.id.txt_label_date;
      CustomTextView txtLabelDate = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelDate == null) {
        break missingId;
      }

      id = R.id.txt_label_mileage;
      CustomTextView txtLabelMileage = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelMileage == null) {
        break missingId;
      }

      id = R.id.txt_mileage;
      CustomTextView txtMileage = ViewBindings.findChildViewById(rootView, id);
      if (txtMileage == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.txt_subtitle;
      CustomTextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.txt_title;
      CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when every required view was found. The second cast repeats the one made for
      // scrollView, so it cannot fail at this point.
      return new FragmentMaintenanceDetailsPerformedBinding((ScrollView) rootView, divider1, divider2,
          divider3, divider4, divider5, dividerVertical, iconDelete, iconEdit, iconExpand, imgPicto,
          list, scrollView, txtComment, txtCost, txtDate, txtDescription, txtExpand,
          txtLabelComment, txtLabelCost, txtLabelDate, txtLabelMileage, txtMileage, txtSubtitle,
          txtTitle);
    }
    // id still holds the value from the failed lookup, and getResourceName expands it to its full
    // package:type/entry name. For example, a break at txt_mileage reports that entry rather than
    // its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
