/*
 * Binds the views of the fragment_edit_user_profile_jp_kr layout to typed final fields, so callers
 * reach each view without their own lookups. A caller either inflates the layout through one of
 * the inflate overloads, which hand the new root to bind, or passes an already inflated root
 * straight to bind. bind looks up every required child by id in a fixed sequence and builds the
 * object only when all of them are found. The first missing view aborts with a
 * NullPointerException naming its id. After construction the instance holds view references only
 * and keeps no other state.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomEditText;
import com.peldeto.mym.view.CustomNumberEditText;
import com.peldeto.mym.view.CustomTextView;

/**
 * Each public field is final and set once by the constructor, and none can be null, because bind
 * stops before construction as soon as any lookup returns null.
 */
public final class FragmentEditUserProfileJpKrBinding implements ViewBinding {
  @NonNull
  public final CustomTextView FieldsRequired;

  @NonNull
  public final CustomTextView InvalidFields;

  @NonNull
  public final CustomTextView addressError;

  @NonNull
  public final CustomTextView civility;

  /**
   * Root of the inflated hierarchy, returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up by id: bind fills this field from the root view it was given, so it is the same
   * object as rootView.
   */
  @NonNull
  public final RelativeLayout createAccountLayout;

  @NonNull
  public final CustomEditText editAddress;

  @NonNull
  public final CustomEditText editAddress2;

  @NonNull
  public final CustomNumberEditText editCell;

  @NonNull
  public final CustomEditText editCity;

  @NonNull
  public final CustomEditText editCode;

  @NonNull
  public final Spinner editCountry;

  @NonNull
  public final CustomEditText editEmail;

  @NonNull
  public final CustomEditText editFirstname;

  @NonNull
  public final CustomEditText editLastname;

  @NonNull
  public final CustomNumberEditText editPhone;

  @NonNull
  public final ImageView icEmail;

  @NonNull
  public final ImageView icPhone;

  @NonNull
  public final Spinner itemSpinner;

  /**
   * Declared as plain View, so any view class carrying this id is accepted, and callers get only
   * View methods without a cast.
   */
  @NonNull
  public final View lineError;

  @NonNull
  public final RelativeLayout relativeAddress;

  @NonNull
  public final RelativeLayout relativeEmail;

  @NonNull
  public final RelativeLayout relativePhone;

  @NonNull
  public final RelativeLayout relativeSpinner;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextInputLayout textInputLayoutAddress;

  @NonNull
  public final TextInputLayout textInputLayoutAddress2;

  @NonNull
  public final TextInputLayout textInputLayoutCell;

  @NonNull
  public final TextInputLayout textInputLayoutCity;

  @NonNull
  public final TextInputLayout textInputLayoutCode;

  @NonNull
  public final TextInputLayout textInputLayoutCountry;

  @NonNull
  public final TextInputLayout textInputLayoutEmail;

  @NonNull
  public final TextInputLayout textInputLayoutFirstname;

  @NonNull
  public final TextInputLayout textInputLayoutLastname;

  @NonNull
  public final TextInputLayout textInputLayoutPhone;

  @NonNull
  public final CustomTextView txtError;

  @NonNull
  public final LinearLayout userProfilelinear;

