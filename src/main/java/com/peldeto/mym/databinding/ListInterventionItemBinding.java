/*
 * Binds the list_intervention_item layout, whose root is a LinearLayout, to four typed child
 * fields. Inflate builds the layout and delegates to bind. Bind looks up the check box, the group
 * container and the two text views in that order, then constructs the binding. If a child is
 * missing, bind throws with that child's resource name instead of returning.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomCheckBox;
import com.peldeto.mym.view.CustomTextView;

public final class ListInterventionItemBinding implements ViewBinding {
  /**
   * The LinearLayout root returned by getRoot. The four public fields are views found below it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomCheckBox customCheckBox;

  /**
   * A RelativeLayout here, unlike the LinearLayout of the same name in the event item bindings.
   */
  @NonNull
  public final RelativeLayout groupIntervention;

  @NonNull
  public final CustomTextView txtName;

  @NonNull
  public final CustomTextView txtNotEditable;

  private ListInterventionItemBinding(@NonNull LinearLayout rootView,
      @NonNull CustomCheckBox customCheckBox, @NonNull RelativeLayout groupIntervention,
      @NonNull CustomTextView txtName, @NonNull CustomTextView txtNotEditable) {
    this.rootView = rootView;
    this.customCheckBox = customCheckBox;
    this.groupIntervention = groupIntervention;
    this.txtName = txtName;
    this.txtNotEditable = txtNotEditable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListInterventionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because the attach is done by parent.addView.
   */
  @NonNull
  public static ListInterventionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_intervention_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout. The cast at construction throws ClassCastException otherwise,
   * even when all four children exist.
   */
  @NonNull
  public static ListInterventionItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    // id tracks the lookup in progress. If customCheckBox is found but group_intervention is not,
    // the exception names group_intervention.
    missingId: {
      id = R.id.customCheckBox;
      CustomCheckBox customCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (customCheckBox == null) {
        break missingId;
      }

      id = R.id.group_intervention;
      RelativeLayout groupIntervention = ViewBindings.findChildViewById(rootView, id);
      if (groupIntervention == null) {
        break missingId;
      }

      id = R.id.txt_name;
      CustomTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_not_editable;
      CustomTextView txtNotEditable = ViewBindings.findChildViewById(rootView, id);
      if (txtNotEditable == null) {
        break missingId;
      }

      return new ListInterventionItemBinding((LinearLayout) rootView, customCheckBox,
          groupIntervention, txtName, txtNotEditable);
    }
    // Runs only after a break and reports the resource name of the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
