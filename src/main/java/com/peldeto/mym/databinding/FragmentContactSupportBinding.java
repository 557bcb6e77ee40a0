/*
 * Wraps the contact-support layout, whose root is a ScrollView, and holds typed references to its
 * twenty child views. Callers read these fields instead of calling findViewById again and again.
 * Both inflate overloads build the view tree and pass its root to bind. bind looks up each child
 * by ID in a fixed order and calls the private constructor only after every lookup has succeeded.
 * If a child is missing, binding stops with a NullPointerException that names the ID, so no
 * instance ever holds a null field.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomCheckBox;
import com.peldeto.mym.view.CustomEditText;
import com.peldeto.mym.view.CustomTextView;

public final class FragmentContactSupportBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed as ScrollView because bind casts
   * the view it receives to that class.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomTextView btnAddAttachment;

  @NonNull
  public final CustomButton btnContact;

  @NonNull
  public final CustomCheckBox cbOptin2;

  @NonNull
  public final CustomTextView contactFormIitle;

  @NonNull
  public final CustomTextView customTextView4;

  @NonNull
  public final CustomEditText editComment;

  @NonNull
  public final CustomEditText editTitle;

  @NonNull
  public final CustomTextView fieldsRequired;

  @NonNull
  public final ImageView icVehicule;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView15;

  /**
   * Only located here. The caller must still give it an adapter and a layout manager before it
   * shows any rows.
   */
  @NonNull
  public final RecyclerView rvAttachment;

  @NonNull
  public final TextInputLayout tilComment;

  @NonNull
  public final TextInputLayout tilTitle;

  @NonNull
  public final CustomTextView tvCar;

  @NonNull
  public final CustomTextView tvTitleCar;

  @NonNull
  public final View view10;

  @NonNull
  public final View view12;

  @NonNull
  public final View view7;

  @NonNull
  public final View viewDivider;

  /**
   * Private, so bind is the only caller, and every argument has already passed its null check.
   */
  private FragmentContactSupportBinding(@NonNull ScrollView rootView,
      @NonNull CustomTextView btnAddAttachment, @NonNull CustomButton btnContact,
      @NonNull CustomCheckBox cbOptin2, @NonNull CustomTextView contactFormIitle,
      @NonNull CustomTextView customTextView4, @NonNull CustomEditText editComment,
      @NonNull CustomEditText editTitle, @NonNull CustomTextView fieldsRequired,
      @NonNull ImageView icVehicule, @NonNull ImageView imageView10, @NonNull ImageView imageView15,
      @NonNull RecyclerView rvAttachment, @NonNull TextInputLayout tilComment,
      @NonNull TextInputLayout tilTitle, @NonNull CustomTextView tvCar,
      @NonNull CustomTextView tvTitleCar, @NonNull View view10, @NonNull View view12,
      @NonNull View view7, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.btnAddAttachment = btnAddAttachment;
    this.btnContact = btnContact;
    this.cbOptin2 = cbOptin2;
    this.contactFormIitle = contactFormIitle;
    this.customTextView4 = customTextView4;
    this.editComment = editComment;
    this.editTitle = editTitle;
    this.fieldsRequired = fieldsRequired;
    this.icVehicule = icVehicule;
    this.imageView10 = imageView10;
    this.imageView15 = imageView15;
    this.rvAttachment = rvAttachment;
    this.tilComment = tilComment;
    this.tilTitle = tilTitle;
    this.tvCar = tvCar;
    this.tvTitleCar = tvTitleCar;
    this.view10 = view10;
    this.view12 = view12;
    this.view7 = view7;
    this.viewDivider = viewDivider;
  }

  /**
   * Returns the same ScrollView instance on every call. This is the view to attach to the screen,
   * not any of the child fields.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container, so the root's layout params are not resolved against any parent,
   * and the caller must attach the root itself.
   */
  @NonNull
  public static FragmentContactSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params that suit the
    // parent's type. It also makes inflate return the layout root rather than the parent, which
    // bind needs because it casts its argument to ScrollView.
    View root = inflater.inflate(R.layout.fragment_contact_support, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactSupportBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed.
    int id;
    // Any lookup that returns null breaks out to the error path below the block. Control reaches
    // the return statement only when all twenty children were found.
    missingId: {
      id = com.peldeto.mym.myopel.R.ViewIds.btn_add_attachment;
      // Searches the views beneath rootView, not rootView itself. The result is cast to the local
      // variable's type, so a view with this ID but the wrong class raises ClassCastException
      // instead of returning null.
      CustomTextView btnAddAttachment = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAttachment == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.ViewIds.btn_contact;
      CustomButton btnContact = ViewBindings.findChildViewById(rootView, id);
      if (btnContact == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.ViewIds.cb_optin2;
      CustomCheckBox cbOptin2 = ViewBindings.findChildViewById(rootView, id);
      if (cbOptin2 == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.ViewIds.contactFormIitle;
      CustomTextView contactFormIitle = ViewBindings.findChildViewById(rootView, id);
      if (contactFormIitle == null) {
        break missingId;
      }

      // This ID comes from the imported com.peldeto.mym.R, while most lookups here use
      // com.peldeto.mym.myopel.R. Either way, the value must match the ID the inflated layout
      // actually assigns, or the lookup returns null and binding fails.
      id = R.ViewIds.customTextView4;
      CustomTextView customTextView4 = ViewBindings.findChildViewById(rootView, id);
      if (customTextView4 == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.ViewIds.edit_comment;
      CustomEditText editComment = ViewBindings.findChildViewById(rootView, id);
      if (editComment == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.ViewIds.edit_title;
      CustomEditText editTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTitle == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.ViewIds.fieldsRequired;
      CustomTextView fieldsRequired = ViewBindings.findChildViewById(rootView, id);
      if (fieldsRequired == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.ViewIds.ic_vehicule;
      ImageView icVehicule = ViewBindings.findChildViewById(rootView, id);
      if (icVehicule == null) {
        break missingId;
      }

      id = R.ViewIds.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.ViewIds.imageView15;
      ImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
      if (imageView15 == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.ViewIds.rv_attachment;
      RecyclerView rvAttachment = ViewBindings.findChildViewById(rootView, id);
      if (rvAttachment == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.ViewIds.til_comment;
      TextInputLayout tilComment = ViewBindings.findChildViewById(rootView, id);
      if (tilComment == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.ViewIds.til_title;
      TextInputLayout tilTitle = ViewBindings.findChildViewById(rootView, id);
      if (tilTitle == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.ViewIds.tv_car;
      CustomTextView tvCar = ViewBindings.findChildViewById(rootView, id);
      if (tvCar == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.ViewIds.tv_title_car;
      CustomTextView tvTitleCar = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCar == null) {
        break missingId;
      }

      id = R.ViewIds.view10;
      View view10 = ViewBindings.findChildViewById(rootView, id);
      if (view10 == null) {
        break missingId;
      }

      id = R.ViewIds.view12;
      View view12 = ViewBindings.findChildViewById(rootView, id);
      if (view12 == null) {
        break missingId;
      }

      id = R.ViewIds.view7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.ViewIds.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast runs only after every child is found. A root of any other class passes all the
      // lookups and then throws ClassCastException here.
      return new FragmentContactSupportBinding((ScrollView) rootView, btnAddAttachment, btnContact,
          cbOptin2, contactFormIitle, customTextView4, editComment, editTitle, fieldsRequired,
          icVehicule, imageView10, imageView15, rvAttachment, tilComment, tilTitle, tvCar,
          tvTitleCar, view10, view12, view7, viewDivider);
    }
    // getResourceName turns the int ID into package:type/entry form. For example, if the first two
    // buttons are found but cb_optin2 is absent, the block breaks at the third lookup, id still
    // holds cb_optin2's value, and the message ends in ":id/cb_optin2".
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it reaches callers of both inflate overloads without a throws clause. Nothing
    // in this class catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
