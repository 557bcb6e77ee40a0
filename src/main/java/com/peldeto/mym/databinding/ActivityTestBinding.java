/*
 * Binds the activity_test layout, a LinearLayout root holding a Button, an EditText and an
 * ImageView, and exposes all three as non-null final fields. The inflate overloads end in bind,
 * which checks the three ids in order and throws on the first missing one.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnValidate;

  @NonNull
  public final EditText editCaptcha;

  @NonNull
  public final ImageView image;

  /**
   * Reached only from bind, after all three lookups have succeeded.
   */
  private ActivityTestBinding(@NonNull LinearLayout rootView, @NonNull Button btnValidate,
      @NonNull EditText editCaptcha, @NonNull ImageView image) {
    this.rootView = rootView;
    this.btnValidate = btnValidate;
    this.editCaptcha = editCaptcha;
    this.image = image;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, is returned and bound; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // Carries the id of the current lookup out of the block, so the exception can name which view
    // was absent.
    int id;
    missingId: {
      // This identifier comes from com.peldeto.mym.myopel.R. The other two come from com.peldeto.mym.R.
      id = com.peldeto.mym.myopel.R.MyopelViewIds.btnValidate;
      Button btnValidate = ViewBindings.findChildViewById(rootView, id);
      if (btnValidate == null) {
        break missingId;
      }

      id = R.ViewIds.edit_captcha;
      EditText editCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (editCaptcha == null) {
        break missingId;
      }

      id = R.ViewIds.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast to LinearLayout means bind only works on a root of that type; any other root
      // throws ClassCastException.
      return new ActivityTestBinding((LinearLayout) rootView, btnValidate, editCaptcha, image);
    }
    // For example, if edit_captcha is absent, the break leaves id equal to R.ViewIds.edit_captcha,
    // and that resource's name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