  /**
   * Private, so every instance comes through bind, which has already checked that each argument
   * was found; the constructor only stores the references it is given.
   */
  private FragmentEditUserProfileJpKrBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView FieldsRequired, @NonNull CustomTextView InvalidFields,
      @NonNull CustomTextView addressError, @NonNull CustomTextView civility,
      @NonNull RelativeLayout createAccountLayout, @NonNull CustomEditText editAddress,
      @NonNull CustomEditText editAddress2, @NonNull CustomNumberEditText editCell,
      @NonNull CustomEditText editCity, @NonNull CustomEditText editCode,
      @NonNull Spinner editCountry, @NonNull CustomEditText editEmail,
      @NonNull CustomEditText editFirstname, @NonNull CustomEditText editLastname,
      @NonNull CustomNumberEditText editPhone, @NonNull ImageView icEmail,
      @NonNull ImageView icPhone, @NonNull Spinner itemSpinner, @NonNull View lineError,
      @NonNull RelativeLayout relativeAddress, @NonNull RelativeLayout relativeEmail,
      @NonNull RelativeLayout relativePhone, @NonNull RelativeLayout relativeSpinner,
      @NonNull ScrollView scrollView, @NonNull TextInputLayout textInputLayoutAddress,
      @NonNull TextInputLayout textInputLayoutAddress2,
      @NonNull TextInputLayout textInputLayoutCell,
      @NonNull TextInputLayout textInputLayoutCity,
      @NonNull TextInputLayout textInputLayoutCode,
      @NonNull TextInputLayout textInputLayoutCountry,
      @NonNull TextInputLayout textInputLayoutEmail,
      @NonNull TextInputLayout textInputLayoutFirstname,
      @NonNull TextInputLayout textInputLayoutLastname,
      @NonNull TextInputLayout textInputLayoutPhone, @NonNull CustomTextView txtError,
      @NonNull LinearLayout userProfilelinear) {
    this.rootView = rootView;
    this.FieldsRequired = FieldsRequired;
    this.InvalidFields = InvalidFields;
    this.addressError = addressError;
    this.civility = civility;
    this.createAccountLayout = createAccountLayout;
    this.editAddress = editAddress;
    this.editAddress2 = editAddress2;
    this.editCell = editCell;
    this.editCity = editCity;
    this.editCode = editCode;
    this.editCountry = editCountry;
    this.editEmail = editEmail;
    this.editFirstname = editFirstname;
    this.editLastname = editLastname;
    this.editPhone = editPhone;
    this.icEmail = icEmail;
    this.icPhone = icPhone;
    this.itemSpinner = itemSpinner;
    this.lineError = lineError;
    this.relativeAddress = relativeAddress;
    this.relativeEmail = relativeEmail;
    this.relativePhone = relativePhone;
    this.relativeSpinner = relativeSpinner;
    this.scrollView = scrollView;
    this.textInputLayoutAddress = textInputLayoutAddress;
    this.textInputLayoutAddress2 = textInputLayoutAddress2;
    this.textInputLayoutCell = textInputLayoutCell;
    this.textInputLayoutCity = textInputLayoutCity;
    this.textInputLayoutCode = textInputLayoutCode;
    this.textInputLayoutCountry = textInputLayoutCountry;
    this.textInputLayoutEmail = textInputLayoutEmail;
    this.textInputLayoutFirstname = textInputLayoutFirstname;
    this.textInputLayoutLastname = textInputLayoutLastname;
    this.textInputLayoutPhone = textInputLayoutPhone;
    this.txtError = txtError;
    this.userProfilelinear = userProfilelinear;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the exact view passed to bind, typed as the layout's RelativeLayout root.
    return rootView;
  }

  @NonNull
  public static FragmentEditUserProfileJpKrBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters from a
    // container, and the caller must add the returned root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditUserProfileJpKrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachment set to false, so the inflater can use parent to build
    // layout parameters for the root without adding it; the add happens below, once, and only when
    // asked.
    View root = inflater.inflate(R.layout.fragment_edit_user_profile_jp_kr, parent, false);
    // parent must be non-null whenever attachToParent is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before binding, so if bind throws, the root has already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentEditUserProfileJpKrBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before every lookup, so after a break it still holds the id that failed. For
    // example, if editCity is absent, control leaves this block with id equal to R.id.editCity,
    // and the message names that resource.
    missingId: {
      id = R.id.FieldsRequired;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing matches or when rootView is not a ViewGroup. A view of another class
      // with this id fails the cast at this assignment instead.
      CustomTextView FieldsRequired = ViewBindings.findChildViewById(rootView, id);
      if (FieldsRequired == null) {
        // Breaking out of the labelled block skips all later lookups and the constructor, and
        // lands on the throw at the end of the method.
        break missingId;
      }

      id = R.id.InvalidFields;
      CustomTextView InvalidFields = ViewBindings.findChildViewById(rootView, id);
      if (InvalidFields == null) {
        break missingId;
      }

      id = R.id.addressError;
      CustomTextView addressError = ViewBindings.findChildViewById(rootView, id);
      if (addressError == null) {
        break missingId;
      }

      id = R.id.civility;
      CustomTextView civility = ViewBindings.findChildViewById(rootView, id);
      if (civility == null) {
        break missingId;
      }

      // Taken from rootView directly because the child search never matches the root. If the root
      // is not a RelativeLayout, the cast throws a ClassCastException before any of the later
      // lookups run.
      RelativeLayout createAccountLayout = (RelativeLayout) rootView;

      id = R.id.editAddress;
      CustomEditText editAddress = ViewBindings.findChildViewById(rootView, id);
      if (editAddress == null) {
        break missingId;
      }

      id = R.id.editAddress2;
      CustomEditText editAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (editAddress2 == null) {
        break missingId;
      }

      id = R.id.editCell;
      CustomNumberEditText editCell = ViewBindings.findChildViewById(rootView, id);
      if (editCell == null) {
        break missingId;
      }

      id = R.id.editCity;
      CustomEditText editCity = ViewBindings.findChildViewById(rootView, id);
      if (editCity == null) {
        break missingId;
      }

      id = R.id.editCode;
      CustomEditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.editCountry;
      Spinner editCountry = ViewBindings.findChildViewById(rootView, id);
      if (editCountry == null) {
        break missingId;
      }

      id = R.id.editEmail;
      CustomEditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.editFirstname;
      CustomEditText editFirstname = ViewBindings.findChildViewById(rootView, id);
      if (editFirstname == null) {
        break missingId;
      }

      id = R.id.editLastname;
      CustomEditText editLastname = ViewBindings.findChildViewById(rootView, id);
      if (editLastname == null) {
        break missingId;
      }

      id = R.id.editPhone;
      CustomNumberEditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      // Only the first missing view in this sequence is reported. For example, if both ic_email
      // and txtError are absent, the break happens here, and the message names ic_email while
      // txtError is never looked up.
      id = R.id.ic_email;
      ImageView icEmail = ViewBindings.findChildViewById(rootView, id);
      if (icEmail == null) {
        break missingId;
      }

      id = R.id.ic_phone;
      ImageView icPhone = ViewBindings.findChildViewById(rootView, id);
      if (icPhone == null) {
        break missingId;
      }

      id = R.id.item_Spinner;
      Spinner itemSpinner = ViewBindings.findChildViewById(rootView, id);
      if (itemSpinner == null) {
        break missingId;
      }

      id = R.id.lineError;
      View lineError = ViewBindings.findChildViewById(rootView, id);
      if (lineError == null) {
        break missingId;
      }

      id = R.id.relativeAddress;
      RelativeLayout relativeAddress = ViewBindings.findChildViewById(rootView, id);
      if (relativeAddress == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.relativeEmail;
      RelativeLayout relativeEmail = ViewBindings.findChildViewById(rootView, id);
      if (relativeEmail == null) {
        break missingId;
      }

      id = R.id.relativePhone;
      RelativeLayout relativePhone = ViewBindings.findChildViewById(rootView, id);
      if (relativePhone == null) {
        break missingId;
      }

      id = R.id.relativeSpinner;
      RelativeLayout relativeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (relativeSpinner == null) {
        break missingId;
      }

      id = org.koin.android.R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textInputLayout_address;
      TextInputLayout textInputLayoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutAddress == null) {
        break missingId;
      }

      id = R.id.textInputLayout_address_2;
      TextInputLayout textInputLayoutAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutAddress2 == null) {
        break missingId;
      }

      id = R.id.textInputLayout_cell;
      TextInputLayout textInputLayoutCell = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutCell == null) {
        break missingId;
      }

      id = R.id.textInputLayout_city;
      TextInputLayout textInputLayoutCity = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutCity == null) {
        break missingId;
      }

      id = R.id.textInputLayout_code;
      TextInputLayout textInputLayoutCode = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutCode == null) {
        break missingId;
      }

      id = R.id.textInputLayout_country;
      TextInputLayout textInputLayoutCountry = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutCountry == null) {
        break missingId;
      }

      id = R.id.textInputLayout_email;
      TextInputLayout textInputLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutEmail == null) {
        break missingId;
      }

      id = R.id.textInputLayout_firstname;
      TextInputLayout textInputLayoutFirstname = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutFirstname == null) {
        break missingId;
      }

      id = R.id.textInputLayout_lastname;
      TextInputLayout textInputLayoutLastname = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutLastname == null) {
        break missingId;
      }

      id = R.id.textInputLayout_Phone;
      TextInputLayout textInputLayoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutPhone == null) {
        break missingId;
      }

      id = R.id.txtError;
      CustomTextView txtError = ViewBindings.findChildViewById(rootView, id);
      if (txtError == null) {
        break missingId;
      }

      id = R.id.userProfilelinear;
      LinearLayout userProfilelinear = ViewBindings.findChildViewById(rootView, id);
      if (userProfilelinear == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. rootView is cast again for the root
      // field, so the same object goes in twice, once as the root and once as createAccountLayout.
      return new FragmentEditUserProfileJpKrBinding((RelativeLayout) rootView, FieldsRequired,
          InvalidFields, addressError, civility, createAccountLayout, editAddress, editAddress2,
          editCell, editCity, editCode, editCountry, editEmail, editFirstname, editLastname,
          editPhone, icEmail, icPhone, itemSpinner, lineError, relativeAddress, relativeEmail,
          relativePhone, relativeSpinner, scrollView, textInputLayoutAddress, textInputLayoutAddress2,
          textInputLayoutCell, textInputLayoutCity, textInputLayoutCode, textInputLayoutCountry,
          textInputLayoutEmail, textInputLayoutFirstname, textInputLayoutLastname,
          textInputLayoutPhone, txtError, userProfilelinear);
    }
    // getResourceName turns the saved numeric id into its full package:type/entry name, so the
    // message identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, keeps the @NonNull contract of bind for every
    // caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
