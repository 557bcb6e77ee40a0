/*
 * Binds the views of the edit-user-profile layout to typed, final fields so callers can reach each
 * one without calling findViewById themselves. Both inflate overloads inflate the layout and hand
 * the new root to bind. bind looks up every required child by id in a fixed order and stops at the
 * first one that is absent. It either returns a fully populated binding or throws, so a returned
 * instance never holds a null view. Each field refers into the one view hierarchy passed to bind,
 * and getRoot exposes its top.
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
 * Instances come only from bind, through the private constructor, and every field is final. A
 * binding therefore stays tied to the hierarchy it was built from; binding a new hierarchy means
 * calling bind or inflate again.
 */
public final class FragmentEditUserProfileBinding implements ViewBinding {
  /**
   * This is the same object as createAccountLayout, because bind passes the root view for both. It
   * is kept private and reached through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView FieldsRequired;

  @NonNull
  public final CustomTextView InvalidFields;

  @NonNull
  public final CustomTextView addressError;

  @NonNull
  public final CustomTextView civility;

  /**
   * Unlike the other fields, this view is not found by id: bind takes the root view itself and
   * casts it to RelativeLayout.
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

  /**
   * Despite the edit prefix this is a Spinner rather than a text field, so its value comes from
   * the current selection instead of typed text.
   */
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
  public final ImageView icCompte;

  @NonNull
  public final ImageView icEmail;

  @NonNull
  public final ImageView icPhone;

  @NonNull
  public final Spinner itemSpinner;

  /**
   * Typed as plain View, so bind only requires that a view with this id exists and accepts any
   * view class.
   */
  @NonNull
  public final View lineError;

  /**
   * Also a plain View, with the same rule as lineError: only the id has to be present.
   */
  @NonNull
  public final View lineErrorCountry;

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
   * The argument order must match the call at the end of bind. Because every argument is non-null,
   * the constructor only stores references and does no checks.
   */
  private FragmentEditUserProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView FieldsRequired, @NonNull CustomTextView InvalidFields,
      @NonNull CustomTextView addressError, @NonNull CustomTextView civility,
      @NonNull RelativeLayout createAccountLayout, @NonNull CustomEditText editAddress,
      @NonNull CustomEditText editAddress2, @NonNull CustomNumberEditText editCell,
      @NonNull CustomEditText editCity, @NonNull CustomEditText editCode,
      @NonNull Spinner editCountry, @NonNull CustomEditText editEmail,
      @NonNull CustomEditText editFirstname, @NonNull CustomEditText editLastname,
      @NonNull CustomNumberEditText editPhone, @NonNull ImageView icCompte,
      @NonNull ImageView icEmail, @NonNull ImageView icPhone, @NonNull Spinner itemSpinner,
      @NonNull View lineError, @NonNull View lineErrorCountry, @NonNull RelativeLayout relativeAddress,
      @NonNull RelativeLayout relativeEmail, @NonNull RelativeLayout relativePhone,
      @NonNull RelativeLayout relativeSpinner, @NonNull ScrollView scrollView,
      @NonNull TextInputLayout textInputLayoutAddress, @NonNull TextInputLayout textInputLayoutAddress2,
      @NonNull TextInputLayout textInputLayoutCell, @NonNull TextInputLayout textInputLayoutCity,
      @NonNull TextInputLayout textInputLayoutCode, @NonNull TextInputLayout textInputLayoutEmail,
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
    this.icCompte = icCompte;
    this.icEmail = icEmail;
    this.icPhone = icPhone;
    this.itemSpinner = itemSpinner;
    this.lineError = lineError;
    this.lineErrorCountry = lineErrorCountry;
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
    return rootView;
  }

  @NonNull
  public static FragmentEditUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attach set to true it would return the
    // parent instead of the new root, and bind would then search the wrong view. The parent still
    // supplies layout params when it is non-null.
    View root = inflater.inflate(R.layout.fragment_edit_user_profile, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the freshly inflated root, so the same checks apply whether the caller
    // inflated the view here or elsewhere.
    return bind(root);
  }

  @NonNull
  public static FragmentEditUserProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // Each break leaves this block with id still holding the lookup that failed and skips the
    // return below. The code after the block is therefore reached only when a view is missing.
    missingId: {
      id = R.id.FieldsRequired;
      // findChildViewById searches the root's descendants and not the root itself. If the id
      // matches a view of another class, the assignment to this typed local throws
      // ClassCastException rather than breaking out of the block.
      CustomTextView FieldsRequired = ViewBindings.findChildViewById(rootView, id);
      if (FieldsRequired == null) {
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

      // There is no lookup and no null check here; if the root is not a RelativeLayout, this cast
      // throws ClassCastException before the remaining views are checked.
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

      id = R.id.ic_compte;
      ImageView icCompte = ViewBindings.findChildViewById(rootView, id);
      if (icCompte == null) {
        break missingId;
      }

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

      id = R.id.lineErrorCountry;
      View lineErrorCountry = ViewBindings.findChildViewById(rootView, id);
      if (lineErrorCountry == null) {
        break missingId;
      }

      id = R.id.relativeAddress;
      RelativeLayout relativeAddress = ViewBindings.findChildViewById(rootView, id);
      if (relativeAddress == null) {
        break missingId;
      }

      // The id comes from a different R class than the neighbouring lookups. Only its integer
      // value is used, so it must equal the id the layout actually gives this view.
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

      // This id is also read from another package's R class; the same rule applies, since the
      // integer must match the scroll view's id in this layout.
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

      // The root is passed twice, as rootView and as createAccountLayout, so both fields point to
      // one object.
      return new FragmentEditUserProfileBinding((RelativeLayout) rootView, FieldsRequired,
          InvalidFields, addressError, civility, createAccountLayout, editAddress, editAddress2,
          editCell, editCity, editCode, editCountry, editEmail, editFirstname, editLastname,
          editPhone, icCompte, icEmail, icPhone, itemSpinner, lineError, lineErrorCountry,
          relativeAddress, relativeEmail, relativePhone, relativeSpinner, scrollView,
          textInputLayoutAddress, textInputLayoutAddress2, textInputLayoutCell, textInputLayoutCity,
          textInputLayoutCode, textInputLayoutEmail, textInputLayoutFirstname,
          textInputLayoutLastname, textInputLayoutPhone, txtError, userProfilelinear);
    }
    // This runs only after a break, so id is the first failed lookup. For example, if every view
    // through editCode is present but editCountry is absent, id is R.id.editCountry, and
    // getResourceName returns its full name in the form package:id/editCountry.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding fails with a NullPointerException that names the missing view, e.g. "Missing
    // required view with ID: package:id/editCountry", instead of returning a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
