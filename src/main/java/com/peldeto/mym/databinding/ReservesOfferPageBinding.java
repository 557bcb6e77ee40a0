/*
 * Binds the reserves_offer_page layout to typed references for its RelativeLayout root and
 * thirteen required children: text views, an editable request field, a Material text input layout,
 * a validate button, a LinearLayout group and a ScrollView. Both inflate overloads inflate the
 * layout and then pass the root to bind, which is also the entry point for a view inflated
 * elsewhere. bind looks each child up by ID and either builds the binding or throws naming the
 * first absent child, so a constructed binding never holds a null view.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomTextView;

public final class ReservesOfferPageBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView address;

  @NonNull
  public final CustomButton btnValidate;

  @NonNull
  public final CustomTextView dateTextView;

  /**
   * Declared as a plain EditText, the only directly editable child among the bound views.
   */
  @NonNull
  public final EditText demandeTextView;

  @NonNull
  public final CustomTextView description;

  @NonNull
  public final LinearLayout groupIntervention;

  @NonNull
  public final CustomTextView mandatoryTextView;

  @NonNull
  public final CustomTextView placesTextView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CustomTextView subTitle;

  @NonNull
  public final TextInputLayout textInputLayoutFirstname;

  @NonNull
  public final CustomTextView timeTextView;

  @NonNull
  public final CustomTextView title;

  /**
   * Private, so instances come only from bind, after every argument has been found non-null.
   */
  private ReservesOfferPageBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView address, @NonNull CustomButton btnValidate,
      @NonNull CustomTextView dateTextView, @NonNull EditText demandeTextView,
      @NonNull CustomTextView description, @NonNull LinearLayout groupIntervention,
      @NonNull CustomTextView mandatoryTextView, @NonNull CustomTextView placesTextView,
      @NonNull ScrollView scrollView, @NonNull CustomTextView subTitle,
      @NonNull TextInputLayout textInputLayoutFirstname, @NonNull CustomTextView timeTextView,
      @NonNull CustomTextView title) {
    this.rootView = rootView;
    this.address = address;
    this.btnValidate = btnValidate;
    this.dateTextView = dateTextView;
    this.demandeTextView = demandeTextView;
    this.description = description;
    this.groupIntervention = groupIntervention;
    this.mandatoryTextView = mandatoryTextView;
    this.placesTextView = placesTextView;
    this.scrollView = scrollView;
    this.subTitle = subTitle;
    this.textInputLayoutFirstname = textInputLayoutFirstname;
    this.timeTextView = timeTextView;
    this.title = title;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReservesOfferPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without layout parameters from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReservesOfferPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here: a non-null parent only supplies layout parameters for the
    // root, and attaching, if asked, is done by the next step.
    View root = inflater.inflate(R.layout.reserves_offer_page, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReservesOfferPageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its
    // resource name.
    int id;
    // The labeled block is a single exit for failures: each break skips the constructor call and
    // leaves id holding the ID that was just tried. For example, if address and btnValidate are
    // found but dateTextView is not, id ends as R.id.dateTextView and the message names that
    // resource.
    missingId: {
      id = R.id.address;
      CustomTextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      // This ID constant comes from the com.peldeto.mym.myopel R class rather than this package's
      // R. The lookup matches it against child ids in the same way as the others.
      id = com.peldeto.mym.myopel.R.id.btnValidate;
      CustomButton btnValidate = ViewBindings.findChildViewById(rootView, id);
      if (btnValidate == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      CustomTextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.demandeTextView;
      EditText demandeTextView = ViewBindings.findChildViewById(rootView, id);
      if (demandeTextView == null) {
        break missingId;
      }

      id = R.id.description;
      CustomTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.group_intervention;
      LinearLayout groupIntervention = ViewBindings.findChildViewById(rootView, id);
      if (groupIntervention == null) {
        break missingId;
      }

      id = R.id.mandatoryTextView;
      CustomTextView mandatoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (mandatoryTextView == null) {
        break missingId;
      }

      id = R.id.placesTextView;
      CustomTextView placesTextView = ViewBindings.findChildViewById(rootView, id);
      if (placesTextView == null) {
        break missingId;
      }

      // Same pattern, with an ID constant from the org.koin.android R class.
      id = org.koin.android.R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.subTitle;
      CustomTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.textInputLayout_firstname;
      TextInputLayout textInputLayoutFirstname = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutFirstname == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      CustomTextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      // The title ID is taken from the androidx.media R class.
      id = androidx.media.R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a root that is not a RelativeLayout
      // fails here with ClassCastException rather than with a missing-view error.
      return new ReservesOfferPageBinding((RelativeLayout) rootView, address, btnValidate,
          dateTextView, demandeTextView, description, groupIntervention, mandatoryTextView,
          placesTextView, scrollView, subTitle, textInputLayoutFirstname, timeTextView, title);
    }
    // getResourceName turns the ID into its package:type/name form, and it throws
    // Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
