/*
 * Collects the views of the user profile layout into typed final fields, so screen code reaches
 * each child without its own lookups. Callers either call inflate, which builds the layout and
 * passes its root to bind, or they hand an already inflated root straight to bind. bind looks up
 * every required child by id, in the order of the fields. It builds the object only when all of
 * them are found; otherwise it throws with the resource name of the first id that was not found.
 * The layout root must itself be a ScrollView, because bind casts it for both getRoot and the
 * scrollView field.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomTextView;
import com.peldeto.mym.view.InfoUserView;
import com.peldeto.mym.view.TextLinkView;

/**
 * Instances are immutable once built: every public field is final and set once by the private
 * constructor, which only bind calls after all lookups succeed, so none of the references is ever
 * null.
 */
public final class FragmentUserProfileBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same cast root object here and to scrollView, so the two
   * fields always refer to one instance.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomButton btCreateSecuredAccount;

  @NonNull
  public final CustomTextView btnUnsubscribe;

  @NonNull
  public final CardView cardCgu;

  @NonNull
  public final CardView cardEditDcp;

  @NonNull
  public final CardView cardEditEmail;

  @NonNull
  public final CardView cardLoyalty;

  @NonNull
  public final CardView cardLoyaltyId;

  @NonNull
  public final CardView cardPassword;

  @NonNull
  public final CardView cardPayments;

  @NonNull
  public final CardView cardViewName;

  @NonNull
  public final ConstraintLayout clContainerBiometric;

  @NonNull
  public final CustomTextView ctvTextBiometric;

  @NonNull
  public final CustomTextView ctvTitleBiometric;

  @NonNull
  public final CardView cvSmartAcces;

  /**
   * Looked up as plain View, so any view class carrying this id satisfies the lookup; the same
   * holds for every View-typed field below.
   */
  @NonNull
  public final View dividerDelete1;

  @NonNull
  public final View dividerDelete2;

  @NonNull
  public final CustomTextView editEmail;

  @NonNull
  public final ImageView icEmail;

  @NonNull
  public final ImageView imgCopyIcon;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final ImageView imgEditLoyaltyUser;

  @NonNull
  public final InfoUserView iuvCodePin;

  @NonNull
  public final InfoUserView iuvEnrolmentPhone;

  @NonNull
  public final InfoUserView iuvThrustedPhone;

  @NonNull
  public final ImageView ivBiometricProfile;

  @NonNull
  public final View lineSeparatorLoyalty;

  @NonNull
  public final LinearLayout llParameter;

  @NonNull
  public final LinearLayout llSecuredAccount;

  @NonNull
  public final ImageView loyaltyCardIcon;

  @NonNull
  public final CustomTextView loyaltyIdText;

  @NonNull
  public final RelativeLayout relativeEmail;

  @NonNull
  public final RelativeLayout relativePhone;

  /**
   * Unlike every other field, this is not found by id: bind fills it with the root itself, so it
   * matches getRoot rather than any child inside the scroll content.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View separatorCvSmart;

  @NonNull
  public final SwitchCompat switchEnableBiometric;

  @NonNull
  public final CustomTextView textAddress;

  @NonNull
  public final CustomTextView textBrandID;

  @NonNull
  public final CustomTextView textMobile;

  @NonNull
  public final CustomTextView textName;

  @NonNull
  public final CustomTextView textNameLoyalty;

  @NonNull
  public final CustomTextView textPhone;

  @NonNull
  public final CustomTextView tvSaMsg;

  @NonNull
  public final CustomTextView tvSaTitle;

  @NonNull
  public final TextLinkView txtAccountActivationStatus;

  @NonNull
  public final CustomTextView txtCpf;

  @NonNull
  public final CustomTextView txtEmail;

  @NonNull
  public final CustomTextView txtLoyaltyId;

  @NonNull
  public final CustomTextView txtProfilUserSmartAccess;

  @NonNull
  public final View viewDel;

  @NonNull
  public final View viewName;

  @NonNull
  public final View viewPassword;

  @NonNull
  public final View viewPay;

  @NonNull
  public final View viewSmartAccess;

  /**
   * Parameters are positional and many share a type (CardView, CustomTextView, ImageView, View),
   * so swapping two in the call from bind still compiles but binds the wrong view to a field; keep
   * this order identical to the argument list in bind.
   */
  private FragmentUserProfileBinding(@NonNull ScrollView rootView, @NonNull CustomButton btCreateSecuredAccount,
      @NonNull CustomTextView btnUnsubscribe, @NonNull CardView cardCgu, @NonNull CardView cardEditDcp,
      @NonNull CardView cardEditEmail, @NonNull CardView cardLoyalty, @NonNull CardView cardLoyaltyId,
      @NonNull CardView cardPassword, @NonNull CardView cardPayments, @NonNull CardView cardViewName,
      @NonNull ConstraintLayout clContainerBiometric, @NonNull CustomTextView ctvTextBiometric,
      @NonNull CustomTextView ctvTitleBiometric, @NonNull CardView cvSmartAcces, @NonNull View dividerDelete1,
      @NonNull View dividerDelete2, @NonNull CustomTextView editEmail, @NonNull ImageView icEmail,
      @NonNull ImageView imgCopyIcon, @NonNull ImageView imgEdit, @NonNull ImageView imgEditLoyaltyUser,
      @NonNull InfoUserView iuvCodePin, @NonNull InfoUserView iuvEnrolmentPhone,
      @NonNull InfoUserView iuvThrustedPhone, @NonNull ImageView ivBiometricProfile,
      @NonNull View lineSeparatorLoyalty, @NonNull LinearLayout llParameter, @NonNull LinearLayout llSecuredAccount,
      @NonNull ImageView loyaltyCardIcon, @NonNull CustomTextView loyaltyIdText,
      @NonNull RelativeLayout relativeEmail, @NonNull RelativeLayout relativePhone, @NonNull ScrollView scrollView,
      @NonNull View separatorCvSmart, @NonNull SwitchCompat switchEnableBiometric,
      @NonNull CustomTextView textAddress, @NonNull CustomTextView textBrandID, @NonNull CustomTextView textMobile,
      @NonNull CustomTextView textName, @NonNull CustomTextView textNameLoyalty, @NonNull CustomTextView textPhone,
      @NonNull CustomTextView tvSaMsg, @NonNull CustomTextView tvSaTitle,
      @NonNull TextLinkView txtAccountActivationStatus, @NonNull CustomTextView txtCpf,
      @NonNull CustomTextView txtEmail, @NonNull CustomTextView txtLoyaltyId,
      @NonNull CustomTextView txtProfilUserSmartAccess, @NonNull View viewDel, @NonNull View viewName,
      @NonNull View viewPassword, @NonNull View viewPay, @NonNull View viewSmartAccess) {
    // Plain one-to-one copies; no view is checked or changed here because bind has already
    // rejected any missing child before calling.
    this.rootView = rootView;
    this.btCreateSecuredAccount = btCreateSecuredAccount;
    this.btnUnsubscribe = btnUnsubscribe;
    this.cardCgu = cardCgu;
    this.cardEditDcp = cardEditDcp;
    this.cardEditEmail = cardEditEmail;
    this.cardLoyalty = cardLoyalty;
    this.cardLoyaltyId = cardLoyaltyId;
    this.cardPassword = cardPassword;
    this.cardPayments = cardPayments;
    this.cardViewName = cardViewName;
    this.clContainerBiometric = clContainerBiometric;
    this.ctvTextBiometric = ctvTextBiometric;
    this.ctvTitleBiometric = ctvTitleBiometric;
    this.cvSmartAcces = cvSmartAcces;
    this.dividerDelete1 = dividerDelete1;
    this.dividerDelete2 = dividerDelete2;
    this.editEmail = editEmail;
    this.icEmail = icEmail;
    this.imgCopyIcon = imgCopyIcon;
    this.imgEdit = imgEdit;
    this.imgEditLoyaltyUser = imgEditLoyaltyUser;
    this.iuvCodePin = iuvCodePin;
    this.iuvEnrolmentPhone = iuvEnrolmentPhone;
    this.iuvThrustedPhone = iuvThrustedPhone;
    this.ivBiometricProfile = ivBiometricProfile;
    this.lineSeparatorLoyalty = lineSeparatorLoyalty;
    this.llParameter = llParameter;
    this.llSecuredAccount = llSecuredAccount;
    this.loyaltyCardIcon = loyaltyCardIcon;
    this.loyaltyIdText = loyaltyIdText;
    this.relativeEmail = relativeEmail;
    this.relativePhone = relativePhone;
    this.scrollView = scrollView;
    this.separatorCvSmart = separatorCvSmart;
    this.switchEnableBiometric = switchEnableBiometric;
    this.textAddress = textAddress;
    this.textBrandID = textBrandID;
    this.textMobile = textMobile;
    this.textName = textName;
    this.textNameLoyalty = textNameLoyalty;
    this.textPhone = textPhone;
    this.tvSaMsg = tvSaMsg;
    this.tvSaTitle = tvSaTitle;
    this.txtAccountActivationStatus = txtAccountActivationStatus;
    this.txtCpf = txtCpf;
    this.txtEmail = txtEmail;
    this.txtLoyaltyId = txtLoyaltyId;
    this.txtProfilUserSmartAccess = txtProfilUserSmartAccess;
    this.viewDel = viewDel;
    this.viewName = viewName;
    this.viewPassword = viewPassword;
    this.viewPay = viewPay;
    this.viewSmartAccess = viewSmartAccess;
  }

  /**
   * Satisfies ViewBinding by returning the top view of the inflated layout, which is the view to
   * return from a fragment's onCreateView or to add to a container.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    // Same object as the scrollView field, since bind passes the cast rootView for both.
    return rootView;
  }

  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has no container to build layout params from, so the layout_
    // attributes on the layout's root element are not applied until the view is added to a
    // container.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * new root.
   */
  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses false for attaching. That way the call returns the layout's own root
    // rather than the parent, and bind receives the root it expects. Passing parent still lets the
    // inflater create matching layout params for the root.
    View root = inflater.inflate(R.layout.fragment_user_profile, parent, false);
    if (attachToParent) {
      // The root is added only after inflation finishes. This gives the same end result as letting
      // the inflater attach it, while keeping the returned reference on the layout root.
      parent.addView(root);
    }
    // Lookups in bind search below root, so whether root was just added to parent does not affect
    // which views are found.
    return bind(root);
  }

  /**
   * The caller must pass the root of this exact layout; each call runs every lookup afresh, so a
   * binding should be made once per inflated view and kept. Each found view is assigned to a typed
   * local through the generic return of findChildViewById. A child with the right id but an
   * unrelated class therefore fails with a ClassCastException at that assignment, not with the
   * missing-view error below.
   */
  @NonNull
  public static FragmentUserProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The labelled block gives a single failure exit. Any break jumps past the return straight to
    // the error code after the block, and the only way to leave the block normally is the return
    // at its end. Code after the block therefore runs only when a lookup returned null.
    missingId: {
      // The id is stored in the shared variable before searching, so if this search fails the
      // error path can report exactly this id.
      id = com.peldeto.mym.myopel.R.MyopelViewIds.bt_create_secured_account;
      CustomButton btCreateSecuredAccount = ViewBindings.findChildViewById(rootView, id);
      if (btCreateSecuredAccount == null) {
        break missingId;
      }

      // Lookups stop at the first miss. For example, if btn_unsubscribe is absent, id still holds
      // its value when the break runs, and card_cgu and every later id are never searched.
      id = com.peldeto.mym.myopel.R.MyopelViewIds.btn_unsubscribe;
      CustomTextView btnUnsubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnUnsubscribe == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.card_cgu;
      CardView cardCgu = ViewBindings.findChildViewById(rootView, id);
      if (cardCgu == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.card_edit_dcp;
      CardView cardEditDcp = ViewBindings.findChildViewById(rootView, id);
      if (cardEditDcp == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.card_edit_email;
      CardView cardEditEmail = ViewBindings.findChildViewById(rootView, id);
      if (cardEditEmail == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.card_loyalty;
      CardView cardLoyalty = ViewBindings.findChildViewById(rootView, id);
      if (cardLoyalty == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.cardLoyaltyId;
      CardView cardLoyaltyId = ViewBindings.findChildViewById(rootView, id);
      if (cardLoyaltyId == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.card_password;
      CardView cardPassword = ViewBindings.findChildViewById(rootView, id);
      if (cardPassword == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.card_payments;
      CardView cardPayments = ViewBindings.findChildViewById(rootView, id);
      if (cardPayments == null) {
        break missingId;
      }

      // Ids are drawn from two resource classes, the app's R.ViewIds and R.MyopelViewIds from the
      // myopel package. Each lookup uses whichever class holds that entry, so changing the class
      // changes the integer searched for.
      id = R.ViewIds.cardView_name;
      CardView cardViewName = ViewBindings.findChildViewById(rootView, id);
      if (cardViewName == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.cl_container_biometric;
      ConstraintLayout clContainerBiometric = ViewBindings.findChildViewById(rootView, id);
      if (clContainerBiometric == null) {
        break missingId;
      }

      id = R.ViewIds.ctv_text_biometric;
      CustomTextView ctvTextBiometric = ViewBindings.findChildViewById(rootView, id);
      if (ctvTextBiometric == null) {
        break missingId;
      }

      id = R.ViewIds.ctv_title_biometric;
      CustomTextView ctvTitleBiometric = ViewBindings.findChildViewById(rootView, id);
      if (ctvTitleBiometric == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.cv_smart_acces;
      CardView cvSmartAcces = ViewBindings.findChildViewById(rootView, id);
      if (cvSmartAcces == null) {
        break missingId;
      }

      id = R.ViewIds.divider_delete1;
      View dividerDelete1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerDelete1 == null) {
        break missingId;
      }

      id = R.ViewIds.divider_delete2;
      View dividerDelete2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerDelete2 == null) {
        break missingId;
      }

      id = R.ViewIds.edit_email;
      CustomTextView editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.ViewIds.ic_email;
      ImageView icEmail = ViewBindings.findChildViewById(rootView, id);
      if (icEmail == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.img_copy_icon;
      ImageView imgCopyIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgCopyIcon == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.img_edit;
      ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.img_edit_loyalty_user;
      ImageView imgEditLoyaltyUser = ViewBindings.findChildViewById(rootView, id);
      if (imgEditLoyaltyUser == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.iuv_code_pin;
      InfoUserView iuvCodePin = ViewBindings.findChildViewById(rootView, id);
      if (iuvCodePin == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.iuv_enrolment_phone;
      InfoUserView iuvEnrolmentPhone = ViewBindings.findChildViewById(rootView, id);
      if (iuvEnrolmentPhone == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.iuv_thrusted_phone;
      InfoUserView iuvThrustedPhone = ViewBindings.findChildViewById(rootView, id);
      if (iuvThrustedPhone == null) {
        break missingId;
      }

      // As with every lookup here, the result is not cached between calls; each bind searches the
      // view tree again for this id.
      id = R.ViewIds.iv_biometric_profile;
      ImageView ivBiometricProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivBiometricProfile == null) {
        break missingId;
      }

      id = R.ViewIds.line_separator_loyalty;
      View lineSeparatorLoyalty = ViewBindings.findChildViewById(rootView, id);
      if (lineSeparatorLoyalty == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.ll_parameter;
      LinearLayout llParameter = ViewBindings.findChildViewById(rootView, id);
      if (llParameter == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.ll_secured_account;
      LinearLayout llSecuredAccount = ViewBindings.findChildViewById(rootView, id);
      if (llSecuredAccount == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.loyaltyCardIcon;
      ImageView loyaltyCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardIcon == null) {
        break missingId;
      }

      id = R.ViewIds.loyaltyIdText;
      CustomTextView loyaltyIdText = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyIdText == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.relativeEmail;
      RelativeLayout relativeEmail = ViewBindings.findChildViewById(rootView, id);
      if (relativeEmail == null) {
        break missingId;
      }

      id = R.ViewIds.relativePhone;
      RelativeLayout relativePhone = ViewBindings.findChildViewById(rootView, id);
      if (relativePhone == null) {
        break missingId;
      }

      // The root needs no null check because it is a required argument, but the cast throws a
      // ClassCastException when the layout's root element is not a ScrollView. That happens before
      // the remaining lookups run, and it is reported as a cast failure rather than as a missing
      // view.
      ScrollView scrollView = (ScrollView) rootView;

      // Lookups resume in field order after the root cast, which sits between relativePhone and
      // separatorCvSmart only because that is where scrollView falls among the fields.
      id = com.peldeto.mym.myopel.R.MyopelViewIds.separator_cv_smart;
      View separatorCvSmart = ViewBindings.findChildViewById(rootView, id);
      if (separatorCvSmart == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.switch_enable_biometric;
      SwitchCompat switchEnableBiometric = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableBiometric == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.text_address;
      CustomTextView textAddress = ViewBindings.findChildViewById(rootView, id);
      if (textAddress == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.text_BrandID;
      CustomTextView textBrandID = ViewBindings.findChildViewById(rootView, id);
      if (textBrandID == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.text_mobile;
      CustomTextView textMobile = ViewBindings.findChildViewById(rootView, id);
      if (textMobile == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.text_name;
      CustomTextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.text_name_loyalty;
      CustomTextView textNameLoyalty = ViewBindings.findChildViewById(rootView, id);
      if (textNameLoyalty == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.text_phone;
      CustomTextView textPhone = ViewBindings.findChildViewById(rootView, id);
      if (textPhone == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.tv_sa_msg;
      CustomTextView tvSaMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvSaMsg == null) {
        break missingId;
      }

      id = R.ViewIds.tv_sa_title;
      CustomTextView tvSaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSaTitle == null) {
        break missingId;
      }

      // This field has its own view class, so the layout must declare this id on that class or on
      // a subclass of it; a plain text view there would fail the typed assignment.
      id = com.peldeto.mym.myopel.R.MyopelViewIds.txt_account_activation_status;
      TextLinkView txtAccountActivationStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountActivationStatus == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.txt_cpf;
      CustomTextView txtCpf = ViewBindings.findChildViewById(rootView, id);
      if (txtCpf == null) {
        break missingId;
      }

      id = R.ViewIds.txt_email;
      CustomTextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.txt_loyalty_id;
      CustomTextView txtLoyaltyId = ViewBindings.findChildViewById(rootView, id);
      if (txtLoyaltyId == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.txt_profil_user_smart_access;
      CustomTextView txtProfilUserSmartAccess = ViewBindings.findChildViewById(rootView, id);
      if (txtProfilUserSmartAccess == null) {
        break missingId;
      }

      id = R.ViewIds.view_del;
      View viewDel = ViewBindings.findChildViewById(rootView, id);
      if (viewDel == null) {
        break missingId;
      }

      id = R.ViewIds.view_name;
      View viewName = ViewBindings.findChildViewById(rootView, id);
      if (viewName == null) {
        break missingId;
      }

      id = R.ViewIds.view_password;
      View viewPassword = ViewBindings.findChildViewById(rootView, id);
      if (viewPassword == null) {
        break missingId;
      }

      id = R.ViewIds.view_pay;
      View viewPay = ViewBindings.findChildViewById(rootView, id);
      if (viewPay == null) {
        break missingId;
      }

      id = R.ViewIds.view_smart_access;
      View viewSmartAccess = ViewBindings.findChildViewById(rootView, id);
      if (viewSmartAccess == null) {
        break missingId;
      }

      // This is reached only after all lookups are non-null. rootView is cast a second time for
      // the private root, and the earlier cast result goes to scrollView, so both refer to one
      // object.
      return new FragmentUserProfileBinding((ScrollView) rootView, btCreateSecuredAccount,
          btnUnsubscribe, cardCgu, cardEditDcp, cardEditEmail, cardLoyalty, cardLoyaltyId,
          cardPassword, cardPayments, cardViewName, clContainerBiometric, ctvTextBiometric,
          ctvTitleBiometric, cvSmartAcces, dividerDelete1, dividerDelete2, editEmail, icEmail,
          imgCopyIcon, imgEdit, imgEditLoyaltyUser, iuvCodePin, iuvEnrolmentPhone,
          iuvThrustedPhone, ivBiometricProfile, lineSeparatorLoyalty, llParameter, llSecuredAccount,
          loyaltyCardIcon, loyaltyIdText, relativeEmail, relativePhone, scrollView,
          separatorCvSmart, switchEnableBiometric, textAddress, textBrandID, textMobile, textName,
          textNameLoyalty, textPhone, tvSaMsg, tvSaTitle, txtAccountActivationStatus, txtCpf,
          txtEmail, txtLoyaltyId, txtProfilUserSmartAccess, viewDel, viewName, viewPassword, viewPay,
          viewSmartAccess);
    }
    // At this point id holds the value whose lookup returned null. getResourceName turns that
    // integer into the full package:type/entry name for the message, and throws
    // Resources.NotFoundException instead if the current resources do not define the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as a NullPointerException naming the id, so callers can tell from the
    // message which view the layout lacks; no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
