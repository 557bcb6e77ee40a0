/*
 * Binds the fragment_contact_connection_error layout: a ScrollView tree with three text fields and
 * their TextInputLayouts, send and attachment controls, an attachment RecyclerView, images, labels
 * and plain Views. inflate builds the tree and passes its root to bind. bind looks up nineteen
 * required children by id in field order and stops at the first miss. Only a complete set reaches
 * the private constructor; otherwise a NullPointerException names the missing view.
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
import com.peldeto.mym.view.CustomEditText;
import com.peldeto.mym.view.CustomTextView;

public final class FragmentContactConnectionErrorBinding implements ViewBinding {
  /**
   * The ScrollView root; getRoot returns it, and every other field is a view found inside it.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Looked up with com.peldeto.mym.myopel.R.id.btn_attachment, so the view carrying that id must
   * be a CustomTextView, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CustomTextView btnAttachment;

  @NonNull
  public final CustomButton btnSend;

  @NonNull
  public final CustomEditText editConnectionErrorTitle;

  @NonNull
  public final CustomEditText editErrorConnectionComment;

  @NonNull
  public final CustomEditText editErrorConnectionEmail;

  @NonNull
  public final ImageView imgCapture;

  @NonNull
  public final ImageView imgContact;

  @NonNull
  public final ImageView imgEmail;

  /**
   * bind only finds this view and sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvAttachment;

  @NonNull
  public final TextInputLayout textInputLayoutComment;

  @NonNull
  public final TextInputLayout textInputLayoutEmail;

  @NonNull
  public final TextInputLayout textInputLayoutTitle;

  @NonNull
  public final CustomTextView txtContactConnectionTitle;

  @NonNull
  public final CustomTextView txtFieldRequire;

  @NonNull
  public final CustomTextView txtScreenshot;

  /**
   * viewButton, viewCapture, viewEmail and viewTitle are bound as plain View, so callers get only
   * View methods unless they cast.
   */
  @NonNull
  public final View viewButton;

  @NonNull
  public final View viewCapture;

  @NonNull
  public final View viewEmail;

  @NonNull
  public final View viewTitle;

  private FragmentContactConnectionErrorBinding(@NonNull ScrollView rootView,
      @NonNull CustomTextView btnAttachment, @NonNull CustomButton btnSend,
      @NonNull CustomEditText editConnectionErrorTitle,
      @NonNull CustomEditText editErrorConnectionComment,
      @NonNull CustomEditText editErrorConnectionEmail, @NonNull ImageView imgCapture,
      @NonNull ImageView imgContact, @NonNull ImageView imgEmail,
      @NonNull RecyclerView rvAttachment, @NonNull TextInputLayout textInputLayoutComment,
      @NonNull TextInputLayout textInputLayoutEmail, @NonNull TextInputLayout textInputLayoutTitle,
      @NonNull CustomTextView txtContactConnectionTitle, @NonNull CustomTextView txtFieldRequire,
      @NonNull CustomTextView txtScreenshot, @NonNull View viewButton, @NonNull View viewCapture,
      @NonNull View viewEmail, @NonNull View viewTitle) {
    this.rootView = rootView;
    this.btnAttachment = btnAttachment;
    this.btnSend = btnSend;
    this.editConnectionErrorTitle = editConnectionErrorTitle;
    this.editErrorConnectionComment = editErrorConnectionComment;
    this.editErrorConnectionEmail = editErrorConnectionEmail;
    this.imgCapture = imgCapture;
    this.imgContact = imgContact;
    this.imgEmail = imgEmail;
    this.rvAttachment = rvAttachment;
    this.textInputLayoutComment = textInputLayoutComment;
    this.textInputLayoutEmail = textInputLayoutEmail;
    this.textInputLayoutTitle = textInputLayoutTitle;
    this.txtContactConnectionTitle = txtContactConnectionTitle;
    this.txtFieldRequire = txtFieldRequire;
    this.txtScreenshot = txtScreenshot;
    this.viewButton = viewButton;
    this.viewCapture = viewCapture;
    this.viewEmail = viewEmail;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactConnectionErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactConnectionErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent, when given, only shapes the root's
    // layout params.
    View root = inflater.inflate(R.layout.fragment_contact_connection_error, parent, false);
    // attachToParent set to true with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the inflated layout lacks any required view, so a layout change that drops a
    // view surfaces to callers here.
    return bind(root);
  }

  @NonNull
  public static FragmentContactConnectionErrorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break here jumps past the return to the throw below, with id holding the id of the
    // failed lookup.
    missingId: {
      // This id is read from com.peldeto.mym.myopel.R, while most others use the imported R. The
      // layout must use the same id value.
      id = com.peldeto.mym.myopel.R.id.btn_attachment;
      CustomTextView btnAttachment = ViewBindings.findChildViewById(rootView, id);
      if (btnAttachment == null) {
        break missingId;
      }

      // From here on, the ids come from the imported R again.
      id = R.id.btn_send;
      CustomButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      // The edit fields are checked in the order title, comment, email; if title and email are
      // both missing, only title is reported.
      id = R.id.edit_connection_error_title;
      CustomEditText editConnectionErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (editConnectionErrorTitle == null) {
        break missingId;
      }

      id = R.id.edit_error_connection_comment;
      CustomEditText editErrorConnectionComment = ViewBindings.findChildViewById(rootView, id);
      if (editErrorConnectionComment == null) {
        break missingId;
      }

      id = R.id.edit_error_connection_email;
      CustomEditText editErrorConnectionEmail = ViewBindings.findChildViewById(rootView, id);
      if (editErrorConnectionEmail == null) {
        break missingId;
      }

      // The three ImageViews are required like the rest; a layout without any of them stops bind
      // here.
      id = R.id.img_capture;
      ImageView imgCapture = ViewBindings.findChildViewById(rootView, id);
      if (imgCapture == null) {
        break missingId;
      }

      id = R.id.img_contact;
      ImageView imgContact = ViewBindings.findChildViewById(rootView, id);
      if (imgContact == null) {
        break missingId;
      }

      id = R.id.img_email;
      ImageView imgEmail = ViewBindings.findChildViewById(rootView, id);
      if (imgEmail == null) {
        break missingId;
      }

      // This id also comes from com.peldeto.mym.myopel.R rather than the imported R.
      id = com.peldeto.mym.myopel.R.id.rv_attachment;
      RecyclerView rvAttachment = ViewBindings.findChildViewById(rootView, id);
      if (rvAttachment == null) {
        break missingId;
      }

      id = R.id.textInputLayout_comment;
      TextInputLayout textInputLayoutComment = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutComment == null) {
        break missingId;
      }

      // Same id name as in the connection layout's binding; each binding searches only its own
      // tree, so the two do not clash.
      id = R.id.textInputLayout_email;
      TextInputLayout textInputLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutEmail == null) {
        break missingId;
      }

      id = R.id.textInputLayout_title;
      TextInputLayout textInputLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutTitle == null) {
        break missingId;
      }

      // Labels are bound as CustomTextView; a plain TextView under this id would make the
      // assignment throw ClassCastException.
      id = R.id.txt_contact_connection_title;
      CustomTextView txtContactConnectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtContactConnectionTitle == null) {
        break missingId;
      }

      id = R.id.txt_field_require;
      CustomTextView txtFieldRequire = ViewBindings.findChildViewById(rootView, id);
      if (txtFieldRequire == null) {
        break missingId;
      }

      id = R.id.txt_screenshot;
      CustomTextView txtScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (txtScreenshot == null) {
        break missingId;
      }

      id = R.id.view_button;
      View viewButton = ViewBindings.findChildViewById(rootView, id);
      if (viewButton == null) {
        break missingId;
      }

      id = R.id.view_capture;
      View viewCapture = ViewBindings.findChildViewById(rootView, id);
      if (viewCapture == null) {
        break missingId;
      }

      id = R.id.view_email;
      View viewEmail = ViewBindings.findChildViewById(rootView, id);
      if (viewEmail == null) {
        break missingId;
      }

      // Last check. For example, if every view but view_title is present, eighteen lookups succeed
      // and the error names view_title.
      id = R.id.view_title;
      View viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ScrollView, even after all nineteen
      // lookups have passed.
      return new FragmentContactConnectionErrorBinding((ScrollView) rootView, btnAttachment,
          btnSend, editConnectionErrorTitle, editErrorConnectionComment, editErrorConnectionEmail,
          imgCapture, imgContact, imgEmail, rvAttachment, textInputLayoutComment,
          textInputLayoutEmail, textInputLayoutTitle, txtContactConnectionTitle, txtFieldRequire,
          txtScreenshot, viewButton, viewCapture, viewEmail, viewTitle);
    }
    // getResourceName gives the package:id/entry form of the failed id, which the message then
    // appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
