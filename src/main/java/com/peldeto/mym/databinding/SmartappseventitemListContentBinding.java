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

/**
 * A view Binding object that can be used to access an inflated view layout
 * without having to use reflection to find each view per id.
 */
public final class SmartappseventitemListContentBinding implements ViewBinding {
  /**
   * Every view field is final and non-null. bind() is the only way an instance gets built, and it
   * builds one only after all eight child views have been found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtBTServerStatus;

  @NonNull
  public final TextView txtComment;

  @NonNull
  public final TextView txtConnexionStatus;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtDay;

  @NonNull
  public final TextView txtMessageType;

  @NonNull
  public final TextView txtServiceStatus;

  @NonNull
  public final TextView txtVIN;

  /**
   * The constructor is private so that instances come only from bind(), after every child lookup
   * has succeeded.
   */
  private SmartappseventitemListContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtBTServerStatus, @NonNull TextView txtComment,
      @NonNull TextView txtConnexionStatus, @NonNull TextView txtDate, @NonNull TextView txtDay,
      @NonNull TextView txtMessageType, @NonNull TextView txtServiceStatus,
      @NonNull TextView txtVIN) {
    this.rootView = rootView;
    this.txtBTServerStatus = txtBTServerStatus;
    this.txtComment = txtComment;
    this.txtConnexionStatus = txtConnexionStatus;
    this.txtDate = txtDate;
    this.txtDay = txtDay;
    this.txtMessageType = txtMessageType;
    this.txtServiceStatus = txtServiceStatus;
    this.txtVIN = txtVIN;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a view binding object from the given layout inflater.
   * @param inflater an inflater for the view binding layout.
   * @return the newly created view binding object.
   */
  @NonNull
  public static SmartappseventitemListContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a view binding object from the given layout inflater, optionally adding the layout to
   * the given view group.
   * @param inflater an inflater for the view binding layout.
   * @param makeAttachedToParent a view group to host the layout.
   * @param attachToParent whether to add the inflated layout to the view group.
   * @return the newly created view binding object.
   */
  @NonNull
  public static SmartappseventitemListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup makeAttachedToParent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching stays false so
    // the inflater returns the inflated root rather than the parent. If attachToParent is true the
    // parent must be non-null, because addView is then called on it directly.
    View rootView = inflater.inflate(R.layout.smartappseventitem_list_content, makeAttachedToParent, false);

    if (attachToParent) {
      makeAttachedToParent.addView(rootView);
    }

    return bind(rootView);
  }

  /**
   * Bind the given view to a view biding object.
   * @param viewRoot the root view of the layout.
   * @return the newly created view binding object.
   */
  @NonNull
  public static SmartappseventitemListContentBinding bind(@NonNull View viewRoot) {
    // Holds the id of the lookup in progress. It is set before each lookup, so a break leaves it
    // naming the view that was missing. Lookups run in field order and stop at the first miss.
    int id;
    missingId: {
      id = R.id.txtBTServerStatus;
      TextView txtBTServerStatus = ViewBindings.findChildViewById(viewRoot, R.id.txtBTServerStatus);
      if (txtBTServerStatus == null) {
        break missingId;
      }

      id = R.id.txtComment;
      TextView txtComment = ViewBindings.findChildViewById(viewRoot, R.id.txtComment);
      if (txtComment == null) {
        break missingId;
      }

      id = R.id.txtConnexionStatus;
      TextView txtConnexionStatus = ViewBindings.findChildViewById(viewRoot, R.id.txtConnexionStatus);
      if (txtConnexionStatus == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(viewRoot, R.id.txtDate);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtDay;
      TextView txtDay = ViewBindings.findChildViewById(viewRoot, R.id.txtDay);
      if (txtDay == null) {
        break missingId;
      }

      id = R.id.txtMessageType;
      TextView txtMessageType = ViewBindings.findChildViewById(viewRoot, R.id.txtMessageType);
      if (txtMessageType == null) {
        break missingId;
      }

      id = R.id.txtServiceStatus;
      TextView txtServiceStatus = ViewBindings.findChildViewById(viewRoot, R.id.txtServiceStatus);
      if (txtServiceStatus == null) {
        break missingId;
      }

      id = R.id.txtVIN;
      TextView txtVIN = ViewBindings.findChildViewById(viewRoot, R.id.txtVIN);
      if (txtVIN == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, for example a
      // root from another layout.
      return new SmartappseventitemListContentBinding((LinearLayout) viewRoot, txtBTServerStatus,
          txtComment, txtConnexionStatus, txtDate, txtDay, txtMessageType, txtServiceStatus,
          txtVIN);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // name for the message.
    String missingId = viewRoot.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
