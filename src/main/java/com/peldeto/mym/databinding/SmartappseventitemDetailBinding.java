/*
 * Binds the smartappseventitem_detail layout to its LinearLayout root and seven required
 * TextViews. Both inflate overloads inflate the layout without attaching it, add it to the parent
 * only when asked, and pass the root to bind. bind looks the seven IDs up in the order the fields
 * are declared and throws NullPointerException naming the first absent one, so a constructed
 * binding never holds a null TextView.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;

public final class SmartappseventitemDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtBTServerStatus;

  @NonNull
  public final TextView txtComment;

  @NonNull
  public final TextView txtConnectionStatus;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtMessageType;

  @NonNull
  public final TextView txtServiceStatus;

  @NonNull
  public final TextView txtVIN;

  /**
   * Private, so bind is the only way to get an instance, and it passes the views in declaration
   * order.
   */
  private SmartappseventitemDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtBTServerStatus, @NonNull TextView txtComment,
      @NonNull TextView txtConnectionStatus, @NonNull TextView txtDate,
      @NonNull TextView txtMessageType, @NonNull TextView txtServiceStatus,
      @NonNull TextView txtVIN) {
    this.rootView = rootView;
    this.txtBTServerStatus = txtBTServerStatus;
    this.txtComment = txtComment;
    this.txtConnectionStatus = txtConnectionStatus;
    this.txtDate = txtDate;
    this.txtMessageType = txtMessageType;
    this.txtServiceStatus = txtServiceStatus;
    this.txtVIN = txtVIN;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartappseventitemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root receives no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartappseventitemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smartappseventitem_detail, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartappseventitemDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its
    // resource name.
    int id;
    // Every lookup first stores its ID in id, so the break always leaves the failing ID there. For
    // instance, if the first five views are found and txtServiceStatus is not, the message names
    // txtServiceStatus and txtVIN is never looked up.
    missingId: {
      id = R.id.txtBTServerStatus;
      TextView txtBTServerStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtBTServerStatus == null) {
        break missingId;
      }

      id = R.id.txtComment;
      TextView txtComment = ViewBindings.findChildViewById(rootView, id);
      if (txtComment == null) {
        break missingId;
      }

      id = R.id.txtConnectionStatus;
      TextView txtConnectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtConnectionStatus == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtMessageType;
      TextView txtMessageType = ViewBindings.findChildViewById(rootView, id);
      if (txtMessageType == null) {
        break missingId;
      }

      id = R.id.txtServiceStatus;
      TextView txtServiceStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtServiceStatus == null) {
        break missingId;
      }

      id = R.id.txtVIN;
      TextView txtVIN = ViewBindings.findChildViewById(rootView, id);
      if (txtVIN == null) {
        break missingId;
      }

      // Reached only when all seven lookups return non-null, and the root cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new SmartappseventitemDetailBinding((LinearLayout) rootView, txtBTServerStatus,
          txtComment, txtConnectionStatus, txtDate, txtMessageType, txtServiceStatus, txtVIN);
    }
    // The ID is turned into its package:type/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
