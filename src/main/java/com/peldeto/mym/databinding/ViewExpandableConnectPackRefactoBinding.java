/*
 * Inflates or wraps the view_expandable_connect_pack_refacto layout and holds typed references to
 * its ConstraintLayout root and nineteen of its child views. Both inflate methods end in bind.
 * bind looks up each child by id in a fixed order and stops at the first one it cannot find,
 * throwing with that id's resource name. The constructor is private and only bind calls it, so an
 * instance exists only when every listed view was found and matched its declared type. Callers add
 * getRoot to a window or parent and reach the children through the public final fields.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomTextView;
import com.peldeto.mym.view.InfoContractView;

/**
 * Fields are assigned once in the constructor and never reassigned, so each reference stays tied
 * to the tree that bind received.
 */
public final class ViewExpandableConnectPackRefactoBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot, which returns it as
   * ConstraintLayout rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView btnCare;

  @NonNull
  public final CustomButton btnCodeSecure;

  @NonNull
  public final LinearLayout containerLevel;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final Group grCodeSecure;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView icQuestion;

  @NonNull
  public final InfoContractView icvDateConnectPack;

  @NonNull
  public final CustomTextView txt1;

  @NonNull
  public final CustomTextView txt2;

  @NonNull
  public final CustomTextView txtCodeSecure;

  @NonNull
  public final CustomTextView txtCodesecureHelp2;

  @NonNull
  public final CustomTextView txtCodesecureTitle;

  @NonNull
  public final CustomTextView txtLabelGetCodeSecure;

  @NonNull
  public final TextView txtLevel;

  @NonNull
  public final TextView txtMsg;

  @NonNull
  public final View viewBackground;

  private ViewExpandableConnectPackRefactoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView btnCare, @NonNull CustomButton btnCodeSecure,
      @NonNull LinearLayout containerLevel, @NonNull View divider1, @NonNull View divider2,
      @NonNull Group grCodeSecure, @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull ImageView icQuestion, @NonNull InfoContractView icvDateConnectPack,
      @NonNull CustomTextView txt1, @NonNull CustomTextView txt2, @NonNull CustomTextView txtCodeSecure,
      @NonNull CustomTextView txtCodesecureHelp2, @NonNull CustomTextView txtCodesecureTitle,
      @NonNull CustomTextView txtLabelGetCodeSecure, @NonNull TextView txtLevel,
      @NonNull TextView txtMsg, @NonNull View viewBackground) {
    this.rootView = rootView;
    this.btnCare = btnCare;
    this.btnCodeSecure = btnCodeSecure;
    this.containerLevel = containerLevel;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.grCodeSecure = grCodeSecure;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.icQuestion = icQuestion;
    this.icvDateConnectPack = icvDateConnectPack;
    this.txt1 = txt1;
    this.txt2 = txt2;
    this.txtCodeSecure = txtCodeSecure;
    this.txtCodesecureHelp2 = txtCodesecureHelp2;
    this.txtCodesecureTitle = txtCodesecureTitle;
    this.txtLabelGetCodeSecure = txtLabelGetCodeSecure;
    this.txtLevel = txtLevel;
    this.txtMsg = txtMsg;
    this.viewBackground = viewBackground;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout. This is valid because bind casts
   * rootView to ConstraintLayout before construction.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container. Attaching it is
   * left to the caller.
   */
  @NonNull
  public static ViewExpandableConnectPackRefactoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExpandableConnectPackRefactoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root from it, but
    // attachment is always false here. Adding the view is done separately below.
    View root = inflater.inflate(R.layout.view_expandable_connect_pack_refacto, parent, false);
    // A true attachToParent needs a non-null parent, since parent.addView is called directly and a
    // null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The returned object wraps the same root that was inflated, and that root may already be
    // attached when this runs.
    return bind(root);
  }

  @NonNull
  public static ViewExpandableConnectPackRefactoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each failed lookup breaks out of this block. The only normal exit is the return at its end,
    // so falling past the block always means a view was missing.
    missingId: {
      id = R.id.btn_care;
      // The result type comes from the variable it is assigned to. A view with this id but a
      // different class throws ClassCastException here instead of breaking to the missing-id path.
      // The search covers rootView's descendants, and a rootView that is not a ViewGroup yields
      // null.
      CustomTextView btnCare = ViewBindings.findChildViewById(rootView, id);
      if (btnCare == null) {
        break missingId;
      }

      id = R.id.btn_code_secure;
      CustomButton btnCodeSecure = ViewBindings.findChildViewById(rootView, id);
      if (btnCodeSecure == null) {
        break missingId;
      }

      id = R.id.container_level;
      LinearLayout containerLevel = ViewBindings.findChildViewById(rootView, id);
      if (containerLevel == null) {
        break missingId;
      }

      // This id is read from com.peldeto.mym.myopel.R, not com.peldeto.mym.R. The lookup compares only the
      // int value, so it must equal the id the inflated layout gives this view.
      id = com.peldeto.mym.myopel.R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.grCodeSecure;
      Group grCodeSecure = ViewBindings.findChildViewById(rootView, id);
      if (grCodeSecure == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.ic_question;
      ImageView icQuestion = ViewBindings.findChildViewById(rootView, id);
      if (icQuestion == null) {
        break missingId;
      }

      id = R.id.icv_date_connect_pack;
      InfoContractView icvDateConnectPack = ViewBindings.findChildViewById(rootView, id);
      if (icvDateConnectPack == null) {
        break missingId;
      }

      id = R.id.txt_1;
      CustomTextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.txt_2;
      CustomTextView txt2 = ViewBindings.findChildViewById(rootView, id);
      if (txt2 == null) {
        break missingId;
      }

      id = R.id.txt_code_secure;
      CustomTextView txtCodeSecure = ViewBindings.findChildViewById(rootView, id);
      if (txtCodeSecure == null) {
        break missingId;
      }

      id = R.id.txt_codesecure_help_2;
      CustomTextView txtCodesecureHelp2 = ViewBindings.findChildViewById(rootView, id);
      if (txtCodesecureHelp2 == null) {
        break missingId;
      }

      id = R.id.txt_codesecure_title;
      CustomTextView txtCodesecureTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtCodesecureTitle == null) {
        break missingId;
      }

      id = R.id.txt_label_get_code_secure;
      CustomTextView txtLabelGetCodeSecure = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelGetCodeSecure == null) {
        break missingId;
      }

      id = R.id.txt_level;
      TextView txtLevel = ViewBindings.findChildViewById(rootView, id);
      if (txtLevel == null) {
        break missingId;
      }

      // As with divider1, this id is taken from the myopel R class and must equal the id the
      // layout gives the message view.
      id = com.peldeto.mym.myopel.R.id.txt_msg;
      TextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      id = R.id.view_background;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. If the layout's top element is
      // anything else, this throws ClassCastException after all the child lookups have succeeded.
      return new ViewExpandableConnectPackRefactoBinding((ConstraintLayout) rootView, btnCare,
          btnCodeSecure, containerLevel, divider1, divider2, grCodeSecure, guidelineEnd,
          guidelineStart, icQuestion, icvDateConnectPack, txt1, txt2, txtCodeSecure,
          txtCodesecureHelp2, txtCodesecureTitle, txtLabelGetCodeSecure, txtLevel, txtMsg,
          viewBackground);
    }
    // Turns the failing id into its full resource name of the form package:id/entry. For example,
    // a missing btn_code_secure is reported by name rather than as a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported. Lookups after it are never run, so fixing one
    // missing id can reveal the next one on the following call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
