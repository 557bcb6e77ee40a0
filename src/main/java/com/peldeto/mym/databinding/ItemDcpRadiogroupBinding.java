/*
 * Gives typed access to the item_dcp_radiogroup layout: a LinearLayout root holding a label text
 * view, a RadioGroup and a title text view. The inflate overloads build the tree and pass it to
 * bind. bind looks the three views up in the order label, radioGroupe, title, and stops at the
 * first one it cannot find. That missing ID is named in a NullPointerException; otherwise the
 * holder is built with all three views.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class ItemDcpRadiogroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView label;

  @NonNull
  public final RadioGroup radioGroupe;

  @NonNull
  public final CustomTextView title;

  /**
   * Private, so a holder exists only after bind has found all three views.
   */
  private ItemDcpRadiogroupBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView label,
      @NonNull RadioGroup radioGroupe, @NonNull CustomTextView title) {
    this.rootView = rootView;
    this.label = label;
    this.radioGroupe = radioGroupe;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDcpRadiogroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no container layout params are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDcpRadiogroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only; addView happens next, only for a true
    // attachToParent, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_dcp_radiogroup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDcpRadiogroupBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up; after a break it identifies the first missing view.
    int id;
    missingId: {
      // This ID comes from the com.peldeto.mym.myopel R class, unlike radioGroupe, which uses
      // com.peldeto.mym.R.
      id = com.peldeto.mym.myopel.R.id.label;
      CustomTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.radioGroupe;
      RadioGroup radioGroupe = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupe == null) {
        break missingId;
      }

      // This ID comes from the androidx.media R class. Example: if the label and the group are
      // found but this lookup returns null, the exception names this ID.
      id = androidx.media.R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemDcpRadiogroupBinding((LinearLayout) rootView, label, radioGroupe, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
