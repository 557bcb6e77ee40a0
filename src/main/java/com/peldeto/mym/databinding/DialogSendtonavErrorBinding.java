/*
 * Binds the dialog_sendtonav_error layout, a LinearLayout root with an ImageView and three
 * CustomTextView fields. inflate creates the view tree and hands it to bind. bind looks up the
 * close image, the close text, the description and the title in that order. Only a full set yields
 * a binding; the first absent view ends binding with a NullPointerException carrying its resource
 * name.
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

/**
 * Instances come only from bind, since the constructor is private.
 */
public final class DialogSendtonavErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closePopupSendtonav;

  @NonNull
  public final CustomTextView txtCloseSendtonav;

  @NonNull
  public final CustomTextView txtDescriptionSendtonav;

  @NonNull
  public final CustomTextView txtTitleSendtonav;

  private DialogSendtonavErrorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closePopupSendtonav, @NonNull CustomTextView txtCloseSendtonav,
      @NonNull CustomTextView txtDescriptionSendtonav,
      @NonNull CustomTextView txtTitleSendtonav) {
    this.rootView = rootView;
    this.closePopupSendtonav = closePopupSendtonav;
    this.txtCloseSendtonav = txtCloseSendtonav;
    this.txtDescriptionSendtonav = txtDescriptionSendtonav;
    this.txtTitleSendtonav = txtTitleSendtonav;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendtonavErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendtonavErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the LinearLayout root, not the parent; attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_sendtonav_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendtonavErrorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      // All four ids come from R.id; the close control is an ImageView while the other three views
      // are CustomTextView.
      id = R.id.close_popup_sendtonav;
      ImageView closePopupSendtonav = ViewBindings.findChildViewById(rootView, id);
      if (closePopupSendtonav == null) {
        break missingId;
      }

      id = R.id.txt_close_sendtonav;
      CustomTextView txtCloseSendtonav = ViewBindings.findChildViewById(rootView, id);
      if (txtCloseSendtonav == null) {
        break missingId;
      }

      id = R.id.txt_description_sendtonav;
      CustomTextView txtDescriptionSendtonav = ViewBindings.findChildViewById(rootView, id);
      if (txtDescriptionSendtonav == null) {
        break missingId;
      }

      id = R.id.txt_title_sendtonav;
      CustomTextView txtTitleSendtonav = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleSendtonav == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a LinearLayout.
      return new DialogSendtonavErrorBinding((LinearLayout) rootView, closePopupSendtonav,
          txtCloseSendtonav, txtDescriptionSendtonav, txtTitleSendtonav);
    }
    // For example, a layout missing only txt_title_sendtonav passes the first three lookups and
    // reports txt_title_sendtonav here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
